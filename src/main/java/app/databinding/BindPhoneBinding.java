/*
 * Wraps the phone-binding screen layout in a ViewBinding that holds direct references to its nine
 * required child views and to its ConstraintLayout root. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which looks up each child by id and builds the immutable holder. If any child is absent, no
 * binding is created and a NullPointerException names the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class BindPhoneBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText accountInput;

  public final TextView checkProtocolText;

  public final TextView confirmButton;

  public final TextView getVerifyCodeButton;

  public final TextView hintText;

  public final View line1;

  public final View line2;

  public final ImageView topDecor;

  public final EditText verifyCodeInput;

  /**
   * Stores the views exactly as given, with no null checks; bind is the path that guarantees each
   * one is non-null.
   */
  public BindPhoneBinding(ConstraintLayout rootView, EditText accountInput,
      TextView checkProtocolText, TextView confirmButton,
      TextView getVerifyCodeButton, TextView hintText, View line1,
      View line2, ImageView topDecor, EditText verifyCodeInput) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.checkProtocolText = checkProtocolText;
    this.confirmButton = confirmButton;
    this.getVerifyCodeButton = getVerifyCodeButton;
    this.hintText = hintText;
    this.line1 = line1;
    this.line2 = line2;
    this.topDecor = topDecor;
    this.verifyCodeInput = verifyCodeInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BindPhoneBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  public static BindPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches separately below, so the returned
    // root is the inflated layout itself rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BindPhoneBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before calling findViewById, so breaking out of this
    // labelled block leaves id set to the view that was not found. Lookups run in a fixed order,
    // and that order decides which id is reported when several views are missing.
    missingId: {
      id = R.id.account;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.checkProtocol;
      TextView checkProtocolText = rootView.findViewById(id);
      if (checkProtocolText == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.getVerifyCode;
      TextView getVerifyCodeButton = rootView.findViewById(id);
      if (getVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.topDecor;
      ImageView topDecor = rootView.findViewById(id);
      if (topDecor == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      EditText verifyCodeInput = rootView.findViewById(id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // Casts the root without a check; a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException even though every child was found.
      return new BindPhoneBinding((ConstraintLayout) rootView, accountInput, checkProtocolText,
          confirmButton, getVerifyCodeButton, hintText, line1, line2, topDecor, verifyCodeInput);
    }
    // Turns the numeric id left from the failed lookup into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
