/*
 * Wraps the activity_carbon_saving layout: two EditText inputs, a Flow, two fragment containers,
 * several plain views and images, and the root layout. bind resolves each child by id in field
 * order and throws, naming the first one not found. The root layout is stored twice, as rootView
 * and as searchPanel, so both fields and getRoot() refer to the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class CarbonSavingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View editTextBackground;

  @NonNull
  public final EditText endPointInput;

  @NonNull
  public final Flow etFlow;

  @NonNull
  public final FragmentContainerView mapFragmentContainer;

  /**
   * maskLayer and editTextBackground are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View maskLayer;

  /**
   * Changes made through this field or through rootView affect the same root layout.
   */
  @NonNull
  public final ConstraintLayout searchPanel;

  @NonNull
  public final ImageView searchBackArrow;

  @NonNull
  public final FragmentContainerView searchListContainer;

  @NonNull
  public final LinearLayoutCompat searchRoot;

  @NonNull
  public final EditText startPointInput;

  @NonNull
  public final ImageView switchPoint;

  @NonNull
  public final ConstraintLayout topSearch;

  public CarbonSavingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editTextBackground, @NonNull EditText endPointInput, @NonNull Flow etFlow,
      @NonNull FragmentContainerView mapFragmentContainer, @NonNull View maskLayer,
      @NonNull ConstraintLayout searchPanel, @NonNull ImageView searchBackArrow,
      @NonNull FragmentContainerView searchListContainer, @NonNull LinearLayoutCompat searchRoot,
      @NonNull EditText startPointInput, @NonNull ImageView switchPoint,
      @NonNull ConstraintLayout topSearch) {
    this.rootView = rootView;
    this.editTextBackground = editTextBackground;
    this.endPointInput = endPointInput;
    this.etFlow = etFlow;
    this.mapFragmentContainer = mapFragmentContainer;
    this.maskLayer = maskLayer;
    this.searchPanel = searchPanel;
    this.searchBackArrow = searchBackArrow;
    this.searchListContainer = searchListContainer;
    this.searchRoot = searchRoot;
    this.startPointInput = startPointInput;
    this.switchPoint = switchPoint;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarbonSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarbonSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, which bind expects.
    // Attaching happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_carbon_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarbonSavingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextBackground;
      View editTextBackground = rootView.findViewById(id);
      if (editTextBackground == null) {
        break missingId;
      }

      id = R.id.endPointInput;
      EditText endPointInput = (EditText) rootView.findViewById(id);
      if (endPointInput == null) {
        break missingId;
      }

      id = R.id.etFlow;
      Flow etFlow = (Flow) rootView.findViewById(id);
      if (etFlow == null) {
        break missingId;
      }

      id = R.id.mapFragmentContainer;
      // The binding holds only the container view, not any fragment placed in it.
      FragmentContainerView mapFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.maskLayer;
      View maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      // the root view itself serves as the search panel
      ConstraintLayout searchPanel = (ConstraintLayout) rootView;

      // The root-to-ConstraintLayout cast just above runs after the first five checks and does not
      // change id. So a root of another type throws ClassCastException there, even if later views
      // are missing.
      id = R.id.searchBackArrow;
      ImageView searchBackArrow = (ImageView) rootView.findViewById(id);
      if (searchBackArrow == null) {
        break missingId;
      }

      id = R.id.searchListContainer;
      FragmentContainerView searchListContainer = (FragmentContainerView) rootView.findViewById(id);
      if (searchListContainer == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      LinearLayoutCompat searchRoot = (LinearLayoutCompat) rootView.findViewById(id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.startPointInput;
      EditText startPointInput = (EditText) rootView.findViewById(id);
      if (startPointInput == null) {
        break missingId;
      }

      id = R.id.switchPoint;
      ImageView switchPoint = (ImageView) rootView.findViewById(id);
      if (switchPoint == null) {
        break missingId;
      }

      id = R.id.topSearch;
      ConstraintLayout topSearch = (ConstraintLayout) rootView.findViewById(id);
      if (topSearch == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping the two EditTexts or the
      // two FragmentContainerViews would compile but bind the wrong views.
      return new CarbonSavingBinding(searchPanel, editTextBackground, endPointInput,
          etFlow, mapFragmentContainer, maskLayer, searchPanel, searchBackArrow, searchListContainer,
          searchRoot, startPointInput, switchPoint, topSearch);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
