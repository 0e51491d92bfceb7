/*
 * Shows the license plate of the inherited bill value in the layout's licensePlateText view. The
 * constructor maps six slots, passes the four id-mapped views to the superclass, keeps the root
 * and the text view itself, and then schedules a full bind. executeBindings copies the plate into
 * the text view whenever bit 0x1 or bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.BillVO;

public class BillItemBinding4 extends BillItemBinding3 {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 come from these ids; slot 1 (the plate text view) and slot 0 (the root) are not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addCarBackground, 2);
        sViewsWithIds.put(R.id.addCarIcon, 3);
        sViewsWithIds.put(R.id.searchIcon, 4);
        sViewsWithIds.put(R.id.searchText, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView licensePlateText;

    public BillItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BillItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setTag(null) removes the binding tag that let mapBindings find this view in the layout.
        this.licensePlateText = (TextView) bindings[1];
        this.licensePlateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        final BillVO billVO = bill;
        // Initialize
        java.lang.String obj$licensePlate = null;

        // Mask 0x3 covers bit 0x1 and the full-bind bit 0x2, so the first pass after invalidateAll
        // reaches this branch. With a null bill the plate stays null, and the text view is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (billVO != null) {
                    // read bill.licensePlate
                    obj$licensePlate = billVO.getLicensePlate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.licensePlateText, obj$licensePlate);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables to set.
        return false;
    }
}
