/*
 * Implements the bill list item binding for a car: it keeps two bound variables, a car bill and a
 * bill item, and pushes their values into the views inherited from ItemHomeBillBinding. Each
 * setter stores its variable, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots and clears those bits, then updates only the views fed by variables whose bit,
 * or the invalidate-all bit, is set. The flag word is read and written under the binding's own
 * monitor, so setters and binding passes on different threads don't lose bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.PortBindings;
import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

public class CarBillItemBinding extends ItemHomeBillBinding  {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps views that carry an id but no binding expression to fixed slots 12 to 18 of the
     * bindings array; slots 0 to 11 are filled from views tagged in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.certificationStateIcon, 12);
        sViewsWithIds.put(R.id.certButton, 13);
        sViewsWithIds.put(R.id.parkingLotHint, 14);
        sViewsWithIds.put(R.id.parkingTimeHint, 15);
        sViewsWithIds.put(R.id.goCheckBill, 16);
        sViewsWithIds.put(R.id.searchIcon, 17);
        sViewsWithIds.put(R.id.searchText, 18);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView3;

    public CarBillItemBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 19 covers slots 0 through 18, the highest index used by sViewsWithIds
        // and by the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }
    public CarBillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none, onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.taldalio.pelvivio.widget.CornerTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags the layout used to mark bound views, now that those views have been
        // mapped into the array.
        this.arrowIcon.setTag(null);
        this.statusTag.setTag(null);
        this.endText.setTag(null);
        this.label.setTag(null);
        this.labelGroup.setTag(null);
        this.plateText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.infoLayout.setTag(null);
        this.nameText.setTag(null);
        this.durationText.setTag(null);
        this.typeIcon.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer and replaces its all-ones value with just the
        // invalidate bit 0x4, which selects both update blocks on the first pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate bit; it overlaps both masks, 0x5 and 0x6, used in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setBillItem(com.taldalio.pelvivio.bean.BillItem BillItem) {
        this.mBillItem = BillItem;
        synchronized(this) {
            // Bit 0x2 marks billItem as changed; the 4 below is the id that setVariable maps back
            // to this setter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Only schedules a rebind; the views change when executeBindings runs, not when this
        // setter returns.
        super.requestRebind();
    }
    @Override
    public void setCarBill(com.taldalio.pelvivio.vo.CarBillVO CarBill) {
        this.mCarBill = CarBill;
        synchronized(this) {
            // Bit 0x1 marks carBill. For example, a lone setCarBill leaves the flags at 0x1, which
            // matches mask 0x5 but not 0x6, so only the car bill views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since this binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        // Works on local copies so both variables stay consistent for the whole pass, even if a
        // setter replaces one of them concurrently.
        com.taldalio.pelvivio.vo.CarBillVO carBill = this.mCarBill;
        com.taldalio.pelvivio.bean.BillItem billItem = this.mBillItem;
        // These are the values used when a variable is null: null texts, status 0 and background
        // resource 0.
        String carBillPlateNumber = null;
        int carBillStatus = 0;
        int carBillBillStateBackgroundRes = 0;
        String billItemFixedParkName = null;
        String billItemEntryTime = null;
        boolean billItemNotNull = false;
        boolean billItemNull = false;

        // Mask 0x5 is carBill (0x1) or invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                if (carBill != null) {
                    // read carBill.plateNumber
                    carBillPlateNumber = carBill.getPlateNumber();
                    // read carBill.status
                    carBillStatus = carBill.getStatus();
                    // read carBill.billStateBackgroundRes
                    carBillBillStateBackgroundRes = carBill.billStateBackgroundRes();
                }
        }
        // Mask 0x6 is billItem (0x2) or invalidate (0x4). Both null flags are computed even for a
        // null item, so the visibility calls below still reflect its absence.
        if ((dirtyFlags & 0x6L) != 0) {
                if (billItem != null) {
                    // read billItem.fixedParkName
                    billItemFixedParkName = billItem.getFixedParkName();
                    // read billItem.entryTime
                    billItemEntryTime = billItem.getEntryTime();
                }
                // read billItem != null
                billItemNotNull = billItem != null;
                // read billItem == null
                billItemNull = billItem == null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // arrowIcon and infoLayout get billItemNull while labelGroup gets billItemNotNull, so
            // the two sides always receive opposite flags. The item itself, possibly null, is
            // passed to the summary and pay hint binders.
            ViewBindings.setGone(this.arrowIcon, billItemNull);
            PortBindings.bindBillSummary(this.statusTag, billItem);
            PortBindings.bindBillPayHint(this.endText, billItem);
            ViewBindings.setGone(this.labelGroup, billItemNotNull);
            ViewBindings.setGone(this.infoLayout, billItemNull);
            TextViewBindingAdapter.setText(this.nameText, billItemFixedParkName);
            TextViewBindingAdapter.setText(this.durationText, billItemEntryTime);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same status feeds both the certification text and the icon on mboundView3, so a
            // null car bill passes status 0 to both.
            PortBindings.bindCertText(this.label, carBillStatus);
            TextViewBindingAdapter.setText(this.plateText, carBillPlateNumber);
            PortBindings.bindCertIcon(this.mboundView3, carBillStatus);
            // A null car bill passes resource 0 to setImageRes.
            ViewBindings.setImageRes(this.typeIcon, carBillBillStateBackgroundRes);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carBill
        flag 1 (0x2L): billItem
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (4 == variableId) {
            // A variable of the wrong type throws ClassCastException here instead of being
            // ignored.
            setBillItem((com.taldalio.pelvivio.bean.BillItem) variable);
        } else if (9 == variableId) {
            setCarBill((com.taldalio.pelvivio.vo.CarBillVO) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            return false;
        }
        return true;
    }
}
