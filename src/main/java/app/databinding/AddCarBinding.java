/*
 * Holds direct references to the views of the activity_add_car layout, so callers can reach each
 * view without searching the tree again. inflate builds the view tree and hands it to bind. bind
 * checks every required view in a fixed order and either returns a fully populated binding or
 * throws on the first one that is absent. The included title bar is wrapped in its own
 * TitleBarWithLineBinding, so its child views are reached through includeTitle and not from this
 * class. All fields are final and set only by the constructor, so a binding never changes which
 * views it points at.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.keyboard.CarNumberEditText;
import com.taldalio.pelvivio.widget.keyboard.CarNumberKeyboard;

public final class AddCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarNumberEditText carNumberEditText;

  @NonNull
  public final CarNumberKeyboard carNumberKeyboard;

  @NonNull
  public final TextView carNumberType;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RadioButton fuelCar;

  @NonNull
  public final Group fullBatteryMileageGroup;

  @NonNull
  public final EditText fullBatteryMileageInput;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final TextView hint4;

  @NonNull
  public final TitleBarWithLineBinding includeTitle;

  /**
   * Unlike the other views, this one is found with the line1 id from the com.luck.picture.lib R
   * class instead of the app's own R, so the layout must use that id for bind to succeed.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RadioButton newEnergyCar;

  @NonNull
  public final RadioGroup switchCarType;

  @NonNull
  public final CheckBox yellowCarNumberCheckbox;

  @NonNull
  public final Group yellowCarNumberGroup;

  public AddCarBinding(@NonNull ConstraintLayout rootView, @NonNull CarNumberEditText carNumberEditText,
      @NonNull CarNumberKeyboard carNumberKeyboard, @NonNull TextView carNumberType,
      @NonNull TextView confirm, @NonNull RadioButton fuelCar, @NonNull Group fullBatteryMileageGroup,
      @NonNull EditText fullBatteryMileageInput, @NonNull TextView hint1, @NonNull TextView hint2,
      @NonNull TextView hint3, @NonNull TextView hint4, @NonNull TitleBarWithLineBinding includeTitle,
      @NonNull View line1, @NonNull RadioButton newEnergyCar, @NonNull RadioGroup switchCarType,
      @NonNull CheckBox yellowCarNumberCheckbox, @NonNull Group yellowCarNumberGroup) {
    this.rootView = rootView;
    this.carNumberEditText = carNumberEditText;
    this.carNumberKeyboard = carNumberKeyboard;
    this.carNumberType = carNumberType;
    this.confirm = confirm;
    this.fuelCar = fuelCar;
    this.fullBatteryMileageGroup = fullBatteryMileageGroup;
    this.fullBatteryMileageInput = fullBatteryMileageInput;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.includeTitle = includeTitle;
    this.line1 = line1;
    this.newEnergyCar = newEnergyCar;
    this.switchCarType = switchCarType;
    this.yellowCarNumberCheckbox = yellowCarNumberCheckbox;
    this.yellowCarNumberGroup = yellowCarNumberGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, with the parent only supplying layout params; attaching is
    // done by hand afterwards. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so the first view in that tree carrying a
   * given id is the one bound.
   */
  @NonNull
  public static AddCarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.carNumberEditText;
      CarNumberEditText carNumberEditText = rootView.findViewById(id);
      if (carNumberEditText == null) {
        break missingId;
      }

      // The field is named carNumberKeyboard, but the layout id is carNumberKeyboardView, and an
      // error for this view reports the id's name.
      id = R.id.carNumberKeyboardView;
      CarNumberKeyboard carNumberKeyboard = rootView.findViewById(id);
      if (carNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.carNumberType;
      TextView carNumberType = rootView.findViewById(id);
      if (carNumberType == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fuelCar;
      RadioButton fuelCar = rootView.findViewById(id);
      if (fuelCar == null) {
        break missingId;
      }

      id = R.id.fullBatteryMileageGroup;
      Group fullBatteryMileageGroup = rootView.findViewById(id);
      if (fullBatteryMileageGroup == null) {
        break missingId;
      }

      id = R.id.fullBatteryMileageInput;
      EditText fullBatteryMileageInput = rootView.findViewById(id);
      if (fullBatteryMileageInput == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = rootView.findViewById(id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = rootView.findViewById(id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint3;
      TextView hint3 = rootView.findViewById(id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.hint4;
      TextView hint4 = rootView.findViewById(id);
      if (hint4 == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is created before the later checks run; if one of those checks fails,
      // it is dropped together with the other partial results.
      TitleBarWithLineBinding binding_includeTitle = TitleBarWithLineBinding.bind(includeTitle);

      id = com.luck.picture.lib.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.newEnergyCar;
      RadioButton newEnergyCar = rootView.findViewById(id);
      if (newEnergyCar == null) {
        break missingId;
      }

      id = R.id.switchCarType;
      RadioGroup switchCarType = rootView.findViewById(id);
      if (switchCarType == null) {
        break missingId;
      }

      id = R.id.yellowCarNumberCheckbox;
      CheckBox yellowCarNumberCheckbox = rootView.findViewById(id);
      if (yellowCarNumberCheckbox == null) {
        break missingId;
      }

      id = R.id.yellowCarNumberGroup;
      Group yellowCarNumberGroup = rootView.findViewById(id);
      if (yellowCarNumberGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new AddCarBinding((ConstraintLayout) rootView, carNumberEditText, carNumberKeyboard,
          carNumberType, confirm, fuelCar, fullBatteryMileageGroup, fullBatteryMileageInput, hint1,
          hint2, hint3, hint4, binding_includeTitle, line1, newEnergyCar, switchCarType,
          yellowCarNumberCheckbox, yellowCarNumberGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
