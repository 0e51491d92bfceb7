/*
 * Declares the data-binding contract for the dialog_download_process layout: it holds the progress
 * TextView and the WaterBallWidget and keeps the bound text in mText, while subclasses implement
 * setText to record it and schedule a rebind. bind hands an existing view to the data-binding
 * library, which returns the binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.WaterBallWidget;

public abstract class DownloadProcessDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView progressText;

  @NonNull
  public final WaterBallWidget waterBall;

  public String mText;

  public DownloadProcessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView progressText, WaterBallWidget waterBall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressText = progressText;
    this.waterBall = waterBall;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }
  @NonNull
  public static DownloadProcessDialogBinding bind(@NonNull View view) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadProcessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view came from, and the result is
    // cast to this type.
    return (DownloadProcessDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_download_process);
  }
}
