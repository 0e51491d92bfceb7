/*
 * Declares typed handles for the parking lot detail screen: app bar, banner, toolbar, tab strip,
 * pager, a bottom button bar with the collect toggle, and a title and navigation area. It also
 * declares two bindable values, the hosting activity and the selected point of interest. Each view
 * reference is final and is set once in the constructor from views the subclass finds. The setters
 * are abstract and the getters only return the protected fields. inflate inflates the detail
 * layout without a parent or attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity;
import com.taldalio.pelvivio.widget.FixViewPager;
import com.taldalio.pelvivio.widget.ParkingLotDetailBanner;
import com.taldalio.pelvivio.widget.TopShadow;

public abstract class ActivityParkinglotDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout bottomButtons;

    @NonNull
    public final CheckedTextView collectButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout navigationContainer;

    @NonNull
    public final FixViewPager viewPager;

    @NonNull
    public final ImageView navIcon;

    @NonNull
    public final TopShadow topShadow;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ParkingLotDetailBanner topBanner;

    /**
     * ParkinglotDetailActivityBindingImpl reads this at click time and skips the call when it is
     * null.
     */
    protected ParkinglotDetailActivity activity;

    /**
     * Drives the collect toggle and the included top section in
     * ParkinglotDetailActivityBindingImpl.
     */
    protected ParkinglotSearchPoi poi;

    /**
     * The argument order must match the subclass's super call, since same-typed views such as the
     * two ImageViews could be swapped without a compile error.
     */
    public ActivityParkinglotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ConstraintLayout bottomButtons
        , CheckedTextView collectButton
        , ImageView backButton
        , TextView titleText
        , FrameLayout navigationContainer
        , FixViewPager viewPager
        , ImageView navIcon
        , TopShadow topShadow
        , TabLayout tabLayout
        , Toolbar toolbar
        , ParkingLotDetailBanner topBanner
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomButtons = bottomButtons;
        this.collectButton = collectButton;
        this.backButton = backButton;
        this.titleText = titleText;
        this.navigationContainer = navigationContainer;
        this.viewPager = viewPager;
        this.navIcon = navIcon;
        this.topShadow = topShadow;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.topBanner = topBanner;

    }

    public abstract void setActivity(@Nullable ParkinglotDetailActivity activity);

    @Nullable
    public ParkinglotDetailActivity getActivity() {
        return activity;
    }
    public abstract void setPoi(@Nullable ParkinglotSearchPoi Poi);

    @Nullable
    public ParkinglotSearchPoi getPoi() {
        return poi;
    }

    @NonNull
    public static ActivityParkinglotDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component held by DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityParkinglotDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_parkinglot_detail, null, false, component);
    }
}
