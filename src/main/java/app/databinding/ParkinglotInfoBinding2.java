/*
 * Declares the views of a parking lot info layout and one bound ParkinglotSearchPoi. A subclass
 * implements setPoi and binds the poi's values to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;
import com.taldalio.pelvivio.widget.CornerTextView;

public abstract class ParkinglotInfoBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayoutCompat iconLayout;

  public final TextView distanceText;

  public final TextView priceText;

  public final View dividerView;

  public final ImageView iconView;

  public final LinearLayoutCompat hintLayout;

  public final Flow hintFlow;

  public final LinearLayoutCompat actionLayout;

  public final CornerTextView statusTag;

  public final TextView feeText;

  /**
   * getPoi returns this field as stored; nothing in this class assigns it, so it is null until a
   * subclass or caller sets it.
   */
  public ParkinglotSearchPoi mPoi;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding and keeps each
   * view. Three parameters share the LinearLayoutCompat type, so their order must match the call
   * site.
   */
  public ParkinglotInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayoutCompat iconLayout, TextView distanceText, TextView priceText,
      View dividerView, ImageView iconView, LinearLayoutCompat hintLayout, Flow hintFlow,
      LinearLayoutCompat actionLayout, CornerTextView statusTag, TextView feeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconLayout = iconLayout;
    this.distanceText = distanceText;
    this.priceText = priceText;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.hintLayout = hintLayout;
    this.hintFlow = hintFlow;
    this.actionLayout = actionLayout;
    this.statusTag = statusTag;
    this.feeText = feeText;
  }

  public abstract void setPoi(ParkinglotSearchPoi poi);

  @Nullable
  public ParkinglotSearchPoi getPoi() {
    return mPoi;
  }
}
