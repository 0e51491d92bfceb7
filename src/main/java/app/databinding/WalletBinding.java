/*
 * Abstract data binding for the wallet screen: balance texts, recharge, withdraw and help texts, a
 * swipe-to-refresh record list, an empty icon and an included title binding, with a single String
 * title variable. inflate builds R.layout.activity_wallet detached through the data binding
 * runtime, which returns the concrete subclass. setTitle is supplied by that subclass, and
 * getTitle returns the title field it stores, or null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldalio.pelvivio.R;

public abstract class WalletBinding extends ViewDataBinding {
  //variables
  protected String title;

  //views
  @NonNull
  public final TextView balanceText;
  @NonNull
  public final FrameLayout contentLayout;
  /**
   * This is a nested binding for the included layout, not a view, so reach its views through its
   * own fields.
   */
  @NonNull
  public final IncludedTitleBinding includeTitle;
  @NonNull
  public final ImageView emptyIcon;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recordList;
  @NonNull
  public final TextView balanceValue;
  @NonNull
  public final TextView rechargeText;
  @NonNull
  public final TextView withdrawText;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView helpText;

  public WalletBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView balanceText,
      FrameLayout contentLayout,
      IncludedTitleBinding includeTitle,
      ImageView emptyIcon,
      SwipeRefreshLayout refreshLayout,
      RecyclerView recordList,
      TextView balanceValue,
      TextView rechargeText,
      TextView withdrawText,
      View divider,
      TextView helpText) {
    // localFieldCount sizes the base class's set of observed slots.
    super(bindingComponent, root, localFieldCount);

    this.balanceText = balanceText;
    this.contentLayout = contentLayout;
    this.includeTitle = includeTitle;
    this.emptyIcon = emptyIcon;
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
    this.balanceValue = balanceValue;
    this.rechargeText = rechargeText;
    this.withdrawText = withdrawText;
    this.divider = divider;
    this.helpText = helpText;

  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds at call time.
    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }
}
