/*
 * Wraps the views of the activity_navi_complete layout for direct access. inflate builds the tree
 * detached, optionally adds it to a parent and passes it to bind. bind looks up seventeen views by
 * id in a fixed order, wraps the included title view in its own IncludedTitleBinding and builds
 * one binding from them. The first missing id stops the lookup and is reported in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class NaviCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier, Group and Flow are ConstraintLayout helpers that position or group other views; here
   * they are held only as references.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final Group carbonGroup;

  @NonNull
  public final LinearLayout distanceHint;

  @NonNull
  public final RelativeLayout finishNavi;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView hint0;

  @NonNull
  public final TextView hint1;

  /**
   * Holds a binding for the included title layout, not a raw view; its own views are reached
   * through it.
   */
  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final View line0;

  @NonNull
  public final View line2;

  /**
   * A FragmentContainerView; this binding only looks it up and does nothing to place a fragment in
   * it.
   */
  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final View maskLayer;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Only stores references and does no lookup, so bind is the path that checks every view is
   * present.
   */
  public NaviCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull View bottomBackground, @NonNull Group carbonGroup,
      @NonNull LinearLayout distanceHint, @NonNull RelativeLayout finishNavi,
      @NonNull Flow flow, @NonNull TextView hint0, @NonNull TextView hint1,
      @NonNull IncludedTitleBinding includeTitle, @NonNull View line0, @NonNull View line2,
      @NonNull FragmentContainerView mapContainer, @NonNull View maskLayer,
      @NonNull TextView share, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.bottomBackground = bottomBackground;
    this.carbonGroup = carbonGroup;
    this.distanceHint = distanceHint;
    this.finishNavi = finishNavi;
    this.flow = flow;
    this.hint0 = hint0;
    this.hint1 = hint1;
    this.includeTitle = includeTitle;
    this.line0 = line0;
    this.line2 = line2;
    this.mapContainer = mapContainer;
    this.maskLayer = maskLayer;
    this.share = share;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * Returns the ConstraintLayout root, the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the tree is inflated detached and never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets the layout root itself; with
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_navi_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(R.id.barrier1);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bottomBackground;
      View bottomBackground = rootView.findViewById(R.id.bottomBackground);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.carbonGroup;
      Group carbonGroup = rootView.findViewById(R.id.carbonGroup);
      if (carbonGroup == null) {
        break missingId;
      }

      id = R.id.distanceHint;
      LinearLayout distanceHint = rootView.findViewById(R.id.distanceHint);
      if (distanceHint == null) {
        break missingId;
      }

      id = R.id.finishNavi;
      RelativeLayout finishNavi = rootView.findViewById(R.id.finishNavi);
      if (finishNavi == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        break missingId;
      }

      id = R.id.hint0;
      TextView hint0 = rootView.findViewById(R.id.hint0);
      if (hint0 == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hint1 = rootView.findViewById(R.id.hint1);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // Looked up as a plain View because it is the root of an included layout; a null here stops
      // before the inner bind is attempted.
      View includeTitle = rootView.findViewById(R.id.includeTitle);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is handed to IncludedTitleBinding.bind, and the resulting binding, not
      // the view, is what the constructor stores.
      IncludedTitleBinding binding_includeTitle = IncludedTitleBinding.bind(includeTitle);

      id = R.id.line0;
      View line0 = rootView.findViewById(R.id.line0);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = rootView.findViewById(R.id.mapContainer);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.maskLayer;
      View maskLayer = rootView.findViewById(R.id.maskLayer);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new NaviCompleteBinding((ConstraintLayout) rootView, barrier1, bottomBackground,
          carbonGroup, distanceHint, finishNavi, flow, hint0, hint1, binding_includeTitle, line0,
          line2, mapContainer, maskLayer, share, tv1, tv2, tv3);
    }
    // id still holds the value set just before the failed lookup, for example R.id.share when only
    // the share text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
