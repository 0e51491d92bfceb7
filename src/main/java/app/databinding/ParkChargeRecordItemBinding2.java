/*
 * Binds one charge-record row to a ParkChargeRecordItem. setItem stores the item, marks bit 0x1
 * and requests a rebind, and invalidateAll marks bit 0x2. executeBindings takes and clears the
 * flags under the object lock, reads an icon resource and four strings from the item, and writes
 * them to the row's image and text views. The row views are passed to the superclass constructor
 * from the mapped array, and only the root layout is kept in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

import app.binding.ViewBindings;

public class ParkChargeRecordItemBinding2 extends ParkChargeRecordItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTradeDate, 6);
    // The trade date and trade icon views have no expression, so they are found by id into slots 6
    // and 7 of the eight-slot array, while slots 0 to 5 hold the root and the bound views.
    sViewsWithIds.put(R.id.ivTradeIcon, 7);
  }

  /**
   * Starts with every bit set, so the first executeBindings() call always binds.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final ConstraintLayout rootLayout;

  public ParkChargeRecordItemBinding2(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root) {
    this(lifecycleOwner, root, ViewDataBinding.mapBindings(lifecycleOwner, root, 8, sIncludes, sViewsWithIds));
  }
  public ParkChargeRecordItemBinding2(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root,
      @NonNull Object[] bindings) {
      // Array slots are passed in the order the superclass constructor expects, which is not slot
      // order: slot 4 first, then 7, 5, 1, 3, 2 and 6.
      super(lifecycleOwner, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      );
    this.iconImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.carportText.setTag(null);
    this.chargeAmount.setTag(null);
    this.startTimeText.setTag(null);
    this.endTimeText.setTag(null);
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
    synchronized(this) {
        // Replaces every flag with only the full-rebind bit, so the next executeBindings() rewrites all the
        // bound views.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so a new rebind needs setItem or
    // invalidateAll.
    return false;
  }

    @Override
    public void setItem(@Nullable com.taldalio.pelvivio.bean.ParkChargeRecordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs the bit in under the lock so that a concurrent executeBindings() cannot lose the mark.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taldalio.pelvivio.bean.ParkChargeRecordItem item = mItem;
    int icon = 0;
    String startTime = null;
    String endTime = null;
    String carportName = null;
    String chargeAmount = null;

    long dirtyFlagsOrVariableIds = dirtyFlags & 0x3L;
    if (dirtyFlagsOrVariableIds != 0) {



                // A null item leaves icon at 0 and every string null, and those defaults are still
                // written below, so the row is blanked rather than keeping an earlier record's
                // values.
                if (item != null) {
                    // read item.icon()
                    icon = item.icon();
                    // read item.setRecordTime()
                    startTime = item.setRecordTime();
                    // read item.getCreateTime()
                    carportName = item.getCreateTime();
                    // read item.setRecordTimeType()
                    endTime = item.setRecordTimeType();
                    // read item.getName()
                    chargeAmount = item.getName();
                }
    }
    if ((dirtyFlagsOrVariableIds) != 0) {

      // These writes happen outside the locked section and only when 0x1 or 0x2 was set; icon 0 is
      // handed to ViewBindings.setImageRes as is.
      ViewBindings.setImageRes(this.iconImage, icon);
      TextViewBindingAdapter.setText(this.carportText, carportName);
      TextViewBindingAdapter.setText(this.chargeAmount, chargeAmount);
      TextViewBindingAdapter.setText(this.startTimeText, startTime);
      TextViewBindingAdapter.setText(this.endTimeText, endTime);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (35 == variableId) {
            // The cast throws ClassCastException if a value of another type arrives under id 35.
            setItem((com.taldalio.pelvivio.bean.ParkChargeRecordItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
