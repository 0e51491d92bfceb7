/*
 * Shows a User's real amount in a wallet charge layout. The layout's radio buttons, radio group,
 * edit field, flow and other text views are only located and handed to the superclass. setUser
 * stores the user and sets dirty bit 1, and invalidateAll sets bit 2 at the end of construction.
 * When either bit is set, executeBindings writes user.realAmount() into amountText. The included
 * title bar in slot 2 becomes its own binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public class UserChargeBinding extends ActivityWalletChargeBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 2 to 15 are found by id. Slot 1 is amountText and slot 0 is the root, both found by
     * binding tags, for 16 slots in all.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Held here because the superclass constructor takes no parameter for slot 1; it is the only
     * view this class writes.
     */
    public final TextView amountText;

    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.includeTitle, 2);
        viewsWithIds.put(R.id.mineBalanceLayout, 3);
        viewsWithIds.put(R.id.selectCharge, 4);
        viewsWithIds.put(R.id.tv1, 5);
        viewsWithIds.put(R.id.tv2, 6);
        viewsWithIds.put(R.id.tv3, 7);
        viewsWithIds.put(R.id.tv4, 8);
        viewsWithIds.put(R.id.tv5, 9);
        viewsWithIds.put(R.id.customEt, 10);
        viewsWithIds.put(R.id.chargingTypeSelect, 11);
        viewsWithIds.put(R.id.selectTypeGroup, 12);
        viewsWithIds.put(R.id.alipay, 13);
        viewsWithIds.put(R.id.wechatpay, 14);
        viewsWithIds.put(R.id.chargeMoney, 15);
    }

    public UserChargeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    public UserChargeBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // A missing include view gives a null title binding instead of a failure.
        super(bindingComponent, view, 0, (RadioButton) objArr[13], (TextView) objArr[15], (Flow) objArr[11], (EditText) objArr[10], objArr[2] != null ? IncludedTitleBinding.bind((View) objArr[2]) : null, (LinearLayout) objArr[3], (TextView) objArr[4], (RadioGroup) objArr[12], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[8], (TextView) objArr[9], (RadioButton) objArr[14]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) objArr[1];
        this.amountText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask of 3 in executeBindings, so the first pass writes
            // amountText even with no user set, clearing it to null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setUser(User user) {
        // Only the reference is watched, so a change inside the same User object needs another
        // setUser call before it shows.
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        String realAmount;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        User user = this.user;
        long userFlags = 3 & l;
        if (userFlags != 0) {
            // A null user yields a null amount, which clears the text. Flags of 3 after
            // construction plus setUser give 3&3=3, so the amount is written.
            realAmount = user != null ? user.realAmount() : null;
        } else {
            realAmount = null;
        }
        if (userFlags != 0) {
            TextViewBindingAdapter.setText(this.amountText, realAmount);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (49 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
