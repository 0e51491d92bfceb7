/*
 * Fills one message list row from an AppMessage: its title, content and creation time, plus the
 * divider's visibility from the message status. setMessage stores the message and sets dirty bit
 * 1, and invalidateAll, called at the end of construction, sets bit 2. When either bit is set,
 * executeBindings reads the message once and writes all four views. No view is found by id, so
 * every slot in the mapped array comes from a binding tag.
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

import app.binding.ViewBindings;

import com.taldalio.pelvivio.bean.AppMessage;

public class MessageItemBindingImpl extends MessageItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because every needed view carries a binding tag, so nothing is looked up by id.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final View dividerView;

    public long dirtyFlags = -1;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 5 slots are the root, the three text views and the divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 3, 2 and 1 go to contentText, titleText and timeText, in the superclass's
        // parameter order.
        super(bindingComponent, view, 0, (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // The divider is kept only in this class, because the base class has no field for it.
        this.dividerView = (View) objArr[4];
        this.dividerView.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(AppMessage appMessage) {
        this.message = appMessage;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        boolean statusNonZero;
        String title;
        String content;
        Integer status;
        String createTime;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppMessage appMessage = this.message;
        // With flags 2 from construction and no message, 2&3 is nonzero, so the texts are cleared
        // to null and the status counts as 0.
        long messageFlags = 3 & l;
        if (messageFlags != 0) {
            if (appMessage != null) {
                status = appMessage.getStatus();
                createTime = appMessage.getCreateTime();
                title = appMessage.getTitle();
                content = appMessage.getContent();
            } else {
                status = null;
                title = null;
                content = null;
                createTime = null;
            }
            // safeUnbox unboxes the Integer status; a null message gives a null status, which is treated
            // as zero, so the divider shows.
            statusNonZero = ViewDataBinding.safeUnbox(status) != 0;
        } else {
            statusNonZero = false;
            title = null;
            content = null;
            createTime = null;
        }
        if (messageFlags != 0) {
            // Status 1 passes true to setGone; status 0 passes false.
            ViewBindings.setGone(this.dividerView, statusNonZero);
            TextViewBindingAdapter.setText(this.contentText, content);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeText, createTime);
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
            setMessage((AppMessage) variable);
        } else {
            return false;
        }
        return true;
    }
}
