/*
 * View-binding holder for a title bar with a divider: a ConstraintLayout root, a back image, a
 * divider line, a right-hand text button and a title text. Like TitleBarBinding it exposes only
 * bind, which checks goBack, line, rightButton and title in that order and throws a
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class TitleBarWithLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  public TitleBarWithLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull View divider, @NonNull TextView rightButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.divider = divider;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarWithLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.goBack;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      // The divider is required: a layout without the line id fails here even if the other views
      // exist.
      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = (TextView) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // title comes from another library's R class, so the title view in the layout must use that
      // id.
      id = com.luck.picture.lib.R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout.
      return new TitleBarWithLineBinding((ConstraintLayout) rootView, backImage, divider,
          rightButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
