/*
 * Concrete WalletBinding whose only bound expression puts a title string into helpText. setTitle
 * stores the value, sets dirty bit 0x1, reports the change and requests a rebind. invalidateAll,
 * which the constructor also runs, sets bit 0x2. executeBindings takes and clears the bits under
 * the lock and writes the title whenever either bit is set. The remaining slots are plain view
 * lookups passed positionally to WalletBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WalletBindingImpl extends WalletBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids without binding expressions, mapped to slots 2 to 11 of the twelve-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.includeTitle, 2);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.ivWallet, 3);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.tv1, 4);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.view1, 5);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.tv2, 6);
        sViewsWithIds.put(com.luck.picture.lib.R.id.time, 7);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.refresh, 8);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.rv, 9);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.chargeMoney, 10);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.empty, 11);
    }
    // views
    public final ConstraintLayout root;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public WalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is bound as an IncludedTitleBinding when present and passed as null otherwise;
        // the other arguments are cast in WalletBinding's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[11]
                , bindings[2] != null ? IncludedTitleBinding.bind((View) bindings[2]) : null
                , (android.widget.ImageView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // helpText is the one view this class writes to, and its tag is cleared after lookup.
        this.helpText.setTag(null);
        setRootTag(root);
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
            // 0x2 alone passes the 0x3 test in executeBindings, so a full rebind rewrites
            // helpText.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localInFieldId
            , Object object
            , int fieldId) {
        // title is a plain String with no observable fields, so only setTitle or invalidateAll
        // refreshes helpText.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // Example: setTitle runs and dirtyFlags becomes 0x1. 0x1 & 0x3 is nonzero, so the next
            // pass writes the new title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.helpText, title);
        }
    }
	/* flag mapping
		flag 0 (0x1L): title
		flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (2 == variableId) {
            setTitle((String) variable);
        } else {
            // Any other id returns false, marking it as not a variable of this layout.
            return false;
        }
        return true;
    }
}
