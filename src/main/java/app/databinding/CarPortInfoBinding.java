/*
 * Binds a car port record onto a parking space row: an area text from a formatted string resource,
 * the port number, a type text, and two corner badges handled by PortBindings. setCarPort stores
 * the record, sets dirty bit 0x1, notifies observers and requests a rebind, while invalidateAll
 * resets the flags to 0x2. executeBindings snapshots and clears the flags under the lock. When
 * either bit is set, it reads the record once and writes every view. Views are mapped into a
 * nine-slot array by mapBindings before the constructor body runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.PortBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.CornerTextView;

public class CarPortInfoBinding extends ParkingLotDetailParkingSpaceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with plain ids land in slots 6 to 8, and slots 0 to 5 are filled from the views
        // the layout tags for binding.
        sViewsWithIds.put(R.id.ownerArea, 6);
        sViewsWithIds.put(R.id.parkingSpaceNumber, 7);
        sViewsWithIds.put(R.id.line, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView partitionText;
    @NonNull
    public final TextView carportNumberText;

    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public CarPortInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CarPortInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 6, 7, 1, 3 and 2 go to the superclass in its parameter order, and slots 0, 4
        // and 5 stay in this class.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (CornerTextView) bindings[3]
            , (CornerTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that were used to locate these views.
        this.rootLayout.setTag(null);
        this.partitionText = (TextView) bindings[4];
        this.partitionText.setTag(null);
        this.carportNumberText = (TextView) bindings[5];
        this.carportNumberText.setTag(null);
        this.lockText.setTag(null);
        this.leftCorner.setTag(null);
        this.rightCorner.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);
        // Forces the first executeBindings to write every view, even before any car port is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means the views are out of date.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so changes inside the CarPort object do not trigger a
        // rebind; set it again to refresh the row.
        return false;
    }

    @Override
    public void setCarPort(@Nullable com.taldalio.pelvivio.bean.CarPort CarPort) {
        this.carPort = CarPort;
        synchronized(this) {
            // OR-ing keeps a pending full rebind: a setCarPort after invalidateAll leaves 0x3, and
            // the checks below still pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldalio.pelvivio.bean.CarPort CarPort = this.carPort;
        java.lang.String partitionName = null;
        java.lang.String carportNumber = null;
        java.lang.String typeText = null;
        java.lang.String parkingSpaceFmt = null;

        // Mask 0x3 covers both a new car port and a full invalidation; with neither bit set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0L) {
                if (CarPort != null) {
                    // read carPort.getPartitionName()
                    partitionName = CarPort.getPartitionName();
                    // read carPort.getCarportNumber()
                    carportNumber = CarPort.getCarportNumber();
                    // read carPort.typeText()
                    typeText = CarPort.typeText();
                }


                // Formatted even when carPort is null, in which case the area argument passed to
                // the format is null.
                parkingSpaceFmt = this.partitionText.getResources().getString(R.string.carportAreaFormat, partitionName);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.partitionText, parkingSpaceFmt);
            TextViewBindingAdapter.setText(this.carportNumberText, carportNumber);
            TextViewBindingAdapter.setText(this.lockText, typeText);
            // The badge adapters receive the record itself, possibly null.
            PortBindings.bindPortStatus(this.leftCorner, CarPort);
            PortBindings.bindPortType(this.rightCorner, CarPort);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (10 == variableId) {
            setCarPort((com.taldalio.pelvivio.bean.CarPort) variable);
        } else {
            return false;
        }
        return true;
    }
}
