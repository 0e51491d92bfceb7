/*
 * Holds typed references to the views of the activity_about_us layout, including the binding of an
 * included title bar, and inflates that layout through the data binding library; the constructor
 * just stores the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;

public abstract class AboutUsBinding extends ViewDataBinding {
  @NonNull
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedTitleBinding includeTitle, ImageView backImage, LinearLayout container,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.backImage = backImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy or set it as content itself.
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }
}
