/*
 * Abstract binding for one entry of a saved collection list. It holds an icon, a title, info, tag
 * and footer texts with their containers, a Flow helper, and one bound ParkinglotSearchPoi
 * variable. A concrete subclass implements setParkinglotSearchPoi and stores the value in
 * mParkinglotSearchPoi for the getter to return. Both inflate overloads take a parent and an
 * attach flag and go through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;

public abstract class ItemMyCollectionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayoutCompat collectionContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final TextView infoText;

  /**
   * ConstraintLayout virtual helper that arranges the views it references; it is kept alongside
   * the real views.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayoutCompat footerContainer;

  @NonNull
  public final TextView footerText;

  /**
   * Null until the subclass setter runs; the getter returns the last stored value.
   */
  public ParkinglotSearchPoi mParkinglotSearchPoi;

  public ItemMyCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayoutCompat collectionContainer, TextView titleText,
      LinearLayoutCompat infoContainer, TextView infoText, Flow flow, TextView tagText,
      LinearLayoutCompat footerContainer, TextView footerText) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.collectionContainer = collectionContainer;
    this.titleText = titleText;
    this.infoContainer = infoContainer;
    this.infoText = infoText;
    this.flow = flow;
    this.tagText = tagText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  public abstract void setParkinglotSearchPoi(@Nullable ParkinglotSearchPoi parkinglotSearchPoi);

  @Nullable
  public ParkinglotSearchPoi getParkinglotSearchPoi() {
    return mParkinglotSearchPoi;
  }
  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered in DataBindingUtil, so callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The runtime inflates item_my_collection and honours attachToRoot itself. It returns the
    // concrete subclass that the cast expects.
    return (ItemMyCollectionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_my_collection, root, attachToRoot, bindingComponent);
  }
}
