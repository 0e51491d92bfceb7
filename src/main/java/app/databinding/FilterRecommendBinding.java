/*
 * Binds the filter-and-recommend panel from a view that already exists: bind looks up the filter
 * text, the hint text and the RecyclerView under the given root and returns a binding holding
 * them. It throws a NullPointerException that names the first missing id. There is no inflate
 * method, so callers must supply a root of type BottomContainerConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.BottomContainerConstraintLayout;

public final class FilterRecommendBinding implements ViewBinding {
  @NonNull
  public final BottomContainerConstraintLayout rootView;

  @NonNull
  public final TextView filterText;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final BottomContainerConstraintLayout recommendContainer;

  @NonNull
  public final TextView recommendHint;

  @NonNull
  public final RecyclerView rv;

  public FilterRecommendBinding(@NonNull BottomContainerConstraintLayout rootView,
      @NonNull TextView filterText,
      @NonNull BottomContainerConstraintLayout recommendContainer,
      @NonNull TextView recommendHint, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.recommendContainer = recommendContainer;
    this.recommendHint = recommendHint;
    this.rv = rv;
  }

  @Override
  @NonNull
  public BottomContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.filter;
      TextView filterText = rootView.findViewById(R.id.filter);
      if (filterText == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the container, so this cast and the
      // one in the return statement throw ClassCastException if the root is another type.
      BottomContainerConstraintLayout recommendContainer = (BottomContainerConstraintLayout) rootView;

      id = R.id.recommendHint;
      TextView recommendHint = rootView.findViewById(R.id.recommendHint);
      if (recommendHint == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      return new FilterRecommendBinding((BottomContainerConstraintLayout) rootView, filterText,
          recommendContainer, recommendHint, rv);
    }
    // getResourceName turns the numeric id, saved just before the failed lookup, into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
