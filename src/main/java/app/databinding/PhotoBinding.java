/*
 * Concrete ImageStateBinding that shows exactly one of ivLeft and ivRight depending on state.
 * setState stores the value, marks bit 0x1 and requests a rebind. executeBindings then reads the
 * bits, hides one image and shows the other. ivPhoto is found by id only and is not changed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;

import com.taldalio.pelvivio.R;

public class PhotoBinding extends ImageStateBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout rootLayout;

  /**
   * All bits are set at first; the constructor's invalidateAll narrows this to 0x2, the
   * full-refresh bit.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ivPhoto has no binding expression, so it goes to slot 3 by id; slots 0 to 2 come from
    // binding tags.
    sViewsWithIds.put(R.id.photo, 3);
  }

  public PhotoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public PhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ivLeft is slot 1, ivRight slot 2 and ivPhoto slot 3; only the bound views have their tags
    // cleared.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        );
    this.ivLeft.setTag(null);
    this.ivRight.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setState(Boolean state) {
    this.mState = state;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 18 is the id that setVariable maps back to setState.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean state = mState;
    boolean ivLeftViewGoneIvRightViewGone = false;
    boolean stateViewGoneIvLeftViewGone = false;

    // Mask 0x3 means state changed or a full refresh.
    if ((dirtyFlags & 0x3L) != 0) {
      // Traced: state true hides ivRight and shows ivLeft. False, or null unboxed as false, hides
      // ivLeft and shows ivRight.
      ivLeftViewGoneIvRightViewGone = ViewDataBinding.safeUnbox(state);
      stateViewGoneIvLeftViewGone = ViewDataBinding.safeUnbox(!ivLeftViewGoneIvRightViewGone);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setGone(this.ivLeft, stateViewGoneIvLeftViewGone);
      ViewBindings.setGone(this.ivRight, ivLeftViewGoneIvRightViewGone);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (18 == variableId) {
            setState((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
