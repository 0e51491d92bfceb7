/*
 * Wraps a dialog layout whose root is a RelativeLayout, keeping its five required children as
 * typed fields. bind looks each child up by id in a fixed order and throws, naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View decor;

  @NonNull
  public final View decorVertical;

  @NonNull
  public final TextView subTitle;

  public DialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull View decor, @NonNull View decorVertical,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.decor = decor;
    this.decorVertical = decorVertical;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id holds the id being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        // Leaves the labelled block at the first missing view and skips the later lookups. For
        // example, if cancel and confirm are found but decor is not, the exception names decor's
        // resource.
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.decor;
      View decor = rootView.findViewById(id);
      if (decor == null) {
        break missingId;
      }

      id = R.id.decorVertical;
      View decorVertical = rootView.findViewById(id);
      if (decorVertical == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogBinding((RelativeLayout) rootView, cancel, confirm, decor, decorVertical,
          subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
