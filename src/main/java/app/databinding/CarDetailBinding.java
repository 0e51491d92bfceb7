/*
 * Declares the data-bound holder for the car detail screen: it keeps the layout's views, including
 * an included title bar binding, and one CarDetail variable whose setter a concrete subclass
 * supplies. The static inflate methods hand layout creation to the data binding runtime, which
 * picks the concrete class for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.CarDetail;

public abstract class CarDetailBinding extends ViewDataBinding {
  public final TextView brandText;

  public final View divider1;

  public final View divider2;

  public final TextView feeText;

  public final ImageView photoView;

  public final TextView plateText;

  public final TextView timeText;

  public final TitleBarBinding titleBar;

  public CarDetail mCarDetail;

  public CarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandText, TextView plateText, TextView timeText,
      TextView feeText, ImageView photoView, TitleBarBinding titleBar,
      View divider1, View divider2) {
    // The local field count is passed through unchanged to the runtime.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandText = brandText;
    this.plateText = plateText;
    this.timeText = timeText;
    this.feeText = feeText;
    this.photoView = photoView;
    this.titleBar = titleBar;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  public abstract void setCarDetail(CarDetail carDetail);

  @Nullable
  public CarDetail getCarDetail() {
    // Returns the field as stored; it is null until something assigns it.
    return mCarDetail;
  }
  public static CarDetailBinding inflate(LayoutInflater inflater) {
    // Uses the application-wide default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_detail, null, false, component);
  }
}
