/*
 * Implements the download dialog binding: setText stores the string and marks dirty bit 0x1,
 * invalidateAll marks bit 0x2, and executeBindings takes and clears the flags under the object
 * lock and writes mText into progressText when either bit is set. The flags are shared between the
 * setter and the binding pass, so every read or write of them is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

public class DownloadProcessDialogBindingImpl extends DownloadProcessDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The water ball has no expression, so it is found by id and placed in slot 2 of the
    // three-slot array the constructor reads; slot 0 is the root layout and slot 1 the progress
    // text.
    sViewsWithIds.put(R.id.downloadProcessWaterBall, 2);
  }

  /**
   * All bits start set, so the first executeBindings() call always binds.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final RelativeLayout rootLayout;

  public DownloadProcessDialogBindingImpl(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root) {
    this(lifecycleOwner, root, ViewDataBinding.mapBindings(lifecycleOwner, root, 3, sIncludes, sViewsWithIds));
  }
  public DownloadProcessDialogBindingImpl(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root,
      @NonNull Object[] bindings) {
      super(lifecycleOwner, root, 0
      , (android.widget.TextView) bindings[1]
      , (com.taldalio.pelvivio.widget.WaterBallWidget) bindings[2]
      );
    this.progressText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Resets the flags to only the full-rebind bit, so the next executeBindings() rewrites progressText.
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count passed to super is 0, so no
    // field change ever causes a rebind.
    return false;
  }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // ORs the bit in under the lock so that it survives a concurrent executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = mText;

    long dirtyFlagsOrVariableIds = dirtyFlags & 0x3L;
    // For example, after setText("42%") the flags are 0x1, 0x1 & 0x3 is non-zero, and progressText
    // receives "42%"; with no flag set, nothing is written.
    if ((dirtyFlagsOrVariableIds) != 0) {

      TextViewBindingAdapter.setText(this.progressText, text);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (31 == variableId) {
            setText((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
