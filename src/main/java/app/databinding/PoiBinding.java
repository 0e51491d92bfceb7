/*
 * Abstract binding for a point-of-interest row with a name, icon, address, navigation button and
 * arrow. It carries two variables, a title string and a PoiVO. Subclasses implement both setters
 * and store into title and poi, which the getters return; both are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.PoiVO;

public abstract class PoiBinding extends ViewDataBinding {
  //variables
  protected String title;
  protected PoiVO poi;

  //views
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView addressText;
  @NonNull
  public final View naviButton;
  @NonNull
  public final ImageView arrowIcon;

  public PoiBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText,
                       ImageView iconView, TextView addressText, View divider, ImageView arrowIcon) {
    super(bindingComponent, root, localFieldCount);

    this.nameText = nameText;
    this.iconView = iconView;
    this.addressText = addressText;
    // The argument named divider fills naviButton, so whatever view is passed in that position
    // becomes naviButton.
    this.naviButton = divider;
    this.arrowIcon = arrowIcon;

  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }
  public abstract void setPoi(@Nullable PoiVO poi);

  @Nullable
  public PoiVO getPoi() {
    return poi;
  }

}
