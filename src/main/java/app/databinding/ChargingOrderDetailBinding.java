/*
 * Binds a ChargingOrderDetail to a charging order layout. The constructors locate 22 views and
 * hand them to the superclass. setChargingOrder stores the order, sets dirty bit 1 and schedules a
 * rebind, and executeBindings then copies five text values from the order into text views. Setters
 * and executeBindings share the dirtyFlags word, guarded by the binding's own lock: bit 1 means
 * the order changed and bit 2 means rebind everything. invalidateAll runs at the end of
 * construction, so the first pass writes the texts even before any order is set.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingOrderDetail;

public class ChargingOrderDetailBinding extends ActivityChargingCompleteBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout resource ids to slots of the array that mapBindings fills. Slots 6 to 21 are
     * found by id, while slot 0 (the root) and slots 1 to 5 (the bound text views) are found by
     * their binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * The -1 start value is overwritten by invalidateAll at the end of the constructor, so after
     * construction the flags hold 2 plus any later bits.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.includeTitle, 6);
        viewsWithIds.put(R.id.background, 7);
        viewsWithIds.put(R.id.carName, 8);
        viewsWithIds.put(com.luck.picture.lib.R.id.icon, 9);
        viewsWithIds.put(R.id.midline, 10);
        viewsWithIds.put(R.id.hint1, 11);
        viewsWithIds.put(R.id.hint2, 12);
        viewsWithIds.put(com.luck.picture.lib.R.id.line1, 13);
        viewsWithIds.put(R.id.hint3, 14);
        viewsWithIds.put(R.id.hint4, 15);
        viewsWithIds.put(R.id.hint5, 16);
        viewsWithIds.put(R.id.value2, 17);
        viewsWithIds.put(R.id.hintFlow, 18);
        viewsWithIds.put(R.id.anchor, 19);
        viewsWithIds.put(R.id.bottomDecor, 20);
        viewsWithIds.put(R.id.confirm, 21);
    }

    public ChargingOrderDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 22 is the array length, one more than the highest slot, 21, in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includes, viewsWithIds));
    }

    public ChargingOrderDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 6 is an included layout, so it becomes its own binding through
        // IncludedTitleBinding.bind, or null when that view is absent.
        super(bindingComponent, view, 0, (View) objArr[19], (View) objArr[7], (View) objArr[20], (TextView) objArr[8], (TextView) objArr[1], (TextView) objArr[21], (TextView) objArr[11], (TextView) objArr[12], (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[16], (Flow) objArr[18], (ImageView) objArr[9], objArr[6] != null ? IncludedTitleBinding.bind((View) objArr[6]) : null, (TextView) objArr[2], (View) objArr[13], (Guideline) objArr[10], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[17], (TextView) objArr[5]);
        // Clearing the binding tags after mapping frees those views' tags; the views stay
        // reachable through the fields.
        this.durationText.setTag(null);
        this.endTimeText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(view);
        // invalidateAll must come after every field is assigned, because it schedules
        // executeBindings, which reads those fields.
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
            // Assigning rather than OR-ing drops a pending bit 1, which does no harm because bit 2
            // alone already passes the mask of 3 in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setChargingOrder(ChargingOrderDetail chargingOrderDetail) {
        this.chargingOrder = chargingOrderDetail;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        // requestRebind only schedules the work; the texts change when executeBindings runs later,
        // not during this call.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        String payment;
        String plateNumber;
        SpannableString time;
        String paymentType;
        String electric;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block means a racing setter
            // either lands in this pass or leaves its bit set for the next.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChargingOrderDetail chargingOrderDetail = this.chargingOrder;
        // Masking with 3 keeps bits 1 and 2. After construction plus setChargingOrder the flags
        // are 2|1=3, and 3&3=3, so the texts are rebound; with flags 0 nothing is touched.
        long orderFlags = 3 & l;
        if (orderFlags != 0) {
            // A null order leaves all five values null, so a rebind after setChargingOrder(null)
            // empties the text views.
            if (chargingOrderDetail != null) {
                payment = chargingOrderDetail.payment();
                paymentType = chargingOrderDetail.paymentTypeText();
                plateNumber = chargingOrderDetail.getPlateNumber();
                time = chargingOrderDetail.timeText();
                electric = chargingOrderDetail.electricText();
            } else {
                payment = null;
                plateNumber = null;
                time = null;
                paymentType = null;
                electric = null;
            }
        } else {
            payment = null;
            plateNumber = null;
            time = null;
            paymentType = null;
            electric = null;
        }
        if (orderFlags != 0) {
            // The views receive, in order, the plate number, electric text, time text, payment and
            // payment type text. The time is a SpannableString passed as a CharSequence, so its
            // spans reach the view.
            TextViewBindingAdapter.setText(this.durationText, plateNumber);
            TextViewBindingAdapter.setText(this.endTimeText, electric);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.priceText, payment);
            TextViewBindingAdapter.setText(this.totalText, paymentType);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (14 == variableId) {
            setChargingOrder((ChargingOrderDetail) variable);
        } else {
            return false;
        }
        return true;
    }
}
