/*
 * Binds the charging progress layout to a ChargingMode state, the screen's activity and a
 * ChargingProcessing record. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then swaps the flags out under the lock and pushes only the
 * values whose bit, or the all-in 0x10 bit, is set. It forwards all three values to the included
 * charging layout and switches the prepare, connecting and finish groups by state. The included
 * binding is watched as local field 0, so its changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingProcessing;
import com.taldalio.pelvivio.view.scan.ChargingProcessingActivity;
import com.taldalio.pelvivio.widget.ChargingHint;

import app.charging.ChargingMode;
import app.binding.ViewBindings;

public class ChargingProcessingBindingImpl extends ChargingProcessingBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in the bindings array; slot 0, the root, includes
        // include_charging_processing, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_charging_processing"},
            new int[] {5},
            new int[] {R.layout.include_charging_processing});
        // These views are found by id rather than by binding tag, each with its array slot; slots
        // 1 to 3 are the tagged groups.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 4);
        sViewsWithIds.put(R.id.chargingPrepare_gunIcon, 6);
        sViewsWithIds.put(R.id.chargingPrepare_hint, 7);
        sViewsWithIds.put(R.id.chargingConnecting_lightningIcon, 8);
        sViewsWithIds.put(R.id.chargingConnecting_hint, 9);
        sViewsWithIds.put(R.id.chargingFinish_icon, 10);
        sViewsWithIds.put(R.id.chargingFinish_hint, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;

    public ChargingProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ChargingProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included charging binding. bindings[4] may be null, so the
        // title binding is built only when that view exists.
        super(bindingComponent, root, 1
            , (ChargingHint) bindings[9]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            , (ChargingProcessingBinding) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (Group) bindings[2]
            , (Group) bindings[3]
            , bindings[4] != null ? BackTitleBinding.bind((View) bindings[4]) : null
            , (Group) bindings[1]
            );
        // Registers the included binding with this one so that its property changes reach
        // onFieldChange.
        setContainedBinding(this.includeChargingProcessing);
        // Clears the binding tags that mapBindings read to find these views.
        this.connectingGroup.setTag(null);
        this.finishGroup.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.prepareGroup.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every variable, null ones
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x10 is part of all three masks in
                // executeBindings, so a full rebind follows.
                mDirtyFlags = 0x10L;
        }
        includeChargingProcessing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since it is executed from this
        // binding's executeBindings.
        if (includeChargingProcessing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable ChargingProcessingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x18 in executeBindings, which forwards the activity to the
            // included layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setProcessing(@Nullable ChargingProcessing Processing) {
        this.mProcessing = Processing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable ChargingMode State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x12, the only mask that recomputes the three group flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included charging binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCharging((ChargingProcessingBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    public final boolean onChangeIncludeCharging(ChargingProcessingBinding IncludeCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // rebind sets a fresh bit, which the next pass picks up instead of losing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargingMode state = mState;
        ChargingProcessing processing = mProcessing;
        ChargingProcessingActivity activity = mActivity;
        boolean stateNotConnecting = false;
        boolean stateNotFinish = false;
        boolean stateNotDisconnect = false;

        // 0x12 means state or full rebind. Each flag is false only for its own mode: state
        // Connecting gives stateNotConnecting false and the other two true, and a null state makes
        // all three true.
        if ((dirtyFlags & 0x12L) != 0) {



                // read state != ChargingMode.Finish
                stateNotFinish = (state) != (ChargingMode.Finish);
                // read state != ChargingMode.Disconnect
                stateNotDisconnect = (state) != (ChargingMode.Disconnect);
                // read state != ChargingMode.Connecting
                stateNotConnecting = (state) != (ChargingMode.Connecting);
        }

        // 0x18 means activity or full rebind. A change from setProcessing alone (0x4) skips this
        // block and the state block, since 0x4 & 0x18 and 0x4 & 0x12 are both zero.
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeChargingProcessing.setActivity(activity);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.includeChargingProcessing.setChargingProcessing(processing);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The prepare group follows the Disconnect mode, not a mode of its own name.
            this.includeChargingProcessing.setParkingState(state);
            ViewBindings.setGone(this.connectingGroup, stateNotConnecting);
            ViewBindings.setGone(this.finishGroup, stateNotFinish);
            ViewBindings.setGone(this.prepareGroup, stateNotDisconnect);
        }
        // Runs on every pass, even when no bit here is set. This way changes flagged only inside
        // the included binding still reach its views, because bit 0x1 here matches no mask.
        executeBindingsOn(includeChargingProcessing);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeChargingProcessing
        flag 1 (0x2L): state
        flag 2 (0x4L): processing
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setActivity((ChargingProcessingActivity) variable);
        } else if (34 == variableId) {
            setProcessing((ChargingProcessing) variable);
        } else if (45 == variableId) {
            setState((ChargingMode) variable);
        } else {
            return false;
        }
        return true;
    }
}
