/*
 * Declares the data binding for the fragment_home layout: fifteen view references fixed at
 * construction, plus two bound variables, the unread-message bean and the HomeViewModel.
 * Subclasses accept these through the abstract setters and keep them in mUnReadMsg and mViewModel,
 * and the getters return whatever the latest setter call stored. inflate goes through
 * ViewDataBinding.inflateInternal, which creates the binding for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UnReadMsg;
import com.taldalio.pelvivio.view.home.widget.HomeBillBanner;
import com.taldalio.pelvivio.view.home.widget.HomeTopBanner;

import app.home.portlist.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final HomeTopBanner banner;

  /**
   * A ConstraintLayout Flow helper that arranges referenced views; it is held here like any other
   * view.
   */
  @NonNull
  public final Flow buttons;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView currentWeather;

  @NonNull
  public final HomeBillBanner homeBillBanner;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView recommendHint;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView moreText;

  /**
   * Typed as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View carBrand;

  @NonNull
  public final ImageView searchLogo;

  /**
   * Written by the subclass setter; null until setUnReadMsg is called.
   */
  public UnReadMsg mUnReadMsg;

  /**
   * Read by the click handlers at the moment of a click, so a click before setViewModel does
   * nothing.
   */
  public HomeViewModel mViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding; the view arguments arrive in the
   * order of the fields they fill.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeTopBanner banner, Flow buttons, TextView city, TextView cityText,
      TextView currentWeather, HomeBillBanner homeBillBanner, ImageView loginIcon,
      TextView noticeText, TextView recommendHint, RecyclerView recommendList,
      SwipeRefreshLayout refreshLayout, TextView serviceText, TextView moreText,
      View carBrand, ImageView searchLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.buttons = buttons;
    this.city = city;
    this.cityText = cityText;
    this.currentWeather = currentWeather;
    this.homeBillBanner = homeBillBanner;
    this.loginIcon = loginIcon;
    this.noticeText = noticeText;
    this.recommendHint = recommendHint;
    this.recommendList = recommendList;
    this.refreshLayout = refreshLayout;
    this.serviceText = serviceText;
    this.moreText = moreText;
    this.carBrand = carBrand;
    this.searchLogo = searchLogo;
  }

  public abstract void setUnReadMsg(@Nullable UnReadMsg unReadMsg);

  @Nullable
  public UnReadMsg getUnReadMsg() {
    return mUnReadMsg;
  }
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
  /**
   * Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component, which may be null, through to inflateInternal and casts the result to
   * this type for the fragment_home layout.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }
}
