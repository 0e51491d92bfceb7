/*
 * Wraps a title bar whose root is a ConstraintLayout holding an ImageView and a TextView. bind
 * looks the two children up by id in order and returns a binding only when both are found; getRoot
 * returns the root the binding was built with.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class BackTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public BackTitleBinding(ConstraintLayout rootView, ImageView ivBack,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BackTitleBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a miss the block is left with the id of
    // the first absent view, and the error reports that resource name.
    missingId: {
      id = R.id.goBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The title id comes from the picture library's R class, not the app's own R.
      id = com.luck.picture.lib.R.id.title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new BackTitleBinding((ConstraintLayout) rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
