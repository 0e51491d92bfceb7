/*
 * Fills the phone input of the reset password screen from the parent's mUser value. No setter here
 * assigns mUser and setVariable() accepts no id, so after construction the only bit this class
 * sets is bit 2, from invalidateAll(). The constructor maps eleven views, binds the included title
 * if present and calls invalidateAll(). executeBindings() then takes and clears the flags under
 * the lock before reading mUser.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public class ResetPasswordBinding extends InputNewPhoneBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids without binding expressions and their slots 2 to 10; slot 2 is the included title root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.iv2, 5);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 6);
        sViewsWithIds.put(R.id.verifyCode, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.getVerifyCode, 9);
        sViewsWithIds.put(R.id.nextStep, 10);
    }

    public ResetPasswordBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public ResetPasswordBinding(DataBindingComponent component, View view, Object[] objects) {
        // The included title is bound with IncludedTitleBinding.bind only when slot 2 was found,
        // otherwise the parent gets null; slot 1 becomes phoneInput.
        super(component, view, 0
                , (EditText) objects[1]
                , (TextView) objects[9]
                , (IncludedTitleBinding) (objects[2] != null ? IncludedTitleBinding.bind((View) objects[2]) : null)
                , (ImageView) objects[5]
                , (View) objects[6]
                , (View) objects[8]
                , (TextView) objects[10]
                , (TextView) objects[3]
                , (TextView) objects[4]
                , (EditText) objects[7]);
        // -1 marks everything dirty until invalidateAll() below replaces it with 2.
        this.mDirtyFlags = -1L;
        this.phoneInput.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps an invalidateAll() that arrives
        // during a pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // A null user leaves phone null, so the input is cleared on that pass.
        User data = this.mUser;
        String phone = null;
        // Mask 3 is bit 1 plus bit 2; bit 2 is set by invalidateAll(), so the phone field is filled on the
        // first pass.
        long dirtyFlags_1 = dirtyFlags & 3L;

        if (dirtyFlags_1 != 0L) {
            if (data != null) {
                phone = data.getPhone();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, phone);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables to set.
        return false;
    }
}
