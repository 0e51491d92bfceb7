/*
 * Holds the views of an upload dialog layout, each looked up once by id. bind walks the required
 * ids inside a labeled block and builds the binding only when every view is found. The first id
 * that finds nothing ends the search and becomes an exception naming the missing view. The class
 * has no inflate method, so the caller inflates the layout and passes its root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class UploadDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView dialogClose;

  public final TextView hint1;

  public final TextView hint2;

  public final TextView hint3;

  public final TextView hint4;

  public final TextView hint5;

  public final Flow hintFlow;

  public final ImageView sampleImg1;

  public final ImageView sampleImg2;

  public final ImageView sampleImg3;

  public final ImageView sampleImg4;

  public final Flow sampleImgFlow;

  public final TextView startUpload;

  public UploadDialogBinding(ConstraintLayout rootView, ImageView dialogClose,
      TextView hint1, TextView hint2, TextView hint3,
      TextView hint4, TextView hint5, Flow hintFlow,
      ImageView sampleImg1, ImageView sampleImg2, ImageView sampleImg3,
      ImageView sampleImg4, Flow sampleImgFlow, TextView startUpload) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.hint5 = hint5;
    this.hintFlow = hintFlow;
    this.sampleImg1 = sampleImg1;
    this.sampleImg2 = sampleImg2;
    this.sampleImg3 = sampleImg3;
    this.sampleImg4 = sampleImg4;
    this.sampleImgFlow = sampleImgFlow;
    this.startUpload = startUpload;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout root: it is cast to ConstraintLayout at the end, and findViewById
   * searches it and its descendants.
   */
  public static UploadDialogBinding bind(View rootView) {
    // Holds the id being looked up; it is assigned before each lookup, so after a break it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        // Leaves the labeled block and skips every later lookup and the constructor call, with id
        // still holding R.id.dialogClose.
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

      id = R.id.hint3;
      TextView hint3 = (TextView) rootView.findViewById(id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.hint4;
      TextView hint4 = (TextView) rootView.findViewById(id);
      if (hint4 == null) {
        break missingId;
      }

      id = R.id.hint5;
      TextView hint5 = (TextView) rootView.findViewById(id);
      if (hint5 == null) {
        break missingId;
      }

      id = R.id.hintFlow;
      Flow hintFlow = (Flow) rootView.findViewById(id);
      if (hintFlow == null) {
        break missingId;
      }

      id = R.id.sampleImg1;
      ImageView sampleImg1 = (ImageView) rootView.findViewById(id);
      if (sampleImg1 == null) {
        break missingId;
      }

      id = R.id.sampleImg2;
      ImageView sampleImg2 = (ImageView) rootView.findViewById(id);
      if (sampleImg2 == null) {
        break missingId;
      }

      id = R.id.sampleImg3;
      ImageView sampleImg3 = (ImageView) rootView.findViewById(id);
      if (sampleImg3 == null) {
        break missingId;
      }

      id = R.id.sampleImg4;
      ImageView sampleImg4 = (ImageView) rootView.findViewById(id);
      if (sampleImg4 == null) {
        break missingId;
      }

      id = R.id.sampleImgFlow;
      Flow sampleImgFlow = (Flow) rootView.findViewById(id);
      if (sampleImgFlow == null) {
        break missingId;
      }

      id = R.id.startUpload;
      TextView startUpload = (TextView) rootView.findViewById(id);
      if (startUpload == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new UploadDialogBinding((ConstraintLayout) rootView, dialogClose, hint1, hint2, hint3,
          hint4, hint5, hintFlow, sampleImg1, sampleImg2, sampleImg3, sampleImg4, sampleImgFlow,
          startUpload);
    }
    // Converts the id left by the break into its resource name for the message; the lookup order
    // above decides which view is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so a caller never receives a binding with
    // a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
