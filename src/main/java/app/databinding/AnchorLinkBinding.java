/*
 * Binds a six-slot layout to a profile ActionSheet and turns a tap on descText into a step change
 * on that sheet. The constructor collects the views with mapBindings and hands them to the
 * superclass. setProfile stores the sheet and marks bit 0x1, invalidateAll marks bit 0x2, and each
 * pending pass runs executeBindings. The click listener reads the current profile at tap time, so
 * a later setProfile takes effect without re-attaching the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.generated.callback.ClickListener;
import app.ui.sheet.ActionSheet;

import com.taldalio.pelvivio.R;

public class AnchorLinkBinding extends UserAvatarBinding implements ClickListener.ClickHandler {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 2 to 5 of the bindings array; slot 0 (the root) and slot 1 (descText) are
     * not in this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.anchorIconHint, 2);
        sViewsWithIds.put(R.id.anchorIcon, 3);
        sViewsWithIds.put(R.id.link, 4);
        sViewsWithIds.put(R.id.hint, 5);
    }
    /**
     * Bit 0x1 means profile changed and bit 0x2 requests a full bind; zero means nothing is
     * pending.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback2;

    public AnchorLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AnchorLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Created once here and attached in executeBindings only on the full bind pass (0x2), never again when
        // the profile changes.
        mCallback2 = new app.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable ActionSheet Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // Listener Stub Implementations
    @Override
    public final void onClick(int viewId, android.view.View callbackArg_0) {
        ActionSheet profile = this.profile;
        // profile != null
        boolean profileJavaLangObjectNull = false;



        // The profile is read when the tap happens, so with a null profile the tap does nothing;
        // viewId is not checked.
        profileJavaLangObjectNull = (profile) != (null);
        if (profileJavaLangObjectNull) {


            profile.setStep(2);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-bind bit leads to work: after setProfile alone the flags are 0x1, 0x1 &
        // 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.descText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setProfile((ActionSheet) variable);
        } else {
            return false;
        }
        return true;
    }
}
