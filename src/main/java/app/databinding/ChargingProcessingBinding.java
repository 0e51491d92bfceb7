/*
 * Declares the data-bound holder for the charging progress screen. It exposes the layout's text
 * fields, the charging indicator, the water ball widget and a detail table. It also carries three
 * variables: a charging mode, the owning activity and the charging data. The setters are abstract,
 * so a concrete subclass decides how values reach the views, while the getters here only read back
 * the matching fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.charging.ChargingMode;

import com.taldalio.pelvivio.bean.ChargingProcessing;
import com.taldalio.pelvivio.view.scan.ChargingProcessingActivity;
import com.taldalio.pelvivio.widget.ChargingIndicator;
import com.taldalio.pelvivio.widget.WaterBallWidget;

public abstract class ChargingProcessingBinding extends ViewDataBinding {
  public final ChargingIndicator chargingIndicator;

  public final TextView costText;

  public final TextView currentText;

  public final TextView durationText;

  public final TextView energyText;

  public final TextView extraText;

  public final TextView plateText;

  public final TextView powerText;

  public final TextView stateText;

  public final TextView temperatureText;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView voltageText;

  public final WaterBallWidget waterBall;

  public final TableLayout detailTable;

  public ChargingMode mParkingState;

  public ChargingProcessingActivity mActivity;

  public ChargingProcessing mChargingProcessing;

  /**
   * Parameters arrive in a different order from the field assignments below, so a caller must
   * match this parameter list exactly; swapping two TextView arguments would still compile but
   * show data in the wrong place.
   */
  public ChargingProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView plateText, TextView stateText,
      TextView powerText, TextView timeText, TextView costText,
      TextView durationText, ChargingIndicator chargingIndicator,
      TableLayout detailTable, TextView energyText,
      TextView voltageText, TextView currentText,
      TextView temperatureText, TextView extraText,
      WaterBallWidget waterBall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingIndicator = chargingIndicator;
    this.costText = costText;
    this.currentText = currentText;
    this.durationText = durationText;
    this.energyText = energyText;
    this.extraText = extraText;
    this.plateText = plateText;
    this.powerText = powerText;
    this.stateText = stateText;
    this.temperatureText = temperatureText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.voltageText = voltageText;
    this.waterBall = waterBall;
    this.detailTable = detailTable;
  }

  public abstract void setParkingState(ChargingMode parkingState);

  @Nullable
  public ChargingMode getParkingState() {
    // Returns the field as is; it stays null until something assigns it.
    return mParkingState;
  }
  public abstract void setActivity(ChargingProcessingActivity activity);

  @Nullable
  public ChargingProcessingActivity getActivity() {
    // Reads back the activity field, which is null until it is assigned.
    return mActivity;
  }
  public abstract void setChargingProcessing(ChargingProcessing chargingProcessing);

  @Nullable
  public ChargingProcessing getChargingProcessing() {
    // Reads back the charging data field, which is null until it is assigned.
    return mChargingProcessing;
  }
}
