/*
 * Shows an AppMessage's title and content in a message detail layout. setAppMessage stores the
 * message, sets dirty bit 1 and schedules a rebind. executeBindings then takes the flags under the
 * lock and, when bit 1 or the full-rebind bit 2 is set, copies the title and content into
 * titleView and contentView. The included title bar in slot 3 is wrapped as its own binding and
 * gets no values from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.AppMessage;

public class MessageDetailBinding extends ActivityMessageDetailBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the included title bar is found by id (slot 3). Slots 1 and 2 are the bound text views
     * and slot 0 is the root, all found by binding tags, which gives an array length of 4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * The -1 is replaced by 2 when the constructor ends with invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.includeTitle, 3);
    }

    public MessageDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    public MessageDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // A missing include view yields a null title binding rather than an exception.
        super(bindingComponent, view, 0, objArr[3] != null ? IncludedTitleBinding.bind((View) objArr[3]) : null, (TextView) objArr[2], (TextView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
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
            // The full rebind bit 2 makes the first executeBindings() fill the texts even when no message is
            // set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setAppMessage(AppMessage appMessage) {
        this.appMessage = appMessage;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        // requestRebind only schedules the work, so the views still show the old message until
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        String title;
        String content;
        synchronized (this) {
            l = this.dirtyFlags;
            // Clearing inside the lock means a bit set by a setter after this point survives for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        AppMessage appMessage = this.appMessage;
        // A fresh binding with a message set has flags 2|1=3, and 3&3 is nonzero, so both texts
        // are written; a pass with flags 0 leaves the views untouched.
        long messageFlags = 3 & l;
        if (messageFlags != 0) {
            // With no message, both texts are set to null, which clears the views.
            if (appMessage != null) {
                title = appMessage.getTitle();
                content = appMessage.getContent();
            } else {
                title = null;
                content = null;
            }
        } else {
            title = null;
            content = null;
        }
        if (messageFlags != 0) {
            TextViewBindingAdapter.setText(this.contentView, content);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (22 == variableId) {
            setAppMessage((AppMessage) variable);
        } else {
            return false;
        }
        return true;
    }
}
