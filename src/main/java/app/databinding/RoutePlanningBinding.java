/*
 * Holds direct references to the views of the fragment_route_planning layout. The three-argument
 * inflate creates the tree and passes it to bind. bind finds six required views by id in order and
 * throws on the first one missing, naming its id. There is no one-argument inflate, so callers
 * must always say whether to attach to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.taldalio.pelvivio.R;

public final class RoutePlanningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emulateNavi;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView routeRecycler;

  @NonNull
  public final View startNaviButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Assigns the views without checks; bind is what guarantees none is null.
   */
  public RoutePlanningBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emulateNavi,
      @NonNull View line, @NonNull View line2, @NonNull RecyclerView routeRecycler,
      @NonNull View startNaviButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.emulateNavi = emulateNavi;
    this.line = line;
    this.line2 = line2;
    this.routeRecycler = routeRecycler;
    this.startNaviButton = startNaviButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_route_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePlanningBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.emulateNavi;
      TextView emulateNavi = rootView.findViewById(id);
      if (emulateNavi == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The field is routeRecycler, but the layout id is routeRv, which is the name an error would
      // report.
      id = R.id.routeRv;
      RecyclerView routeRecycler = rootView.findViewById(id);
      if (routeRecycler == null) {
        break missingId;
      }

      id = R.id.startNaviButton;
      View startNaviButton = rootView.findViewById(id);
      if (startNaviButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RoutePlanningBinding((ConstraintLayout) rootView, emulateNavi, line, line2,
          routeRecycler, startNaviButton, tabLayout);
    }
    // The message names the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
