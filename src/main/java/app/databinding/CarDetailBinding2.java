/*
 * Fills the car detail screen from one CarDetail value: setCarDetail() stores it, marks bit 1 and
 * requests a rebind, and executeBindings() reads the owner, the plate number and the driving
 * licence front string from it. The plate number goes to ownerText and the owner to detailText,
 * while the licence string is handed to ViewBindings.loadImage for photoView. The constructor maps
 * eleven views, binds the included title if present and calls invalidateAll(), so a first pass
 * runs with whatever value is set by then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.CarDetail;

public class CarDetailBinding2 extends CarDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids without binding expressions and their slots 4 to 10; the line1 id comes from the picture
     * library's R class.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final TextView ownerText;
    public final TextView detailText;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 4);
        sViewsWithIds.put(R.id.hint1, 5);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 6);
        sViewsWithIds.put(R.id.hint2, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.hint3, 9);
        sViewsWithIds.put(R.id.hint4, 10);
    }

    public CarDetailBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public CarDetailBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Slot 4 holds the included title root; it is bound with TitleBarBinding.bind only when
        // mapBindings found it, otherwise the parent gets null.
        super(component, view, 0
                , (TextView) objects[5]
                , (TextView) objects[7]
                , (TextView) objects[9]
                , (TextView) objects[10]
                , (ImageView) objects[3]
                , (TitleBarBinding) (objects[4] != null ? TitleBarBinding.bind((View) objects[4]) : null)
                , (View) objects[6]
                , (View) objects[8]);
        this.mDirtyFlags = -1L;
        this.photoView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.ownerText = (TextView) objects[1];
        this.ownerText.setTag(null);
        this.detailText = (TextView) objects[2];
        this.detailText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local so the whole pass uses one CarDetail even if setCarDetail() runs
        // meanwhile.
        CarDetail data = this.mCarDetail;
        String ownerText = null;
        String carNumberText = null;
        String drivingLicenseFront = null;
        // Mask 3 is bit 1 (setCarDetail) plus bit 2 (set by invalidateAll()), so the first pass runs even
        // before any data is set.
        long dirtyFlags_1 = dirtyFlags & 3L;


        if (dirtyFlags_1 != 0L) {
            // A null CarDetail leaves all three values null, so both texts are cleared and
            // loadImage receives a null source.
            if (data != null) {
                ownerText = data.getOwner();
                carNumberText = data.getPlateNumber();
                drivingLicenseFront = data.getDrivingLicenseFront();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.loadImage(this.photoView, drivingLicenseFront, null, 0, false);
            TextViewBindingAdapter.setText(this.ownerText, carNumberText);
            TextViewBindingAdapter.setText(this.detailText, ownerText);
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
            // Overwrites any pending bit 1; mask 3 still includes bit 2, so the next pass re-reads
            // mCarDetail.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setCarDetail(CarDetail carDetail) {
        this.mCarDetail = carDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 8 is the id setVariable() accepts for this value.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (8 == variableId) {
            // Throws ClassCastException for anything that is not a CarDetail; null is accepted and
            // clears the screen on the next pass.
            setCarDetail((CarDetail) variable);
        } else {
            return false;
        }
        return true;
    }
}
