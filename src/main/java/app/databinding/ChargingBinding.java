/*
 * Binds the charging progress screen to three values: the hosting activity, the ChargingProcessing
 * data and the charging mode. Each setter stores its value, sets its own bit (1, 2 or 4) in
 * mDirtyFlags and requests a rebind, while invalidateAll() sets bit 8 for a full pass.
 * executeBindings() takes and clears the flags under the lock. It derives visibility from the mode
 * when bit 2 or 8 is set, copies the data strings into the text views when bit 4 or 8 is set, and
 * attaches the click listener on a full pass. A click on durationText calls the activity's
 * showEndConfirmDialog().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.callback.ClickListener;
import app.charging.ChargingMode;
import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingProcessing;
import com.taldalio.pelvivio.view.scan.ChargingProcessingActivity;
import com.taldalio.pelvivio.widget.ChargingIndicator;
import com.taldalio.pelvivio.widget.WaterBallWidget;

// 直流、交流
public class ChargingBinding extends ChargingProcessingBinding implements app.generated.callback.ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids without binding expressions and their slots 12 to 15; slots 1 to 11 are the tagged text
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charging_carName, 12);
        sViewsWithIds.put(R.id.charging_waterBall, 13);
        sViewsWithIds.put(R.id.charging_infoTable, 14);
        sViewsWithIds.put(R.id.charging_indicator, 15);
    }

    public ChargingBinding(DataBindingComponent component, View view) {
        // 16 is the slot count, one per index 0 to 15 used below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    public ChargingBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0
                , (TextView) objects[11]
                , (TextView) objects[12]
                , (TextView) objects[1]
                , (TextView) objects[9]
                , (TextView) objects[6]
                , (TextView) objects[5]
                , (TextView) objects[7]
                , (ChargingIndicator) objects[15]
                , (TableLayout) objects[14]
                , (TextView) objects[3]
                , (TextView) objects[4]
                , (TextView) objects[10]
                , (TextView) objects[2]
                , (TextView) objects[8]
                , (WaterBallWidget) objects[13]);
        // All bits are set until invalidateAll() narrows the flags to bit 8.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.stateText.setTag(null);
        this.powerText.setTag(null);
        this.timeText.setTag(null);
        this.costText.setTag(null);
        this.durationText.setTag(null);
        this.energyText.setTag(null);
        this.voltageText.setTag(null);
        this.currentText.setTag(null);
        this.temperatureText.setTag(null);
        this.extraText.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Created once here; onClick ignores the source id, so any click routed through it opens
        // the end confirmation.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        ChargingProcessing data;
        boolean isChargingDirect = false;
        boolean hidden = false;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChargingMode parkingState = this.mParkingState;
        data = this.mChargingProcessing;
        int state = 0;
        boolean isChargingAlternating = false;

        // Mask 10 is bit 2 (mode changed) plus bit 8 (full pass).
        long dirtyFlags_1 = dirtyFlags & 10L;
        boolean isFocus;
        if (dirtyFlags_1 != 0L) {
            // Worked cases: Alternating gives state 1, isChargingDirect true and
            // isChargingAlternating false; Direct gives state 0, isChargingDirect false and
            // isChargingAlternating true; null gives state 0 with both flags true.
            state = parkingState == ChargingMode.ChargingAlternating ? 1 : 0;
            isChargingDirect = parkingState != ChargingMode.ChargingDirect;
            isChargingAlternating = parkingState != ChargingMode.ChargingAlternating;
            if (dirtyFlags_1 != 0L) {
                if (state != 0) {
                    // Bit 16 marks a mode other than Alternating, and it is the bit the isFocus
                    // step below tests.
                    dirtyFlags = dirtyFlags | 32L;
                } else {
                    dirtyFlags = dirtyFlags | 16L;
                }
            }
        }


        String time = null;
        String gun = null;
        String specialText = null;
        String cost = null;
        String soc = null;
        String power = null;
        String title = null;
        String statusText = null;
        // Mask 12 is bit 4 (data changed) plus bit 8, so the first pass reads the data too.
        if ((dirtyFlags & 12L) != 0L) {
            // With no data every string stays null and the text views below are cleared.
            if (data != null) {
                time = data.continueTimeText();
                gun = data.gunNoText();
                specialText = data.totalAmount();
                cost = data.current();
                soc = data.getSoc();
                power = data.power();
                title = data.getPlateNumber();
                statusText = data.voltage();
            }
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Bit 16 is set in this pass only for a non-Alternating mode, so isFocus is true only
            // for Direct.
            isFocus = parkingState == ChargingMode.ChargingDirect;
        } else {
            isFocus = false;
        }

        dirtyFlags_1 = dirtyFlags & 10L;
        if (dirtyFlags_1 != 0L) {
            // hidden is true only when the mode is neither Alternating nor Direct, for example
            // null: Alternating gives state 1 and Direct gives isFocus true.
            hidden = state == 0 && !isFocus;
        }

        // titleText gets current(), stateText the plate number, powerText totalAmount(),
        // energyText getSoc(), currentText power(), temperatureText the gun number and extraText
        // voltage(); durationText and voltageText get no text here.
        if ((dirtyFlags & 12L) != 0L) {
            // 显示
            TextViewBindingAdapter.setText(this.titleText, cost);
            TextViewBindingAdapter.setText(this.stateText, title);
            TextViewBindingAdapter.setText(this.powerText, specialText);
            TextViewBindingAdapter.setText(this.timeText, time);
            // costText shows the same continueTimeText() value as timeText.
            TextViewBindingAdapter.setText(this.costText, time);
            TextViewBindingAdapter.setText(this.energyText, soc);
            TextViewBindingAdapter.setText(this.currentText, power);
            TextViewBindingAdapter.setText(this.temperatureText, gun);
            TextViewBindingAdapter.setText(this.extraText, statusText);
        }

        if ((dirtyFlags & 10L) != 0L) {
            // 隐藏
            ViewBindings.setGone(this.timeText, isChargingAlternating);
            // Direct shows costText, energyText and voltageText and hides timeText; Alternating
            // does the reverse; any other mode hides all four as well as the whole root layout.
            ViewBindings.setGone(this.costText, isChargingDirect);
            ViewBindings.setGone(this.energyText, isChargingDirect);
            ViewBindings.setGone(this.voltageText, isChargingDirect);
            ViewBindings.setGone(this.rootLayout, hidden);
        }

        // The click listener is attached only on a full rebind, which only invalidateAll() requests.
        if ((dirtyFlags & 8L) != 0L) {
            this.durationText.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending setter bits; bit 8 is in both masks, so the full pass still
            // refreshes both mode and data.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setActivity(ChargingProcessingActivity mainActivity) {
        // Bit 1 is in none of the masks in executeBindings(), so this only requests a pass; the
        // activity is read at click time instead.
        this.mActivity = mainActivity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setChargingProcessing(ChargingProcessing chargingProcessing) {
        this.mChargingProcessing = chargingProcessing;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setParkingState(ChargingMode parkingState) {
        this.mParkingState = parkingState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read when the click arrives, so an activity set after the listener was attached is still
        // used; with none set the click does nothing.
        ChargingProcessingActivity activity = this.mActivity;
        if (activity != null) {
            activity.showEndConfirmDialog();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            // Each branch casts its value; a value of the wrong type throws ClassCastException.
            setActivity((ChargingProcessingActivity) variable);
        } else if (34 == variableId) {
            setChargingProcessing((ChargingProcessing) variable);
        } else if (45 == variableId) {
            setParkingState((ChargingMode) variable);
        } else {
            return false;
        }
        return true;
    }
}
