/*
 * Concrete FooterBinding for the link item. It maps the layout into an array, casts the slots into
 * the base fields, and wires a click on hint to the ActionSheet variable. Changes are recorded as
 * bits in dirtyFlags under a lock and applied later in executeBindings: bit 0x1 marks a new view
 * model and bit 0x2 marks a full invalidation. onClick reads viewModel at click time, so the
 * listener only needs to be set once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;

import app.generated.callback.ClickListener;
import app.generated.callback.ClickListener.ClickHandler;
import app.ui.sheet.ActionSheet;

public class ItemLinkBinding extends FooterBinding implements ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps icon2, link2, cycle and hint2 to slots 2 to 5 for mapBindings. Slot 0 is the root, and
     * slot 1 is the hint view.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long dirtyFlags = -1;
    public final ConstraintLayout root;
    public final View.OnClickListener clickListener;
    public ItemLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With localFieldCount 0 nothing observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        // The source id 1 is handed back to onClick, which does not read it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void executeBindings() {

        long s;
        synchronized(this) {
            s = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only a full invalidation (bit 0x2) registers the listener. setViewModel sets bit 0x1, so
        // with s = 0x1 the mask gives 0x1 & 0x2 = 0 and nothing happens here.
        long changed = s & 0x2;

        if (changed != 0) {
            this.hint.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int i,
                                  Object o, int fieldId) {

        return false;
    }


    @Override
    public void setViewModel(@Nullable ActionSheet viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View v) {
        ActionSheet viewModel = this.viewModel;

        // With no view model set the click does nothing; otherwise it moves the sheet to step 3.
        if (viewModel != null) {
            viewModel.setStep(3);
        }
    }

    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon2,2);
        sViewsWithIds.put(R.id.link2,3);
        sViewsWithIds.put(R.id.cycle,4);
        sViewsWithIds.put(R.id.hint2,5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((ActionSheet) variable);
        } else {
            return false;
        }
        return true;
    }
}
