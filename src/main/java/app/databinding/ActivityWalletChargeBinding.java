/*
 * Binding contract for the wallet top-up screen. It exposes the amount input, the pay-type radio
 * group with its two radio buttons, the fee, total, limit and agreement texts, and a User variable
 * that a subclass sets via setUser. The one-argument inflate passes the default binding component
 * to the deprecated overload, which inflates activity_wallet_charge without a parent. getUser
 * returns the last stored user or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.User;

public abstract class ActivityWalletChargeBinding extends ViewDataBinding {

    // variables
    protected User user;

    // views
    public final RadioButton alipayButton;
    public final TextView balanceText;
    public final Flow amountFlow;
    public final EditText amountInput;
    public final IncludedTitleBinding titleBar;
    public final LinearLayout payTypeLayout;
    public final TextView hintText;
    public final RadioGroup payGroup;
    public final TextView tipText;
    public final TextView feeText;
    public final TextView totalText;
    public final TextView limitText;
    public final TextView agreementText;
    public final RadioButton wechatButton;

    /**
     * Each view argument lands in the field of the same name; arguments are positional, so their
     * order must match whatever code constructs this binding.
     */
    public ActivityWalletChargeBinding(Object _bindingComponent, View v, int id, RadioButton alipayButton, TextView balanceText, Flow amountFlow,
                                       EditText amountInput, IncludedTitleBinding titleBar, LinearLayout payTypeLayout, TextView hintText, RadioGroup payGroup,
                                       TextView tipText, TextView feeText, TextView totalText, TextView limitText, TextView agreementText,
                                       RadioButton wechatButton) {
        super(_bindingComponent, v, id);
        this.alipayButton = alipayButton;
        this.balanceText = balanceText;
        this.amountFlow = amountFlow;
        this.amountInput = amountInput;
        this.titleBar = titleBar;
        this.payTypeLayout = payTypeLayout;
        this.hintText = hintText;
        this.payGroup = payGroup;
        this.tipText = tipText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.limitText = limitText;
        this.agreementText = agreementText;
        this.wechatButton = wechatButton;
    }

    public static ActivityWalletChargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletChargeBinding inflate(LayoutInflater inflater, Object o) {
        // With no parent and attachToParent false, the caller must attach the returned root.
        return ViewDataBinding.inflateInternal(inflater, com.taldalio.pelvivio.R.layout.activity_wallet_charge, null, false, o);
    }

    abstract public void setUser(User user);

    /**
     * Null until setUser has stored a user.
     */
    @Nullable
    public User getUser() {
        return user;
    }
}
