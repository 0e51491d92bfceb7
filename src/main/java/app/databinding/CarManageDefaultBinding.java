/*
 * Binds the default state of a car management view: a root layout holding an add-car button, a
 * hint text and an image. inflate creates the layout and passes it to bind. bind checks the three
 * children in order and throws for the first one that is missing.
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

public final class CarManageDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView addCarButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView carImage;

  public CarManageDefaultBinding(@NonNull ConstraintLayout root, @NonNull TextView addCarButton,
      @NonNull TextView hintText, @NonNull ImageView carImage) {
    this.root = root;
    this.addCarButton = addCarButton;
    this.hintText = hintText;
    this.carImage = carImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarManageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. With attachToParent true the view is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.car_manage_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManageDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, a layout lacking R.id.hint1 breaks out
      // at the second check and the message reports hint1.
      id = R.id.addCar2;
      TextView addCarButton = (TextView) rootView.findViewById(id);
      if (addCarButton == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView carImage = (ImageView) rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a view whose root has that type,
      // such as one inflated from car_manage_default.
      return new CarManageDefaultBinding((ConstraintLayout) rootView, addCarButton, hintText,
          carImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
