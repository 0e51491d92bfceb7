/*
 * Binds one ChargingPort bean onto a charging port row. setChargingPort stores the bean and marks
 * a dirty bit, requestRebind schedules executeBindings, and executeBindings copies the port's
 * type, name, number and rated power into the views and hands the whole port to a status adapter.
 * Dirty bits live in mDirtyFlags under the object's lock: 0x1 means the port changed and 0x2 means
 * everything must be redrawn, and executeBindings clears them all before it touches any view. The
 * first constructor locates the views once through mapBindings and passes them to the second.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

import app.binding.PortBindings;

public class ChargingPortBinding extends ParkingLotDetailChargingGunBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the line view is found by id, into slot 6 of the seven binding slots; the other slots
     * are filled from views that carry binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.taldalio.pelvivio.widget.CornerTextView statusView;

    public ChargingPortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, which must match the indices that the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChargingPortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.taldalio.pelvivio.widget.CornerTextView) bindings[5]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once mapping is done.
        this.rootView.setTag(null);
        this.statusView = (com.taldalio.pelvivio.widget.CornerTextView) bindings[2];
        this.statusView.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.cornerLabel.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show the current port, even if it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 alone already passes executeBindings' 0x3 test,
                // so a pending 0x1 bit adds nothing.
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
    public void setChargingPort(@Nullable com.taldalio.pelvivio.bean.ChargingPort value) {
        // The field is written before the dirty bit is set, and notifyPropertyChanged(11) uses the
        // same id that setVariable accepts.
        this.mChargingPort = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock; a setter that runs during the bind sets
            // its bit again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer chargingPortType = null;
        java.lang.String chargingPortRatedPower = null;
        java.lang.String ratedPowerText = null;
        java.lang.String chargingPortNumber = null;
        com.taldalio.pelvivio.bean.ChargingPort chargingPort = this.mChargingPort;
        java.lang.String chargingPortName = null;

        // Either bit triggers the reads; for example, after setChargingPort on an already bound
        // row dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chargingPort != null) {
                    // read chargingPort.type
                    chargingPortType = chargingPort.getType();
                    // read chargingPort.name
                    chargingPortName = chargingPort.getName();
                    // read chargingPort.ratedPower
                    chargingPortRatedPower = chargingPort.getRatedPower();
                    // read chargingPort.number
                    chargingPortNumber = chargingPort.getNumber();
                }


                // Formats the rated power with the kw2 string resource from statusText's
                // resources, and this runs even when the port is null.
                ratedPowerText = statusText.getResources().getString(R.string.kw2, chargingPortRatedPower);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            PortBindings.bindSpeedType(this.statusView, chargingPortType);
            TextViewBindingAdapter.setText(this.priceText, chargingPortName);
            TextViewBindingAdapter.setText(this.titleText, chargingPortNumber);
            TextViewBindingAdapter.setText(this.statusText, ratedPowerText);
            // The status adapter receives the whole port, possibly null, rather than a single
            // property.
            PortBindings.bindChargingPortStatus(this.cornerLabel, chargingPort);
        }
    }
    // dirty flags
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (11 == variableId) {
            setChargingPort((com.taldalio.pelvivio.bean.ChargingPort) variable);
        } else {
            return false;
        }
        return true;
    }
}
