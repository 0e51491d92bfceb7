package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

/**
 * Action-sheet binding that reuses DialogTakePhotoBinding; loading controls the divider and the
 * cancel view.
 */
public class ActionSheetBinding extends DialogTakePhotoBinding {

    public static final ViewDataBinding.j_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat rootLayout;
    public final View divider;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slot 2 is the divider, which is bound and managed by this
        // class.
        sViewsWithIds.put(R.id.takePhoto, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }

    public ActionSheetBinding(c.m.e_2 component, View view) {
        this(component, view, ViewDataBinding.F(component, view, 6, sIncludes, sViewsWithIds));
    }

    public ActionSheetBinding(c.m.e_2 component, View view, Object[] objects) {
        // The title and background come from slots 5 and 4, while the cancel view comes from slot
        // 1.
        super(component, view, 0
                , (TextView) objects[5]
                , (View) objects[4]
                , (TextView) objects[1]
                , (TextView) objects[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) objects[0];
        this.rootLayout.setTag(null);
        this.divider = (View) objects[2];
        this.divider.setTag(null);
        this.cancelView.setTag(null);
        this.P(view);
        this.C();
    }

    @Override
    public void q() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean loading = this.loading;
        boolean hidden = false;
        // Mask 3 is bit 1 (setLoading) plus bit 2 (set by C()).
        long dirtyFlags_1 = dirtyFlags & 3L;

        if (dirtyFlags_1 != 0L) {
            // hidden is the negation of N(loading), so the divider and cancel view always share
            // one visibility.
            hidden = !N(loading);
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.setGone(this.divider, hidden);
            ViewBindings.setGone(this.cancelView, hidden);
        }

    }

    @Override
    public boolean A() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean G(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void C() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.K();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The id passed to f matches the loading variable, as the other setters do with their own
        // ids.
        f(16);
        super.K();
    }
}
