/*
 * Concrete MessageCenterBinding that shows unread notice and message texts and an unread count
 * from one UnReadMsg. setUnReadMsg stores the object, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. On the next executeBindings, either bit makes it read the
 * three values. It passes them to WalletViewBindings helpers, which fill the two text views and
 * the count view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.WalletViewBindings;

import com.taldalio.pelvivio.bean.UnReadMsg;

public class UnReadMsgBindingImpl extends MessageCenterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids listed here take slots 4 to 13 of the fourteen-slot array; slots 0 to 3 hold the root
     * and the three views with binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.includeTitle, 4);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.layoutNotice, 5);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.middle, 6);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.messageCenterIvNotice, 7);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.arrow, 8);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 9);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.layoutMessage, 10);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.middle2, 11);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.messageCenterIvMessage, 12);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.tv1, 13);
    }
    // views
    public final ConstraintLayout root;
    public final TextView noticeTextView;
    public final TextView messageTextView;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public UnReadMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 14 entries, indices 0 to 13, matching the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public UnReadMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is wrapped with IncludedTitleBinding.bind only when mapBindings found it;
        // otherwise the base class receives a null title binding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , bindings[4] != null ? IncludedTitleBinding.bind((View) bindings[4]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // These two text views are fields of this class, not of MessageCenterBinding, and their
        // tags are cleared after lookup.
        this.noticeTextView = (android.widget.TextView) bindings[1];
        this.noticeTextView.setTag(null);
        this.messageTextView = (android.widget.TextView) bindings[3];
        this.messageTextView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first pass fills all three views even before any UnReadMsg
        // is set.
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
            // Replaces all pending bits. 0x2 passes the 0x3 test in executeBindings, so dropping
            // 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localInFieldId
            , Object object
            , int fieldId) {
        // Nothing inside UnReadMsg is observed, so updated counts appear only after setUnReadMsg
        // or invalidateAll.
        return false;
    }

    @Override
    public void setUnReadMsg(UnReadMsg unReadMsg) {
        this.unReadMsg = unReadMsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a setter running at the same time
            // queue a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        int unReadMsgCount = 0;
        java.lang.String unReadMsgText = null;
        java.lang.String unReadNoticeText = null;
        UnReadMsg unReadMsg = this.unReadMsg;
        boolean dataChanged = (dirtyFlags & 0x3L) != 0;
        if (dataChanged) {
            // With a null UnReadMsg, the helpers receive null texts and a count of 0.
            if (unReadMsg != null) {
                // read unReadMsg.unReadMsg
                unReadMsgText = unReadMsg.getUnReadMsg();
                // read unReadMsg.unReadMsgCount
                unReadMsgCount = unReadMsg.getUnReadMsgCount();
                // read unReadMsg.unReadNotice
                unReadNoticeText = unReadMsg.getUnReadNotice();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            WalletViewBindings.messageOrDefault(this.noticeTextView, unReadNoticeText);
            WalletViewBindings.messageOrDefault(this.messageTextView, unReadMsgText);
            // emptyText receives the unread message count rather than a string.
            WalletViewBindings.countText(this.emptyText, unReadMsgCount);
        }
    }
	/* flag mapping
		flag 0 (0x1L): unReadMsg
		flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (46 == variableId) {
            setUnReadMsg((UnReadMsg) variable);
        } else {
            // Returns false for ids that are not variables of this layout.
            return false;
        }
        return true;
    }
}
