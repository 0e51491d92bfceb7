/*
 * Finds the title include and the recycler view inside the find-car list layout and wraps them. If
 * either is absent, it throws with that view's resource name. The inflate methods build the tree
 * from activity_find_car_list and run the same lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class ActivityFindCarListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarBinding titleBinding;

  public ActivityFindCarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding titleBinding, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindCarListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.includeTitle;
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBinding = TitleBarBinding.bind(titleBinding);

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with another root type throws a
      // ClassCastException.
      return new ActivityFindCarListBinding((ConstraintLayout) rootView, binding_titleBinding, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFindCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built for that container, while
    // attaching is done separately below. Calling this with attachToParent true and a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_find_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
