/*
 * Binds a UserFilter to three filter views and a hint, and routes clicks on three controls to a
 * FilterDialog. setUserFilter and setFilterStatus each store their value, set their dirty bit and
 * schedule a rebind. executeBindings then refreshes the filter views and, on a full rebind only,
 * attaches the click listeners. Each listener calls back into onClick with its source id, and
 * onClick reads mFilterStatus at click time, so a dialog set after the listeners were attached is
 * still used. All views are located by binding tag, since sViewsWithIds is null.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.UserFilter;

import app.binding.RecommendBindings;
import app.home.ui.FilterDialog;

public class UserFilterBinding extends HomeFilterBinding implements app.generated.callback.ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout root;
    /**
     * Each listener's number is the sourceId passed back to onClick. 3 means
     * submit, 2 means refresh, and 1 means dismiss.
     */
    @Nullable
    public final android.view.View.OnClickListener submitClickListener;
    @Nullable
    public final android.view.View.OnClickListener refreshClickListener;
    @Nullable
    public final android.view.View.OnClickListener dismissClickListener;

    public UserFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight slots: the root at 0 and the seven views passed to the superclass at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UserFilterBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.taldalio.pelvivio.widget.FilterView) bindings[3]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.viewFilterA.setTag(null);
        this.viewFilterB.setTag(null);
        this.tvFilterA.setTag(null);
        this.ivFilter.setTag(null);
        this.tvFilterB.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.viewFilterC.setTag(null);
        this.tvFilterC.setTag(null);
        setRootTag(root);
        // listeners
        submitClickListener = new app.generated.callback.ClickListener(this, 3);
        refreshClickListener = new app.generated.callback.ClickListener(this, 2);
        dismissClickListener = new app.generated.callback.ClickListener(this, 1);
        // Sets only the full-rebind bit 0x4, which is what makes the first executeBindings attach
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value left by field initialisation.
                mDirtyFlags = 0x4L;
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
    public void setUserFilter(@Nullable UserFilter userFilter) {
        this.mUserFilter = userFilter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 17 is the id that setVariable routes to this setter.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setFilterStatus(@Nullable FilterDialog filterStatus) {
        // Only bit 0x2 is set, and neither block of executeBindings tests it, so changing the
        // dialog updates no views; clicks read the new value directly.
        this.mFilterStatus = filterStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so setters called mid-pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFilter userFilter = mUserFilter;

        // 0x5 is the userFilter bit or the full-rebind bit. For example, setUserFilter alone
        // leaves 0x1, so the filter views and the tvFilterB hint are rebound while the listeners
        // are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            // The same UserFilter, possibly null, goes to all three filter views and to the hint.
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.viewFilterA, userFilter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.viewFilterB, userFilter);
            RecommendBindings.bindRecommendHint(this.tvFilterB, userFilter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.viewFilterC, userFilter);
        }
        // Only a full rebind attaches listeners; they are created once in the constructor, so
        // attaching them on the first pass is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvFilterA.setOnClickListener(submitClickListener);
            this.ivFilter.setOnClickListener(dismissClickListener);
            this.tvFilterC.setOnClickListener(refreshClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The dialog is read afresh on every click, and while mFilterStatus is null, each click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // filterStatus
                FilterDialog filterStatus = mFilterStatus;
                // filterStatus != null
                boolean filterStatusJavaLangObjectNull = false;



                filterStatusJavaLangObjectNull = (filterStatus) != (null);
                if (filterStatusJavaLangObjectNull) {




                    filterStatus.dismiss();
                }
                break;
            }
            case 2: {
                // filterStatus
                FilterDialog filterStatus = mFilterStatus;
                // filterStatus != null
                boolean filterStatusJavaLangObjectNull = false;



                filterStatusJavaLangObjectNull = (filterStatus) != (null);
                if (filterStatusJavaLangObjectNull) {




                    filterStatus.refresh();
                }
                break;
            }
            case 3: {
                // filterStatus
                FilterDialog filterStatus = mFilterStatus;
                // filterStatus != null
                boolean filterStatusJavaLangObjectNull = false;



                filterStatusJavaLangObjectNull = (filterStatus) != (null);
                if (filterStatusJavaLangObjectNull) {




                    filterStatus.submit();
                }
                break;
            }
        }
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userFilter
        flag 1 (0x2L): filterStatus
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (17 == variableId) {
            // Ids 17 and 7 match what the two setters report to notifyPropertyChanged; any other
            // id returns false so the caller knows the variable is not handled.
            setUserFilter((UserFilter) variable);
        } else if (7 == variableId) {
            setFilterStatus((FilterDialog) variable);
        } else {
            return false;
        }
        return true;
    }
}
