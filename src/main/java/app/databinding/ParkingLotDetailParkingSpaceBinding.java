/*
 * Abstract data-binding base for one parking-space item in the
 * item_parkinglot_detail_parking_space layout. It holds the space number, status and lock texts, a
 * background view and two corner labels, plus a CarPort variable whose setter a subclass
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.CarPort;
import com.taldalio.pelvivio.widget.CornerTextView;

public abstract class ParkingLotDetailParkingSpaceBinding extends ViewDataBinding {
  /**
   * Protected rather than public; getCarPort returns it directly.
   */
  protected CarPort carPort;

  @NonNull
  public final View background;

  @NonNull
  public final TextView spaceNumber;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final CornerTextView leftCorner;

  @NonNull
  public final CornerTextView rightCorner;

  public ParkingLotDetailParkingSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, TextView spaceNumber, TextView statusText,
      TextView lockText, CornerTextView leftCorner, CornerTextView rightCorner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.spaceNumber = spaceNumber;
    this.statusText = statusText;
    this.lockText = lockText;
    this.leftCorner = leftCorner;
    this.rightCorner = rightCorner;
  }

  @NonNull
  public static ParkingLotDetailParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the screen-level bindings, this passes the caller's parent and attach flag through,
    // so rows get layout params from the given parent and are attached only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingLotDetailParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library resolves the layout id to the concrete subclass and returns it
    // typed as this base class.
    return ViewDataBinding.<ParkingLotDetailParkingSpaceBinding>inflateInternal(inflater, R.layout.item_parkinglot_detail_parking_space, root, attachToRoot, component);
  }

  public abstract void setCarPort(@Nullable CarPort carPort);

  @Nullable
  public CarPort getCarPort() {
    return carPort;
  }
}
