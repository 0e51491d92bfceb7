/*
 * Abstract binding base for a point-of-interest layout. It stores the layout's views and two
 * variables, a place and a selected flag. Subclasses such as PoiDetailBinding implement the
 * setters to set dirty bits and schedule rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.PoiVO;

public abstract class PoiInfoBinding extends ViewDataBinding {
    /**
     * Boxed, so it can be null; only subclass setters assign it, and getSelected returns it
     * unchanged.
     */
    protected Boolean selected;

    /**
     * Stays null until a subclass setPoi stores a value.
     */
    protected PoiVO poi;

    public final TextView addressView;

    public final ImageView naviButton;

    public final TextView distanceView;

    public final View divider;

    public final TextView nameView;

    public final TextView statusView;

    public final Group group;

    /**
     * Stores the views as given; each subclass decides which mapped view goes to each parameter.
     */
    public PoiInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView addressView, ImageView naviButton, TextView distanceView, View divider,
            TextView nameView, TextView statusView, Group group) {
        super(bindingComponent, root, localFieldCount);
        this.addressView = addressView;
        this.naviButton = naviButton;
        this.distanceView = distanceView;
        this.divider = divider;
        this.nameView = nameView;
        this.statusView = statusView;
        this.group = group;
    }

    public abstract void setSelected(Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return selected;
    }
    public abstract void setPoi(PoiVO poi);

    @Nullable
    public PoiVO getPoi() {
        return poi;
    }
}
