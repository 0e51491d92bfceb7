/*
 * Declares the view fields and the chargingDeviceInfo variable for bindings of the
 * activity_fault_report layout, while a concrete subclass supplies setChargingDeviceInfo and the
 * binding logic. inflate goes through ViewDataBinding.inflateInternal, which creates the binding
 * for the layout and passes it the views. The getter returns mChargingDeviceInfo as it is
 * currently stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ChargingDeviceInfo;
import com.taldalio.pelvivio.widget.PhotoSelectWidget;

public abstract class FaultReportBinding extends ViewDataBinding {
  @NonNull
  public final View headerLine;

  @NonNull
  public final TextView faultTypeText;

  @NonNull
  public final TextView faultDescText;

  @NonNull
  public final ChipGroup faultTypeGroup;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final Flow imageFlow;

  @NonNull
  public final TextView uploadHint;

  @NonNull
  public final TextView submitText;

  /**
   * Nested binding for the included bar; its child views are reached through it.
   */
  @NonNull
  public final IncludedTitleBinding includeBar;

  @NonNull
  public final PhotoSelectWidget photoSelector;

  @NonNull
  public final TextView phoneText;

  @Bindable
  public ChargingDeviceInfo mChargingDeviceInfo;

  public FaultReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLine, TextView faultTypeText, TextView faultDescText, ChipGroup faultTypeGroup,
      EditText descInput, Flow imageFlow, TextView uploadHint, TextView submitText,
      IncludedTitleBinding includeBar, PhotoSelectWidget photoSelector, TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLine = headerLine;
    this.faultTypeText = faultTypeText;
    this.faultDescText = faultDescText;
    this.faultTypeGroup = faultTypeGroup;
    this.descInput = descInput;
    this.imageFlow = imageFlow;
    this.uploadHint = uploadHint;
    this.submitText = submitText;
    this.includeBar = includeBar;
    this.photoSelector = photoSelector;
    this.phoneText = phoneText;
  }

  /**
   * Abstract here, so storing the value and scheduling a rebind are left to the subclass.
   */
  public abstract void setChargingDeviceInfo(@Nullable ChargingDeviceInfo chargingDeviceInfo);

  @Nullable
  public ChargingDeviceInfo getChargingDeviceInfo() {
    return mChargingDeviceInfo;
  }

  @NonNull
  public static FaultReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaultReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FaultReportBinding>inflateInternal(inflater, R.layout.activity_fault_report, null, false, component);
  }
}
