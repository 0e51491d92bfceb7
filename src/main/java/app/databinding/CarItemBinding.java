/*
 * Binds one car entry to its row views from a single car variable. setCar stores the car, raises
 * bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2. executeBindings takes and
 * clears the flags under the lock and, on either bit, refreshes the plate text, certification text
 * and icon, default checkbox and type label together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.PortBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.Car;

public class CarItemBinding extends CarManageItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two views that have just an id, goCertButton and delete, are listed; they take
        // slots 6 and 7 of the 8-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goCertButton, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusText;

    public CarItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, so onFieldChange never handles a change.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (CheckedTextView) bindings[3]
            , (TextView) bindings[7]
            , (View) bindings[6]
            );
        // Clearing the tags drops the markers mapBindings used to locate these views.
        this.carNumber.setTag(null);
        this.carDetail.setTag(null);
        this.carIcon.setTag(null);
        this.selectBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x2, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setCar(@Nullable Car car) {
        // Bit 0x1 is the only per-variable bit; 8 is the id that setVariable maps back to this
        // setter.
        this.car = car;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // 通知数据变更!
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step, so a setCar during this pass leaves a new
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean defaultBool = false;
        int certStatus = 0;
        Car car = this.car;
        //车牌号
        String plateNumber = null;
        int carType = 0;

        // A null car keeps the defaults (status 0, type 0, not default and no plate), so the row
        // is cleared rather than left with an earlier car's values.
        if ((dirtyFlags & 0x3L) != 0) {
            if (car != null) {
                certStatus = car.getStatus();
                defaultBool = car.isDefaultBool();
                plateNumber = car.getPlateNumber();
                carType = car.getType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.carNumber, plateNumber);
            // The same status value drives both the certification text and its icon.
            PortBindings.bindCertText(this.carDetail, certStatus);
            PortBindings.bindCertIcon(this.carIcon, certStatus);
            this.selectBox.setChecked(defaultBool);
            PortBindings.bindCarTypeLabel(this.statusText, carType);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Any id other than 8 returns false as unhandled; a value that is not a Car throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (8 == variableId) {
            setCar((Car) variable);
        } else {
            return false;
        }
        return true;
    }
}
