/*
 * Declares the views of a charging payment screen and five bound values: a ChargingPayActivity, an
 * order id, a balance, a User and a pay amount. The setters are abstract and left to a subclass.
 * This class only stores the views it receives and exposes each value through a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.scan.ChargingPayActivity;

public abstract class ChargingPayBinding extends ViewDataBinding {
  public final TextView amountText;

  public final RadioButton alipayRadio;

  public final TextView balanceHint;

  public final View divider;

  public final TextView orderIdText;

  public final TextView payAmountText;

  public final TextView countdownText;

  public final Flow leftFlow;

  public final Flow rightFlow;

  public final TextView payTitleText;

  public final TextView payDescText;

  public final ImageView checkIcon1;

  public final ImageView checkIcon2;

  public final ImageView logoImage;

  /**
   * The included title layout is held as its own binding object rather than as a plain view.
   */
  public final IncludedTitleBinding includedTitle;

  public final View lineView1;

  public final View lineView2;

  public final TextView timeText;

  public final TextView feeText;

  public final TextView confirmText;

  public final RadioGroup payTypeGroup;

  public final TextView hintText2;

  public final RadioButton wechatRadio;

  /**
   * Each m-field is public and is returned as is by its getter; nothing here assigns any of them,
   * so they read null until a subclass or caller sets them.
   */
  public ChargingPayActivity mActivity;

  public String mOrderId;

  /**
   * Boxed, so an unset balance reads null, not 0.
   */
  public Float mBalance;

  public User mUser;

  public String mPayAmount;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding, then keeps each
   * view in its field. The caller must supply the views in parameter order, because many
   * parameters share a type and a swapped pair would still compile.
   */
  public ChargingPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, RadioButton alipayRadio, TextView balanceHint, View divider,
      TextView orderIdText, TextView payAmountText, TextView countdownText, Flow leftFlow,
      Flow rightFlow, TextView payTitleText, TextView payDescText, ImageView checkIcon1,
      ImageView checkIcon2, ImageView logoImage, IncludedTitleBinding includedTitle, View lineView1,
      View lineView2, TextView timeText, TextView feeText, TextView confirmText,
      RadioGroup payTypeGroup, TextView hintText2, RadioButton wechatRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.alipayRadio = alipayRadio;
    this.balanceHint = balanceHint;
    this.divider = divider;
    this.orderIdText = orderIdText;
    this.payAmountText = payAmountText;
    this.countdownText = countdownText;
    this.leftFlow = leftFlow;
    this.rightFlow = rightFlow;
    this.payTitleText = payTitleText;
    this.payDescText = payDescText;
    this.checkIcon1 = checkIcon1;
    this.checkIcon2 = checkIcon2;
    this.logoImage = logoImage;
    this.includedTitle = includedTitle;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.timeText = timeText;
    this.feeText = feeText;
    this.confirmText = confirmText;
    this.payTypeGroup = payTypeGroup;
    this.hintText2 = hintText2;
    this.wechatRadio = wechatRadio;
  }

  /**
   * Declared without a body, so each concrete subclass decides how a new activity is stored and
   * bound.
   */
  public abstract void setActivity(ChargingPayActivity activity);

  @Nullable
  public ChargingPayActivity getActivity() {
    return mActivity;
  }
  public abstract void setOrderId(String orderId);

  @Nullable
  public String getOrderId() {
    return mOrderId;
  }
  public abstract void setBalance(Float balance);

  @Nullable
  public Float getBalance() {
    return mBalance;
  }
  public abstract void setUser(User user);

  @Nullable
  public User getUser() {
    return mUser;
  }
  public abstract void setPayAmount(String payAmount);

  @Nullable
  public String getPayAmount() {
    return mPayAmount;
  }
}
