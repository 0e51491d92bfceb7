/*
 * Binds one ParkinglotSearchPoi to a list item: its name, address and distance, six space counts
 * and a manage-type tag, plus three views driven by whether a poi is set. setPoi stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock,
 * and because every check uses mask 0x3, any change rewrites all views. Leisure counts are
 * formatted with idleFormat and the others with totalFormat. A null poi leaves every value null
 * and makes the poi-absent flag true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;

public class PoiItemBinding extends ParkinglotInfoBinding2  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only four views are found by id, in slots 14 to 17 of the 18-slot array; slots 0 to 13
        // hold the root and the views this binding writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint1, 14);
        sViewsWithIds.put(R.id.naviIcon, 15);
        sViewsWithIds.put(R.id.naviButton, 16);
        sViewsWithIds.put(R.id.resourceStates, 17);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView generalChargingNumView;
    public final TextView leisureBerthNumView;
    public final TextView berthNumView;
    public final TextView leisureFastChargingNumView;
    public final TextView fastChargingNumView;
    public final TextView leisureGeneralChargingNumView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2; only
     * bits 0x1 and 0x2 are used after that.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PoiItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public PoiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor; the views in slots 14 to 17 are
        // passed up but never written by executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.taldalio.pelvivio.widget.CornerTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.distanceText.setTag(null);
        this.iconLayout.setTag(null);
        this.feeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.generalChargingNumView = (android.widget.TextView) bindings[10];
        this.generalChargingNumView.setTag(null);
        this.leisureBerthNumView = (android.widget.TextView) bindings[12];
        this.leisureBerthNumView.setTag(null);
        this.berthNumView = (android.widget.TextView) bindings[13];
        this.berthNumView.setTag(null);
        this.leisureFastChargingNumView = (android.widget.TextView) bindings[6];
        this.leisureFastChargingNumView.setTag(null);
        this.fastChargingNumView = (android.widget.TextView) bindings[7];
        this.fastChargingNumView.setTag(null);
        this.leisureGeneralChargingNumView = (android.widget.TextView) bindings[9];
        this.leisureGeneralChargingNumView.setTag(null);
        this.iconView.setTag(null);
        this.actionLayout.setTag(null);
        this.statusTag.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings fills every view even before setPoi is called;
        // with no poi, that pass takes the null path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask used throughout executeBindings, so it forces a
                // full rewrite.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent gets 0 local fields), so this never
        // marks the binding dirty.
        return false;
    }

    @Override
    public void setPoi(@Nullable ParkinglotSearchPoi Poi) {
        this.mPoi = Poi;
        synchronized(this) {
            // Example: setPoi(p) sets bit 0x1; on the next pass dirtyFlags & 0x3 is non-zero, and
            // every view is rewritten from p, since no view has a bit of its own.
            mDirtyFlags |= 0x1L;
        }
        // 33 is the generated property id for poi and has to match what observers of this binding
        // expect.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setPoi call made during this pass sets a fresh bit
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // poi
        com.taldalio.pelvivio.bean.ParkinglotSearchPoi poi = this.mPoi;
        // poi.noPoi
        boolean poiNoPoi = false;
        // poi.getLeisureBerthNum
        java.lang.Integer poiGetLeisureBerthNum = null;
        // poi.leisureGeneralChargingNum
        java.lang.Integer poiLeisureGeneralChargingNum = null;
        // poi.name
        java.lang.String poiName = null;
        // poi.getGeneralChargingNum
        java.lang.Integer poiGetGeneralChargingNum = null;
        // poi.distance
        java.lang.String poiDistance = null;
        // poi.leisureFastChargingNum
        java.lang.Integer poiLeisureFastChargingNum = null;
        // poi.fastChargingNum
        java.lang.Integer poiFastChargingNum = null;
        // poi.berthNum
        java.lang.Integer poiBerthNum = null;
        // poi.address
        java.lang.String poiAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // The getters are read only for a non-null poi; with a null poi every local here stays
            // null, and poiNoPoi becomes true just after this block.
            if (poi != null) {
                // read poi.getLeisureBerthNum
                poiGetLeisureBerthNum = poi.getLeisureBerthNum();
                // read poi.leisureGeneralChargingNum
                poiLeisureGeneralChargingNum = poi.getLeisureGeneralChargingNum();
                // read poi.name
                poiName = poi.getName();
                // read poi.getGeneralChargingNum
                poiGetGeneralChargingNum = poi.getGeneralChargingNum();
                // read poi.distance
                poiDistance = poi.distance();
                // read poi.leisureFastChargingNum
                poiLeisureFastChargingNum = poi.getLeisureFastChargingNum();
                // read poi.fastChargingNum
                poiFastChargingNum = poi.getFastChargingNum();
                // read poi.berthNum
                poiBerthNum = poi.getBerthNum();
                // read poi.address
                poiAddress = poi.getAddress();
            }


            // read poi.noPoi
            poiNoPoi = (poi) == (null);
        }
        java.lang.String stringValueOfGeneralChargingNumViewAndroidStringTotalFormatGeneralChargingNumViewGetResourcesGetStringPoiGetGeneralChargingNum = null;
        java.lang.String stringValueOfLeisureBerthNumViewAndroidStringIdleFormatLeisureBerthNumViewGetResourcesGetStringPoiGetLeisureBerthNum = null;
        java.lang.String stringValueOfBerthNumViewAndroidStringTotalFormatBerthNumViewGetResourcesGetStringPoiGetBerthNum = null;
        java.lang.String stringValueOfLeisureFastChargingNumViewAndroidStringIdleFormatLeisureFastChargingNumViewGetResourcesGetStringPoiLeisureFastChargingNum = null;
        java.lang.String stringValueOfFastChargingNumViewAndroidStringTotalFormatFastChargingNumViewGetResourcesGetStringPoiFastChargingNum = null;
        java.lang.String stringValueOfLeisureGeneralChargingNumViewAndroidStringIdleFormatLeisureGeneralChargingNumViewGetResourcesGetStringPoiLeisureGeneralChargingNum = null;

        // Formatting runs even when poi is null, so each format string then receives a null
        // Integer; what shows depends on the resource's format.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each count is formatted with the resources of the view that displays it.
            stringValueOfGeneralChargingNumViewAndroidStringTotalFormatGeneralChargingNumViewGetResourcesGetStringPoiGetGeneralChargingNum = this.generalChargingNumView.getResources().getString(R.string.totalFormat, poiGetGeneralChargingNum);
            stringValueOfLeisureBerthNumViewAndroidStringIdleFormatLeisureBerthNumViewGetResourcesGetStringPoiGetLeisureBerthNum = this.leisureBerthNumView.getResources().getString(R.string.idleFormat, poiGetLeisureBerthNum);
            stringValueOfBerthNumViewAndroidStringTotalFormatBerthNumViewGetResourcesGetStringPoiGetBerthNum = this.berthNumView.getResources().getString(R.string.totalFormat, poiBerthNum);
            stringValueOfLeisureFastChargingNumViewAndroidStringIdleFormatLeisureFastChargingNumViewGetResourcesGetStringPoiLeisureFastChargingNum = this.leisureFastChargingNumView.getResources().getString(R.string.idleFormat, poiLeisureFastChargingNum);
            stringValueOfFastChargingNumViewAndroidStringTotalFormatFastChargingNumViewGetResourcesGetStringPoiFastChargingNum = this.fastChargingNumView.getResources().getString(R.string.totalFormat, poiFastChargingNum);
            stringValueOfLeisureGeneralChargingNumViewAndroidStringIdleFormatLeisureGeneralChargingNumViewGetResourcesGetStringPoiLeisureGeneralChargingNum = this.leisureGeneralChargingNumView.getResources().getString(R.string.idleFormat, poiLeisureGeneralChargingNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.distanceText, poiDistance);
            // The same poiNoPoi value goes to iconLayout, iconView and actionLayout, so those
            // three always receive the same flag.
            ViewBindings.setGone(this.iconLayout, poiNoPoi);
            // feeText is given the poi's address.
            TextViewBindingAdapter.setText(this.feeText, poiAddress);
            TextViewBindingAdapter.setText(this.generalChargingNumView, stringValueOfGeneralChargingNumViewAndroidStringTotalFormatGeneralChargingNumViewGetResourcesGetStringPoiGetGeneralChargingNum);
            TextViewBindingAdapter.setText(this.leisureBerthNumView, stringValueOfLeisureBerthNumViewAndroidStringIdleFormatLeisureBerthNumViewGetResourcesGetStringPoiGetLeisureBerthNum);
            TextViewBindingAdapter.setText(this.berthNumView, stringValueOfBerthNumViewAndroidStringTotalFormatBerthNumViewGetResourcesGetStringPoiGetBerthNum);
            TextViewBindingAdapter.setText(this.leisureFastChargingNumView, stringValueOfLeisureFastChargingNumViewAndroidStringIdleFormatLeisureFastChargingNumViewGetResourcesGetStringPoiLeisureFastChargingNum);
            TextViewBindingAdapter.setText(this.fastChargingNumView, stringValueOfFastChargingNumViewAndroidStringTotalFormatFastChargingNumViewGetResourcesGetStringPoiFastChargingNum);
            TextViewBindingAdapter.setText(this.leisureGeneralChargingNumView, stringValueOfLeisureGeneralChargingNumViewAndroidStringIdleFormatLeisureGeneralChargingNumViewGetResourcesGetStringPoiLeisureGeneralChargingNum);
            ViewBindings.setGone(this.iconView, poiNoPoi);
            ViewBindings.setGone(this.actionLayout, poiNoPoi);
            // bindManageType receives the whole poi, which can be null here.
            app.binding.ParkRateBindings.bindManageType(this.statusTag, poi);
            TextViewBindingAdapter.setText(this.titleText, poiName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): poi
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (33 == variableId) {
            // The cast throws ClassCastException for a value that is not a ParkinglotSearchPoi.
            setPoi((ParkinglotSearchPoi) variable);
        } else {
            return false;
        }
        // Returning true tells the caller that the id belonged to this binding; any other id
        // returns false above.
        return true;
    }
}
