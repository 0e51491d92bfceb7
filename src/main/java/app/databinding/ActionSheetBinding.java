/*
 * Drives the action sheet dialog from one loading value: the constructor maps six views, hands
 * four of them to the parent and calls invalidateAll() to schedule the first pass. setLoading()
 * stores the value, marks bit 1 in mDirtyFlags and requests a rebind. executeBindings() then takes
 * and clears the flags under the instance lock and shows or hides the divider and cancel view
 * together. mDirtyFlags is the state the setter and the pass share, so the setter, invalidateAll()
 * and the pass each touch it under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

public class ActionSheetBinding extends DialogTakePhotoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views with no binding expression, keyed to their slots 3 to 5 in the array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat rootLayout;
    public final View divider;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.takePhoto, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }

    public ActionSheetBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    public ActionSheetBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0
                , (TextView) objects[5]
                , (View) objects[4]
                , (TextView) objects[1]
                , (TextView) objects[3]);
        // -1 marks every bit dirty until invalidateAll() below overwrites it with 2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) objects[0];
        this.rootLayout.setTag(null);
        this.divider = (View) objects[2];
        this.divider.setTag(null);
        this.cancelView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setLoading() that runs during a
            // pass sets its bit again for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // safeUnbox maps null to false, so with loading unset or false both views are gone, and
        // setLoading(true) shows both.
        Boolean loading = this.loading;
        boolean hidden = false;
        // Mask 3 is bit 1 (setLoading) plus bit 2 (set by invalidateAll()).
        long dirtyFlags_1 = dirtyFlags & 3L;

        if (dirtyFlags_1 != 0L) {
            // hidden is the negation of safeUnbox(loading), so the divider and cancel view always share
            // one visibility.
            hidden = !safeUnbox(loading);
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.setGone(this.divider, hidden);
            ViewBindings.setGone(this.cancelView, hidden);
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
            // Overwrites rather than ORs, so a pending bit 1 is dropped; mask 3 still covers bit
            // 2, so the pass applies the current loading value anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The id passed to notifyPropertyChanged matches the loading variable, as the other setters do with their own
        // ids.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (16 == variableId) {
            // A variable that is not a Boolean makes this cast throw ClassCastException; null is
            // accepted.
            setLoading((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
