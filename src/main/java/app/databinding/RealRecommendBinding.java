/*
 * Base data binding for the include_real_recommend layout, with five text views and one bound
 * variable, recommend, whose setter a subclass supplies. Unlike the inflate-style bindings, it
 * binds a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.NaviRecommend;

public abstract class RealRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView chargePortNumber;

  @NonNull
  public final TextView carportNumber;

  @NonNull
  public final TextView chargePortDetail;

  @NonNull
  public final TextView carportType;

  public NaviRecommend mRecommend;

  public RealRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView chargePortNumber, TextView carportNumber, TextView chargePortDetail,
      TextView carportType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.chargePortNumber = chargePortNumber;
    this.carportNumber = carportNumber;
    this.chargePortDetail = chargePortDetail;
    this.carportType = carportType;
  }

  public abstract void setRecommend(@Nullable NaviRecommend recommend);

  @Nullable
  public NaviRecommend getRecommend() {
    return mRecommend;
  }

  @NonNull
  public static RealRecommendBinding bind(@NonNull View view) {
    // Shorthand that binds with the default DataBindingUtil component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RealRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for view as the include_real_recommend layout; the
    // cast assumes that binding is a RealRecommendBinding.
    return (RealRecommendBinding) ViewDataBinding.bind(component, view, R.layout.include_real_recommend);
  }
}
