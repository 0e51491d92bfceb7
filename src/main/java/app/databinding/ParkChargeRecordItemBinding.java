/*
 * Base data binding for one park-and-charge record row in item_park_charge_record. It keeps the
 * two images and five text views handed in by the constructor, plus a single bound variable, item.
 * setItem is left to a subclass, and getItem returns whatever that setter last stored, or null
 * before the first call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkChargeRecordItem;

public abstract class ParkChargeRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView carportText;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView durationText;

  public ParkChargeRecordItem mItem;

  public ParkChargeRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView statusImage, TextView carportText, TextView chargeAmount,
      TextView startTimeText, TextView endTimeText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.statusImage = statusImage;
    this.carportText = carportText;
    this.chargeAmount = chargeAmount;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.durationText = durationText;
  }

  public abstract void setItem(@Nullable ParkChargeRecordItem item);

  @Nullable
  public ParkChargeRecordItem getItem() {
    return mItem;
  }
  @NonNull
  public static ParkChargeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkChargeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_park_charge_record under parent, attaching it only when
    // attachToParent is true, and returns the binding for that layout cast to this type.
    return ViewDataBinding.<ParkChargeRecordItemBinding>inflateInternal(inflater, R.layout.item_park_charge_record, parent, attachToParent, component);
  }
}
