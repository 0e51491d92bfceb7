package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.ui.sheet.ActionSheet;

import com.taldalio.pelvivio.R;

/**
 * Binds the hint dialog layout; a click on closeText dismisses the bound ActionSheet, if one is
 * set.
 */
public class DialogHintBinding extends CarInfoBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.j_2 includes = null;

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

    public DialogHintBinding(c.m.e_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.F(bindingComponent, view, 6, includes, viewsWithIds));
    }

    public DialogHintBinding(c.m.e_2 bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (View) objArr[4], (TextView) objArr[5], (ImageView) objArr[2], (View) objArr[3], (TextView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.closeText.setTag(null);
        P(view);
        // One shared listener with id 1 routes clicks back to onClick; it is created once and
        // attached only on a full rebind.
        this.clickCallback = new ClickListener(this, 1);
        C();
    }

    @Override
    public boolean A() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void C() {
        synchronized (this) {
            // Bit 2 marks a full rebind, so the next q() attaches the click listener.
            this.dirtyFlags = 2L;
        }
        K();
    }

    @Override
    public void setViewModel(ActionSheet actionSheet) {
        this.viewModel = actionSheet;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        f(7);
        super.K();
    }

    @Override
    public final void onClick(int v, View view) {
        ActionSheet actionSheet = this.viewModel;
        // With no view model bound, the click does nothing.
        if (!(actionSheet != null)) {
            return;
        }
        actionSheet.dismiss();
    }

    @Override
    public void q() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind attaches the listener; a view model change alone leaves it as it is.
        if ((l & 2L) != 0) {
            this.closeText.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean G(int i, Object obj, int i2) {
        return false;
    }
}
