/*
 * Concrete binding whose ConstraintLayout root includes the include_item_parkinglot_detail layout,
 * bound as a nested ParkinglotInfoBinding. setItem marks bit 0x2, invalidateAll marks 0x4, and a
 * change reported by the nested binding marks 0x1. executeBindings forwards the item to the nested
 * binding when 0x2 or 0x4 is set, then runs the nested binding's own pending work.
 * hasPendingBindings and invalidateAll both cover the nested binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

public class ParkinglotBinding extends ItemHomeRecommendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    public long dirtyFlags = -1;
    public final ConstraintLayout root;
    public ParkinglotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: 0 for the root and 1 for the included detail binding, as declared in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ParkinglotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ParkinglotInfoBinding) bindings[1]
            );
        
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long s;
        synchronized(this) {
            s = dirtyFlags;
            dirtyFlags = 0;
        }

        PoiVO.ParkinglotPoi item = this.mItem;

        // The mask 0x6 covers setItem (0x2) and invalidateAll (0x4) but not bit 0x1. For example,
        // s = 0x4 after construction gives 0x4 & 0x6 = 0x4, so the item is pushed down even when
        // it is null.
        long changed = s & 0x6;

        if (changed != 0) {
            this.titleBinding.setParkinglotPoi(item);
        }

        // This runs after the item is forwarded, so the nested binding applies the new item in the
        // same pass.
        executeBindingsOn(titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Marks the nested binding fully dirty too, so both refresh together.
        titleBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeDetail((ParkinglotInfoBinding) o, fieldId);
        }
        return false;
    }

    public final boolean onChangeDetail(ParkinglotInfoBinding Detail, int fieldId) {
        // fieldId 0 is the data binding id for a change to all properties. Any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
   @Override
    public void setItem(@Nullable PoiVO.ParkinglotPoi item) {
        this.mItem = item;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        
        sIncludes.setIncludes(0, new String[]{"include_item_parkinglot_detail"}, new int[]{1,}, new int[]{R.layout.include_item_parkinglot_detail,});
        
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (33 == variableId) {
            setItem((PoiVO.ParkinglotPoi) variable);
        } else {
            return false;
        }
        return true;
    }
}
