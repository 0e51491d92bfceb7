/*
 * Declares the views of the activity_parkinglot_fee layout and one Scheme variable. The views are
 * two LinearLayoutCompat containers plus a title TextView and a value TextView. Subclasses
 * implement setScheme, which stores mScheme for getScheme to return. inflate builds the binding
 * without a parent and unattached, using the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.Scheme;

public abstract class ParkingLotFeeBinding extends ViewDataBinding {
  public final LinearLayoutCompat layoutBase;

  public final TextView tvFeeTitle;

  public final LinearLayoutCompat layoutContent;

  public final TextView tvFeeValue;

  /**
   * Null until setScheme runs, which is why the getter is nullable.
   */
  public Scheme mScheme;

  public ParkingLotFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutBase, TextView tvFeeTitle, LinearLayoutCompat layoutContent,
      TextView tvFeeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBase = layoutBase;
    this.tvFeeTitle = tvFeeTitle;
    this.layoutContent = layoutContent;
    this.tvFeeValue = tvFeeValue;
  }

  public abstract void setScheme(Scheme scheme);

  @Nullable
  public Scheme getScheme() {
    return mScheme;
  }
  public static ParkingLotFeeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingLotFeeBinding inflate(LayoutInflater inflater,
      Object component) {
    // The root comes back unattached, so the caller must place it in a container.
    return ViewDataBinding.<ParkingLotFeeBinding>inflateInternal(inflater, R.layout.activity_parkinglot_fee, null, false, component);
  }
}
