/*
 * Binds one BillItem to a row of views. setBillItem records the item and a dirty bit and schedules
 * a rebind; executeBindings later reads the item's fields and pushes them into the views. The
 * dirty bits in mDirtyFlags are shared by the setter, invalidateAll and executeBindings under a
 * lock on this, so a change made while a pass is running stays pending for the next pass. The
 * views come from the bindings array that mapBindings fills from the layout, indexed by tag or,
 * for background, by the id table.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;

import app.binding.BillBindings;
import app.binding.ViewBindings;

public class BillItemBinding2 extends BillItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // background has no binding tag, so it is found by id and placed in slot 8; the slot count
        // of 9 passed to mapBindings covers indices 0 through 8.
        sViewsWithIds.put(R.id.background, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.taldalio.pelvivio.widget.CornerTextView invoiceView;
    @NonNull
    public final android.widget.TextView rechargeBeginText;
    @NonNull
    public final android.widget.TextView payStateView;

    public BillItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BillItemBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; the id-only view in slot 8 is
        // not cleared.
        this.tvBillTitle.setTag(null);
        this.tvBillAmount.setTag(null);
        this.tvBillTime.setTag(null);
        this.tvBillStatus.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.invoiceView = (com.taldalio.pelvivio.widget.CornerTextView) bindings[2];
        this.invoiceView.setTag(null);
        this.rechargeBeginText = (android.widget.TextView) bindings[4];
        this.rechargeBeginText.setTag(null);
        this.payStateView = (android.widget.TextView) bindings[7];
        this.payStateView.setTag(null);
        setRootTag(root);
        // Field initialisation set every bit; invalidateAll narrows that to the single full-rebind
        // bit 0x2 and schedules the first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setBillItem(@Nullable BillItem billItem) {
        // The item is written before the bit is set under the lock, so the pass that sees the bit,
        // after taking the same lock, reads the new item.
        this.mBillItem = billItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is also the id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means setters called during this pass
        // set fresh bits and trigger another pass, so their changes are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillItem billItem = mBillItem;
        java.lang.String billItemParkName = null;
        java.lang.String billItemRechargeBegin = null;
        boolean billItemWaitForPay = false;
        java.lang.Float billItemRealFee = null;
        boolean billItemCannotGetInvoice = false;
        java.lang.String billItemPlateNumber = null;
        boolean notWaitForPay = false;
        java.lang.String billItemRealFeeString = null;

        // 0x3 is the item bit or the full-rebind bit; for example, invalidateAll followed by
        // setBillItem leaves 0x3, and every view below is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null billItem, waitForPay defaults to false, so notWaitForPay is true.
                // cannotGetInvoice defaults to false and the texts are null.
                if (billItem != null) {
                    // read billItem.parkName
                    billItemParkName = billItem.getParkName();
                    // read billItem.rechargeBegin
                    billItemRechargeBegin = billItem.getRechargeBegin();
                    // read billItem.waitForPay
                    billItemWaitForPay = billItem.getWaitForPay();
                    // read billItem.realFee
                    billItemRealFee = billItem.getRealFee();
                    // read billItem.cannotGetInvoice
                    billItemCannotGetInvoice = billItem.getCannotGetInvoice();
                    // read billItem.plateNumber
                    billItemPlateNumber = billItem.getPlateNumber();
                }


                // read !billItemWaitForPay
                notWaitForPay = !billItemWaitForPay;
                // read String.valueOf(safeUnbox(billItemRealFee))
                billItemRealFeeString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(billItemRealFee));
        }
        // Both checks use the same mask, so reads and writes always happen together. A null
        // realFee reaches the view as "0.0", because safeUnbox turns it into 0f before
        // String.valueOf, while a fee of 12.5f shows as "12.5".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvBillTitle, billItemParkName);
            TextViewBindingAdapter.setText(this.tvBillAmount, billItemRealFeeString);
            // Receives the whole item, possibly null, rather than a single field, and writes to
            // tvBillTime.
            BillBindings.bindBillTypeIcon(this.tvBillTime, billItem);
            TextViewBindingAdapter.setText(this.tvBillStatus, billItemPlateNumber);
            // cannotGetInvoice and notWaitForPay go straight into setGone. The meaning of true
            // depends on how setGone treats its flag.
            ViewBindings.setGone(this.invoiceView, billItemCannotGetInvoice);
            TextViewBindingAdapter.setText(this.rechargeBeginText, billItemRechargeBegin);
            ViewBindings.setGone(this.payStateView, notWaitForPay);
        }
    }

    /**
     * The constructor passes a local field count of 0, so no observable fields are tracked and
     * field changes never cause a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billItem
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (3 == variableId) {
            setBillItem((BillItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
