/*
 * Declares the views and two bindable variables, a bill item and a car bill, for one home-screen
 * bill row, leaving the setters to a subclass. Rows are attached to an already inflated view
 * through bind; no inflate method is offered here. Each getter returns the field its setter
 * writes, and that field may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;
import com.taldalio.pelvivio.vo.CarBillVO;
import com.taldalio.pelvivio.widget.CornerTextView;

public abstract class ItemHomeBillBinding extends ViewDataBinding {
  @Bindable
  public BillItem mBillItem;

  @Bindable
  public CarBillVO mCarBill;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CornerTextView statusTag;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final Group labelGroup;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Views arrive in this fixed order, each already resolved. The local field count is the number
   * of observable fields the subclass tracks.
   */
  public ItemHomeBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, CornerTextView statusTag, TextView durationText, View line,
      TextView endText, RelativeLayout nameLayout, TextView extraText, Group labelGroup,
      TextView label, LinearLayout infoLayout, TextView feeText, TextView nameText,
      TextView plateText, TextView timeText, ImageView icon, TextView typeText,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.statusTag = statusTag;
    this.durationText = durationText;
    this.line = line;
    this.endText = endText;
    this.nameLayout = nameLayout;
    this.extraText = extraText;
    this.labelGroup = labelGroup;
    this.label = label;
    this.infoLayout = infoLayout;
    this.feeText = feeText;
    this.nameText = nameText;
    this.plateText = plateText;
    this.timeText = timeText;
    this.icon = icon;
    this.typeText = typeText;
    this.typeIcon = typeIcon;
  }

  public static ItemHomeBillBinding bind(@NonNull View view) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was
    // installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the item_home_bill layout id and the result is cast to this type, so
    // the view must come from that layout.
    return (ItemHomeBillBinding) ViewDataBinding.bind(component, view, R.layout.item_home_bill);
  }

  public abstract void setBillItem(@Nullable BillItem billItem);

  @Nullable
  public BillItem getBillItem() {
    return mBillItem;
  }
  public abstract void setCarBill(@Nullable CarBillVO carBill);

  @Nullable
  public CarBillVO getCarBill() {
    return mCarBill;
  }
}
