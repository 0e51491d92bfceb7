/*
 * Holds the two child views of the rotating loading dialog layout, a hint text and an icon, under
 * a ConstraintLayout root. inflate creates the layout, and bind resolves both children by id,
 * throwing a NullPointerException that names the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class DialogRotateCycleLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView hintText;

  public final ImageView loadingIcon;

  public DialogRotateCycleLoadingBinding(ConstraintLayout rootView,
      TextView hintText, ImageView loadingIcon) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.loadingIcon = loadingIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRotateCycleLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRotateCycleLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself when asked, so the returned root is never the
    // parent; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.dialog_rotate_cycle_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRotateCycleLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The icon id is taken from the picture library's R class, so the layout must use that same
      // id for this lookup to succeed.
      id = com.luck.picture.lib.R.id.icon;
      ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout without a check.
      return new DialogRotateCycleLoadingBinding((ConstraintLayout) rootView, hintText,
          loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
