/*
 * Binds the main activity layout: a ConstraintLayout root with a travel image and hint, a fragment
 * container, a ViewStub for a guide, and a RadioGroup with two RadioButtons. inflate without a
 * parent delegates with attachToParent false. bind resolves the seven child views in a fixed order
 * and throws on the first one that is absent, naming its resource. The root is kept in the field
 * root, which getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageFilterView carbonTravel;

  @NonNull
  public final TextView carbonTravelHint;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ViewStub guideContainer;

  @NonNull
  public final RadioButton home;

  @NonNull
  public final RadioButton mine;

  @NonNull
  public final RadioGroup navi;

  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView carbonTravel,
      @NonNull TextView carbonTravelHint, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ViewStub guideContainer, @NonNull RadioButton home, @NonNull RadioButton mine,
      @NonNull RadioGroup navi) {
    this.root = rootView;
    this.carbonTravel = carbonTravel;
    this.carbonTravelHint = carbonTravelHint;
    this.fragmentContainer = fragmentContainer;
    this.guideContainer = guideContainer;
    this.home = home;
    this.mine = mine;
    this.navi = navi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without parent layout params, for example
    // for setContentView.
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before each lookup, so after any break it names exactly the missing view.
    // Views later in the order are then not searched.
    missingId: {
      id = R.id.carbonTravel;
      ImageFilterView carbonTravel = rootView.findViewById(id);
      if (carbonTravel == null) {
        break missingId;
      }

      id = R.id.carbonTravelHint;
      TextView carbonTravelHint = rootView.findViewById(id);
      if (carbonTravelHint == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      ViewStub guideContainer = rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      // This id comes from the com.luck.picture.lib R class, so the lookup succeeds only if the
      // RadioButton's id equals that value.
      id = com.luck.picture.lib.R.id.home;
      RadioButton home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.mine;
      RadioButton mine = rootView.findViewById(id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.navi;
      RadioGroup navi = rootView.findViewById(id);
      if (navi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new MainBinding((ConstraintLayout) rootView, carbonTravel, carbonTravelHint,
          fragmentContainer, guideContainer, home, mine, navi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
