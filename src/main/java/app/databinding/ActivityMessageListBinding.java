/*
 * Gives typed access to the message list screen: its root layout, the included title bar and the
 * recycler view of messages. inflate creates the layout and hands the root to bind. bind looks up
 * each required child by id and throws as soon as one is absent.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView messageList;

  public ActivityMessageListBinding(@NonNull ConstraintLayout root,
      @NonNull TitleBarBinding includeTitle, @NonNull RecyclerView messageList) {
    this.root = root;
    this.includeTitle = includeTitle;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens explicitly below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle != null) {
        // The included title bar is bound through its own bind method before the recycler view is
        // checked.
        TitleBarBinding binding_includeTitle = TitleBarBinding.bind(includeTitle);
        id = R.id.rvMessageList;
        RecyclerView messageList = (RecyclerView) rootView.findViewById(id);
        if (messageList != null) {
          return new ActivityMessageListBinding((ConstraintLayout) rootView, binding_includeTitle,
              messageList);
        }
        break missingId;
      }

      break missingId;
    }

    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
