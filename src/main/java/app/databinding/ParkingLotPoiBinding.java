/*
 * Abstract data-binding holder that passes its construction arguments straight to ViewDataBinding
 * and adds only a nullable parking-lot POI field, with no views or setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.PoiVO;

public abstract class ParkingLotPoiBinding extends ViewDataBinding {

    public ParkingLotPoiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public PoiVO.ParkinglotPoi parkingLot;

}
