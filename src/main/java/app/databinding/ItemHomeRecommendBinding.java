/*
 * Declares the data-binding base for the item_home_recommend layout. It holds a nested
 * ParkinglotInfoBinding and an item variable whose setter a subclass supplies, and its inflate
 * methods build the binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

public abstract class ItemHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ParkinglotInfoBinding titleBinding;

  /**
   * Read by getItem. Nothing in this class writes it, so it stays null until a subclass assigns
   * it.
   */
  public PoiVO.ParkinglotPoi mItem;

  public ItemHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ParkinglotInfoBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
  }

  public abstract void setItem(@Nullable PoiVO.ParkinglotPoi item);

  @Nullable
  public PoiVO.ParkinglotPoi getItem() {
    return mItem;
  }
  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout using the given binding component, passed as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal builds the binding registered for R.layout.item_home_recommend, and the cast
    // assumes that binding extends this class.
    return (ItemHomeRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_recommend, root, attachToRoot, bindingComponent);
  }
}
