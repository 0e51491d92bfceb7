/*
 * Abstract data binding for a preferences screen. The screen is built from several filter rows, a
 * price slider, an included header, and reset, confirm and cancel texts. It has one bound
 * UserFilter whose setter a subclass implements. Callers get an instance through inflate, which
 * inflates the preferences layout with no parent and leaves attaching the root to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UserFilter;
import com.taldalio.pelvivio.widget.FilterSlider;
import com.taldalio.pelvivio.widget.FilterView;

public abstract class PreferencesBinding extends ViewDataBinding {
    /**
     * Only the subclass setFilter assigns this field; getFilter returns null until then.
     */
    protected UserFilter filter;

    public final FilterView filterGender;

    public final FilterView filterAge;

    public final FilterView filterCar;

    public final FilterView filterPrice;

    public final FilterView filterDistance;

    public final TextView titleView;

    /**
     * Nested binding for the included header layout; the header's views are reached through it.
     */
    public final IncludedTitleBinding headerBinding;

    public final FilterView filterExtra;

    public final TextView resetView;

    public final FilterSlider priceSlider;

    public final TextView confirmView;

    public final TextView cancelView;

    /**
     * Only stores the views; localFieldCount goes to the base class, which tracks that many
     * observable fields.
     */
    public PreferencesBinding(Object bindingComponent, View root, int localFieldCount,
            FilterView filterGender, FilterView filterAge, FilterView filterCar,
            FilterView filterPrice, FilterView filterDistance, TextView titleView,
            IncludedTitleBinding headerBinding, FilterView filterExtra, TextView resetView,
            FilterSlider priceSlider, TextView confirmView, TextView cancelView) {
        super(bindingComponent, root, localFieldCount);
        this.filterGender = filterGender;
        this.filterAge = filterAge;
        this.filterCar = filterCar;
        this.filterPrice = filterPrice;
        this.filterDistance = filterDistance;
        this.titleView = titleView;
        this.headerBinding = headerBinding;
        this.filterExtra = filterExtra;
        this.resetView = resetView;
        this.priceSlider = priceSlider;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }

    public abstract void setFilter(UserFilter filter);

    public UserFilter getFilter() {
        return filter;
    }

    public static PreferencesBinding inflate(LayoutInflater inflater) {
        // Falls back to the default binding component on DataBindingUtil, which is null if none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreferencesBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // Null parent and attach false: the caller must attach the root, and the root gets no
        // layout params from a parent.
        return ViewDataBinding.<PreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, null, false, bindingComponent);
    }
}
