/*
 * Binds a UserFilter and a UserFilterDialog listener onto the full filter dialog. Setters store
 * the value, set a dirty bit and schedule executeBindings, which reads the filter's observable
 * powerText, pushes the filter into each FilterView and the slider, and attaches three click
 * listeners. The dirty bits are 0x1 for a change in powerText's value, 0x2 for a replaced filter,
 * 0x4 for a replaced listener and 0x8 for a full rebind. Clicks go through ClickListener into
 * onClick, which reads mListener at click time, so replacing the listener needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.callback.ClickListener;
import app.map.search.UserFilterDialog;
import com.taldalio.pelvivio.R;

public class FilterDialogBinding extends FullFilterDialogBinding implements ClickListener.ClickHandler{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // background and hint0 have no binding expressions, so they are found by id into slots 13
        // and 14 of the fifteen; slot 14 becomes confirmText in the super call.
        sViewsWithIds.put(R.id.background, 13);
        sViewsWithIds.put(R.id.hint0, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.taldalio.pelvivio.widget.FilterSlider slider;
    @NonNull
    public final android.widget.TextView powerText;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener dismissClickListener;
    @Nullable
    public final android.view.View.OnClickListener restoreClickListener;

    public FilterDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, 0 to 14, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the powerText observable that
        // updateRegistration watches.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[3]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[5]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[2]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[7]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.taldalio.pelvivio.widget.FilterView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.filterGender.setTag(null);
        this.filterAge.setTag(null);
        this.filterCar.setTag(null);
        this.resetIcon.setTag(null);
        this.resetText.setTag(null);
        this.filterPrice.setTag(null);
        this.filterDistance.setTag(null);
        this.filterExtra.setTag(null);
        // The root, slider and powerText belong to this class rather than the base, so they are
        // read here from slots 0, 10 and 9.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.slider = (com.taldalio.pelvivio.widget.FilterSlider) bindings[10];
        this.slider.setTag(null);
        this.powerText = (android.widget.TextView) bindings[9];
        this.powerText.setTag(null);
        this.filterPower.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickListener = new ClickListener(this, 3);
        dismissClickListener = new ClickListener(this, 1);
        restoreClickListener = new ClickListener(this, 2);
        // Must come after the listeners exist, because the full rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which still satisfies the 0xb, 0xa and 0x8 tests in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public void setListener(@Nullable UserFilterDialog value) {
        this.mListener = value;
        synchronized(this) {
            // None of executeBindings' masks includes bit 0x4, so a new listener takes effect only
            // when a click reads mListener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFilter(@Nullable com.taldalio.pelvivio.bean.UserFilter value) {
        this.mFilter = value;
        synchronized(this) {
            // 0x2 falls under both 0xb and 0xa, so a new filter re-reads powerText and rebinds
            // every filter view and the slider.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPowerTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPowerTextChanged(androidx.databinding.ObservableField<java.lang.String> powerText, int fieldId) {
        // Only field id 0, the id ObservableField reports for set(), dirties the text; changes
        // under any other id are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in 0xb but not in 0xa, so only the power text is refreshed, not
                    // the filter views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String powerTextGet = null;
        // Shadows the powerText TextView field; this local holds the filter's observable string.
        androidx.databinding.ObservableField<java.lang.String> powerText = null;
        com.taldalio.pelvivio.bean.UserFilter filter = mFilter;

        if ((dirtyFlags & 0xbL) != 0) {

                    if (filter != null) {
                        // read filter.powerText
                        powerText = filter.getPowerText();
                    }
                    // Runs even when powerText is null, which drops any earlier registration; with
                    // a new object it moves the watch so that later set() calls reach
                    // onPowerTextChanged.
                    updateRegistration(0, powerText);


                if (powerText != null) {
                    // read filter.powerText.get()
                    powerTextGet = powerText.get();
                }
        }
        // Worked case: after setFilter dirtyFlags is 0x2; 0x2 & 0xb and 0x2 & 0xa are nonzero,
        // while 0x2 & 0x8 is zero, so the text and filter views update but the listeners are not
        // reattached.
        if ((dirtyFlags & 0xaL) != 0) {

            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterGender, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterAge, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterCar, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterPrice, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterDistance, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterExtra, filter);
            com.taldalio.pelvivio.widget.FilterSlider.applyFilterTo(this.slider, filter);
            com.taldalio.pelvivio.widget.FilterView.bindFilter(this.filterPower, filter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // resetIcon gets source 1 (dismiss), resetText gets source 3 (confirm) and cancelText
            // gets source 2 (restoreFilter).
            this.resetIcon.setOnClickListener(dismissClickListener);
            this.resetText.setOnClickListener(confirmClickListener);
            this.cancelText.setOnClickListener(restoreClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.powerText, powerTextGet);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 3: {
                // A null listener makes the click a no-op rather than an error.
                UserFilterDialog listener = mListener;
                if (listener != null) {
                    listener.confirm();
                }
                break;
            }
            case 1: {
                UserFilterDialog listener = mListener;
                if (listener != null) {
                    listener.dismiss();
                }
                break;
            }
            case 2: {
                UserFilterDialog listener = mListener;
                if (listener != null) {
                    listener.restoreFilter();
                }
                break;
            }
        }
    }
    // dirty flags
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setListener((UserFilterDialog) variable);
        } else if (17 == variableId) {
            setFilter((com.taldalio.pelvivio.bean.UserFilter) variable);
        } else {
            return false;
        }
        return true;
    }
}
