/*
 * Binds the screen declared by MineBaseBinding. It locates the views through mapBindings, records
 * which variables changed as bits in mDirtyFlags, and updates only the affected views in
 * executeBindings. Setters store a value, mark its bit and request a rebind; executeBindings later
 * takes and clears the bits under the lock before reading the fields. Bits 0x1 to 0x10 are the
 * five variables and 0x20 means everything. Bits 0x40 to 0x200 are set only inside
 * executeBindings, to pick the unread-count path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;
import app.binding.WalletViewBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UnReadMsg;
import com.taldalio.pelvivio.bean.User;

public class MineFragmentBinding extends MineBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout rootLayout;

  public final TextView ivHideBalance;

  public final TextView tvUnpaidCount;

  public final TextView tvUnReadCount;

  public final TextView tvNickname;

  public final TextView tvPhone;

  public final ImageView ivVip;

  public final TextView tvParkingCount;

  public final TextView tvChargingCount;

  /**
   * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
   * invalidateAll then narrows it to 0x20.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Bound views take slots 0 to 10 through the layout's binding tags; this table places the 21
    // id-only views at slots 11 to 31.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutSet, 11);
    sViewsWithIds.put(R.id.iconSet, 12);
    sViewsWithIds.put(R.id.layoutMessage, 13);
    sViewsWithIds.put(R.id.iconMessage, 14);
    sViewsWithIds.put(R.id.mineDecor1, 15);
    sViewsWithIds.put(R.id.mineTvEdit, 16);
    sViewsWithIds.put(R.id.mineLayout_ren, 17);
    sViewsWithIds.put(R.id.mineBalanceLayout, 18);
    sViewsWithIds.put(R.id.layoutHideBalance, 19);
    sViewsWithIds.put(R.id.mineBalanceText, 20);
    sViewsWithIds.put(R.id.mineTvCharge, 21);
    sViewsWithIds.put(R.id.mineLayout_bill, 22);
    sViewsWithIds.put(R.id.mineTvBill, 23);
    sViewsWithIds.put(R.id.mineLayout_park_bill, 24);
    sViewsWithIds.put(R.id.mineLayout_charge_bill, 25);
    sViewsWithIds.put(R.id.mineLayout_un_pay, 26);
    sViewsWithIds.put(R.id.mineTvTools, 27);
    sViewsWithIds.put(R.id.mineTvManageCar, 28);
    sViewsWithIds.put(R.id.mineTvChargeParkRecord, 29);
    sViewsWithIds.put(R.id.mineTvMineCollection, 30);
    sViewsWithIds.put(R.id.mineTvMakeBill, 31);
  }

  public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 32 is the slot count, one more than 31, the highest index in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  public MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow MineBaseBinding's parameter order, each cast from its slot. tvSignature
    // (slot 7) and iconAvatar (slot 3) are bound views, so their tags are cleared below with the
    // others.
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (ImageView) bindings[12]
        , (ConstraintLayout) bindings[19]
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[20]
        , (View) bindings[15]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[22]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[24]
        , (ConstraintLayout) bindings[17]
        , (LinearLayout) bindings[26]
        , (TextView) bindings[23]
        , (TextView) bindings[21]
        , (TextView) bindings[29]
        , (TextView) bindings[16]
        , (TextView) bindings[31]
        , (TextView) bindings[28]
        , (TextView) bindings[30]
        , (TextView) bindings[27]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Once mapBindings has located them, the tags of the bound views in slots 0 to 10 are reset to
    // null; the id-only views keep theirs.
    this.rootLayout.setTag(null);
    this.ivHideBalance = (TextView) bindings[1];
    this.ivHideBalance.setTag(null);
    this.tvUnpaidCount = (TextView) bindings[10];
    this.tvUnpaidCount.setTag(null);
    this.tvUnReadCount = (TextView) bindings[2];
    this.tvUnReadCount.setTag(null);
    this.tvNickname = (TextView) bindings[4];
    this.tvNickname.setTag(null);
    this.tvPhone = (TextView) bindings[5];
    this.tvPhone.setTag(null);
    this.ivVip = (ImageView) bindings[6];
    this.ivVip.setTag(null);
    this.tvParkingCount = (TextView) bindings[8];
    this.tvParkingCount.setTag(null);
    this.tvChargingCount = (TextView) bindings[9];
    this.tvChargingCount.setTag(null);
    this.tvSignature.setTag(null);
    this.iconAvatar.setTag(null);
    setRootTag(root);
    // Schedules the first full binding pass without waiting for a setter.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings includes 0x20, so the next pass refreshes all
        // views; for unread messages it also leads to the 0x40 or 0x80 path.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside a User or UnReadMsg object do not
    // trigger a rebind; only calling a setter does.
    return false;
  }

  /**
   * Each setter stores its value, sets its own bit (signature 0x10, VIP 0x4, hide-balance 0x1,
   * unread 0x8, user 0x2), notifies under the id that setVariable also accepts, and requests a
   * rebind. Views change only in executeBindings.
   */
  @Override
  public void setSignature(String Signature) {
    this.mSignature = Signature;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setVipFlag(Boolean VipFlag) {
    this.mVipFlag = VipFlag;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void setHideBalance(Boolean HideBalance) {
    this.mHideBalance = HideBalance;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setUnReadMsg(UnReadMsg UnReadMsg) {
    this.mUnReadMsg = UnReadMsg;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setUser(User User) {
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and zeroed under the same lock the setters use, so a value set during
      // this pass marks a bit for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean hideBalance = mHideBalance;
    com.taldalio.pelvivio.bean.User user = mUser;
    java.lang.Boolean vipFlag = mVipFlag;
    com.taldalio.pelvivio.bean.UnReadMsg unReadMsg = mUnReadMsg;
    java.lang.String signature = mSignature;
    boolean hideBalanceViewGone = false;
    int userUnpaidCount = 0;
    java.lang.String userUnpaidCountToString = null;
    boolean unReadMsgEmpty = false;
    int unReadMsgUnReadMsgCount = 0;
    int userChargingBillNum = 0;
    java.lang.String unReadCountText = null;
    java.lang.String userAvatar = null;
    int userParkingBillNum = 0;
    java.lang.String userParkingBillNumToString = null;
    java.lang.String userNickName = null;
    java.lang.String userPhone = null;
    java.lang.String userChargingBillNumToString = null;
    boolean unReadMsgCountZero = false;
    boolean unReadCountGone = false;

    // Mask 0x21 means hide-balance changed or a full refresh. Null or false gives gone true, so
    // the view hides; true gives gone false.
    if ((dirtyFlags & 0x21L) != 0) {
      hideBalanceViewGone = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hideBalance));
    }
    if ((dirtyFlags & 0x22L) != 0) {
      // With no user, the counts stay 0 and become the string "0", while nickname, phone and
      // avatar stay null.
      if (user != null) {
        userAvatar = user.getAvatar();
        userUnpaidCount = user.getUnpaidCount();
        userChargingBillNum = user.getChargingBillNum();
        userNickName = user.getNickName();
        userPhone = user.getPhone();
        userParkingBillNum = user.getParkingBillNum();
      }
      userUnpaidCountToString = java.lang.String.valueOf(userUnpaidCount);
      userChargingBillNumToString = java.lang.String.valueOf(userChargingBillNum);
      userParkingBillNumToString = java.lang.String.valueOf(userParkingBillNum);
    }
    // Mask 0x28. A null holder adds 0x80 and 0x200; a non-null one adds 0x40 and 0x100, which the
    // next step tests with 0x140 to decide whether the count must be read.
    if ((dirtyFlags & 0x28L) != 0) {
      unReadMsgEmpty = unReadMsg == null;
      // extra flags select which unread-count values have to be read below
      if (unReadMsgEmpty) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
      }
      else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
      }
    }
    if ((dirtyFlags & 0x140L) != 0) {
      if (unReadMsg != null) {
        unReadMsgUnReadMsgCount = unReadMsg.getUnReadMsgCount();
      }
      // Example: a holder with count 0 gives zero true, so the badge hides; with count 5 it stays
      // visible.
      unReadMsgCountZero = (dirtyFlags & 0x100L) != 0 && unReadMsgUnReadMsgCount == 0;
    }
    if ((dirtyFlags & 0x28L) != 0) {
      // Traced: a null holder gives gone true and text 0; count 0 gives gone true and text 0;
      // count 5 gives gone false and text 5.
      unReadCountGone = unReadMsgEmpty ? true : unReadMsgCountZero;
      unReadCountText = java.lang.String.valueOf(unReadMsgEmpty ? 0 : unReadMsgUnReadMsgCount);
    }

    if ((dirtyFlags & 0x21L) != 0) {
      ViewBindings.setGone(this.ivHideBalance, hideBalanceViewGone);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.tvUnpaidCount, userUnpaidCountToString);
      TextViewBindingAdapter.setText(this.tvNickname, userNickName);
      TextViewBindingAdapter.setText(this.tvPhone, userPhone);
      TextViewBindingAdapter.setText(this.tvParkingCount, userParkingBillNumToString);
      TextViewBindingAdapter.setText(this.tvChargingCount, userChargingBillNumToString);
      // Both resource arguments are ic_user_header; userAvatar may be null when no user is set.
      ViewBindings.loadImage(this.iconAvatar, userAvatar, R.mipmap.ic_user_header, R.mipmap.ic_user_header, true);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.tvUnReadCount, unReadCountText);
      ViewBindings.setGone(this.tvUnReadCount, unReadCountGone);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // vipFlag is passed boxed and may be null; how null is shown depends on balanceIcon.
      WalletViewBindings.balanceIcon(this.ivVip, vipFlag);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Mask 0x30 means signature changed or a full refresh; a null signature is passed through.
      TextViewBindingAdapter.setText(this.tvSignature, signature);
    }
  }

    /**
     * Returns false for unknown ids; a value of the wrong type for a known id throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (1 == variableId) {
            setSignature((String) variable);
        } else if (42 == variableId) {
            setVipFlag((Boolean) variable);
        } else if (44 == variableId) {
            setHideBalance((Boolean) variable);
        } else if (46 == variableId) {
            setUnReadMsg((UnReadMsg) variable);
        } else if (49 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
