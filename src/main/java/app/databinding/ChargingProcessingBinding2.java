/*
 * Holds the typed view references and the three bound variables (state, activity, processing) of
 * the charging progress layout for a subclass to fill. The constructor only stores the views it is
 * handed. The variable fields are written by the subclass setters, and the getters read them back,
 * so a getter returns null until its matching setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.bean.ChargingProcessing;
import com.taldalio.pelvivio.view.scan.ChargingProcessingActivity;
import com.taldalio.pelvivio.widget.ChargingHint;

import app.charging.ChargingMode;

public abstract class ChargingProcessingBinding2 extends ViewDataBinding {
  @NonNull
  public final ChargingHint chargingHint;

  @NonNull
  public final ImageView connectingLightningIcon;

  @NonNull
  public final TextView finishHint;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ChargingProcessingBinding includeChargingProcessing;

  @NonNull
  public final ImageView prepareGunIcon;

  @NonNull
  public final TextView prepareHint;

  @NonNull
  public final Group connectingGroup;

  @NonNull
  public final Group finishGroup;

  /**
   * Nullable, unlike the other views: the implementation builds it only when the title view exists
   * in the inflated layout, and passes null otherwise.
   */
  @Nullable
  public final BackTitleBinding includeTitle;

  @NonNull
  public final Group prepareGroup;

  /**
   * These hold the last values handed to setState, setActivity and setProcessing. The setters are
   * abstract here so that the implementation can also flag the change and schedule a rebind.
   */
  public ChargingMode mState;

  public ChargingProcessingActivity mActivity;

  public ChargingProcessing mProcessing;

  /**
   * _localFieldCount is the number of observed fields, passed on to ViewDataBinding; the view
   * arguments must already be resolved from the layout.
   */
  public ChargingProcessingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ChargingHint chargingHint, ImageView connectingLightningIcon, TextView finishHint, ImageView finishIcon,
      ChargingProcessingBinding includeChargingProcessing, ImageView prepareGunIcon, TextView prepareHint,
      Group connectingGroup, Group finishGroup, BackTitleBinding includeTitle,
      Group prepareGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingHint = chargingHint;
    this.connectingLightningIcon = connectingLightningIcon;
    this.finishHint = finishHint;
    this.finishIcon = finishIcon;
    this.includeChargingProcessing = includeChargingProcessing;
    this.prepareGunIcon = prepareGunIcon;
    this.prepareHint = prepareHint;
    this.connectingGroup = connectingGroup;
    this.finishGroup = finishGroup;
    this.includeTitle = includeTitle;
    this.prepareGroup = prepareGroup;
  }

  @Nullable
  public ChargingMode getState() {
    return mState;
  }

  public abstract void setActivity(@Nullable ChargingProcessingActivity activity);

  @Nullable
  public ChargingProcessingActivity getActivity() {
    return mActivity;
  }
  public abstract void setProcessing(@Nullable ChargingProcessing processing);

  @Nullable
  public ChargingProcessing getProcessing() {
    return mProcessing;
  }
  public abstract void setState(@Nullable ChargingMode state);
}
