/*
 * Declares the data-binding contract for the charging-complete screen. It keeps final references
 * to the layout's views and a protected ChargingOrderDetail variable that a concrete subclass
 * fills through setChargingOrder. Callers get an instance from the one-argument inflate, which
 * passes the default binding component to the deprecated two-argument form. That form lets
 * ViewDataBinding.inflateInternal build the view tree and pick the implementation, and
 * getChargingOrder hands back whatever the last setChargingOrder stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.ChargingOrderDetail;

public abstract class ActivityChargingCompleteBinding extends ViewDataBinding {

    // variables
    protected ChargingOrderDetail chargingOrder;

    // views
    public final View backgroundView;
    public final View dividerView;
    public final View statusView;
    public final TextView chargingTimeText;
    public final TextView durationText;
    public final TextView energyText;
    public final TextView feeText;
    public final TextView powerText;
    public final TextView amountText;
    public final TextView orderNoText;
    public final TextView startTimeText;
    public final Flow stationFlow;
    public final ImageView iconView;
    public final IncludedTitleBinding titleBar;
    public final TextView endTimeText;
    public final View lineView;
    public final Guideline guideline;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView payText;
    public final TextView timeText;

    /**
     * Passes the component, root view and id to ViewDataBinding, then stores each view argument in
     * the field of the same name. The views are supplied positionally, so swapping two TextView
     * arguments would still compile but bind the wrong widgets.
     */
    public ActivityChargingCompleteBinding(Object _bindingComponent, View v, int id, View backgroundView,
                                           View dividerView, View statusView, TextView chargingTimeText, TextView durationText, TextView energyText,
                                           TextView feeText, TextView powerText, TextView amountText, TextView orderNoText, TextView startTimeText,
                                           Flow stationFlow, ImageView iconView, IncludedTitleBinding titleBar, TextView endTimeText, View lineView,
                                           Guideline guideline, TextView priceText, TextView totalText, TextView payText, TextView timeText) {
        super(_bindingComponent, v, id);
        this.backgroundView = backgroundView;
        this.dividerView = dividerView;
        this.statusView = statusView;
        this.chargingTimeText = chargingTimeText;
        this.durationText = durationText;
        this.energyText = energyText;
        this.feeText = feeText;
        this.powerText = powerText;
        this.amountText = amountText;
        this.orderNoText = orderNoText;
        this.startTimeText = startTimeText;
        this.stationFlow = stationFlow;
        this.iconView = iconView;
        this.titleBar = titleBar;
        this.endTimeText = endTimeText;
        this.lineView = lineView;
        this.guideline = guideline;
        this.priceText = priceText;
        this.totalText = totalText;
        this.payText = payText;
        this.timeText = timeText;
    }

    public static ActivityChargingCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChargingCompleteBinding inflate(LayoutInflater inflater, Object o) {
        // A null parent with attachToParent false means the returned root is not attached
        // anywhere; the caller must put getRoot() into a window or container itself.
        return ViewDataBinding.inflateInternal(inflater, com.taldalio.pelvivio.R.layout.activity_charging_complete, null, false, o);
    }

    /**
     * getChargingOrder only reflects a value if the implementation writes it into chargingOrder.
     */
    abstract public void setChargingOrder(ChargingOrderDetail chargingOrder);

    /**
     * Returns null before any order has been set.
     */
    @Nullable
    public ChargingOrderDetail getChargingOrder() {
        return chargingOrder;
    }
}
