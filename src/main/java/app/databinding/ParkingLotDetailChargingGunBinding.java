/*
 * Data-binding class for the item_parkinglot_detail_charging_gun layout. It exposes the layout's
 * divider, price, title and status text views, a CornerTextView label, and a ChargingPort
 * variable. setChargingPort is abstract, so a subclass decides how the port is stored and shown.
 * This base class holds the view fields and offers two inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingPort;
import com.taldalio.pelvivio.widget.CornerTextView;

public abstract class ParkingLotDetailChargingGunBinding extends ViewDataBinding {
  public final View divider;

  public final TextView priceText;

  public final TextView titleText;

  public final TextView statusText;

  public final CornerTextView cornerLabel;

  /**
   * The port last given to the binding. getChargingPort returns it and can return null before one
   * has been set.
   */
  public ChargingPort mChargingPort;

  public ParkingLotDetailChargingGunBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView priceText, TextView titleText, TextView statusText,
      CornerTextView cornerLabel) {
    // _localFieldCount tells the base class how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.priceText = priceText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.cornerLabel = cornerLabel;
  }

  public abstract void setChargingPort(ChargingPort chargingPort);

  @Nullable
  public ChargingPort getChargingPort() {
    return mChargingPort;
  }
  public static ParkingLotDetailChargingGunBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingLotDetailChargingGunBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast here. When
    // attachToRoot is true, the new view is added to root immediately.
    return (ParkingLotDetailChargingGunBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_parkinglot_detail_charging_gun, root, attachToRoot, component);
  }
}
