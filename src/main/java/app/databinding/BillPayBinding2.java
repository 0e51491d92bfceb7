/*
 * Binds the bill-payment screen to four variables (a bill item, a user, a checked flag and an
 * activity) plus a title field. Each setter stores its value, raises one dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears all bits at once and
 * refreshes only the views whose mask matches, while invalidateAll forces every block. Clicks go
 * through two ClickListener instances that call back into onClick, which forwards to the current
 * activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BillBindings;
import app.binding.ViewBindings;
import app.generated.callback.ClickListener;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;
import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.bill.BillPayActivity;

/**
 * Dirty bits are 0x1 user, 0x2 title, 0x4 activity, 0x8 checked, 0x10 bill item and 0x20 full
 * rebind; every mask tested in executeBindings includes 0x20, so a full rebind runs every block.
 */
public class BillPayBinding2 extends BillPayBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has only an id to its slot in the 31-entry bindings array, here
        // slots 10 to 30; the constructor casts each slot to the view type it expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 10);
        sViewsWithIds.put(R.id.hint1, 11);
        sViewsWithIds.put(R.id.remainTimeHint, 12);
        sViewsWithIds.put(R.id.flow1, 13);
        sViewsWithIds.put(R.id.RMBSymbol, 14);
        sViewsWithIds.put(R.id.flow2, 15);
        sViewsWithIds.put(R.id.background, 16);
        sViewsWithIds.put(R.id.img1, 17);
        sViewsWithIds.put(R.id.balanceCostHint, 18);
        sViewsWithIds.put(R.id.img2, 19);
        sViewsWithIds.put(R.id.img3, 20);
        sViewsWithIds.put(R.id.walletBalance, 21);
        sViewsWithIds.put(R.id.line2, 22);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 23);
        sViewsWithIds.put(R.id.chargingCostHint, 24);
        sViewsWithIds.put(R.id.img4, 25);
        sViewsWithIds.put(R.id.tvBalanceText, 26);
        sViewsWithIds.put(R.id.switchBalance, 27);
        sViewsWithIds.put(R.id.selectTypeGroup, 28);
        sViewsWithIds.put(R.id.alipay, 29);
        sViewsWithIds.put(R.id.wechatpay, 30);
    }
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView payButton;
    @Nullable
    public final View.OnClickListener cancelClickListener;
    @Nullable
    public final View.OnClickListener confirmClickListener;

    public BillPayBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 31 sizes the bindings array and must cover the highest slot used, which is 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public BillPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the number of observable fields this binding registers, which is why
        // onFieldChange has no cases. Slot 10 is the included title; it is wrapped in its own
        // IncludedTitleBinding only when present, otherwise the field is null.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (RadioButton) bindings[29]
            , (TextView) bindings[2]
            , (View) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[24]
            , (Flow) bindings[13]
            , (Flow) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (ImageView) bindings[17]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[25]
            , (bindings[10] != null) ? IncludedTitleBinding.bind((View) bindings[10]) : null
            , (View) bindings[23]
            , (View) bindings[22]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (RadioGroup) bindings[28]
            , (Switch) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (RadioButton) bindings[30]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views;
        // setRootTag then ties the root view to this binding.
        this.priceView.setTag(null);
        this.totalView.setTag(null);
        this.valueView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.balanceText = (TextView) bindings[7];
        this.balanceText.setTag(null);
        this.payButton = (TextView) bindings[9];
        this.payButton.setTag(null);
        this.noteView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // listeners
        cancelClickListener = new ClickListener(this, 2);
        // Both listeners must exist before the first full pass, since only the 0x20 block in
        // executeBindings attaches them; the numbers 1 and 2 are the ids onClick switches on.
        confirmClickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with the single full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit raised on another thread
        // is seen; any nonzero bit means a bind is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setBillItem(@Nullable BillItem billItem) {
        // The value is stored before the bit is raised, so a pass that sees bit 0x10 also sees the
        // new item; 4 is the id that setVariable maps back to this setter.
        this.billItem = billItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 通知数据变更!
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable BillPayActivity activity) {
        // The activity drives no view directly: onClick reads it when a click arrives, so a later
        // change takes effect on the next click.
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 通知数据变更!
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean checked) {
        // Bit 0x8 drives only the block that sets payButton's visibility.
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 通知数据变更!
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User user) {
        // Bit 0x1 reruns only the balance text; the user's amount is read at that pass, not here.
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 通知数据变更!
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void onClick(int clickEventId, View clickEventView) {
        // Id 1 comes from confirmClickListener and calls startPay; id 2 comes from
        // cancelClickListener and calls openAppeal. Either click is ignored while no activity is
        // set.
        switch(clickEventId) {
            case 1 : {
                // localize variables for thread safety
                 // activity
                BillPayActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The activity field is first copied to a local, so a setActivity on another
                // thread cannot make it null between this check and the call.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.startPay();
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                 // activity
                BillPayActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openAppeal();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass raises a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
         // user
        User user = this.user;
         // title
        String title = this.title;
        float balanceNumber = 0f;
        float billItemRealFeeFloat = 0f;
        java.lang.String billItemRealFeeText = null;
        java.lang.String balanceContent = null;
        String billItemPlateNumber = null;
         // user != null
        boolean userJavaLangObjectNull = false;
        java.lang.String billItemEntryTime = null;
        java.lang.String entryParkTimeText = null;
         // checked
        Boolean checked = this.checked;
         // billItem
        BillItem billItem = this.billItem;
        // billItem != null
        boolean billItemJavaLangObjectNull = false;
        // billItem.realFee
        java.lang.Float billItemRealFee = null;
        java.lang.String payMoneyWithRMBBillItemRealFeeFloat = null;
        // unboxed checked, false when null
        boolean checkedBoolean = false;

        // Example: when only setChecked ran, the flags are 0x8, so only the two 0x28 blocks run
        // and the balance and bill texts keep their values. With a null user, balanceNumber stays
        // 0f, so the enable_balance text is formatted with 0.
        if ((dirtyFlags & 0x21L) != 0) {



            // read user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                balanceNumber = user.realAmountNumber();
            }


            balanceContent = balanceText.getResources().getString(R.string.enable_balance, balanceNumber);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            checkedBoolean = ViewDataBinding.safeUnbox(checked);
        }
        // A null bill item leaves the fee, plate number and entry time null. safeUnbox then turns
        // the null fee into 0f, so priceView shows "0.0", while the formatted strings receive
        // null. A fee of 12.5 shows "12.5" in priceView.
        if ((dirtyFlags & 0x30L) != 0) {


            // read billItem != null
            billItemJavaLangObjectNull = (billItem) != (null);
            if (billItemJavaLangObjectNull) {




                // read billItem.realFee
                billItemRealFee = billItem.getRealFee();
                billItemPlateNumber = billItem.getPlateNumber();
                billItemEntryTime = billItem.getEntryTime();
            }


                payMoneyWithRMBBillItemRealFeeFloat = priceText.getResources().getString(R.string.pay_money_with_RMB, billItemRealFee);
                billItemRealFeeFloat = ViewDataBinding.safeUnbox(billItemRealFee);
                entryParkTimeText = valueView.getResources().getString(R.string.entry_park_time, billItemEntryTime);
                billItemRealFeeText = String.valueOf(billItemRealFeeFloat);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, billItemRealFeeText);
            TextViewBindingAdapter.setText(this.totalView, billItemPlateNumber);
            TextViewBindingAdapter.setText(this.valueView, entryParkTimeText);
            TextViewBindingAdapter.setText(this.priceText, payMoneyWithRMBBillItemRealFeeFloat);
            // The bill item itself, possibly null, is handed to BillBindings to set the icon on
            // timeText.
            BillBindings.bindBillTypeIcon(this.timeText, billItem);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, balanceContent);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.payButton.setOnClickListener(cancelClickListener);
            this.noteView.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 is the checked bit or a full rebind; payButton is the appeal button and
            // shows only when checked (showAppeal).
            ViewBindings.setGone(this.payButton, !checkedBoolean);
        }
        // A null title sets footerView's text to null, which shows it empty.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps a variable id to its setter and returns false for any other id, so the caller knows it
     * was not handled; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (4 == variableId) {
            setBillItem((BillItem) variable);
        } else if (7 == variableId) {
            setActivity((BillPayActivity) variable);
        } else if (41 == variableId) {
            setChecked((Boolean) variable);
        } else if (49 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
