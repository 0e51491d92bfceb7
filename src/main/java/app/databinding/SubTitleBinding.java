/*
 * Concrete binding for the update-version dialog layout. It casts three TextViews from the mapped
 * array into the superclass and controls messageText from a nullable Boolean forceUpdate.
 * setForceUpdate marks bit 0x1 and invalidateAll marks 0x2. executeBindings reads both through
 * mask 3, unboxes the flag and passes it with messageText to ViewBindings.setGone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

public class SubTitleBinding extends UpdateVersionDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    public long dirtyFlags = -1;
    public final RelativeLayout root;
    public SubTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: the root at 0, a tagged view at 1, and subTitle and tvUpdate at 2
        // and 3, as sViewsWithIds maps them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SubTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long s;
        synchronized(this) {
            s = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean isForceUpdate = false;
        Boolean forceUpdate = this.mForceUpdate;

        // Mask 3 accepts either bit. For example, setForceUpdate(TRUE) gives s = 0x1, and 0x1 & 3
        // = 1, so the view is updated.
        long changed = s & 3;

        if (changed != 0) {
            // safeUnbox maps null to false, so an unset or cleared flag counts as not forced.
            isForceUpdate = ViewDataBinding.safeUnbox(forceUpdate);
        }

        if (changed != 0) {
            ViewBindings.setGone(messageText, isForceUpdate);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which executeBindings also accepts through mask 3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int i,
                                  Object o, int fieldId) {

        return false;
    }


    @Override
    public void setForceUpdate(@Nullable Boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subTitle,2);
        sViewsWithIds.put(R.id.tvUpdate,3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (27 == variableId) {
            setForceUpdate((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
