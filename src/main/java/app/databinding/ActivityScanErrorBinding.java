/*
 * Wraps the scan error layout's message text, icon and included title. Each is checked in turn,
 * and the method throws with the resource name of the first one missing. The inflate methods
 * create the tree from activity_scan_error and delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class ActivityScanErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final IncludedTitleBinding titleBinding;

  public ActivityScanErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull ImageView icon, @NonNull IncludedTitleBinding titleBinding) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.icon = icon;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanErrorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is message, icon, then title. id is updated before each lookup, so the
    // error names the first view not found.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding object, so callers reach its inner views
      // through titleBinding.
      IncludedTitleBinding binding_titleBinding = IncludedTitleBinding.bind(titleBinding);

      return new ActivityScanErrorBinding((ConstraintLayout) rootView, errorMessage, icon,
          binding_titleBinding);
    }
    // getResourceName turns the numeric id into its full package, type and name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityScanErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to build layout params. Attaching is done by hand, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
