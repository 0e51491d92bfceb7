package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.bean.AppMessage;

/**
 * Binds an AppMessage to the content and time text views; the layout has no observable fields, so
 * only setMessage triggers a rebind.
 */
public class MessageItemBindingImpl2 extends NoticeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;

    public MessageItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected: index 0 is the root, 1 is the time view and 2 is the content
        // view, in the order the super call expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MessageItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers left by inflation, so each view's tag is
        // free for app use.
        this.constraintRoot.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind everything" flag; 0x3 in executeBindings covers it together
                // with the mMessage flag.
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
    public void setMessage(@Nullable AppMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 25 is the generated property id for mMessage; listeners use it to tell which property
        // changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes reported by a field never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared under the lock, so a setter called during binding marks a
        // new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageContent = null;
        java.lang.String messageCreateTime = null;
        AppMessage mMessage = this.mMessage;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null mMessage both texts stay null, and setText clears the views.
                if (mMessage != null) {
                    // read mMessage.content
                    messageContent = mMessage.getContent();
                    // read mMessage.createTime
                    messageCreateTime = mMessage.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, messageContent);
            TextViewBindingAdapter.setText(this.timeView, messageCreateTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMessage
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (25 == variableId) {
            setMessage((AppMessage) variable);
        } else {
            return false;
        }
        return true;
    }
}
