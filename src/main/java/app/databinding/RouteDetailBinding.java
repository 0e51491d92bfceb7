/*
 * Declares three TextView fields and four bindable variables (description, count, enabled and
 * route) for a data-binding layout. Each setter is left to a concrete subclass. Each getter
 * returns the matching m-field directly, so it reflects only what a setter stored and is null
 * until then.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.Route;

public abstract class RouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countText;

  @Bindable
  public String mDescription;

  @Bindable
  public Integer mCount;

  @Bindable
  public Boolean mEnabled;

  @Bindable
  public Route mRoute;

  public RouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView descText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descText = descText;
    this.countText = countText;
  }

  /**
   * All four setters accept null, matching their nullable boxed types.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
  public abstract void setRoute(@Nullable Route route);


  @Nullable
  public Route getRoute() {
    return mRoute;
  }
}
