/*
 * Concrete binding for a point-of-interest panel that shows a place's name, address and distance
 * and toggles a group and a navigation button. setPoi and setSelected store their variable and set
 * a dirty bit. executeBindings then refreshes only the views tied to the bits that changed, and
 * the invalidate-all bit refreshes both sets. The superclass declares the views and variables, and
 * this class fills them from the array that mapBindings builds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

import app.binding.ViewBindings;

public class PoiDetailBinding extends PoiInfoBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the divider and the navigation button are found by id, at slots 6 and 7; slots 1 to 5
     * come from binding tags and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.divider, 6);
        viewIdMap.put(R.id.normalPoiNaviButton, 7);
    }
    public final ConstraintLayout rootLayout;
    // Bit 1: poi, bit 2: selected, bit 4: invalidate all
    public long dirtyFlags;
    public PoiDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots cover indices 0 through 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewIdMap));
    }
    public PoiDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order decides which view each superclass field gets; for example, slot 1 becomes
        // naviButton and slot 7 becomes statusView.
        super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (View) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (Group) bindings[5]);
        this.dirtyFlags = -1;
        this.addressView.setTag(null);
        this.naviButton.setTag(null);
        this.distanceView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.group.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with only the invalidate-all bit and schedules the first full
        // rebind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes executeBindings treat both poi and selected as changed, through
            // masks 5 and 6.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never requests a rebind.
        return false;
    }
    @Override
    public void setPoi(PoiVO poi) {
        this.poi = poi;
        synchronized(this) {
            // Sets only the poi bit; a later setSelected adds bit 2, so both can be pending in one
            // pass.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        String distance;
        String address;
        String name;
        boolean isOurParkingLot;
        // Stays false when only poi changed; it is read only when selectedFlags is non-zero.
        boolean notSelected = false;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called during this pass queue bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PoiVO poi = this.poi;
        Boolean selected = this.selected;
        // Mask 5 is poi plus invalidate-all. With no poi the texts are cleared and the group flag
        // is false.
        if ((dirtyFlags & 5) == 0 || poi == null) {
            isOurParkingLot = false;
            distance = null;
            address = null;
            name = null;
        } else {
            distance = poi.distance();
            address = poi.getAddress();
            name = poi.getName();
            isOurParkingLot = poi.isOurParkingLot();
        }
        long selectedFlags = dirtyFlags & 6;
        if (selectedFlags != 0) {
            // safeUnbox turns a null selected into false, so a null selection gives notSelected
            // true; selected true gives notSelected false.
            notSelected = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(selected));
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.addressView, address);
            TextViewBindingAdapter.setText(this.distanceView, distance);
            TextViewBindingAdapter.setText(this.nameView, name);
            // The group's visibility follows isOurParkingLot through setGone, and that flag is
            // false whenever poi is null.
            ViewBindings.setGone(this.group, isOurParkingLot);
        }
        if (selectedFlags != 0) {
            // Updated only when the selection changed or a full invalidate is pending, so a poi
            // change alone leaves the button as it was.
            ViewBindings.setGone(this.naviButton, notSelected);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (33 == variableId) {
            // Unchecked cast; a value of another type throws ClassCastException.
            setPoi((PoiVO) variable);
        } else if (43 == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
