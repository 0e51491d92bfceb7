/*
 * Binds the charging payment screen to a user, an order id, a wallet balance, a pay amount and the
 * activity, and sends a tap on the pay view to that activity. Each setter stores its value, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose mask overlaps them. The 0x20 bit set by
 * invalidateAll overlaps every mask, so the first pass fills all views and attaches the click
 * listener. The activity is read only when a click arrives, not while binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.callback.ClickListener;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.scan.ChargingPayActivity;

public class ChargingPayBinding2 extends ChargingPayBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 6 to 25 of the 26-slot array built by mapBindings; slots 0 to 5
        // are absent from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 6);
        sViewsWithIds.put(R.id.hint1, 7);
        sViewsWithIds.put(R.id.remainTimeHint, 8);
        sViewsWithIds.put(R.id.remainTime, 9);
        sViewsWithIds.put(R.id.flow1, 10);
        sViewsWithIds.put(R.id.RMBSymbol, 11);
        sViewsWithIds.put(R.id.flow2, 12);
        sViewsWithIds.put(R.id.hint2, 13);
        sViewsWithIds.put(R.id.background, 14);
        sViewsWithIds.put(R.id.img1, 15);
        sViewsWithIds.put(R.id.balanceCostHint, 16);
        sViewsWithIds.put(R.id.img2, 17);
        sViewsWithIds.put(R.id.walletBalance, 18);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 19);
        sViewsWithIds.put(R.id.img3, 20);
        sViewsWithIds.put(R.id.chargingCostHint, 21);
        sViewsWithIds.put(R.id.line2, 22);
        sViewsWithIds.put(R.id.selectTypeGroup, 23);
        sViewsWithIds.put(R.id.alipay, 24);
        sViewsWithIds.put(R.id.wechatpay, 25);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final TextView chargingCostView;
    public final TextView balanceCostView;
    // listeners
    public final android.view.View.OnClickListener payClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x20
     * before any binding pass; afterwards it is read and written inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ChargingPayBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ChargingPayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameters; slot 6 holds the included
        // title layout, which is wrapped by IncludedTitleBinding.bind only when present and passed
        // as null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , bindings[6] != null ? app.databinding.IncludedTitleBinding.bind((android.view.View) bindings[6]) : null
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioButton) bindings[25]
            );
        // Clears the tags of the views this binding writes; setRootTag then records this binding
        // on the root view.
        this.orderIdText.setTag(null);
        this.payAmountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chargingCostView = (android.widget.TextView) bindings[3];
        this.chargingCostView.setTag(null);
        this.balanceCostView = (android.widget.TextView) bindings[4];
        this.balanceCostView.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        payClickListener = new ClickListener(this, 1);
        // Must come last: it sets bit 0x20, so the first executeBindings fills every view and
        // attaches payClickListener even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x20 alone passes every mask checked in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent gets 0 as its local field count, so there is no observed field
        // that could mark this binding dirty.
        return false;
    }

    @Override
    public void setActivity(@Nullable ChargingPayActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 matches none of the masks in executeBindings, so this rebind changes no
            // view; onClick reads mActivity when a tap arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setOrderId(@Nullable String OrderId) {
        this.mOrderId = OrderId;
        synchronized(this) {
            // Example: after only setOrderId, dirtyFlags is 0x2, so executeBindings passes just
            // the 0x22 check and rewrites only orderIdText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setBalance(@Nullable Float Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPayAmount(@Nullable String PayAmount) {
        this.mPayAmount = PayAmount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        com.taldalio.pelvivio.bean.User user = this.mUser;
        // orderId
        java.lang.String orderId = this.mOrderId;
        // balance
        java.lang.Float balance = this.mBalance;
        // payAmount
        java.lang.String payAmount = this.mPayAmount;
        java.lang.String realAmountTextAndroidStringPayMoneyWithRMBStringValueOfRealAmountTextResourcesGetStringUserRealAmountNumber = null;

        // Runs on bit 0x1 or on the 0x20 refresh; with no user the amount is 0.0f, so
        // payAmountText still gets a formatted string rather than null.
        if ((dirtyFlags & 0x21L) != 0) {
                // read user.realAmountNumber, 0 when there is no user
                float userRealAmountNumber = (user != null ? user.realAmountNumber() : 0.0f);
                // The amount is passed to pay_money_with_RMB as a boxed Float; the resource's
                // format decides how it is shown.
                realAmountTextAndroidStringPayMoneyWithRMBStringValueOfRealAmountTextResourcesGetStringUserRealAmountNumber = this.payAmountText.getResources().getString(R.string.pay_money_with_RMB, Float.valueOf(userRealAmountNumber));
        }

        float balanceFloat = 0;
        java.lang.String stringValueOfBalance = null;

        // safeUnbox maps a null balance to 0f, so a missing balance shows as "0.0", while a
        // balance of 12.5f shows as "12.5".
        if ((dirtyFlags & 0x24L) != 0) {
                // read Float.valueOf(balance)
                balanceFloat = ViewDataBinding.safeUnbox(balance);
                // read java.lang.String.valueOf(balance)
                stringValueOfBalance = java.lang.String.valueOf(balanceFloat);
        }
        // chargingCostView shows payAmount exactly as set, with no formatting, including null.
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.chargingCostView, payAmount);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.balanceCostView, stringValueOfBalance);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh, since payClickListener never changes after
            // construction.
            this.timeText.setOnClickListener(payClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.payAmountText, realAmountTextAndroidStringPayMoneyWithRMBStringValueOfRealAmountTextResourcesGetStringUserRealAmountNumber);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.orderIdText, orderId);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.taldalio.pelvivio.view.scan.ChargingPayActivity activity = this.mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // Reads mActivity once into a local and calls startPay only when an activity has been set,
        // so a tap before setActivity does nothing; sourceId is not checked.
        if (activityJavaLangObjectNull) {


            activity.startPay();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): orderId
        flag 2 (0x4L): balance
        flag 3 (0x8L): payAmount
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            // Each branch casts the value, so a wrong type for a known id throws
            // ClassCastException; an unknown id returns false and stores nothing.
            setActivity((ChargingPayActivity) variable);
        } else if (30 == variableId) {
            setOrderId((String) variable);
        } else if (36 == variableId) {
            setBalance((Float) variable);
        } else if (49 == variableId) {
            setUser((User) variable);
        } else if (51 == variableId) {
            setPayAmount((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
