/*
 * Abstract data-binding base for the dialog_full_filter layout. It holds the dialog's filter rows,
 * reset controls, confirm and cancel texts, and two variables, a UserFilter and a UserFilterDialog
 * listener, whose setters a subclass implements. The getters return the stored fields directly.
 * Inflation goes through the data binding library, which resolves the layout to its concrete
 * binding class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.map.search.UserFilterDialog;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UserFilter;
import com.taldalio.pelvivio.widget.FilterView;

public abstract class FullFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView cancelText;

  /**
   * Public and not final: FilterDialogBinding's setter writes it before scheduling a rebind, and
   * its executeBindings reads it.
   */
  public UserFilter mFilter;

  /**
   * Read at click time rather than bound, so it may stay null; FilterDialogBinding.onClick then
   * ignores clicks.
   */
  public UserFilterDialog mListener;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final FilterView filterAge;

  @NonNull
  public final FilterView filterCar;

  @NonNull
  public final FilterView filterDistance;

  @NonNull
  public final FilterView filterExtra;

  @NonNull
  public final FilterView filterGender;

  @NonNull
  public final FilterView filterPower;

  @NonNull
  public final FilterView filterPrice;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final TextView resetText;

  public FullFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, FilterView filterGender, FilterView filterAge, FilterView filterCar,
      ImageView resetIcon, TextView resetText, FilterView filterPrice,
      FilterView filterDistance, FilterView filterExtra, TextView confirmText,
      FilterView filterPower, TextView cancelText) {
    // The local field count tells the base class how many observables can be registered;
    // FilterDialogBinding passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.filterAge = filterAge;
    this.filterCar = filterCar;
    this.filterDistance = filterDistance;
    this.filterExtra = filterExtra;
    this.filterGender = filterGender;
    this.filterPower = filterPower;
    this.filterPrice = filterPrice;
    this.resetIcon = resetIcon;
    this.resetText = resetText;
  }

  public abstract void setFilter(@Nullable UserFilter filter);

  @Nullable
  public UserFilter getFilter() {
    return mFilter;
  }

  public abstract void setListener(@Nullable UserFilterDialog listener);

  @Nullable
  public UserFilterDialog getListener() {
    return mListener;
  }
  @NonNull
  public static FullFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller decides where getRoot() goes.
    return ViewDataBinding.<FullFilterDialogBinding>inflateInternal(inflater, R.layout.dialog_full_filter, null, false, component);
  }
}
