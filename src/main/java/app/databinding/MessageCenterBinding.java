/*
 * Abstract data binding for the message center screen. It holds a nested title binding, list and
 * empty-state layouts, guidelines, icons and texts, plus an UnReadMsg variable. inflate builds
 * R.layout.activity_message_center detached through the data binding runtime, which returns the
 * concrete subclass and passes every view to the constructor. setUnReadMsg is left to that
 * subclass, and getUnReadMsg returns the unReadMsg field it writes, or null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UnReadMsg;

public abstract class MessageCenterBinding extends ViewDataBinding {
  //variables
  protected UnReadMsg unReadMsg;

  //views
  @NonNull
  public final ImageView emptyIcon;
  @NonNull
  public final IncludedTitleBinding includeTitle;
  @NonNull
  public final ConstraintLayout listLayout;
  @NonNull
  public final ConstraintLayout emptyLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView badgeIcon;
  @NonNull
  public final ImageView arrowIcon;
  @NonNull
  public final Guideline startGuide;
  @NonNull
  public final Guideline endGuide;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView emptyText;

  public MessageCenterBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      ImageView emptyIcon,
      IncludedTitleBinding includeTitle,
      ConstraintLayout listLayout,
      ConstraintLayout emptyLayout,
      View divider,
      ImageView badgeIcon,
      ImageView arrowIcon,
      Guideline startGuide,
      Guideline endGuide,
      TextView countText,
      TextView emptyText) {
    // localFieldCount tells the base class how many observable slots this binding watches.
    super(bindingComponent, root, localFieldCount);

    this.emptyIcon = emptyIcon;
    this.includeTitle = includeTitle;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.countText = countText;
    this.emptyText = emptyText;

  }

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false leave attaching the returned root to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  public abstract void setUnReadMsg(@Nullable UnReadMsg unReadMsg);

  @Nullable
  public UnReadMsg getUnReadMsg() {
    return unReadMsg;
  }
}
