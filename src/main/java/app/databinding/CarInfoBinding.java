/*
 * Abstract data binding for a layout that holds a background view, title, icon, divider line and
 * time text, plus an ActionSheet variable set through the abstract setViewModel and read back via
 * getViewModel. It declares no inflate helpers of its own, so instances are built by whoever calls
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.ActionSheet;

public abstract class CarInfoBinding extends ViewDataBinding {
    // variables
    protected ActionSheet viewModel;

    // views
    public final View backView;
    public final TextView titleView;
    public final ImageView iconView;
    public final View lineView;
    public final TextView timeView;

    public CarInfoBinding(Object _bindingComponent, View v, int id, View backView, TextView titleView, ImageView iconView, View lineView, TextView timeView) {
        super(_bindingComponent, v, id);
        this.backView = backView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.timeView = timeView;
    }

    abstract public void setViewModel(ActionSheet viewModel);

    @Nullable
    public ActionSheet getViewModel() {
        return viewModel;
    }
}
