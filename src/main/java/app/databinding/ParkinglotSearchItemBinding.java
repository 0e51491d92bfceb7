/*
 * Binds a ParkinglotSearchPoi to a parking lot search result row and routes taps on
 * distanceUnitText to a detail callback. setPoi sets dirty bit 1, setViewModel sets bit 2, and
 * invalidateAll, run at the end of construction, sets bit 4. When bit 1 or bit 4 is set,
 * executeBindings pulls the linkman, contact number and rate DTO fields from the poi and hands the
 * whole poi to the ParkRateBindings helpers. It attaches the click listener only on bit 4. onClick
 * reads the current callback at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ParkRateBindings;
import app.home.portlist.ParkingDetailPagerAdapter;
import app.generated.callback.ClickListener;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;
import com.taldalio.pelvivio.bean.ResParkRateDto;
import com.taldalio.pelvivio.widget.CornerTextView;

public class ParkinglotSearchItemBinding extends ParkinglotItemBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 10 to 17 are found by id. Slots 1 to 9 hold the bound views and slot 0 the root, all
     * found by binding tags, for 18 slots in all.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Kept here because the superclass constructor has no parameter for slot 9.
     */
    public final CornerTextView priceView;

    public final View.OnClickListener clickCallback;

    // Bit 1: poi changed, bit 2: callback changed, bit 4: full rebind
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.background, 10);
        viewsWithIds.put(R.id.priceInfoHint, 11);
        viewsWithIds.put(R.id.priceIcon, 12);
        viewsWithIds.put(R.id.priceUnit, 13);
        viewsWithIds.put(R.id.moneySymbol, 14);
        viewsWithIds.put(R.id.bottomBackground, 15);
        viewsWithIds.put(R.id.operatorHint, 16);
        viewsWithIds.put(R.id.customerServiceHint, 17);
    }

    public ParkinglotSearchItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, viewsWithIds));
    }

    public ParkinglotSearchItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass takes the views in its own parameter order, not in slot order, so a new
        // view must go in at the right parameter position.
        super(bindingComponent, view, 0, (View) objArr[10], (View) objArr[15], (TextView) objArr[17], (TextView) objArr[14], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[16], (TextView) objArr[8], (TextView) objArr[5], (ImageView) objArr[2], (TextView) objArr[6], (ImageView) objArr[12], (TextView) objArr[1], (TextView) objArr[11], (TextView) objArr[13], (TextView) objArr[7]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.priceView = (CornerTextView) objArr[9];
        this.priceView.setTag(null);
        this.slotText.setTag(null);
        this.priceText.setTag(null);
        this.addressText.setTag(null);
        this.statusText.setTag(null);
        this.iconView.setTag(null);
        this.lotCountText.setTag(null);
        this.distanceUnitText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(view);
        // This is created before invalidateAll so that the first executeBindings has an instance
        // to attach; each full rebind reuses the same listener.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 4 also drops bits 1 and 2. Mask 5 still covers bit 4, and
            // bit 2 is never read.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ParkingDetailPagerAdapter.ParkinglotDetailPagerCallback callback) {
        this.viewModel = callback;
        synchronized (this) {
            // Bit 2 is set, but executeBindings() never reads it: the callback is fetched at click time, so no
            // view needs updating.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPoi(ParkinglotSearchPoi parkinglotSearchPoi) {
        // Only the reference is watched, so changes inside the same poi object need another setPoi
        // call before they show.
        this.poi = parkinglotSearchPoi;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View view) {
        ParkingDetailPagerAdapter.ParkinglotDetailPagerCallback viewModel = this.viewModel;
        // A tap before any callback is set is ignored.
        if (!(viewModel != null)) {
            return;
        }
        viewModel.onDetailClick();
    }

    @Override
    public void executeBindings() {
        long l;
        String linkman;
        String contactNumber;
        ResParkRateDto dto;
        String parkDescription;
        String priceText;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ParkinglotSearchPoi poi = this.poi;
        // Mask 5 tests bit 1 (poi) and bit 4 (full rebind) and skips bit 2. Flags of 2 from
        // setViewModel alone give 5&2=0, so no view changes, while flags of 4|1=5 after
        // construction plus setPoi give 5.
        long poiFlags = 5 & l;
        if (poiFlags != 0) {
            if (poi != null) {
                linkman = poi.getLinkman();
                contactNumber = poi.getContactNumber();
                dto = poi.getResParkRateDto();
            } else {
                linkman = null;
                contactNumber = null;
                dto = null;
            }
            // The rate DTO is read only from a non-null poi. A poi without a DTO still binds the
            // linkman and contact number, but its description and price texts are cleared.
            if (dto != null) {
                parkDescription = dto.getParkDescription();
                priceText = dto.priceText();
            } else {
                parkDescription = null;
                priceText = null;
            }
        } else {
            linkman = null;
            parkDescription = null;
            contactNumber = null;
            priceText = null;
        }
        if (poiFlags != 0) {
            // The ParkRateBindings helpers get the whole poi, which is null when no poi is set.
            ParkRateBindings.bindManageType(this.priceView, poi);
            ParkRateBindings.bindNextPriceText(this.slotText, poi);
            ParkRateBindings.bindCurrentRateRange(this.priceText, poi);
            TextViewBindingAdapter.setText(this.addressText, linkman);
            TextViewBindingAdapter.setText(this.statusText, parkDescription);
            ParkRateBindings.bindRateTagIcon(this.iconView, poi);
            TextViewBindingAdapter.setText(this.lotCountText, priceText);
            TextViewBindingAdapter.setText(this.tagText, contactNumber);
        }
        // Only bit 4 is tested, so the listener on distanceUnitText is set once per invalidateAll
        // rather than on each poi change.
        if ((l & 4) != 0) {
            this.distanceUnitText.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((ParkingDetailPagerAdapter.ParkinglotDetailPagerCallback) variable);
        } else if (14 == variableId) {
            setPoi((ParkinglotSearchPoi) variable);
        } else {
            return false;
        }
        return true;
    }
}
