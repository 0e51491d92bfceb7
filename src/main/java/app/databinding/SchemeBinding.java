/*
 * Binds a Scheme's charging and parking descriptions into a fee layout. setScheme stores the
 * scheme, sets a dirty bit and schedules a rebind; executeBindings then reads both strings and
 * writes them to the views. mDirtyFlags, guarded by a lock on this, is shared by setScheme,
 * invalidateAll and executeBindings. Views are taken from the array that mapBindings fills, with
 * parkingDesc and includeTitle located by id through sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.Scheme;

import app.binding.ViewBindings;

public class SchemeBinding extends ParkingLotFeeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 hold views found by id rather than by tag, and mapBindings is sized 6 to
        // cover indices 0 through 5.
        sViewsWithIds.put(R.id.parkingDesc, 5);
        sViewsWithIds.put(R.id.includeTitle, 4);
    }
    // views
    @Nullable
    public final IncludedTitleBinding includeTitle;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat root;

    public SchemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SchemeBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutBase.setTag(null);
        this.tvFeeTitle.setTag(null);
        // includeTitle is nullable: when the layout lacks that view, the slot stays null and no
        // nested binding is made. The slot 5 view is passed to the superclass without having its
        // tag cleared.
        this.includeTitle = bindings[4] != null ? IncludedTitleBinding.bind((View) bindings[4]) : null;
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.tvFeeValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x2 and schedules the first
        // pass.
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
    public void setScheme(@Nullable Scheme scheme) {
        // Stored before the bit is set under the lock, so the pass that sees the bit reads this
        // scheme.
        this.mScheme = scheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 39 is the id that setVariable maps to this setter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so a setScheme during this pass triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Scheme scheme = mScheme;
        java.lang.String chargingDesc = null;
        java.lang.String parkDesc = null;

        // 0x3 means either the scheme bit or the full-rebind bit; with a null scheme, both strings
        // stay null and are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (scheme != null) {
                    // read scheme.chargingDescription
                    chargingDesc = scheme.getChargingDescription();
                    // read scheme.parkDescription
                    parkDesc = scheme.getParkDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // layoutBase's visibility follows chargingDesc, the same string written to tvFeeTitle,
            // not parkDesc.
            ViewBindings.setGoneIfEmpty(this.layoutBase, chargingDesc);
            TextViewBindingAdapter.setText(this.tvFeeTitle, chargingDesc);
            TextViewBindingAdapter.setText(this.tvFeeValue, parkDesc);
        }
    }

    /**
     * No observable fields are tracked, so this always reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheme
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (39 == variableId) {
            setScheme((Scheme) variable);
        } else {
            return false;
        }
        return true;
    }
}
