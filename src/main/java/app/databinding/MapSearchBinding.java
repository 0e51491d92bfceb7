/*
 * View-binding holder for the fragment_map_search layout: a ConstraintLayout root with a
 * RecyclerView and a StatefulFrameLayout. inflate creates the tree without letting the inflater
 * attach it, and bind resolves both views by id, failing with a NullPointerException that names
 * the first id not found.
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
import com.taldalio.pelvivio.widget.stateful.StatefulFrameLayout;

public final class MapSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StatefulFrameLayout statefulLayout;

  public MapSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull StatefulFrameLayout statefulLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.statefulLayout = statefulLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_search, parent, false);
    // parent is dereferenced only here, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from the layout ids: recycler is found by rv and statefulLayout by
      // stateful, so renaming an id in XML must be matched here.
      id = R.id.rv;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulFrameLayout statefulLayout = (StatefulFrameLayout) rootView.findViewById(id);
      if (statefulLayout == null) {
        break missingId;
      }

      return new MapSearchBinding((ConstraintLayout) rootView, recycler, statefulLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
