/*
 * Abstract data-binding base for the activity_edit_phone layout. It holds the phone-editing
 * screen's views and a User variable, while an implementing subclass supplies setUser and the code
 * that copies the user into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public abstract class EditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  /**
   * getUser returns this field directly, so it reflects whatever setUser's implementation last
   * stored.
   */
  public User mUser;

  public EditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView confirmText,
      IncludedTitleBinding includeTitle, View divider, TextView hintText, TextView errorText,
      EditText phoneInput) {
    // Fields are assigned by name, so the differing parameter order matters only to callers, which
    // must pass the views in the declared order.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.divider = divider;
    this.errorText = errorText;
    this.hintText = hintText;
    this.includeTitle = includeTitle;
    this.phoneInput = phoneInput;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }
  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Created without a parent or attachment, so the caller places getRoot() itself.
    return ViewDataBinding.<EditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, null, false, component);
  }
}
