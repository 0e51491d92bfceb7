/*
 * Declares the views of a screen layout and five variables that drive them: a signature text, a
 * VIP flag, a hide-balance flag, an unread-message holder and a User. The constructor sets only
 * the views. Each variable is stored by a subclass's setter into its m-prefixed field and read
 * back by the matching getter. MineFragmentBinding is the concrete subclass: it fills these views
 * from its bindings array and turns the variables into view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.UnReadMsg;
import com.taldalio.pelvivio.bean.User;

public abstract class MineBaseBinding extends ViewDataBinding {
  public final ImageView iconMessage;

  public final ImageView iconSet;

  public final ConstraintLayout layoutHideBalance;

  public final ConstraintLayout layoutMessage;

  public final ConstraintLayout layoutSet;

  public final TextView tvSignature;

  public final ConstraintLayout layoutBalance;

  public final TextView tvBalance;

  public final View viewDecor;

  public final ImageView iconAvatar;

  public final ConstraintLayout layoutBill;

  public final LinearLayout layoutChargeBill;

  public final LinearLayout layoutParkBill;

  public final ConstraintLayout layoutRen;

  public final LinearLayout layoutUnPay;

  public final TextView tvBill;

  public final TextView tvCharge;

  public final TextView tvChargeParkRecord;

  public final TextView tvEdit;

  public final TextView tvMakeBill;

  public final TextView tvManageCar;

  public final TextView tvMineCollection;

  public final TextView tvTools;

  /**
   * Shown in tvSignature by MineFragmentBinding; null until setSignature is called.
   */
  public String mSignature;

  /**
   * MineFragmentBinding passes it unchanged, possibly null, to WalletViewBindings.balanceIcon for
   * ivVip.
   */
  public Boolean mVipFlag;

  /**
   * In MineFragmentBinding, null and false both hide ivHideBalance; only true shows it.
   */
  public Boolean mHideBalance;

  /**
   * A null value makes MineFragmentBinding hide tvUnReadCount and set its text to 0.
   */
  public UnReadMsg mUnReadMsg;

  /**
   * Source of the nickname, phone, avatar and the unpaid, parking and charging counts. When it is
   * null the counts show 0 and the nickname, phone and avatar are passed as null.
   */
  public User mUser;

  /**
   * The parameter order is fixed: MineFragmentBinding passes each view from a specific bindings
   * slot, so adding or reordering a parameter means changing that call too.
   */
  public MineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconMessage, ImageView iconSet, ConstraintLayout layoutHideBalance,
      ConstraintLayout layoutMessage, ConstraintLayout layoutSet, TextView tvSignature,
      ConstraintLayout layoutBalance, TextView tvBalance, View viewDecor, ImageView iconAvatar,
      ConstraintLayout layoutBill, LinearLayout layoutChargeBill, LinearLayout layoutParkBill,
      ConstraintLayout layoutRen, LinearLayout layoutUnPay, TextView tvBill, TextView tvCharge,
      TextView tvChargeParkRecord, TextView tvEdit, TextView tvMakeBill, TextView tvManageCar,
      TextView tvMineCollection, TextView tvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconMessage = iconMessage;
    this.iconSet = iconSet;
    this.layoutHideBalance = layoutHideBalance;
    this.layoutMessage = layoutMessage;
    this.layoutSet = layoutSet;
    this.tvSignature = tvSignature;
    this.layoutBalance = layoutBalance;
    this.tvBalance = tvBalance;
    this.viewDecor = viewDecor;
    this.iconAvatar = iconAvatar;
    this.layoutBill = layoutBill;
    this.layoutChargeBill = layoutChargeBill;
    this.layoutParkBill = layoutParkBill;
    this.layoutRen = layoutRen;
    this.layoutUnPay = layoutUnPay;
    this.tvBill = tvBill;
    this.tvCharge = tvCharge;
    this.tvChargeParkRecord = tvChargeParkRecord;
    this.tvEdit = tvEdit;
    this.tvMakeBill = tvMakeBill;
    this.tvManageCar = tvManageCar;
    this.tvMineCollection = tvMineCollection;
    this.tvTools = tvTools;
  }

  public abstract void setSignature(String signature);

  @Nullable
  public String getSignature() {
    return mSignature;
  }
  public abstract void setVipFlag(Boolean vipFlag);

  @Nullable
  public Boolean getVipFlag() {
    return mVipFlag;
  }
  public abstract void setHideBalance(Boolean hideBalance);

  @Nullable
  public Boolean getHideBalance() {
    return mHideBalance;
  }
  public abstract void setUnReadMsg(UnReadMsg unReadMsg);

  @Nullable
  public UnReadMsg getUnReadMsg() {
    return mUnReadMsg;
  }
  public abstract void setUser(User user);

  @Nullable
  public User getUser() {
    return mUser;
  }
}
