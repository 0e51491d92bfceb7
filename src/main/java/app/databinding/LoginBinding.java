/*
 * Wraps the activity_login layout and its thirteen children. These are two EditTexts (account and
 * verifyCode), a CheckBox, text views for checkProtocol, getVerifyCode, login and two hints, a
 * protocol FrameLayout, two plain views line1 and line2, and two images. inflate builds the
 * layout, and bind collects every child by id in field order, throwing with the first missing id's
 * name if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

/**
 * Every field is final and non-null after a successful bind, since bind calls the constructor only
 * once all lookups have passed.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView checkProtocol;

  @NonNull
  public final TextView getVerifyCode;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView login;

  @NonNull
  public final FrameLayout protocolContainer;

  @NonNull
  public final ImageView topDecor;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final ImageView weChatLogin;

  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull CheckBox cb, @NonNull TextView checkProtocol, @NonNull TextView getVerifyCode,
      @NonNull TextView hint1, @NonNull TextView hint2, @NonNull View line1, @NonNull View line2,
      @NonNull TextView login, @NonNull FrameLayout protocolContainer, @NonNull ImageView topDecor,
      @NonNull EditText verifyCode, @NonNull ImageView weChatLogin) {
    this.rootView = rootView;
    this.account = account;
    this.cb = cb;
    this.checkProtocol = checkProtocol;
    this.getVerifyCode = getVerifyCode;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.line1 = line1;
    this.line2 = line2;
    this.login = login;
    this.protocolContainer = protocolContainer;
    this.topDecor = topDecor;
    this.verifyCode = verifyCode;
    this.weChatLogin = weChatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself. Attaching is then
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits the labeled block by break, skipping the constructor. Because id
    // is set before each lookup, it then names that view.
    missingId: {
      id = R.id.account;
      EditText account = (EditText) rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = (CheckBox) rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.checkProtocol;
      TextView checkProtocol = (TextView) rootView.findViewById(id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.getVerifyCode;
      TextView getVerifyCode = (TextView) rootView.findViewById(id);
      if (getVerifyCode == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = (TextView) rootView.findViewById(id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = (TextView) rootView.findViewById(id);
      if (hint2 == null) {
        break missingId;
      }

      // line1's id constant comes from com.luck.picture.lib.R rather than the app's R class.
      // findViewById compares only the integer value, so the lookup succeeds when the layout's
      // view carries that same id.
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

      id = R.id.login;
      TextView login = (TextView) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.protocolContainer;
      FrameLayout protocolContainer = (FrameLayout) rootView.findViewById(id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.topDecor;
      ImageView topDecor = (ImageView) rootView.findViewById(id);
      if (topDecor == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      EditText verifyCode = (EditText) rootView.findViewById(id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.weChatLogin;
      ImageView weChatLogin = (ImageView) rootView.findViewById(id);
      if (weChatLogin == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // thirteen lookups have passed.
      return new LoginBinding((ConstraintLayout) rootView, account, cb, checkProtocol, getVerifyCode,
          hint1, hint2, line1, line2, login, protocolContainer, topDecor, verifyCode, weChatLogin);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
