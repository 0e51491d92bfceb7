/*
 * Binds the empty search history state: a root layout with a go-charge button, an empty hint and
 * an icon. inflate creates the layout and passes it to bind. bind resolves the three children by
 * id and throws with the resource name of the first missing one.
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

public final class ViewStateEmptySearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView goChargeButton;

  @NonNull
  public final TextView hintEmpty;

  @NonNull
  public final ImageView icon;

  public ViewStateEmptySearchHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull TextView goChargeButton, @NonNull TextView hintEmpty, @NonNull ImageView icon) {
    this.root = root;
    this.goChargeButton = goChargeButton;
    this.hintEmpty = hintEmpty;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewStateEmptySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true the view is added below, so
    // the parent must not be null.
    View root = inflater.inflate(R.layout.view_state_empty_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEmptySearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goChargeButton;
      TextView goChargeButton = (TextView) rootView.findViewById(id);
      if (goChargeButton == null) {
        break missingId;
      }

      id = R.id.hintEmpty;
      TextView hintEmpty = (TextView) rootView.findViewById(id);
      if (hintEmpty == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's, so the layout's icon must
      // carry that library id for the lookup to succeed.
      id = com.luck.picture.lib.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new ViewStateEmptySearchHistoryBinding((ConstraintLayout) rootView, goChargeButton,
          hintEmpty, icon);
    }
    // On any break id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
