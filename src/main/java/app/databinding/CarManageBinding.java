/*
 * Wraps the activity_car_manage layout and looks up its six child views, plus a nested title-bar
 * binding, once at bind time. inflate creates the layout without attaching it, adds it to the
 * parent if asked, and then hands it to bind. bind returns a binding only when every required view
 * is found, and otherwise throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class CarManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addCar;

  @NonNull
  public final TextView carNumbers;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout stateful;

  public CarManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addCar,
      @NonNull TextView carNumbers, @NonNull TextView hint1,
      @NonNull TitleBarBinding includeTitle, @NonNull RecyclerView rv,
      @NonNull FrameLayout stateful) {
    this.rootView = rootView;
    this.addCar = addCar;
    this.carNumbers = carNumbers;
    this.hint1 = hint1;
    this.includeTitle = includeTitle;
    this.rv = rv;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first view, in the
    // order listed, that was not found.
    missingId: {
      id = R.id.addCar;
      TextView addCar = (TextView) rootView.findViewById(id);
      if (addCar == null) {
        break missingId;
      }

      id = R.id.carNumbers;
      TextView carNumbers = (TextView) rootView.findViewById(id);
      if (carNumbers == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = (TextView) rootView.findViewById(id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root is wrapped in its own TitleBarBinding before the remaining views are
      // checked.
      TitleBarBinding binding_includeTitle = TitleBarBinding.bind(includeTitle);

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stateful;
      FrameLayout stateful = (FrameLayout) rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      return new CarManageBinding((ConstraintLayout) rootView, addCar, carNumbers, hint1,
          binding_includeTitle, rv, stateful);
    }
    // getResourceName gives the package-qualified name of the id, in the form package:id/rv, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
