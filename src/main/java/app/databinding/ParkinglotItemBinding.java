/*
 * Abstract data binding for one parking-lot item. It holds final references to the item's text,
 * icon and divider views and two variables, a ParkinglotDetailPagerCallback and a
 * ParkinglotSearchPoi, which a subclass sets through the abstract setters. The getters hand back
 * the last stored values or null. It declares no inflate helpers, so the view references come from
 * whoever calls the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;

import app.home.portlist.ParkingDetailPagerAdapter.ParkinglotDetailPagerCallback;

public abstract class ParkinglotItemBinding extends ViewDataBinding {

    // variables
    protected ParkinglotDetailPagerCallback viewModel;
    /**
     * Null until setPoi stores a POI.
     */
    protected ParkinglotSearchPoi poi;
    abstract public void setViewModel(ParkinglotDetailPagerCallback viewModel);

    @Nullable
    public ParkinglotDetailPagerCallback getViewModel() {
        return viewModel;
    }
    abstract public void setPoi(ParkinglotSearchPoi poi);

    @Nullable
    public ParkinglotSearchPoi getPoi() {
        return poi;
    }
    // views
    public final View backgroundView;
    public final View dividerView;
    public final TextView titleText;
    public final TextView distanceText;
    public final TextView addressText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView tagText;
    public final TextView statusText;
    public final ImageView iconView;
    public final TextView lotCountText;
    public final ImageView arrowView;
    public final TextView slotText;
    public final TextView feeText;
    public final TextView timeText;
    public final TextView distanceUnitText;

    /**
     * Stores each view argument in its same-named field after ViewDataBinding records the
     * component, root and id. The arguments are positional, so their order here must match the
     * caller's.
     */
    public ParkinglotItemBinding(Object _bindingComponent, View v, int id, View backgroundView, View dividerView,
                                 TextView titleText, TextView distanceText, TextView addressText, TextView priceText, TextView countText,
                                 TextView tagText, TextView statusText, ImageView iconView, TextView lotCountText, ImageView arrowView,
                                 TextView slotText, TextView feeText, TextView timeText, TextView distanceUnitText) {
        super(_bindingComponent, v, id);
        this.backgroundView = backgroundView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.countText = countText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.iconView = iconView;
        this.lotCountText = lotCountText;
        this.arrowView = arrowView;
        this.slotText = slotText;
        this.feeText = feeText;
        this.timeText = timeText;
        this.distanceUnitText = distanceUnitText;
    }
}
