/*
 * Wraps the activity_notice_list layout: inflate creates the tree and hands it to bind, which
 * finds the included title, the SwipeRefreshLayout and the notice RecyclerView by id and returns a
 * binding holding them. The included title is converted into its own IncludedTitleBinding before
 * the remaining lookups, and the first missing id aborts with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class NoticeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvNoticeList;

  public NoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedTitleBinding includeTitle, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvNoticeList) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.refresh = refresh;
    this.rvNoticeList = rvNoticeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout root; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(R.id.includeTitle);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never gets a null view.
      IncludedTitleBinding binding_includeTitle = IncludedTitleBinding.bind(includeTitle);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvNoticeList;
      RecyclerView rvNoticeList = rootView.findViewById(R.id.rvNoticeList);
      if (rvNoticeList == null) {
        break missingId;
      }

      // The refresh layout and the list are stored as separate fields; the root cast requires a
      // ConstraintLayout.
      return new NoticeListBinding((ConstraintLayout) rootView, binding_includeTitle, refresh,
          rvNoticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
