/*
 * Declares the data-binding base for the dialog_update_version layout. It holds the confirm,
 * message and title text views and a forceUpdate variable whose setter a subclass supplies, and
 * its bind methods attach to an existing view rather than inflate one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;

public abstract class UpdateVersionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Read by getForceUpdate. This class never writes it, so it stays null until a subclass assigns
   * it.
   */
  public Boolean mForceUpdate;

  public UpdateVersionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setForceUpdate(@Nullable Boolean forceUpdate);

  @Nullable
  public Boolean getForceUpdate() {
    return mForceUpdate;
  }
  @NonNull
  public static UpdateVersionDialogBinding bind(@NonNull View view) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given binding component, passed as a plain Object.
   */
  @Deprecated
  public static UpdateVersionDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind builds the binding registered for R.layout.dialog_update_version on
    // this view, and the cast assumes that binding extends this class.
    return (UpdateVersionDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_update_version);
  }
}
