/*
 * Declares the views of the item_bill layout (title, amount, time and status TextViews plus a
 * divider) and the BillItem they display. Subclasses implement setBillItem, and getBillItem reads
 * the value back from mBillItem. inflate builds the binding with the default binding component
 * unless a component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.BillItem;

public abstract class BillItemBinding extends ViewDataBinding {
  public final TextView tvBillTitle;

  public final View viewDivider;

  public final TextView tvBillAmount;

  public final TextView tvBillTime;

  public final TextView tvBillStatus;

  /**
   * Stays null until a subclass's setBillItem stores a value.
   */
  public BillItem mBillItem;

  public BillItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBillTitle, View viewDivider, TextView tvBillAmount, TextView tvBillTime,
      TextView tvBillStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBillTitle = tvBillTitle;
    this.viewDivider = viewDivider;
    this.tvBillAmount = tvBillAmount;
    this.tvBillTime = tvBillTime;
    this.tvBillStatus = tvBillStatus;
  }

  public abstract void setBillItem(BillItem billItem);

  public BillItem getBillItem() {
    return mBillItem;
  }

  public static BillItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach set to false, the root comes back unattached and the caller
    // must add it to a container.
    return ViewDataBinding.<BillItemBinding>inflateInternal(inflater, R.layout.item_bill, null, false, component);
  }
}
