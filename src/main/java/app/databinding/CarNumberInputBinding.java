/*
 * Wraps the view_car_number_input layout and resolves all of its views in one bind call: an area
 * text view, a Flow helper and seven text views number0 to number6. Only a three-argument inflate
 * exists, so callers always state a parent and whether to attach. bind either returns a complete
 * binding or throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

/**
 * Holds one reference per child view. The fields are final and set only by the constructor, so a
 * binding never changes which views it points at.
 */
public final class CarNumberInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final Flow inputNumberFlow;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  public CarNumberInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView area,
      @NonNull Flow inputNumberFlow, @NonNull TextView number0, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6) {
    this.rootView = rootView;
    this.area = area;
    this.inputNumberFlow = inputNumberFlow;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root rather than the
    // parent. addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_car_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, the labeled block jumps past the constructor call to the shared error
    // path, with id still set to the failing id.
    missingId: {
      id = R.id.area;
      TextView area = (TextView) rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.inputNumberFlow;
      // findViewById also finds the Flow helper, because Flow is a View subclass in
      // ConstraintLayout.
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

      id = R.id.number6;
      TextView number6 = (TextView) rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view exception.
      return new CarNumberInputBinding((ConstraintLayout) rootView, area, inputNumberFlow, number0,
          number1, number2, number3, number4, number5, number6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
