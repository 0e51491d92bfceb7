/*
 * Holds typed references to every view of the charging confirmation layout, plus three bound
 * variables: a user, the charging device info and the owning activity. The class is abstract. A
 * concrete subclass implements the three setters and stores each value in the matching m-prefixed
 * field, and the getters here only read those fields back. Both inflate methods create the layout
 * with no parent through the data binding runtime, so the caller must attach the returned root
 * itself, for example as the activity's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingDeviceInfo;
import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.scan.ChargingConfirmActivity;

public abstract class ActivityChargingConfirmBinding extends ViewDataBinding {

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final TextView remarkText;

  /**
   * Binding of the included title bar layout; reach its views through this object.
   */
  @NonNull
  public final TitleBarBinding includeTitle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Stays null until the subclass setter stores a value; getUser returns whatever is held here.
   */
  public User mUser;

  public ChargingDeviceInfo mDeviceInfo;

  public ChargingConfirmActivity mChargingActivity;

  /**
   * Only stores the view references. _localFieldCount tells the base class how many observable
   * fields it tracks for this binding.
   */
  public ActivityChargingConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TextView titleText, TextView subtitleText, TextView priceText,
      TextView distanceText, ConstraintLayout rootLayout, TextView nameText, EditText searchInput,
      TextView addressText, TextView statusText, TextView timeText, TextView chargeText,
      TextView feeText, TextView rateText, TextView capacityText, TextView remarkText,
      TitleBarBinding includeTitle, TextView hintText, ImageView iconImage, TextView sideText,
      TextView leftText, TextView rightText, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.distanceText = distanceText;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.searchInput = searchInput;
    this.addressText = addressText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.chargeText = chargeText;
    this.feeText = feeText;
    this.rateText = rateText;
    this.capacityText = capacityText;
    this.remarkText = remarkText;
    this.includeTitle = includeTitle;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.sideText = sideText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Implemented by the subclass, which is where the value reaches mUser; null is an accepted
   * argument.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }
  public abstract void setDeviceInfo(@Nullable ChargingDeviceInfo deviceInfo);

  @Nullable
  public ChargingDeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }
  public abstract void setChargingActivity(@Nullable ChargingConfirmActivity chargingActivity);

  @Nullable
  public ChargingConfirmActivity getChargingActivity() {
    return mChargingActivity;
  }
  /**
   * Uses the component registered with DataBindingUtil, so callers that never set one still get a
   * working binding.
   */
  @NonNull
  public static ActivityChargingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChargingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The runtime inflates activity_charging_confirm with a null parent and attachToParent false.
    // It returns the concrete subclass, which the cast narrows to this type.
    return (ActivityChargingConfirmBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_charging_confirm, null, false, bindingComponent);
  }
}
