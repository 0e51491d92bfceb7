/*
 * Drives the parking lot detail screen from two variables. The selected point of interest sets the
 * collect toggle and is passed to the included top section; the hosting activity receives clicks.
 * Dirty bits are 0x1 for poi, 0x2 for the activity and 0x4 for a full invalidation.
 * executeBindings writes the toggle and top section for mask 0x5 and attaches the four click
 * listeners only on a 0x4 pass. Clicks reach onClick with a source id from 1 to 4 and are
 * forwarded to the activity read at that moment. The top section is a contained binding, so
 * pending state, invalidation and execution are passed on to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldalio.pelvivio.widget.FixViewPager;
import com.taldalio.pelvivio.widget.ParkingLotDetailBanner;
import com.taldalio.pelvivio.widget.TopShadow;

import app.generated.callback.ClickListener;

public class ParkinglotDetailActivityBindingImpl extends ActivityParkinglotDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the view in slot 3 hosts an include whose binding lands in slot 6, and
        // plain ids fill slots 7 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            3
            , new String[] {"include_parkinglot_detail_top"}
            , new int[] {6}
            , new int[] {com.taldalio.pelvivio.R.layout.include_parkinglot_detail_top}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.appBarLayout, 7);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.topBanner, 8);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.toolBar, 9);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.tabLayout, 10);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.pager, 11);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.bottomButtons, 12);
        sViewsWithIds.put(com.taldalio.pelvivio.R.id.shadow, 13);
    }
    // views
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Receives poi on each poi pass and is executed at the end of every executeBindings.
     */
    @NonNull
    public final ParkinglotInfoBinding2 topBinding;
    /**
     * Each listener carries the source id that onClick switches on: 1 goes back, 2 and 4 open the
     * scanner, 3 toggles the favourite.
     */
    @NonNull
    public final View.OnClickListener callbackTwo;
    @NonNull
    public final View.OnClickListener callbackFour;
    @NonNull
    public final View.OnClickListener callbackOne;
    @NonNull
    public final View.OnClickListener callbackThree;

    /**
     * All ones until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ParkinglotDetailActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ParkinglotDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: slot 1 is the back button and slot
        // 2 the navigation icon, both ImageViews, so a swap would still compile.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[7]
            , (ConstraintLayout) bindings[12]
            , (CheckedTextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[3]
            , (FixViewPager) bindings[11]
            , (ImageView) bindings[2]
            , (TopShadow) bindings[13]
            , (TabLayout) bindings[10]
            , (Toolbar) bindings[9]
            , (ParkingLotDetailBanner) bindings[8]
        );
        this.collectButton.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.navigationContainer.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.topBinding = (ParkinglotInfoBinding2) bindings[6];
        // Registers the top section as a child, so its pending bindings and rebind requests are
        // tied to this binding.
        setContainedBinding(this.topBinding);
        this.navIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackFour = new ClickListener(this, 4);
        this.callbackOne = new ClickListener(this, 1);
        this.callbackThree = new ClickListener(this, 3);
        // Sets the full bit, so the first pass both attaches the listeners and binds the toggle.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The screen still has work pending while the included top section has pending bindings.
        if (topBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with the full bit, which executeBindings also treats
                // as a poi change through mask 0x5.
                mDirtyFlags = 0x4L;
        }
        // Keeps the top section in step, so it is redrawn along with this binding.
        topBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Fields inside poi or activity are not observed; setting the variable again is what
        // refreshes the views.
        return false;
    }

    @Override
    public void setActivity(@Nullable com.taldalio.pelvivio.view.home.ParkinglotDetailActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is not in any mask in executeBindings, so a new activity changes no view;
            // the click handlers read this.activity when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPoi(@Nullable com.taldalio.pelvivio.bean.ParkinglotSearchPoi Poi) {
        this.poi = Poi;
        synchronized(this) {
            // OR-ing keeps a pending full bit, so a poi set right after invalidateAll still gets
            // the listeners attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.taldalio.pelvivio.view.home.ParkinglotDetailActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.goBack();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.taldalio.pelvivio.view.home.ParkinglotDetailActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openScanner();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.taldalio.pelvivio.view.home.ParkinglotDetailActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.toggleFavorite();
                }
                break;
            }
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.taldalio.pelvivio.view.home.ParkinglotDetailActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.openScanner();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taldalio.pelvivio.bean.ParkinglotSearchPoi poi = this.poi;
        java.lang.Integer poiIsCollection = null;
        boolean poiIsCollectionNull = false;
        boolean collectButtonChecked = false;

        // isCollection is read only when poi changed or on a full pass; a null poi leaves it null.
        if ((dirtyFlags & 0x5L) != 0L) {
                    if (poi != null) {
                        // read poi.isCollection()
                        poiIsCollection = poi.isCollection();
                    }

                    poiIsCollectionNull = (poiIsCollection) == (null);
                    if ((dirtyFlags & 0x5L) != 0L) {
                        if (poiIsCollectionNull) {
                            dirtyFlags |= 0x10L;
                        } else {
                            dirtyFlags |= 0x8L;
                        }
                    }
        }
        // For example, an isCollection of 1 checks the button, while 0 or 2 leaves it unchecked.
        if ((dirtyFlags & 0x5L) != 0L) {
            // a missing collection state counts as not collected
            collectButtonChecked = (poiIsCollectionNull ? 0 : poiIsCollection.intValue()) == 1;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            this.collectButton.setChecked(collectButtonChecked);
            // The top section receives the same poi, null included, and draws it when executed at
            // the end of this method.
            this.topBinding.setPoi(poi);
        }
        // Listeners are set only on a full pass, and the views keep them across later poi or
        // activity updates.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.collectButton.setOnClickListener(this.callbackThree);
            this.backButton.setOnClickListener(this.callbackOne);
            // The title text and the navigation icon both lead to openScanner, through ids 4 and
            // 2.
            this.titleText.setOnClickListener(this.callbackFour);
            this.navIcon.setOnClickListener(this.callbackTwo);
        }
        // Runs the top section's pending bindings after its poi was set above, so it draws the new
        // value in this same pass.
        ViewDataBinding.executeBindingsOn(this.topBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setActivity((com.taldalio.pelvivio.view.home.ParkinglotDetailActivity) variable);
        } else if (14 == variableId) {
            setPoi((com.taldalio.pelvivio.bean.ParkinglotSearchPoi) variable);
        } else {
            return false;
        }
        return true;
    }
}
