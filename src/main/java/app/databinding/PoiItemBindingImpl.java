/*
 * Concrete PoiBinding that renders one point-of-interest row from a PoiVO and a title string. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * reads the POI's distance, icon and description when the POI bit or the full-rebind bit is set.
 * It rebuilds the name text whenever any bit is set, because the name depends on both the POI and
 * the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.PoiVO;

public class PoiItemBindingImpl extends PoiBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids without binding expressions, placed at slots 5 and 6 of the seven-slot bindings array;
     * slots 0 to 4 hold the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.naviIcon, 5);
        sViewsWithIds.put(R.id.naviButton, 6);
    }
    // views
    public final ConstraintLayout root;
    /**
     * Declared here rather than in PoiBinding, and filled from slot 4 in the constructor.
     */
    public final TextView descriptionView;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public PoiItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PoiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments for PoiBinding; the casts must match the layout's view types, or
        // this throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[5]
        );
        this.addressText.setTag(null);
        this.iconView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[4];
        this.descriptionView.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view even before any setter
        // runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit; it passes both the 0x6 and the 0x7 masks, so every view
            // is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localInFieldId
            , Object object
            , int fieldId) {
        // No observable fields are tracked, so changes inside a PoiVO only show after a fresh
        // setPoi or invalidateAll.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setPoi(PoiVO poi) {
        this.poi = poi;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int poiIcon = 0;
        java.lang.String poiDistance = null;
        java.lang.String title = this.title;
        PoiVO poi = this.poi;
        java.lang.String poiDescription = null;
        java.lang.CharSequence poiNameSpannableTitle = null;
        // Example: after setTitle alone, dirtyFlags is 0x1. 0x1 & 0x6 is zero, so distance, icon
        // and description are not reread, but 0x1 & 0x7 is nonzero, so the name is rebuilt with
        // the new title.
        boolean poiChanged = (dirtyFlags & 0x6L) != 0;
        if (poiChanged) {
            if (poi != null) {
                // read poi.distance()
                poiDistance = poi.distance();
                // read poi.icon()
                poiIcon = poi.icon();
                // read poi.description()
                poiDescription = poi.description();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // nameSpannable receives the current title even when it is null; with a null poi the
            // name text gets null.
            if (poi != null) {
                // read poi.nameSpannable(title)
                poiNameSpannableTitle = poi.nameSpannable(title);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // addressText receives the distance string, not an address.
            TextViewBindingAdapter.setText(this.addressText, poiDistance);
            // With a null poi, the icon resource passed is 0.
            app.binding.ViewBindings.setImageRes(this.iconView, poiIcon);
            TextViewBindingAdapter.setText(this.descriptionView, poiDescription);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, poiNameSpannableTitle);
        }
    }
	/* flag mapping
		flag 0 (0x1L): title
		flag 1 (0x2L): poi
		flag 2 (0x4L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (20 == variableId) {
            setTitle((String) variable);
        } else if (33 == variableId) {
            setPoi((PoiVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
