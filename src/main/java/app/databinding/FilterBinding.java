/*
 * Binds the preferences screen to one UserFilter variable and to that filter's observable
 * powerText field. Setting a filter raises bit 0x2; a change inside powerText reaches
 * onFieldChange through the registration made in executeBindings and raises bit 0x1; invalidateAll
 * raises bit 0x4. executeBindings then moves the registration to the current filter's powerText
 * and rebinds the six FilterViews and the price slider only when the filter changed or a full
 * rebind is pending. It refreshes the reset text on any bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UserFilter;
import com.taldalio.pelvivio.widget.FilterSlider;
import com.taldalio.pelvivio.widget.FilterView;

public class FilterBinding extends PreferencesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the five views that have only an id to slots 9 to 13 of the 14-slot bindings array;
        // slot 9 is the included title, wrapped in its own IncludedTitleBinding when present.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 9);
        sViewsWithIds.put(R.id.tvResetPreferences, 10);
        sViewsWithIds.put(R.id.hint0, 11);
        sViewsWithIds.put(R.id.tvMind, 12);
        sViewsWithIds.put(R.id.saveUserPreferences, 13);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView resetText;

    public FilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which updateRegistration fills with
        // powerText.
        super(bindingComponent, root, 1
            , (FilterView) bindings[2]
            , (FilterView) bindings[4]
            , (FilterView) bindings[3]
            , (FilterView) bindings[1]
            , (FilterView) bindings[5]
            , (TextView) bindings[11]
            , (bindings[9] != null) ? IncludedTitleBinding.bind((View) bindings[9]) : null
            , (FilterView) bindings[6]
            , (TextView) bindings[13]
            , (FilterSlider) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            );
        this.filterGender.setTag(null);
        this.filterAge.setTag(null);
        this.filterCar.setTag(null);
        this.filterPrice.setTag(null);
        this.filterDistance.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resetText = (TextView) bindings[7];
        this.resetText.setTag(null);
        this.filterExtra.setTag(null);
        this.priceSlider.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x4, so the first pass binds every view and
        // makes the first registration.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, so any change reported there is treated as a
            // powerText change.
            case 0: {
                return onPowerTextChanged((ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable UserFilter filter) {
        // Bit 0x2 makes the next pass register powerText from the new filter and rebind every
        // filter view; 17 is the id setVariable maps back to this setter.
        this.filter = filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 通知数据变更!
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public final boolean onPowerTextChanged(ObservableField<String> powerText, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set. Only then is bit
        // 0x1 raised and true returned, which tells the base class to schedule a rebind; other ids
        // return false and change nothing.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during this pass raises a new
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
         // filter.powerText
        ObservableField<java.lang.String> filterPowerText = null;
         // filter
        UserFilter filter = this.filter;
        // filter.powerText.get()
        java.lang.String filterPowerTextJavaLangStringNull = null;
         // filter != null
        boolean filterJavaLangObjectNull = false;

        if ((dirtyFlags & 0x7L) != 0) {



            // read filter != null
            filterJavaLangObjectNull = (filter) != (null);
            if (filterJavaLangObjectNull) {




                // read filter.powerText
                filterPowerText = filter.getPowerText();
            }


            // Moves slot 0's listener to the current powerText, or drops it when the filter or its
            // field is null, so changes to a replaced filter's field no longer reach this binding.
            updateRegistration(0, filterPowerText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (filterPowerText != null) {
                    // read filter.powerText.get()
                    filterPowerTextJavaLangStringNull = filterPowerText.get();
                }
        }
        // Example: powerText.set("x") alone gives flags 0x1, so this block is skipped and only
        // resetText changes to "x", while setFilter gives 0x2 and runs every block. A null filter
        // is still passed to each view.
        if ((dirtyFlags & 0x6L) != 0) {
            FilterView.bindFilter(this.filterGender, filter);
            FilterView.bindFilter(this.filterAge, filter);
            FilterView.bindFilter(this.filterCar, filter);
            FilterView.bindFilter(this.filterPrice, filter);
            FilterView.bindFilter(this.filterDistance, filter);
            FilterView.bindFilter(this.filterExtra, filter);
            FilterSlider.applyFilterTo(this.priceSlider, filter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null filter or field leaves the text null, which empties resetText.
            TextViewBindingAdapter.setText(this.resetText, filterPowerTextJavaLangStringNull);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Any id other than 17 returns false; a value that is not a UserFilter throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (17 == variableId) {
            setFilter((UserFilter) variable);
        } else {
            return false;
        }
        return true;
    }
}
