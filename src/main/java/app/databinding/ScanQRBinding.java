/*
 * Declares the data-bound holder for the QR scanning screen: text views, a manual input field and
 * the ZXing scanner view. It also carries three variables, for an action callback, a scanning
 * state and a torch state. The setters are abstract and left to a subclass, and the getters read
 * back the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taldalio.pelvivio.view.scan.ScanQRActivity;

public abstract class ScanQRBinding extends ViewDataBinding {
  public final TextView hintText;

  public final EditText inputText;

  public final ZXingView scannerView;

  public final TextView titleText;

  public ScanQRActivity.ScanActionListener mCallback;

  public Boolean mScanning;

  public Boolean mTorchOn;

  public final TextView tipText;

  /**
   * tipText comes second in the parameters but is assigned last, so callers must follow the
   * parameter order.
   */
  public ScanQRBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, TextView tipText, EditText inputText, TextView titleText,
      ZXingView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.inputText = inputText;
    this.scannerView = scannerView;
    this.titleText = titleText;
    this.tipText = tipText;
  }

  public abstract void setCallback(ScanQRActivity.ScanActionListener callback);

  @Nullable
  public ScanQRActivity.ScanActionListener getCallback() {
    return mCallback;
  }
  public abstract void setScanning(Boolean scanning);

  /**
   * The boxed Boolean can be null before it is assigned, and unboxing it then throws
   * NullPointerException.
   */
  public Boolean getScanning() {
    return mScanning;
  }

  public abstract void setTorchOn(Boolean torchOn);

  @Nullable
  public Boolean getTorchOn() {
    // This is also a boxed Boolean, null until something assigns it.
    return mTorchOn;
  }
}
