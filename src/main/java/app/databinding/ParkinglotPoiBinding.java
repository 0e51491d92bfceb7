/*
 * Data binding for a POI panel. An outer container holds two included layouts, a parking lot
 * detail card and a general POI detail, and the choice between them depends on
 * poi.isOurParkingLot(). Each of the three setters sets its own dirty bit and requests a rebind.
 * executeBindings then sets container visibility, forwards each changed value into the matching
 * child binding, and finally flushes both children. Pending state and invalidation are passed
 * through to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

import app.binding.ViewBindings;

public class ParkinglotPoiBinding extends PoiPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @Nullable
    public final ParkinglotInfoBinding parkinglotDetail;
    @NonNull
    public final FrameLayout detailFrame;
    @NonNull
    public final ConstraintLayout parkinglotContainer;
    public long dirtyFlags;

    static {
        // Five slots. Slot 1 (bottomContainer) includes the parking lot detail layout, whose
        // binding lands in slot 3. Slot 2 (detailFrame) includes the general detail layout, bound
        // into slot 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[] {"include_item_parkinglot_detail"},
                new int[] {3}, new int[] {R.layout.include_item_parkinglot_detail});
        includes.setIncludes(2, new String[] {"include_bottom_normal_poi_detail"},
                new int[] {4}, new int[] {R.layout.include_bottom_normal_poi_detail});
        viewsWithIds = null;
    }

    public ParkinglotPoiBinding(@Nullable DataBindingComponent owner, @NonNull View root) {
        this(owner, root, mapBindings(owner, root, 5, includes, viewsWithIds));
    }
    public ParkinglotPoiBinding(DataBindingComponent owner, View root, Object[] bindings) {
        // localFieldCount 1: the PoiInfoBinding from slot 4 becomes the inherited includedLayout
        // and is observed as local field 0.
        super(owner, root, 1
                , (PoiInfoBinding) bindings[4]
        );
        this.dirtyFlags = -1L;
        this.parkinglotContainer = (ConstraintLayout) bindings[0];
        this.parkinglotContainer.setTag(null);
        this.bottomContainer = (ConstraintLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.parkinglotDetail = (ParkinglotInfoBinding) bindings[3];
        // Registering each child as contained routes a rebind the child requests through this
        // binding.
        setContainedBinding(this.parkinglotDetail);
        this.detailFrame = (FrameLayout) bindings[2];
        this.detailFrame.setTag(null);
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with unflushed changes keeps the whole panel pending.
        if (parkinglotDetail.hasPendingBindings()) {
            return true;
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so all three variables are
                // pushed again; the children are invalidated as well.
                dirtyFlags = 0x10L;
        }
        parkinglotDetail.invalidateAll();
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((PoiInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property of the included binding changed. It sets bit 0x1 and returns
     * true, which makes the runtime request a rebind; other ids return false.
     */
    public final boolean onIncludeChanged(PoiInfoBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setParkinglotPoi(@Nullable PoiVO.ParkinglotPoi parkinglotPoi) {
        this.parkinglotPoi = parkinglotPoi;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // The ids 28, 33 and 43 reported by the setters are the same ones setVariable dispatches
        // on.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setPoi(@Nullable PoiVO poi) {
        this.poi = poi;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.flag;
        PoiVO poi = this.poi;
        PoiVO.ParkinglotPoi parkinglotPoi = this.parkinglotPoi;
        boolean poiIsNullFlag = false;
        boolean poiIsOurParkingLotPoiFlag;
        boolean poiIsNotOurParkingLotFlag;

        // Dirty bits: 0x2 flag, 0x4 poi, 0x8 parkinglotPoi, 0x10 invalidate all
        if ((dirtyFlags & 0x14L) != 0) {
            if (poi != null) {
                poiIsOurParkingLotPoiFlag = poi.isOurParkingLot();
            } else {
                poiIsOurParkingLotPoiFlag = false;
            }
            if (poi == null) {
                poiIsNullFlag = true;
            }
            poiIsNotOurParkingLotFlag = !poiIsOurParkingLotPoiFlag;
        } else {
            poiIsOurParkingLotPoiFlag = false;
            poiIsNotOurParkingLotFlag = false;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // For a poi that is ours, bottomContainer gets false and detailFrame true, and the
            // reverse for one that is not. parkinglotContainer gets true only when poi is null.
            ViewBindings.setGone(this.parkinglotContainer, poiIsNullFlag);
            ViewBindings.setGone(this.bottomContainer, poiIsNotOurParkingLotFlag);
            ViewBindings.setGone(this.detailFrame, poiIsOurParkingLotPoiFlag);
            this.includedLayout.setPoi(poi);
        }
        // Mask 0x18 forwards parkinglotPoi on its own bit or on invalidate. Mask 0x12 below does
        // the same for flag, which the general detail receives as its selected state.
        if ((dirtyFlags & 0x18L) != 0) {
            this.parkinglotDetail.setParkinglotPoi(parkinglotPoi);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.includedLayout.setSelected(flag);
        }
        // Children run after the new values are pushed, so they render in this same pass.
        executeBindingsOn(this.parkinglotDetail);
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (28 == variableId) {
            setParkinglotPoi((PoiVO.ParkinglotPoi) variable);
        } else if (33 == variableId) {
            setPoi((PoiVO) variable);
        } else if (43 == variableId) {
            setFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
