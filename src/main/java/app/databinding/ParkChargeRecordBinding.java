/*
 * View-binding holder for the activity_park_charge_record layout: a ConstraintLayout root with an
 * empty-state FrameLayout, an included title bar, a RecyclerView and a SwipeRefreshLayout. bind
 * looks the views up in that order and wraps the title bar in its own IncludedTitleBinding. On the
 * first id it cannot find, it throws a NullPointerException carrying that id's resource name.
 * inflate delegates to bind, so both entry points fail the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class ParkChargeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public ParkChargeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull IncludedTitleBinding includeTitle,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeTitle = includeTitle;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params stay unresolved until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_park_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkChargeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids and fields differ: empty gives emptyView, recycle gives recycler and refresh gives
      // refreshLayout.
      id = R.id.empty;
      FrameLayout emptyView = (FrameLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the include here means a failure inside it surfaces before recycle and refresh are
      // checked.
      IncludedTitleBinding binding_includeTitle = IncludedTitleBinding.bind(includeTitle);

      id = R.id.recycle;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ParkChargeRecordBinding((ConstraintLayout) rootView, emptyView,
          binding_includeTitle, recycler, refreshLayout);
    }
    // For example, if only refresh is absent, id still holds R.id.refresh here and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
