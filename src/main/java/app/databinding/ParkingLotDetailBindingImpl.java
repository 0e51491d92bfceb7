/*
 * Hosts one included parking lot detail layout and forwards the parking lot value to it. Pending
 * state, invalidation and execution all reach the child as well. hasPendingBindings checks both,
 * invalidateAll marks both, and executeBindings hands the value down and then flushes the child.
 * Only the root and the include are mapped; no view of this layout is bound directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

public class ParkingLotDetailBindingImpl extends ParkingLotPoiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root at index 0 includes include_item_parkinglot_detail, whose binding lands in slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"include_item_parkinglot_detail"}, new int[]{1}, new int[]{R.layout.include_item_parkinglot_detail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ParkinglotInfoBinding parkingLotDetail;

    // 0x1: parking lot variable, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public ParkingLotDetailBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots are needed: one for the root and one for the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ParkingLotDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.parkingLotDetail = (ParkinglotInfoBinding) bindings[1];
        // Registering the child as contained routes the child's rebind requests through this
        // binding.
        setContainedBinding(this.parkingLotDetail);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending child change counts as pending here, so flushing this binding also covers it.
        if(parkingLotDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child means its views are redrawn on the next pass even if the parking
        // lot value is unchanged.
        parkingLotDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        final PoiVO.ParkinglotPoi parkingLot2 = this.parkingLot;

        // Mask 3 covers a parking lot change (0x1) and a full invalidation (0x2). The value, null
        // included, is then passed to the child.
        if(((dirtyFlags & 3L) != 0)) {
            this.parkingLotDetail.setParkinglotPoi(parkingLot2);
        }
        // Runs even when no bit here is set, so pending child work is flushed in the same pass.
        ViewDataBinding.executeBindingsOn(parkingLotDetail);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables to set.
        return false;
    }
}
