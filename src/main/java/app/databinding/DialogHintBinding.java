/*
 * Binds an ActionSheet as view model to a hint dialog layout, so that tapping timeView dismisses
 * the sheet. The constructor wires the views, creates one ClickListener that routes taps back to
 * onClick, and calls invalidateAll. The next executeBindings sees the full-rebind bit and attaches
 * that listener. onClick reads the current view model at tap time, so setViewModel needs no view
 * update, and executeBindings never reads its bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.generated.callback.ClickListener;
import app.ui.sheet.ActionSheet;

import com.taldalio.pelvivio.R;

public class DialogHintBinding extends CarInfoBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 2 to 5 are found by id. Slot 1, the bound timeView, and slot 0, the root, are found
     * through their binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener clickCallback;

    // Bit 1: view model changed, bit 2: full rebind
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.icon3, 2);
        viewsWithIds.put(R.id.link3, 3);
        viewsWithIds.put(R.id.cycle3, 4);
        viewsWithIds.put(R.id.hint3, 5);
    }

    public DialogHintBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    public DialogHintBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (View) objArr[4], (TextView) objArr[5], (ImageView) objArr[2], (View) objArr[3], (TextView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        setRootTag(view);
        // This is created before invalidateAll because the first executeBindings attaches this
        // exact instance. The 1 is the id handed back as onClick's first argument, which onClick
        // does not read.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, so the next executeBindings() attaches the click listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ActionSheet actionSheet) {
        this.viewModel = actionSheet;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View view) {
        ActionSheet actionSheet = this.viewModel;
        // A tap before any view model is set, or after it is set to null, does nothing.
        if (!(actionSheet != null)) {
            return;
        }
        actionSheet.dismiss();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit is tested, so the listener is attached once per invalidateAll,
        // not on each setViewModel.
        if ((l & 2L) != 0) {
            this.timeView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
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
