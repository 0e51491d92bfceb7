/*
 * Concrete EditPhoneVerifyBinding that fills tvSendCode with the send_code_to_new_phone string,
 * formatted with the parent's phone value. The constructor maps four slots, binds the included
 * title layout through IncludedTitleBinding, and passes it and the VerifyCodeEditText to the
 * parent. It then schedules a full pass. setVariable accepts no ids, so the text changes only when
 * a pass runs with bit 0x1 or 0x2 set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.VerifyCodeEditText;

import android.util.SparseIntArray;

public class SendCodeBinding extends EditPhoneVerifyBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final ConstraintLayout rootLayout;

  public final TextView tvSendCode;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 holds the root of the included title layout and slot 3 the code input; both are found
    // by id.
    sViewsWithIds.put(R.id.includeTitle, 2);
    sViewsWithIds.put(R.id.verifyCodeEdit, 3);
  }

  public SendCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public SendCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the include is absent, the parent receives null for the title binding instead of failing.
    super(bindingComponent, root, 0
        , bindings[2] != null ? IncludedTitleBinding.bind((View) bindings[2]) : null
        , (VerifyCodeEditText) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvSendCode = (TextView) bindings[1];
    this.tvSendCode.setTag(null);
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
        // 0x2 is the full-refresh bit; executeBindings tests it together with 0x1 as mask 0x3.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stringSendCodeToNewPhoneTvSendCodeResourcesGetStringSendCodeToNewPhonePhone = null;
    // phone is declared in the parent binding; it is read once so both uses below see the same
    // value.
    java.lang.String phone = this.phone;

    if ((dirtyFlags & 0x3L) != 0) {
      // The string resource is looked up from tvSendCode's own resources, with phone, possibly
      // null, as its format argument.
      stringSendCodeToNewPhoneTvSendCodeResourcesGetStringSendCodeToNewPhonePhone = this.tvSendCode.getResources().getString(R.string.send_code_to_new_phone, phone);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvSendCode, stringSendCodeToNewPhoneTvSendCodeResourcesGetStringSendCodeToNewPhonePhone);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables to set.
        return false;
    }
}
