/*
 * Binds a User to the profile edit screen: the nickname goes into an EditText and the avatar is
 * loaded into an ImageView, with ic_user_header as the default image. setUser stores the user,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates both views whenever bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public class UserInfoBinding extends ActivityMineInfoBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids map to slots 3 to 8 of the 9-slot array; slots 0 to 2 hold the root, the
        // ImageView and the EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 3);
        sViewsWithIds.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(com.luck.picture.lib.R.id.line1, 5);
        sViewsWithIds.put(R.id.layoutNick, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.saveUserInfo, 8);
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2; setUser
     * later ORs in 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the included title and is wrapped by IncludedTitleBinding.bind only when
        // present; otherwise the parent receives null.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , bindings[3] != null ? app.databinding.IncludedTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.amountInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeImage.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit, so the first pass writes both views even before setUser is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Example: setUser(u) sets 0x1, so dirtyFlags & 0x3 is non-zero on the next pass and
            // both the nickname and the avatar are rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setUser call made during this pass sets a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        User user = this.mUser;
        java.lang.String userAvatar = null;
        java.lang.String userNickName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null user leaves both values null, so the EditText gets null text and loadImage
            // gets a null avatar.
            if (user != null) {
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.nickName
                userNickName = user.getNickName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.amountInput, userNickName);
            // loadImage receives the avatar value, which may be null, together with ic_user_header
            // passed twice and the flag true.
            ViewBindings.loadImage(this.closeImage, userAvatar, R.mipmap.ic_user_header, R.mipmap.ic_user_header, true);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (49 == variableId) {
            // The cast throws ClassCastException for a value that is not a User; any other id
            // returns false.
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
