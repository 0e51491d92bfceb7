/*
 * Binds the view_fault_reason_chip layout, whose root is itself a Chip with no child views to look
 * up, so the binding holds only that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.taldalio.pelvivio.R;

public final class FaultReasonChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public FaultReasonChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultReasonChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fault_reason_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultReasonChipBinding bind(@NonNull View rootView) {
    // With no children to search, the only failure checked here is a null view; a root that is not
    // a Chip fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FaultReasonChipBinding((Chip) rootView);
  }
}
