/*
 * Concrete AccountSecurityBinding driven by two variables: state controls whether rowThree and
 * valueOne are shown, and user supplies the phone shown in valueThree. Setters store into the
 * parent's state and user fields, set bit 0x2 or 0x1, and request a rebind. executeBindings reads
 * and clears the bits under a lock and updates only the affected views. Bit 0x4 marks a full
 * refresh; invalidateAll sets it, and the constructor calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.User;

public class UnbindWxBinding extends AccountSecurityBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set; invalidateAll in the constructor replaces this with 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions sit at slots 4 to 8 by id; slots 0 to 3 are the root and
    // three bound views.
    sViewsWithIds.put(R.id.includeTitle, 4);
    sViewsWithIds.put(R.id.layoutEditPhone, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.layoutPayPassword, 7);
    sViewsWithIds.put(R.id.tvUnbindWx, 8);
  }

  public UnbindWxBinding(DataBindingComponent bindingComponent, View root) {
    // 9 slots, indexes 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public UnbindWxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow AccountSecurityBinding's parameter order; the included title at slot 4
    // becomes null when the include is absent.
    super(bindingComponent, root, 0
        , bindings[4] != null ? IncludedTitleBinding.bind((View) bindings[4]) : null
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (View) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        );
    // The three views that executeBindings updates, and the root, have their tags cleared; the
    // id-only views keep theirs.
    this.rowThree.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueOne.setTag(null);
    this.valueThree.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setState(Boolean state) {
    this.state = state;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 19 here and 49 in setUser are the ids that setVariable maps back to these setters.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setUser(User user) {
    this.user = user;
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
    com.taldalio.pelvivio.bean.User user = this.user;
    java.lang.Boolean state = this.state;
    boolean stateGetValueOne0ViewAGoneViewBGone = false;
    java.lang.String userPhone = null;

    // Mask 0x5 means user changed or a full refresh; without a user, valueThree is set to null.
    if ((dirtyFlags & 0x5L) != 0 && user != null) {
      userPhone = user.getPhone();
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Traced: state true gives gone false, so rowThree and valueOne show. False or null gives
      // gone true and hides both, so the two views always share one visibility.
      stateGetValueOne0ViewAGoneViewBGone = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(state));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindings.setGone(this.rowThree, stateGetValueOne0ViewAGoneViewBGone);
      ViewBindings.setGone(this.valueOne, stateGetValueOne0ViewAGoneViewBGone);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.valueThree, userPhone);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (19 == variableId) {
            setState((Boolean) variable);
        } else if (49 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }
}
