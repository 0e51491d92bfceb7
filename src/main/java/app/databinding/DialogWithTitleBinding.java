/*
 * Performs the same lookup as DialogBinding with a sixth required view, title. bind finds cancel,
 * confirm, the two decor views, subTitle and title by id in that order. It wraps them together
 * with the RelativeLayout root, or throws naming the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class DialogWithTitleBinding implements ViewBinding {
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

  @NonNull
  public final TextView title;

  public DialogWithTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull View decor, @NonNull View decorVertical,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.decor = decor;
    this.decorVertical = decorVertical;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithTitleBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, which lets the code after the block name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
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

      // The title id comes from the com.luck.picture.lib R class rather than the app's R, so the
      // layout's title view must carry that id.
      id = com.luck.picture.lib.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogWithTitleBinding((RelativeLayout) rootView, cancel, confirm, decor,
          decorVertical, subTitle, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
