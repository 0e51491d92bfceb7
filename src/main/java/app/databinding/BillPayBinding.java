/*
 * Abstract data binding for a bill payment screen. It keeps final references to the layout's
 * views, including a nested binding for an included title card, and four bound variables: a bill
 * item, a checked flag, an activity and a user. A subclass implements the setters for those
 * variables. Callers get an instance through inflate, which inflates the bill payment layout
 * without a parent, and then hand it the four values. Each getter returns whatever the subclass
 * setter last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;
import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.bill.BillPayActivity;

public abstract class BillPayBinding extends ViewDataBinding {
    /**
     * Only subclass setters assign this field, so getBillItem returns null until setBillItem has
     * run.
     */
    protected BillItem billItem;

    /**
     * Boxed so it can stay null before setChecked runs; getChecked then returns that null rather
     * than false.
     */
    protected Boolean checked;

    /**
     * Unlike the other variables it is public and has no abstract setter in this class.
     */
    public String title;

    protected BillPayActivity activity;

    protected User user;

    public final TextView titleView;

    public final RadioButton payRadio;

    public final TextView priceView;

    public final View lineView;

    public final TextView discountView;

    public final TextView totalView;

    public final TextView depositView;

    public final Flow flowTop;

    public final Flow flowBottom;

    public final TextView labelView;

    public final TextView valueView;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    /**
     * Binding for an included layout; its inner views are reached through this object rather than
     * through fields of this class.
     */
    public final IncludedTitleBinding cardBinding;

    public final View dividerTop;

    public final View dividerBottom;

    public final TextView noteView;

    public final TextView footerView;

    public final TextView amountView;

    public final RadioGroup payGroup;

    public final Switch autoPaySwitch;

    public final TextView agreementView;

    public final TextView protocolView;

    public final RadioButton cashRadio;

    /**
     * Only stores the views handed in; localFieldCount goes to the base class, which tracks that
     * many observable fields.
     */
    public BillPayBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, RadioButton payRadio, TextView priceView, View lineView,
            TextView discountView, TextView totalView, TextView depositView, Flow flowTop,
            Flow flowBottom, TextView labelView, TextView valueView, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, ImageView iconFour,
            IncludedTitleBinding cardBinding, View dividerTop, View dividerBottom,
            TextView noteView, TextView footerView, TextView amountView, RadioGroup payGroup,
            Switch autoPaySwitch, TextView agreementView, TextView protocolView,
            RadioButton cashRadio) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.payRadio = payRadio;
        this.priceView = priceView;
        this.lineView = lineView;
        this.discountView = discountView;
        this.totalView = totalView;
        this.depositView = depositView;
        this.flowTop = flowTop;
        this.flowBottom = flowBottom;
        this.labelView = labelView;
        this.valueView = valueView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.cardBinding = cardBinding;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.noteView = noteView;
        this.footerView = footerView;
        this.amountView = amountView;
        this.payGroup = payGroup;
        this.autoPaySwitch = autoPaySwitch;
        this.agreementView = agreementView;
        this.protocolView = protocolView;
        this.cashRadio = cashRadio;
    }

    public abstract void setBillItem(BillItem billItem);

    @Nullable
    public BillItem getBillItem() {
        return billItem;
    }
    public abstract void setChecked(Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return checked;
    }
    public abstract void setActivity(BillPayActivity activity);

    @Nullable
    public BillPayActivity getActivity() {
        return activity;
    }
    public abstract void setUser(User user);

    @Nullable
    public User getUser() {
        return user;
    }
    /**
     * Uses the default binding component registered on DataBindingUtil, which is null when none
     * was set.
     */
    public static BillPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillPayBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root gets no layout params
        // from a parent and the caller must attach it or set it as content.
        return ViewDataBinding.<BillPayBinding>inflateInternal(inflater, R.layout.activity_biil_pay, null, false, bindingComponent);
    }
}
