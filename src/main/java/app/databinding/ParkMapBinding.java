/*
 * Holds the composite map screen's views: three fragment containers, map control buttons, a floor
 * widget, a recommendation include and a search spacer. bind looks each required view up under the
 * root in a fixed order. It returns a binding once every view is found and otherwise throws an
 * exception naming the first id that was missing. inflate only creates the layout and defers to
 * bind, so both paths share the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.FloorWidget;

public final class ParkMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView aMapFragment;

  @NonNull
  public final ImageView centerMarkerView;

  @NonNull
  public final FloorWidget floorWidget;

  @NonNull
  public final ImageView goChargingRecordButton;

  @NonNull
  public final ImageView goMyCollectButton;

  @NonNull
  public final FilterRecommendBinding includeRecommend;

  @NonNull
  public final FragmentContainerView indoorMapFragment;

  @NonNull
  public final FragmentContainerView mapBottomFragment;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout recommendRoot;

  @NonNull
  public final ImageView resetCameraButton;

  @NonNull
  public final Space topSearchSpace;

  public ParkMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView aMapFragment, @NonNull ImageView centerMarkerView,
      @NonNull FloorWidget floorWidget, @NonNull ImageView goChargingRecordButton,
      @NonNull ImageView goMyCollectButton, @NonNull FilterRecommendBinding includeRecommend,
      @NonNull FragmentContainerView indoorMapFragment,
      @NonNull FragmentContainerView mapBottomFragment,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout recommendRoot,
      @NonNull ImageView resetCameraButton, @NonNull Space topSearchSpace) {
    this.rootView = rootView;
    this.aMapFragment = aMapFragment;
    this.centerMarkerView = centerMarkerView;
    this.floorWidget = floorWidget;
    this.goChargingRecordButton = goChargingRecordButton;
    this.goMyCollectButton = goMyCollectButton;
    this.includeRecommend = includeRecommend;
    this.indoorMapFragment = indoorMapFragment;
    this.mapBottomFragment = mapBottomFragment;
    this.containerLayout = containerLayout;
    this.recommendRoot = recommendRoot;
    this.resetCameraButton = resetCameraButton;
    this.topSearchSpace = topSearchSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind gets the layout root and not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_composite_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkMapBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception below reports the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.aMap;
      FragmentContainerView aMapFragment = rootView.findViewById(id);
      if (aMapFragment == null) {
        break missingId;
      }

      id = R.id.centerMarker;
      // Because the lookups run in order and stop at the first miss, a missing aMap hides any
      // later missing views from the message.
      ImageView centerMarkerView = rootView.findViewById(id);
      if (centerMarkerView == null) {
        break missingId;
      }

      id = R.id.floorWidget;
      FloorWidget floorWidget = rootView.findViewById(id);
      if (floorWidget == null) {
        break missingId;
      }

      id = R.id.goChargingRecord;
      ImageView goChargingRecordButton = rootView.findViewById(id);
      if (goChargingRecordButton == null) {
        break missingId;
      }

      id = R.id.goMyCollect;
      ImageView goMyCollectButton = rootView.findViewById(id);
      if (goMyCollectButton == null) {
        break missingId;
      }

      id = R.id.includeRecommend;
      // The include is found as a plain View first, so a missing include is reported by its own id
      // before any binding is built.
      View includeRecommend = rootView.findViewById(id);
      if (includeRecommend == null) {
        break missingId;
      }
      // FilterRecommendBinding.bind wraps the include in its own binding object, which this class
      // keeps as includeRecommend.
      FilterRecommendBinding binding_includeRecommend = FilterRecommendBinding.bind(includeRecommend);

      id = R.id.indoorMap;
      FragmentContainerView indoorMapFragment = rootView.findViewById(id);
      if (indoorMapFragment == null) {
        break missingId;
      }

      id = R.id.mapBottom;
      FragmentContainerView mapBottomFragment = rootView.findViewById(id);
      if (mapBottomFragment == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as containerLayout; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.recommendRoot;
      FrameLayout recommendRoot = rootView.findViewById(id);
      if (recommendRoot == null) {
        break missingId;
      }

      id = R.id.resetCamera;
      ImageView resetCameraButton = rootView.findViewById(id);
      if (resetCameraButton == null) {
        break missingId;
      }

      id = R.id.topSearch;
      Space topSearchSpace = rootView.findViewById(id);
      if (topSearchSpace == null) {
        break missingId;
      }

      // Eleven lookups have succeeded by this point; the root is passed twice, once as rootView
      // and once as containerLayout.
      return new ParkMapBinding((ConstraintLayout) rootView, aMapFragment, centerMarkerView,
          floorWidget, goChargingRecordButton, goMyCollectButton, binding_includeRecommend,
          indoorMapFragment, mapBottomFragment, containerLayout, recommendRoot, resetCameraButton,
          topSearchSpace);
    }
    // Reached only through a break; getResourceName converts the failed int id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
