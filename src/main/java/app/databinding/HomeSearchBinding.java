/*
 * Binds the home search screen, whose ConstraintLayout root holds a search EditText, two
 * ImageViews, two plain Views and two FragmentContainerView slots. Both inflate overloads end in
 * bind, which resolves the seven children in a fixed order. bind either returns a complete holder
 * or throws for the first child that is absent. The fragment containers are only referenced here;
 * placing fragments into them is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class HomeSearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView mapFragmentContainer;

  public final View maskLayer;

  public final ImageView searchBackArrow;

  public final ImageView searchClose;

  public final EditText searchInput;

  public final FragmentContainerView searchListContainer;

  public final View topSearchBackground;

  /**
   * Fields are assigned as passed; none of the views is checked for null here.
   */
  public HomeSearchBinding(ConstraintLayout rootView,
      FragmentContainerView mapFragmentContainer, View maskLayer,
      ImageView searchBackArrow, ImageView searchClose,
      EditText searchInput, FragmentContainerView searchListContainer,
      View topSearchBackground) {
    this.rootView = rootView;
    this.mapFragmentContainer = mapFragmentContainer;
    this.maskLayer = maskLayer;
    this.searchBackArrow = searchBackArrow;
    this.searchClose = searchClose;
    this.searchInput = searchInput;
    this.searchListContainer = searchListContainer;
    this.topSearchBackground = topSearchBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeSearchBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static HomeSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the inflated root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeSearchBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the view that findViewById
    // could not find in this root's tree.
    missingId: {
      id = R.id.mapFragmentContainer;
      FragmentContainerView mapFragmentContainer = rootView.findViewById(id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.maskLayer;
      View maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.searchBackArrow;
      ImageView searchBackArrow = rootView.findViewById(id);
      if (searchBackArrow == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = rootView.findViewById(id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchListContainer;
      FragmentContainerView searchListContainer = rootView.findViewById(id);
      if (searchListContainer == null) {
        break missingId;
      }

      id = R.id.topSearchBackground;
      View topSearchBackground = rootView.findViewById(id);
      if (topSearchBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException.
      return new HomeSearchBinding((ConstraintLayout) rootView, mapFragmentContainer, maskLayer,
          searchBackArrow, searchClose, searchInput, searchListContainer, topSearchBackground);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
