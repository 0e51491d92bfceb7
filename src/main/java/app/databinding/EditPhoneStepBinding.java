/*
 * Binds the phone edit step screen so that its title text shows the current user's phone. setUser
 * stores the user, sets dirty bit 0x1 and requests a rebind, and invalidateAll resets the flags to
 * 0x2. executeBindings acts when either bit is set. The constructor takes views from a nine-slot
 * array built by mapBindings, hands eight to the superclass, and binds the included title section
 * only when its slot is filled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

public class EditPhoneStepBinding extends EditPhoneBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 come from ids; slot 0 is the root and slot 1 is the tagged title text.
        sViewsWithIds.put(R.id.includeTitle, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.hint1, 4);
        sViewsWithIds.put(R.id.verifyCode, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.getVerifyCode, 7);
        sViewsWithIds.put(R.id.nextStep, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All ones until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public EditPhoneStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public EditPhoneStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the included title is missing from the layout, slot 2 gives a null binding rather
        // than a bind call on a null view; the other slots follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (bindings[2] != null) ? IncludedTitleBinding.bind((View) bindings[2]) : null
            , (View) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (EditText) bindings[5]
        );
        // Clears the binding tag on the one view whose text is bound.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than adds bits, so a pending 0x1 is folded into the full-rebind
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Changes inside User after setUser do not reach the view; call setUser again to refresh
        // it.
        return false;
    }

    @Override
    public void setUser(@Nullable com.taldalio.pelvivio.bean.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setUser during this pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        com.taldalio.pelvivio.bean.User User = this.mUser;

        if ((dirtyFlags & 0x3L) != 0L) {
            // A null user clears the title instead of throwing; a user whose phone is null also
            // leaves the title empty.
            title = (User) == null ? null : User.getPhone();
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (49 == variableId) {
            setUser((com.taldalio.pelvivio.bean.User) variable);
        } else {
            return false;
        }
        return true;
    }
}
