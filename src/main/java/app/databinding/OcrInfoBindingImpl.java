/*
 * Concrete CertBinding that shows an OcrInfo and writes two edited fields back into it. The
 * constructor maps the layout into a 21-slot array, hands the views to the base class and calls
 * invalidateAll, which marks the full-rebind bit. setOcrInfo stores the object and marks its own
 * bit. executeBindings later clears the bits under the lock and pushes the OcrInfo values into the
 * text views and the photo. The two InverseBindingListener fields are attached to the EditText
 * views on a full rebind and copy text changes back into the current OcrInfo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.bean.OcrInfo;

public class OcrInfoBindingImpl extends CertBinding  {

    /**
     * No included layouts are declared for mapBindings; the title bar at slot 6 is bound by hand
     * in the constructor instead.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 6 to 20 of the bindings array; slots
     * 0 to 5 hold the root and the views that have binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.includeTitle, 6);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint1, 7);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint3, 8);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint4, 9);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint5, 10);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint6, 11);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hintForHint5, 12);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 13);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.line2, 14);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line3, 15);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.line4, 16);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hintFlow, 17);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.etFlow, 18);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.hint7, 19);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.confirmInfoRightButton, 20);
    }
    // views
    public final ConstraintLayout root;
    // listeners
    public InverseBindingListener vinListener = new InverseBindingListener() {
        // Fires after nameInput's text changes and copies the text into the VIN of whatever
        // OcrInfo is current at that moment.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            // Inverse of model.vin
            OcrInfo model = ocrInfo;

            // With no OcrInfo set, the typed text is dropped rather than stored anywhere.
            boolean modelNotNull = (model != null);
            if (modelNotNull) {
                model.setVin(textString);

            }
        }
    };
    /**
     * Same write-back as vinListener, but from idInput into the OcrInfo's model.
     */
    public InverseBindingListener modelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(idInput);
            // Inverse of model.model
            OcrInfo model = ocrInfo;

            boolean modelNotNull = (model != null);
            if (modelNotNull) {
                model.setModel(textString);

            }
        }
    };
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public OcrInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the slot count: the root, five bound views and the fifteen ids listed in
        // sViewsWithIds, which gives indices 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public OcrInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the CertBinding constructor's order. Slot 6 is
        // wrapped with TitleBarBinding.bind only when mapBindings found it; otherwise the base
        // class receives null.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[18]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[19]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
                , (android.widget.TextView) bindings[12]
                , bindings[6] != null ? TitleBarBinding.bind((View) bindings[6]) : null
                , (View) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
        );
        // Clears the tags on the bound views once they have been looked up.
        this.idLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.nameInput.setTag(null);
        this.idInput.setTag(null);
        this.photoView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag links the root view back to this binding before the first rebind is
        // requested.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
        // text watchers.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still set, that is, between a setter or invalidateAll and
            // the next executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. 0x2 alone already triggers every branch in
            // executeBindings, since each test masks with 0x3 or 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localInFieldId
            , Object object
            , int fieldId) {
        // No observable fields are registered, so changes made inside an OcrInfo after it is set
        // do not refresh the views; call setOcrInfo again or invalidateAll.
        return false;
    }

    @Override
    public void setOcrInfo(OcrInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
        synchronized(this) {
            // Marks only the data bit, so this setter does not reattach the text watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and gets its own later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ocrInfoName = null;
        java.lang.String ocrInfoModel = null;
        java.lang.String ocrInfoNumber = null;
        java.lang.String ocrInfoVin = null;
        java.lang.String ocrInfoLicenseFront = null;
        OcrInfo ocrInfo = this.ocrInfo;
        // Example: after setOcrInfo alone, dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so the values
        // below are read, while 0x1 & 0x2 is zero, so the watchers are left as they are.
        boolean dataChanged = (dirtyFlags & 0x3L) != 0;
        if (dataChanged) {
            // With a null OcrInfo the five strings stay null, so the text views receive null and
            // the photo load gets a null source.
            if (ocrInfo != null) {
                // read ocrInfo.name
                ocrInfoName = ocrInfo.getName();
                // read ocrInfo.model
                ocrInfoModel = ocrInfo.getModel();
                // read ocrInfo.number
                ocrInfoNumber = ocrInfo.getNumber();
                // read ocrInfo.vin
                ocrInfoVin = ocrInfo.getVin();
                // read ocrInfo.licenseFront
                ocrInfoLicenseFront = ocrInfo.getLicenseFront();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.idLabel, ocrInfoNumber);
            TextViewBindingAdapter.setText(this.nameLabel, ocrInfoName);
            // nameInput shows the VIN and idInput shows the model, matching the fields that
            // vinListener and modelListener write back.
            TextViewBindingAdapter.setText(this.nameInput, ocrInfoVin);
            TextViewBindingAdapter.setText(this.idInput, ocrInfoModel);
            // Passes the license-front string with the same sample mipmap for both resource
            // arguments and false as the last argument.
            ViewBindings.loadImage(this.photoView, ocrInfoLicenseFront, com.taldalio.pelvivio.R.mipmap.ic_front_license_sample, com.taldalio.pelvivio.R.mipmap.ic_front_license_sample, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Registered only on a full rebind (bit 0x2), so each EditText gets its listener once
            // per invalidateAll. The three nulls leave the before, on and after callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, vinListener);
            TextViewBindingAdapter.setTextWatcher(this.idInput, null, null, null, modelListener);
        }
    }
	/* flag mapping
		flag 0 (0x1L): ocrInfo
		flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (26 == variableId) {
            setOcrInfo((OcrInfo) variable);
        } else {
            // Unknown ids return false, signalling that this layout has no such variable.
            return false;
        }
        return true;
    }
}
