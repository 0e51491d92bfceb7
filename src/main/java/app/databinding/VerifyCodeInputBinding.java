/*
 * Holds the Flow and the six digit TextViews, number0 to number5, of the view_verify_code_input
 * layout. inflate builds the view tree and hands its root to bind. bind looks up each view by id
 * and throws if any is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class VerifyCodeInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Flow inputNumberFlow;

  public final TextView number0;

  public final TextView number1;

  public final TextView number2;

  public final TextView number3;

  public final TextView number4;

  public final TextView number5;

  public VerifyCodeInputBinding(ConstraintLayout rootView, Flow inputNumberFlow,
      TextView number0, TextView number1, TextView number2,
      TextView number3, TextView number4, TextView number5) {
    this.rootView = rootView;
    this.inputNumberFlow = inputNumberFlow;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VerifyCodeInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it just below when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_verify_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyCodeInputBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a null result breaks out of this block with
    // id naming the view that was not found.
    missingId: {
      id = R.id.inputNumberFlow;
      Flow inputNumberFlow = (Flow) rootView.findViewById(id);
      if (inputNumberFlow == null) {
        break missingId;
      }

      id = R.id.number0;
      TextView number0 = (TextView) rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = (TextView) rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = (TextView) rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = (TextView) rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = (TextView) rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = (TextView) rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to ConstraintLayout, which
      // fails if the layout root is another type.
      return new VerifyCodeInputBinding((ConstraintLayout) rootView, inputNumberFlow, number0,
          number1, number2, number3, number4, number5);
    }
    // The id left by the break becomes its resource name, so the exception names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
