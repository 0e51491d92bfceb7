/*
 * Holds the view references and the two bindable variables, a bill detail activity and a bill
 * item, for the bill detail layout. The setters are left abstract so a subclass can record what
 * changed and re-render. Views arrive already resolved through the constructor and are kept in
 * final fields, so each binding instance belongs to one inflated view tree. The static inflate
 * methods build that tree from the activity_bill_detail layout and return the matching binding.
 * Callers then supply data through the setters rather than the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;
import com.taldalio.pelvivio.view.bill.BillDetailActivity;

public abstract class ActivityBillDetailBinding extends ViewDataBinding {
  /**
   * The shown subclass reads this only when a click arrives, not during rendering. Writing the
   * field directly instead of calling setActivity raises no dirty flag, so nothing is rebound.
   */
  @Bindable
  public BillDetailActivity mActivity;

  /**
   * This is the source of every text and visibility on the screen. Null is allowed, and the shown
   * subclass then renders empty texts and false flags.
   */
  @Bindable
  public BillItem mBillItem;

  @NonNull
  public final View background;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView certTag;

  @NonNull
  public final TextView certLayout;

  @NonNull
  public final TextView paymentButton;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView electricLabel;

  @NonNull
  public final TextView parkTimeLabel;

  @NonNull
  public final TextView billTypeLabel;

  @NonNull
  public final TextView paymentTimeLabel;

  @NonNull
  public final TextView paymentTypeLabel;

  @NonNull
  public final TextView hint6;

  @NonNull
  public final TextView invoiceLabel;

  @NonNull
  public final TextView entryTimeLabel;

  @NonNull
  public final TextView exitTimeLabel;

  @NonNull
  public final Flow hintFlow;

  /**
   * This is null when the included title view was not found in the mapped tree, so callers must
   * check it before use.
   */
  @Nullable
  public final IncludedTitleBinding includeTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView parkNameText;

  @NonNull
  public final Flow row1;

  @NonNull
  public final TextView billStatusText;

  @NonNull
  public final TextView feeDetailButton;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final TextView electricText;

  @NonNull
  public final TextView parkTimeText;

  @NonNull
  public final TextView billTypeText;

  @NonNull
  public final TextView paymentTimeText;

  @NonNull
  public final TextView paymentTypeText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView invoiceButton;

  @NonNull
  public final TextView entryTimeText;

  @NonNull
  public final TextView exitTimeText;

  /**
   * The count passed up is the number of observable fields tracked for change callbacks. The shown
   * subclass passes zero, so only the setters trigger rebinding.
   */
  public ActivityBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView amountText, TextView certTag, TextView certLayout,
      TextView paymentButton, TextView hint1, TextView electricLabel, TextView parkTimeLabel,
      TextView billTypeLabel, TextView paymentTimeLabel, TextView paymentTypeLabel,
      TextView hint6, TextView invoiceLabel, TextView entryTimeLabel, TextView exitTimeLabel,
      Flow hintFlow, IncludedTitleBinding includeTitle, View line1, TextView parkNameText,
      Flow row1, TextView billStatusText, TextView feeDetailButton, TextView plateText,
      TextView electricText, TextView parkTimeText, TextView billTypeText,
      TextView paymentTimeText, TextView paymentTypeText, TextView orderIdText,
      TextView invoiceButton, TextView entryTimeText, TextView exitTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.amountText = amountText;
    this.certTag = certTag;
    this.certLayout = certLayout;
    this.paymentButton = paymentButton;
    this.hint1 = hint1;
    this.electricLabel = electricLabel;
    this.parkTimeLabel = parkTimeLabel;
    this.billTypeLabel = billTypeLabel;
    this.paymentTimeLabel = paymentTimeLabel;
    this.paymentTypeLabel = paymentTypeLabel;
    this.hint6 = hint6;
    this.invoiceLabel = invoiceLabel;
    this.entryTimeLabel = entryTimeLabel;
    this.exitTimeLabel = exitTimeLabel;
    this.hintFlow = hintFlow;
    this.includeTitle = includeTitle;
    this.line1 = line1;
    this.parkNameText = parkNameText;
    this.row1 = row1;
    this.billStatusText = billStatusText;
    this.feeDetailButton = feeDetailButton;
    this.plateText = plateText;
    this.electricText = electricText;
    this.parkTimeText = parkTimeText;
    this.billTypeText = billTypeText;
    this.paymentTimeText = paymentTimeText;
    this.paymentTypeText = paymentTypeText;
    this.orderIdText = orderIdText;
    this.invoiceButton = invoiceButton;
    this.entryTimeText = entryTimeText;
    this.exitTimeText = exitTimeText;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a container. The caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityBillDetailBinding>inflateInternal(inflater, R.layout.activity_bill_detail, null, false, component);
  }

  /**
   * The shown implementation stores the value in mActivity, raises a dirty bit and requests a
   * rebind, which is what getActivity then returns.
   */
  public abstract void setActivity(@Nullable BillDetailActivity activity);

  @Nullable
  public BillDetailActivity getActivity() {
    return mActivity;
  }
  /**
   * The shown implementation stores the value in mBillItem and raises the bit that makes every
   * bill field redraw on the next pass.
   */
  public abstract void setBillItem(@Nullable BillItem billItem);

  @Nullable
  public BillItem getBillItem() {
    return mBillItem;
  }
}
