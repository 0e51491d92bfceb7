/*
 * Declares the data-bound holder for the new-phone entry screen. It holds phone and code inputs,
 * several text and divider views, an icon, an included title binding and a User variable field.
 * Instances are created by the data binding runtime through the inflate methods, which build the
 * layout unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public abstract class InputNewPhoneBinding extends ViewDataBinding {
  public final EditText codeInput;

  public final IncludedTitleBinding titleBar;

  public final TextView hintText;

  public final ImageView iconView;

  public final View line1;

  public final View line2;

  public final EditText phoneInput;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public User mUser;

  /**
   * The constructor takes hintText before titleBar, and the three texts before phoneInput, unlike
   * the field order, so arguments must follow this parameter list.
   */
  public InputNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, TextView hintText,
      IncludedTitleBinding titleBar, ImageView iconView, View line1,
      View line2, TextView tv1, TextView tv2, TextView tv3,
      EditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.titleBar = titleBar;
    this.hintText = hintText;
    this.iconView = iconView;
    this.line1 = line1;
    this.line2 = line2;
    this.phoneInput = phoneInput;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  public static InputNewPhoneBinding inflate(LayoutInflater inflater) {
    // Delegates to the overload below using the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputNewPhoneBinding inflate(LayoutInflater inflater,
      Object component) {
    // The runtime chooses the concrete class returned for this layout; the result comes back
    // already typed as this class through the generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_input_new_phone, null, false, component);
  }
}
