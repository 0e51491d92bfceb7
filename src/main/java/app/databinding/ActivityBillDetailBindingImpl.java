/*
 * Renders a bill item onto the bill detail views and routes four button clicks to the activity.
 * Each setter stores its variable, ORs a bit into mDirtyFlags under the lock and requests a
 * rebind. executeBindings later takes and clears those flags, reads the bill item once, and pushes
 * texts, visibility flags and styling through the binding adapters. Click listeners carry numeric
 * source ids that onClick maps back to activity methods. Because the activity is read at click
 * time, it may be set before or after the bill item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;
import com.taldalio.pelvivio.view.bill.BillDetailActivity;

import app.binding.BillBindings;
import app.binding.ViewBindings;
import app.generated.callback.ClickListener;

public class ActivityBillDetailBindingImpl extends ActivityBillDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get slots 26 to 32. They come after the
        // root at slot 0 and the bound views at 1 to 25, and mapBindings uses this map to place
        // them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 26);
        sViewsWithIds.put(R.id.background, 27);
        sViewsWithIds.put(R.id.row1, 28);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 29);
        sViewsWithIds.put(R.id.hint1, 30);
        sViewsWithIds.put(R.id.hint6, 31);
        sViewsWithIds.put(R.id.hintFlow, 32);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener invoiceClickListener;
    @Nullable
    public final View.OnClickListener feeDetailClickListener;
    @Nullable
    public final View.OnClickListener paymentClickListener;
    @Nullable
    public final View.OnClickListener certificateClickListener;

    // 0x1: activity, 0x2: bill item, 0x4: click listeners, 0x8: pile id set, 0x10: pile id missing
    public long mDirtyFlags = -1L;

    public ActivityBillDetailBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Allocates 33 slots, one for each index 0 through 32 that the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityBillDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the widget found at that slot; a slot holding a different type
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[27]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[24]
            , (TextView) bindings[30]
            , (TextView) bindings[22]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[31]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (Flow) bindings[32]
            , bindings[26] != null ? IncludedTitleBinding.bind((View) bindings[26]) : null
            , (View) bindings[29]
            , (TextView) bindings[1]
            , (Flow) bindings[28]
            , (TextView) bindings[5]
            , (TextView) bindings[25]
            , (TextView) bindings[13]
            , (TextView) bindings[23]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
        );
        // Resets the tag on each bound view now that the views are held in fields.
        this.amountText.setTag(null);
        this.certTag.setTag(null);
        this.certLayout.setTag(null);
        this.paymentButton.setTag(null);
        this.electricLabel.setTag(null);
        this.parkTimeLabel.setTag(null);
        this.billTypeLabel.setTag(null);
        this.paymentTimeLabel.setTag(null);
        this.paymentTypeLabel.setTag(null);
        this.invoiceLabel.setTag(null);
        this.entryTimeLabel.setTag(null);
        this.exitTimeLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.parkNameText.setTag(null);
        this.billStatusText.setTag(null);
        this.feeDetailButton.setTag(null);
        this.plateText.setTag(null);
        this.electricText.setTag(null);
        this.parkTimeText.setTag(null);
        this.billTypeText.setTag(null);
        this.paymentTimeText.setTag(null);
        this.paymentTypeText.setTag(null);
        this.orderIdText.setTag(null);
        this.invoiceButton.setTag(null);
        this.entryTimeText.setTag(null);
        this.exitTimeText.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        this.setRootTag(root);
        // listeners
        invoiceClickListener = new ClickListener(this, 2);
        // The source ids tie each listener to a case in onClick: 1 opens the certificate, 2 the
        // invoice, 3 payment and 4 fee detail. Only the ids matter, not the order of creation.
        feeDetailClickListener = new ClickListener(this, 4);
        paymentClickListener = new ClickListener(this, 3);
        certificateClickListener = new ClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit raised on another thread is
        // seen here.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but executeBindings masks bill work with 0x6. A full
                // invalidation therefore redraws every bill field and also reattaches the click
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With zero observable fields registered, no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void setActivity(@Nullable final BillDetailActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings. The activity only matters when onClick
            // reads it, so this pass changes no view.
            mDirtyFlags |= 0x1L;
        }
        // 7 is the activity variable's property id, so observers registered for that id are told
        // it changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBillItem(@Nullable final BillItem billItem) {
        this.mBillItem = billItem;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings rereads every bill
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Each case re-reads mActivity; while it is still null, the click is dropped without
        // error.
        switch(sourceId) {
            case 1: {
                final BillDetailActivity activity = this.mActivity;
                if (activity != null) {
                    activity.openCertificate();
                }
                break;
            }
            case 2: {
                final BillDetailActivity activity = this.mActivity;
                if (activity != null) {
                    activity.openInvoice();
                }
                break;
            }
            case 3: {
                final BillDetailActivity activity = this.mActivity;
                if (activity != null) {
                    activity.openPayment();
                }
                break;
            }
            case 4: {
                final BillDetailActivity activity = this.mActivity;
                if (activity != null) {
                    activity.openFeeDetail();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                // Taking and zeroing the flags in one locked step means a setter call during
                // rendering raises fresh bits and gets its own pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        final BillItem billItem = this.mBillItem;
        // This is nonzero when the bill item changed (0x2) or a full invalidation ran (0x4). An
        // activity-only change skips all text and visibility work.
        final long billItemDirty = dirtyFlags & 0x6L;
        String paymentType;
        boolean pileIdNull;
        String realFeeText;
        String plateNumber;
        boolean cannotGetInvoice;
        String billType;
        String realElectricStr;
        String fixedParkName;
        String parkTime;
        String orderId;
        boolean cert;
        boolean rechargeElectricNull;
        String paymentTime;
        String entryTime;
        String exitTime;

        if (billItemDirty != 0L) {
            Integer pileId;
            Integer rechargeElectric;
            Float realFee;
            // A null bill item yields null strings and false booleans, so every text is cleared
            // and each flag-driven view takes its false state.
            if (billItem != null) {
                paymentType = billItem.getPaymentType();
                pileId = billItem.getPileId();
                plateNumber = billItem.getPlateNumber();
                cannotGetInvoice = billItem.getCannotGetInvoice();
                billType = billItem.getBillType();
                realElectricStr = billItem.getRealElectricStr();
                fixedParkName = billItem.getFixedParkName();
                paymentTime = billItem.getPaymentTime();
                cert = billItem.isCert();
                exitTime = billItem.getExitTime();
                entryTime = billItem.getEntryTime();
                parkTime = billItem.getParkTime();
                rechargeElectric = billItem.getRechargeElectric();
                realFee = billItem.getRealFee();
                orderId = billItem.getOrderId();
            } else {
                paymentType = null;
                pileId = null;
                plateNumber = null;
                cannotGetInvoice = false;
                billType = null;
                realElectricStr = null;
                fixedParkName = null;
                paymentTime = null;
                cert = false;
                exitTime = null;
                entryTime = null;
                parkTime = null;
                rechargeElectric = null;
                realFee = null;
                orderId = null;
            }
            pileIdNull = pileId == null;
            rechargeElectricNull = rechargeElectric == null;
            // safeUnbox turns a null fee into 0.0f, so the amount text reads "0.0" instead of
            // throwing. A fee of 12.5f gives "12.5".
            final float realFeeValue = ViewDataBinding.safeUnbox(realFee);
            if (billItemDirty != 0L) {
                // Records in the local flags whether a pile id is present (0x8) or missing (0x10);
                // the bits live only for this pass.
                if (pileIdNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            realFeeText = String.valueOf(realFeeValue);
        } else {
            realFeeText = null;
            plateNumber = null;
            cannotGetInvoice = false;
            billType = null;
            paymentType = null;
            pileIdNull = false;
            realElectricStr = null;
            fixedParkName = null;
            paymentTime = null;
            cert = false;
            exitTime = null;
            entryTime = null;
            parkTime = null;
            rechargeElectricNull = false;
            orderId = null;
        }

        // the scheme id is only looked at when a pile id is present
        final boolean schemeIdNull = (dirtyFlags & 0x8L) != 0L && (billItem != null ? billItem.getSchemeId() : null) == null;
        final long bindDirty = dirtyFlags & 0x6L;
        // This is true when the pile id is missing, or when it is present but the scheme id is
        // null. For example, a null pile id gives true, pile id 12 with a null scheme id gives
        // true, and pile id 12 with scheme id 5 gives false. It stays false when no bill field is
        // being redrawn.
        final boolean feeDetailShown = bindDirty != 0L ? pileIdNull ? true : schemeIdNull : false;

        if (bindDirty != 0L) {
            // These writes run for every bill change or full invalidation, so setting the same
            // bill item again still rewrites every view.
            TextViewBindingAdapter.setText(this.amountText, realFeeText);
            ViewBindings.setGone(this.certTag, cert);
            ViewBindings.setGone(this.certLayout, cert);
            BillBindings.bindPayStatusVisibility(this.paymentButton, billItem);
            ViewBindings.setGone(this.electricLabel, rechargeElectricNull);
            // parkTimeLabel goes through two adapters in a row, and each receives the whole bill
            // item rather than one field.
            BillBindings.bindChargingBillVisibility(this.parkTimeLabel, billItem);
            BillBindings.bindDurationLabel(this.parkTimeLabel, billItem);
            ViewBindings.setGoneIfEmpty(this.billTypeLabel, billType);
            ViewBindings.setGoneIfEmpty(this.paymentTimeLabel, paymentTime);
            ViewBindings.setGoneIfEmpty(this.paymentTypeLabel, paymentType);
            ViewBindings.setGone(this.invoiceLabel, cannotGetInvoice);
            ViewBindings.setGoneIfEmpty(this.entryTimeLabel, entryTime);
            ViewBindings.setGoneIfEmpty(this.exitTimeLabel, exitTime);
            TextViewBindingAdapter.setText(this.parkNameText, fixedParkName);
            BillBindings.bindBillStatusColor(this.billStatusText, billItem);
            // The flag computed above from the pile and scheme ids is what drives this button's
            // setGone call.
            ViewBindings.setGone(this.feeDetailButton, feeDetailShown);
            TextViewBindingAdapter.setText(this.plateText, plateNumber);
            TextViewBindingAdapter.setText(this.electricText, realElectricStr);
            ViewBindings.setGone(this.electricText, rechargeElectricNull);
            TextViewBindingAdapter.setText(this.parkTimeText, parkTime);
            BillBindings.bindChargingBillVisibility(this.parkTimeText, billItem);
            BillBindings.bindBillTypeIcon(this.billTypeText, billItem);
            TextViewBindingAdapter.setText(this.paymentTimeText, paymentTime);
            ViewBindings.setGoneIfEmpty(this.paymentTimeText, paymentTime);
            BillBindings.bindPaymentType(this.paymentTypeText, billItem);
            TextViewBindingAdapter.setText(this.orderIdText, orderId);
            ViewBindings.setGone(this.invoiceButton, cannotGetInvoice);
            TextViewBindingAdapter.setText(this.entryTimeText, entryTime);
            ViewBindings.setGoneIfEmpty(this.entryTimeText, entryTime);
            TextViewBindingAdapter.setText(this.exitTimeText, exitTime);
            ViewBindings.setGoneIfEmpty(this.exitTimeText, exitTime);
        }
        // Listeners are attached only when bit 0x4 is set, which the constructor triggers once.
        // Later bill or activity changes never reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.certLayout.setOnClickListener(certificateClickListener);
            this.paymentButton.setOnClickListener(paymentClickListener);
            this.feeDetailButton.setOnClickListener(feeDetailClickListener);
            this.invoiceButton.setOnClickListener(invoiceClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setActivity((BillDetailActivity) variable);
        } else if (3 == variableId) {
            setBillItem((BillItem) variable);
        } else {
            // An unknown id returns false, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }
}
