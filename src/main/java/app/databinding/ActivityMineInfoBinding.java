/*
 * Holds typed references to the views of the activity_mine_info layout plus one User variable, for
 * use with the data binding library. A concrete subclass supplies setUser. The inflate methods
 * build an instance through ViewDataBinding.inflateInternal, which returns the binding class
 * mapped to that layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public abstract class ActivityMineInfoBinding extends ViewDataBinding {
  public final EditText amountInput;

  public final IncludedTitleBinding includedTitle;

  public final LinearLayout layoutLeft;

  public final LinearLayout layoutRight;

  public final View backgroundView;

  public final View dividerView;

  public final ImageView closeImage;

  public final TextView titleText;

  /**
   * getUser returns this field as it stands; nothing in this class assigns it, so it reads null
   * until a subclass or caller sets it.
   */
  public User mUser;

  public ActivityMineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, IncludedTitleBinding includedTitle, LinearLayout layoutLeft,
      LinearLayout layoutRight, View backgroundView, View dividerView, ImageView closeImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.includedTitle = includedTitle;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  public abstract void setUser(User user);

  @Nullable
  public User getUser() {
    return mUser;
  }
  /**
   * DataBindingUtil.getDefaultComponent may return null when no default component was set, and
   * that null is passed on unchanged.
   */
  public static ActivityMineInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToParent false mean the root is inflated without parent layout
    // params and attached nowhere; the caller must place getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine_info, null, false, component);
  }
}
