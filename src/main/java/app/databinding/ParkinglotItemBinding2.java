/*
 * Binds one ParkinglotSearchPoi to a parking lot list item: six counts shown as text, and the lot
 * name in footerText. setParkinglotSearchPoi stores the poi, sets bit 1 of dirtyFlags and asks for
 * a rebind, while invalidateAll sets bit 2. executeBindings runs its single block whenever either
 * bit is set. It turns each Integer count into a string and passes poiNull to ViewBindings.setGone
 * for each count view. Setters and executeBindings touch dirtyFlags only under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;

import app.binding.ViewBindings;

public class ParkinglotItemBinding2 extends ItemMyCollectionBinding {
  
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Covers slots 8 to 15 of the mapBindings array, for views reached by id; slots 0 to 7 are not
   * listed here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.price, 8);
      sViewsWithIds.put(R.id.rmb, 9);
      sViewsWithIds.put(R.id.collectIcon, 10);
      sViewsWithIds.put(R.id.parkPriceDetail, 11);
      sViewsWithIds.put(R.id.fast, 12);
      sViewsWithIds.put(R.id.slow, 13);
      sViewsWithIds.put(R.id.parking, 14);
      sViewsWithIds.put(R.id.resourceStates, 15);
  }
  // views
  public final ConstraintLayout rootView;
  public final TextView berthNumText;
  public final TextView fastChargingText;
  public final TextView generalChargingText;
  public final TextView leisureBerthText;
  public final TextView leisureFastText;
  public final TextView leisureGeneralText;
  // variables
  public long dirtyFlags = -1L;

  public ParkinglotItemBinding2(DataBindingComponent bindingComponent, View root) {
    // 16 is the array length, one more than the highest slot, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ParkinglotItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the order of the superclass constructor's parameters, not in slot order;
    // slot 1 goes last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (LinearLayoutCompat) bindings[12]
        , (TextView) bindings[11]
        , (LinearLayoutCompat) bindings[14]
        , (TextView) bindings[8]
        , (Flow) bindings[15]
        , (TextView) bindings[9]
        , (LinearLayoutCompat) bindings[13]
        , (TextView) bindings[1]);
    // mapBindings finds each bound view through its tag, and the tag is cleared once the view is
    // held in a field.
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.leisureFastText = (TextView) bindings[2];
    this.leisureFastText.setTag(null);
    this.fastChargingText = (TextView) bindings[3];
    this.fastChargingText.setTag(null);
    this.leisureGeneralText = (TextView) bindings[4];
    this.leisureGeneralText.setTag(null);
    this.generalChargingText = (TextView) bindings[5];
    this.generalChargingText.setTag(null);
    this.leisureBerthText = (TextView) bindings[6];
    this.leisureBerthText.setTag(null);
    this.berthNumText = (TextView) bindings[7];
    this.berthNumText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Must stay last so that the first bind sees every field set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value 2 alone passes the 3 mask, since 2 & 3 is 2, so one call refreshes every view.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes are ignored.
    return false;
  }

  @Override
  public void setParkinglotSearchPoi(ParkinglotSearchPoi parkinglotSearchPoi) {
    this.mParkinglotSearchPoi = parkinglotSearchPoi;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // 14 is the id that setVariable maps back to this setter.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets a
    // new bit and schedules another rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer berthNum = null;
    com.taldalio.pelvivio.bean.ParkinglotSearchPoi parkinglotSearchPoi = this.mParkinglotSearchPoi;
    java.lang.String leisureFastChargingNumString = null;
    java.lang.String fastChargingNumString = null;
    java.lang.String berthNumString = null;
    java.lang.String leisureGeneralChargingNumString = null;
    java.lang.String generalChargingNumString = null;
    java.lang.String leisureBerthNumString = null;
    boolean poiNull = false;
    java.lang.String name = null;

    if ((dirtyFlags & 3) != 0) {
        java.lang.Integer fastChargingNum = null;
        java.lang.Integer leisureFastChargingNum = null;
        java.lang.Integer leisureGeneralChargingNum = null;
        java.lang.Integer leisureBerthNum = null;
        java.lang.Integer generalChargingNum = null;

        // With a null poi every count and the name stay null. The strings are still built, because
        // safeUnbox turns a null Integer into 0: a null berthNum shows "0", and a berthNum of 12
        // shows "12".
        if (parkinglotSearchPoi != null) {
            // read parkinglotSearchPoi.berthNum
            berthNum = parkinglotSearchPoi.getBerthNum();
            // read parkinglotSearchPoi.fastChargingNum
            fastChargingNum = parkinglotSearchPoi.getFastChargingNum();
            // read parkinglotSearchPoi.leisureFastChargingNum
            leisureFastChargingNum = parkinglotSearchPoi.getLeisureFastChargingNum();
            // read parkinglotSearchPoi.leisureGeneralChargingNum
            leisureGeneralChargingNum = parkinglotSearchPoi.getLeisureGeneralChargingNum();
            // read parkinglotSearchPoi.leisureBerthNum
            leisureBerthNum = parkinglotSearchPoi.getLeisureBerthNum();
            // read parkinglotSearchPoi.name
            name = parkinglotSearchPoi.getName();
            // read parkinglotSearchPoi.generalChargingNum
            generalChargingNum = parkinglotSearchPoi.getGeneralChargingNum();
        }
        // read parkinglotSearchPoi == null
        poiNull = (parkinglotSearchPoi) == (null);
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.berthNum))
        berthNumString = String.valueOf(ViewDataBinding.safeUnbox(berthNum));
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.fastChargingNum))
        fastChargingNumString = String.valueOf(ViewDataBinding.safeUnbox(fastChargingNum));
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.leisureFastChargingNum))
        leisureFastChargingNumString = String.valueOf(ViewDataBinding.safeUnbox(leisureFastChargingNum));
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.leisureGeneralChargingNum))
        leisureGeneralChargingNumString = String.valueOf(ViewDataBinding.safeUnbox(leisureGeneralChargingNum));
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.leisureBerthNum))
        leisureBerthNumString = String.valueOf(ViewDataBinding.safeUnbox(leisureBerthNum));
        // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(parkinglotSearchPoi.generalChargingNum))
        generalChargingNumString = String.valueOf(ViewDataBinding.safeUnbox(generalChargingNum));
    }
    // Uses the same mask as the block above, so the values computed there are always the ones
    // written here.
    if ((dirtyFlags & 3) != 0) {
      TextViewBindingAdapter.setText(this.leisureFastText, leisureFastChargingNumString);
      // poiNull depends only on whether a poi is set, not on its counts; a poi whose counts are
      // all null passes false here while its texts read "0".
      ViewBindings.setGone(this.leisureFastText, poiNull);
      TextViewBindingAdapter.setText(this.fastChargingText, fastChargingNumString);
      ViewBindings.setGone(this.fastChargingText, poiNull);
      TextViewBindingAdapter.setText(this.leisureGeneralText, leisureGeneralChargingNumString);
      ViewBindings.setGone(this.leisureGeneralText, poiNull);
      TextViewBindingAdapter.setText(this.generalChargingText, generalChargingNumString);
      ViewBindings.setGone(this.generalChargingText, poiNull);
      TextViewBindingAdapter.setText(this.leisureBerthText, leisureBerthNumString);
      ViewBindings.setGone(this.leisureBerthText, poiNull);
      TextViewBindingAdapter.setText(this.berthNumText, berthNumString);
      ViewBindings.setGone(this.berthNumText, poiNull);
      // footerText gets the name, which is null when no poi is set, and unlike the count views it
      // has no setGone call.
      TextViewBindingAdapter.setText(this.footerText, name);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (14 == variableId) {
            setParkinglotSearchPoi((ParkinglotSearchPoi) variable);
        } else {
            return false;
        }
        return true;
    }
}
