/*
 * Holds typed references to the views of the certification layout and one OcrInfo variable for
 * data binding. The static inflate methods build R.layout.activity_cert with no parent through the
 * data binding runtime, which returns the concrete subclass and passes each located view to the
 * constructor. getOcrInfo only reads the protected ocrInfo field, so it returns whatever a
 * subclass setter last stored there, or null before that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.OcrInfo;

public abstract class CertBinding extends ViewDataBinding {
  //variables
  protected OcrInfo ocrInfo;

  //views
  @NonNull
  public final TextView nameLabel;
  @NonNull
  public final EditText nameInput;
  @NonNull
  public final TextView backLabel;
  @NonNull
  public final View backView;
  @NonNull
  public final ImageView photoView;
  @NonNull
  public final TextView submitText;
  @NonNull
  public final View submitView;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final Flow hintFlow;
  @NonNull
  public final TextView idLabel;
  @NonNull
  public final Flow idFlow;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final View frontView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView frontLabel;
  @NonNull
  public final EditText idInput;
  @NonNull
  public final TitleBarBinding titleBar;
  @NonNull
  public final View uploadView;
  @NonNull
  public final TextView uploadText;

  /**
   * The views arrive in a different order from the field declarations and must be passed
   * positionally as listed here. Many share a type (ten TextViews, two EditTexts, two Flows, four
   * Views), so a swapped argument compiles but binds the wrong view.
   */
  public CertBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView titleText,
      TextView nameLabel,
      TextView idLabel,
      EditText nameInput,
      EditText idInput,
      Flow idFlow,
      ImageView photoView,
      TextView frontLabel,
      TextView backLabel,
      TextView tipText,
      TextView submitText,
      TextView cancelText,
      TextView hintText,
      Flow hintFlow,
      TextView uploadText,
      TitleBarBinding titleBar,
      View frontView,
      View backView,
      View uploadView,
      View submitView) {
    super(bindingComponent, root, localFieldCount);

    this.titleText = titleText;
    this.nameLabel = nameLabel;
    this.idLabel = idLabel;
    this.nameInput = nameInput;
    this.idInput = idInput;
    this.idFlow = idFlow;
    this.photoView = photoView;
    this.frontLabel = frontLabel;
    this.backLabel = backLabel;
    this.tipText = tipText;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.hintFlow = hintFlow;
    this.uploadText = uploadText;
    this.titleBar = titleBar;
    this.frontView = frontView;
    this.backView = backView;
    this.uploadView = uploadView;
    this.submitView = submitView;

  }

  @NonNull
  public static CertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes whatever default component DataBindingUtil currently holds, which may be null if none
    // was installed.
    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root gets no parent layout
    // params and the caller decides where to attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cert, null, false, component);
  }

  public OcrInfo getOcrInfo() {
    return ocrInfo;
  }

  /**
   * The concrete binding implements this and accepts null.
   */
  public abstract void setOcrInfo(@Nullable OcrInfo ocrInfo);
}
