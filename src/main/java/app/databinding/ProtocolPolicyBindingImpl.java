/*
 * Wires three text views of the protocol and policy layout to a ConfirmDialog.Callback. setPolicy
 * stores the callback, and each click reads it at that moment, so the callback can be set before
 * or after binding. Listeners are attached only on a full invalidation. No view content depends on
 * the callback, so a callback change alone causes no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;

import app.generated.callback.ClickListener;
import app.view.login.ConfirmDialog;

public class ProtocolPolicyBindingImpl extends ProtocolDialogBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bindings get slots 4 to 7. They come after the root at 0 and the
        // three bound text views at 1 to 3.
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.protocolAndPolicyDetail, 5);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 6);
        sViewsWithIds.put(R.id.line2, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final TextView protocolText;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    // 0x1: policy variable, 0x2: click listeners
    public long mDirtyFlags = -1L;

    public ProtocolPolicyBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight slots match indices 0 through 7 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ProtocolPolicyBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.policyText = (TextView) bindings[2];
        this.policyText.setTag(null);
        this.protocolText = (TextView) bindings[3];
        this.protocolText.setTag(null);
        this.contentText.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and that is the one bit executeBindings tests, so each
                // invalidation reattaches all three listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setPolicy(final ConfirmDialog.Callback policy) {
        this.policy = policy;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, because the callback only matters at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        // 7 is the callback's property id, the same id setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Each case re-reads policy, so while it is null every click does nothing.
        switch(sourceId) {
            case 1: {
                final ConfirmDialog.Callback policy = this.policy;
                final boolean boolean_policyNotNull = policy != null;
                if (boolean_policyNotNull) {
                    policy.onConfirm();
                }
                break;
            }
            case 2: {
                final ConfirmDialog.Callback policy = this.policy;
                final boolean boolean_policyNotNull = policy != null;
                if (boolean_policyNotNull) {
                    policy.onToggle(false);
                }
                break;
            }
            case 3: {
                final ConfirmDialog.Callback policy = this.policy;
                final boolean boolean_policyNotNull = policy != null;
                if (boolean_policyNotNull) {
                    policy.onToggle(true);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        // Through the source ids, policyText leads to onToggle(false), protocolText to
        // onToggle(true) and contentText to onConfirm.
        if(((dirtyFlags & 0x2L)) != 0) {
            this.policyText.setOnClickListener(mCallback2);
            this.protocolText.setOnClickListener(mCallback3);
            this.contentText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setPolicy((ConfirmDialog.Callback) variable);
        } else {
            // An unknown id returns false, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }
}
