/*
 * Binds a ChargingDeviceInfo, a User and a ChargingConfirmActivity to the views of a charging
 * confirmation screen. Each setter stores its value, sets one bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits and refreshes only the views tied to
 * them: bit 1 for device info, bit 4 for the user, and bit 8 for a full refresh. Bit 2 for the
 * activity drives no view, because the confirm button's ClickListener reads the activity only when
 * clicked and then calls its openFaultReport. Setters and executeBindings touch dirtyFlags only
 * while holding this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingDeviceInfo;
import com.taldalio.pelvivio.bean.User;
import com.taldalio.pelvivio.view.scan.ChargingConfirmActivity;
import com.taldalio.pelvivio.widget.CornerTextView;

import app.binding.PortBindings;
import app.binding.ViewBindings;
import app.generated.callback.ClickListener;

public class ChargingConfirmBinding extends ActivityChargingConfirmBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; the slots listed here run
     * from 11 to 33, and slots 0 to 10 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.includeTitle, 11);
        sViewsWithIds.put(R.id.background, 12);
        sViewsWithIds.put(R.id.priceInfoDetail, 13);
        sViewsWithIds.put(R.id.priceUnit, 14);
        sViewsWithIds.put(R.id.moneySymbol, 15);
        sViewsWithIds.put(R.id.hint1, 16);
        sViewsWithIds.put(R.id.hint2, 17);
        sViewsWithIds.put(R.id.hint3, 18);
        sViewsWithIds.put(R.id.hint4, 19);
        sViewsWithIds.put(R.id.hint5, 20);
        sViewsWithIds.put(R.id.balanceUnit, 21);
        sViewsWithIds.put(R.id.blanceHint, 22);
        sViewsWithIds.put(R.id.chargingTypeSelect, 23);
        sViewsWithIds.put(R.id.tv1, 24);
        sViewsWithIds.put(R.id.tv2, 25);
        sViewsWithIds.put(R.id.tv3, 26);
        sViewsWithIds.put(R.id.tv4, 27);
        sViewsWithIds.put(R.id.tv5, 28);
        sViewsWithIds.put(R.id.customEt, 29);
        sViewsWithIds.put(R.id.hint6, 30);
        sViewsWithIds.put(R.id.hint7, 31);
        sViewsWithIds.put(R.id.hint8, 32);
        sViewsWithIds.put(R.id.confirmCharging, 33);
    }
    // views
    public final ConstraintLayout rootView;
    public final TextView confirmButton;
    public final CornerTextView cornerTextView;
    public final TextView pileNameText;
    public final TextView portNumberText;
    public final TextView priceTypeText;
    public final TextView ratedPowerText;
    // variables
    public final android.view.View.OnClickListener clickCallback;
    /**
     * Bit set of values waiting to be bound; -1 marks every bit dirty until the constructor's
     * invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1L;

    public ChargingConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // 34 is the array length mapBindings allocates, one more than the highest slot, 33; it has
        // to grow if a higher slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    public ChargingConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the order of the superclass constructor's parameters, not in
        // slot order; slot 11 holds the included title view, which is wrapped with
        // TitleBarBinding.bind, or passed as null when the layout lacks it.
        super(bindingComponent, root, 0
                , (View) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[10]
                , (TextView) bindings[22]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[23]
                , (TextView) bindings[33]
                , (EditText) bindings[29]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , bindings[11] != null ? TitleBarBinding.bind((View) bindings[11]) : null
                , (TextView) bindings[15]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]);
        // mapBindings finds the bound views through their tags; each tag is cleared once its view
        // is held in a field.
        this.subtitleText.setTag(null);
        this.distanceText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.cornerTextView = (CornerTextView) bindings[2];
        this.cornerTextView.setTag(null);
        this.portNumberText = (TextView) bindings[5];
        this.portNumberText.setTag(null);
        this.pileNameText = (TextView) bindings[6];
        this.pileNameText.setTag(null);
        this.priceTypeText = (TextView) bindings[7];
        this.priceTypeText.setTag(null);
        this.ratedPowerText = (TextView) bindings[8];
        this.ratedPowerText.setTag(null);
        this.confirmButton = (TextView) bindings[9];
        this.confirmButton.setTag(null);
        this.iconImage.setTag(null);
        this.sideText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick. With only one listener here, the id is
        // not checked there.
        this.clickCallback = new ClickListener(this, 1);
        // Runs last, after every field is assigned, because the rebind it requests reads those
        // fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing drops stale bits. The value 8 alone passes every mask
            // in executeBindings: 8 & 9, 8 & 12 and 8 & 8 are all nonzero, so every view and the
            // click listener are bound again.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to.
        return false;
    }

    @Override
    public void setChargingActivity(ChargingConfirmActivity chargingActivity) {
        this.mChargingActivity = chargingActivity;
        synchronized (this) {
            // Bit 2 matches no mask in executeBindings; the new activity takes effect at the next
            // click, when onClick reads mChargingActivity.
            dirtyFlags |= 2L;
        }
        // 7 is the id that setVariable maps back to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setDeviceInfo(ChargingDeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            // Bit 4 reaches only the 12 mask, so a later setUser refreshes just the amount text:
            // with flags 4, 4 & 9 is 0 and 4 & 12 is 4.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String deviceInfoPortName = null;
        java.lang.Integer deviceInfoType = null;
        java.lang.Integer deviceInfoTagIcon = null;
        java.lang.String deviceInfoRate = null;
        com.taldalio.pelvivio.bean.ChargingDeviceInfo deviceInfo = this.mDeviceInfo;
        com.taldalio.pelvivio.bean.User user = this.mUser;
        java.lang.String deviceInfoPileName = null;
        java.lang.String deviceInfoRatedPowerText = null;
        java.lang.String deviceInfoPortNumber = null;
        java.lang.String userAmountText = null;

        if ((dirtyFlags & 9) != 0) {
                // With a null deviceInfo every local stays null, and the views below receive null
                // values.
                if (deviceInfo != null) {
                    // read deviceInfo.portName
                    deviceInfoPortName = deviceInfo.getPortName();
                    // read deviceInfo.type
                    deviceInfoType = deviceInfo.getType();
                    // read deviceInfo.rate
                    deviceInfoRate = deviceInfo.getRate();
                    // read deviceInfo.ratedPowerText()
                    deviceInfoRatedPowerText = deviceInfo.ratedPowerText();
                    // read deviceInfo.tagIcon()
                    deviceInfoTagIcon = deviceInfo.tagIcon();
                    // read deviceInfo.getPileName()
                    deviceInfoPileName = deviceInfo.getPileName();
                    // read deviceInfo.getPortNumber()
                    deviceInfoPortNumber = deviceInfo.getPortNumber();
                }
        }
        if ((dirtyFlags & 12) != 0) {
                // read user != null ? user.realAmountNumber() : 0f
                float userRealAmount = user != null ? user.realAmountNumber() : 0.0F;

                // read R.string.formatAmount
                userAmountText = subtitleText.getResources().getString(R.string.formatAmount, Float.valueOf(userRealAmount));
        }
        // The values are computed first and written afterwards; this block uses the same mask as
        // the one that built userAmountText, so the text written is always the one just computed.
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, userAmountText);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, deviceInfoPortName);
            PortBindings.bindSpeedType(this.cornerTextView, deviceInfoType);
            TextViewBindingAdapter.setText(this.portNumberText, deviceInfoPortNumber);
            TextViewBindingAdapter.setText(this.pileNameText, deviceInfoPileName);
            PortBindings.bindPowerType(this.priceTypeText, deviceInfoType);
            TextViewBindingAdapter.setText(this.ratedPowerText, deviceInfoRatedPowerText);
            // tagIcon is a boxed Integer and may be null here; it is passed unchanged to
            // ViewBindings.setImageResOrClear.
            ViewBindings.setImageResOrClear(this.iconImage, deviceInfoTagIcon);
            TextViewBindingAdapter.setText(this.sideText, deviceInfoRate);
        }
        if ((dirtyFlags & 8) != 0) {
            // Only a full refresh attaches the listener. The constructor's invalidateAll does this
            // once, and each later full refresh reattaches the same ClickListener instance.
            this.confirmButton.setOnClickListener(this.clickCallback);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.taldalio.pelvivio.view.scan.ChargingConfirmActivity chargingActivity = this.mChargingActivity;
        // chargingActivity != null
        boolean chargingActivityJavaLangObjectNull = false;

        // The activity is read at click time, so a click with no activity set does nothing.
        chargingActivityJavaLangObjectNull = (chargingActivity) != (null);
        if (chargingActivityJavaLangObjectNull) {
            chargingActivity.openFaultReport();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            // A value of the wrong type fails this cast with ClassCastException; unknown ids
            // return false without touching any state.
            setChargingActivity((ChargingConfirmActivity) variable);
        } else if (15 == variableId) {
            setDeviceInfo((ChargingDeviceInfo) variable);
        } else if (48 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
