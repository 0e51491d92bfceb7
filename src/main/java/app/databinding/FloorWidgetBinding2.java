/*
 * Wraps the view_floor_widget layout, whose root must be a ConstraintLayout holding a RecyclerView
 * with id rv. inflate creates the tree detached, adds it to parent only when attachToParent is
 * true, and hands it to bind, which looks up rv and throws if it is absent.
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

public final class FloorWidgetBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  public FloorWidgetBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_floor_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWidgetBinding2 bind(@NonNull View rootView) {

    int id = R.id.rv;
    RecyclerView rv = rootView.findViewById(id);
    if (rv == null) {
      // getResourceName turns the numeric id into its readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FloorWidgetBinding2((ConstraintLayout) rootView, rv);
  }
}
