/*
 * Binds the privacy policy screen, which reuses the about-us view set and has no bindable
 * variables. The constructor takes six slots from mapBindings, binds the included title when it is
 * present, and clears the subtitle's binding tag. Only invalidateAll sets a dirty bit, 0x2, so
 * executeBindings writes the fixed subtitle text after construction or a later full invalidation
 * and does nothing otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

public class PrivacyPolicyBinding extends AboutUsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from ids; slot 1 is the tagged subtitle and slot 0 the root.
        sViewsWithIds.put(R.id.includeTitle, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.tvAppName, 4);
        sViewsWithIds.put(R.id.layoutPrivacy, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All ones until invalidateAll in the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public PrivacyPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing include in slot 2 gives a null title binding instead of a bind call on a null
        // view.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? IncludedTitleBinding.bind((View) bindings[2]) : null
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so this never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0L) {
                    // The text is a fixed literal written from this class rather than from a
                    // resource, so changing it means editing this line.
                    TextViewBindingAdapter.setText(this.subtitleText, "0.3.0");
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables to set.
        return false;
    }
}
