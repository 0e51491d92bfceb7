/*
 * View-binding holder for the activity_outdoor_navi layout. Its ConstraintLayout root holds an
 * included panel bound as RealRecommendBinding, a fragment container for an indoor view and a
 * navigation map view. bind checks the three ids in order and throws a NullPointerException naming
 * the first missing one, so a constructed object always has all four references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.taldalio.pelvivio.R;

public final class OutdoorNaviBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RealRecommendBinding include;

  @NonNull
  public final FragmentContainerView indoorFragment;

  @NonNull
  public final AMapNaviView naviView;

  public OutdoorNaviBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealRecommendBinding includeNavi,
      @NonNull FragmentContainerView indoorFragment, @NonNull AMapNaviView naviView) {
    this.rootView = rootView;
    // The parameter is named includeNavi but is stored in the field include.
    this.include = includeNavi;
    this.indoorFragment = indoorFragment;
    this.naviView = naviView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutdoorNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutdoorNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outdoor_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutdoorNaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The included panel is looked up by the id include, which also names the field.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The included view is bound before the container and map lookups, so an exception from
      // RealRecommendBinding.bind is thrown before any later id is checked.
      RealRecommendBinding binding_include = RealRecommendBinding.bind(include);

      id = R.id.indoorFragmentContainer;
      // The field is indoorFragment, but the id it is found by is indoorFragmentContainer.
      FragmentContainerView indoorFragment = (FragmentContainerView) rootView.findViewById(id);
      if (indoorFragment == null) {
        break missingId;
      }

      id = R.id.naviView;
      AMapNaviView naviView = (AMapNaviView) rootView.findViewById(id);
      if (naviView == null) {
        break missingId;
      }

      return new OutdoorNaviBinding((ConstraintLayout) rootView, binding_include, indoorFragment,
          naviView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
