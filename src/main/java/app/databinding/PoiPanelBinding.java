/*
 * Abstract data binding base for a POI panel. It wraps an included PoiInfoBinding and declares
 * three variables: a PoiVO, a PoiVO.ParkinglotPoi and a Boolean flag. Subclasses implement the
 * setters, and each getter returns its protected field as it stands, null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.PoiVO;

public abstract class PoiPanelBinding extends ViewDataBinding {
    public final PoiInfoBinding includedLayout;
    protected PoiVO poi;
    protected PoiVO.ParkinglotPoi parkinglotPoi;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    protected Boolean flag;

    public PoiPanelBinding(Object bindingComponent, View root, int localFieldCount, PoiInfoBinding includedLayout) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
    }

    public abstract void setPoi(PoiVO poi);

    @Nullable
    public PoiVO getPoi() {
        return poi;
    }
    public abstract void setParkinglotPoi(PoiVO.ParkinglotPoi parkinglotPoi);

    @Nullable
    public PoiVO.ParkinglotPoi getParkinglotPoi() {
        return parkinglotPoi;
    }
    public abstract void setFlag(Boolean flag);

    @Nullable
    public Boolean getFlag() {
        return flag;
    }
}
