/*
 * Concrete binding for a charging-fault report layout that shows one charging device's port name,
 * speed type and port number. Both constructors go through mapBindings, which collects fourteen
 * views into an array by binding tag or by the id-to-index table. The array is split between the
 * superclass views and three fields of its own. setChargingDeviceInfo records the device and sets
 * a dirty bit, and executeBindings later copies the device's fields into the views, so the views
 * change only when a rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingDeviceInfo;
import com.taldalio.pelvivio.widget.CornerTextView;
import com.taldalio.pelvivio.widget.PhotoSelectWidget;

import app.binding.PortBindings;

public class ChargingFaultBinding extends FaultReportBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3 are absent here and are filled
     * from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.includeTitle, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.flow2, 6);
        sViewsWithIds.put(R.id.chargingGunNumber, 7);
        sViewsWithIds.put(R.id.hint1, 8);
        sViewsWithIds.put(R.id.faultReasonGroup, 9);
        sViewsWithIds.put(R.id.hint2, 10);
        sViewsWithIds.put(R.id.photoSelectWidget, 11);
        sViewsWithIds.put(R.id.faultReportInput, 12);
        sViewsWithIds.put(R.id.submit, 13);
    }
    public final LinearLayoutCompat rootLayout;
    public final CornerTextView cornerText;
    public final TextView portNumberView;
    // Bit 1: device info changed, bit 2: invalidate all
    public long dirtyFlags;
    public ChargingFaultBinding(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots cover indices 0 through 13, the highest one mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, includes, sViewsWithIds));
    }
    public ChargingFaultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 may be empty, so the included title binding is built only when that view was
        // found; every other slot is cast without a check.
        super(bindingComponent, view, 0, (View) bindings[5], (TextView) bindings[1], (TextView) bindings[7], (ChipGroup) bindings[9], (EditText) bindings[12], (Flow) bindings[6], (TextView) bindings[8], (TextView) bindings[10], bindings[4] != null ? IncludedTitleBinding.bind((View) bindings[4]) : null, (PhotoSelectWidget) bindings[11], (TextView) bindings[13]);
        // invalidateAll below overwrites this at once, leaving only the invalidate-all bit.
        this.dirtyFlags = -1;
        // Clears the tag that mapBindings used to locate this bound view.
        this.faultTypeText.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.cornerText = (CornerTextView) bindings[2];
        this.cornerText.setTag(null);
        this.portNumberView = (TextView) bindings[3];
        this.portNumberView.setTag(null);
        setRootTag(view);
        // Sets the invalidate-all bit and schedules a rebind, so the first pass fills every bound
        // view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, whether from a setter or from invalidateAll, means
            // executeBindings still has work to do.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (localFieldCount is 0), so a field change never triggers
        // a rebind.
        return false;
    }
    @Override
    public void setChargingDeviceInfo(ChargingDeviceInfo chargingDeviceInfo) {
        this.mChargingDeviceInfo = chargingDeviceInfo;
        synchronized(this) {
            // OR keeps bits already set, so a device change does not cancel a pending full
            // invalidate.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String portName;
        String portNumber;
        Integer type;
        // Snapshot and clear under the lock, so a setter running during this pass sets a fresh bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChargingDeviceInfo chargingDeviceInfo = this.mChargingDeviceInfo;
        // Mask 3 is device-changed plus invalidate-all. A null device leaves all three values
        // null, which clears both texts.
        if ((dirtyFlags & 3) == 0 || chargingDeviceInfo == null) {
            portName = null;
            portNumber = null;
            type = null;
        } else {
            portName = chargingDeviceInfo.getPortName();
            type = chargingDeviceInfo.getType();
            portNumber = chargingDeviceInfo.getPortNumber();
        }
        // The views are written whenever either bit was set, even when the values are null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.faultTypeText, portName);
            // Receives the raw Integer type, which is null whenever the device is null.
            PortBindings.bindSpeedType(this.cornerText, type);
            TextViewBindingAdapter.setText(this.portNumberView, portNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (15 == variableId) {
            // The cast is unchecked, so a value of another type throws ClassCastException.
            setChargingDeviceInfo((ChargingDeviceInfo) variable);
        } else {
            // Unknown ids return false so the caller knows this binding has no such variable.
            return false;
        }
        return true;
    }
}
