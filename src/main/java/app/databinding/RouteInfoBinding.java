/*
 * Concrete binding for a route choice card that shows a description, a route's time and length, a
 * count, and an enabled or disabled look. Four setters each store a variable, set their own dirty
 * bit and schedule a rebind. executeBindings snapshots the bits and refreshes only the view groups
 * whose mask matches; bit 16 matches every group. No id table is given, so all five views are
 * found through binding tags.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.vo.Route;

import app.binding.ViewBindings;

public class RouteInfoBinding extends RouteDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * A null table means mapBindings finds every view through its binding tag.
     */
    public static final SparseIntArray viewIdMap = null;
    /**
     * Root of the card; its background follows the enabled flag.
     */
    public final ConstraintLayout container;
    /**
     * Shows the count and the traffic light start icon, and receives noCount through setGone.
     */
    public final TextView titleView;
    // Bit 1: description, 2: route, 4: enabled, 8: count, 16: invalidate all
    public long dirtyFlags;
    public RouteInfoBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0 and four tagged views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }
    public RouteInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 3 go to the superclass constructor; slots 0 and 4 stay here as container and
        // titleView.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        // Replaces the -1 above with bit 16 alone and schedules the first pass, which then matches
        // every mask.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }
    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            // Bit 8 is tested through mask 24, together with the full-invalidate bit.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDescription(String description) {
        this.mDescription = description;
        synchronized(this) {
            // Bit 1 feeds mask 17, which refreshes only titleText.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setRoute(Route route) {
        this.mRoute = route;
        synchronized(this) {
            // Bit 2 feeds mask 18, which refreshes the time and length texts.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            // Bit 4 feeds mask 20, which restyles the background, the icon and the text colors.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawable background;
        int trafficLightRes;
        int titleViewColor;
        int titleTextColor;
        int descTextColor;
        int countTextColor;
        String timeDescription;
        String lengthDescription;
        String countValue;
        boolean noCount;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called mid-pass queue bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = this.mDescription;
        Route route = this.mRoute;
        Boolean enabled = this.mEnabled;
        Integer count = this.mCount;
        // Mask 18 is route plus invalidate-all; a null route clears both route texts.
        if ((dirtyFlags & 18) == 0 || route == null) {
            timeDescription = null;
            lengthDescription = null;
        } else {
            lengthDescription = route.lengthDescription();
            timeDescription = route.timeDescription();
        }
        if ((dirtyFlags & 20) != 0) {
            // safeUnbox turns a null enabled into false, so an unset flag gives the disabled look.
            boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 20) != 0) {
                long selectedFlags;
                long extraFlag;
                if (isEnabled) {
                    selectedFlags = dirtyFlags | 64 | 256 | 1024 | 4096 | 16384;
                    extraFlag = 65536;
                } else {
                    selectedFlags = dirtyFlags | 32 | 128 | 512 | 2048 | 8192;
                    extraFlag = 32768;
                }
                dirtyFlags = selectedFlags | extraFlag;
            }
            // Enabled picks shape_blue_r4, ic_traffic_light and white for all four texts; disabled
            // picks shape_f2f4fa_r4, ic_traffic_light_unselect and black.
            if (isEnabled) {
                background = AppCompatResources.getDrawable(this.container.getContext(), R.drawable.shape_blue_r4);
            } else {
                background = AppCompatResources.getDrawable(this.container.getContext(), R.drawable.shape_f2f4fa_r4);
            }
            if (isEnabled) {
                trafficLightRes = R.mipmap.ic_traffic_light;
            } else {
                trafficLightRes = R.mipmap.ic_traffic_light_unselect;
            }
            if (isEnabled) {
                titleViewColor = getColorFromResource(this.titleView, R.color.white);
            } else {
                titleViewColor = getColorFromResource(this.titleView, R.color.black);
            }
            if (isEnabled) {
                titleTextColor = getColorFromResource(this.titleText, R.color.white);
            } else {
                titleTextColor = getColorFromResource(this.titleText, R.color.black);
            }
            if (isEnabled) {
                descTextColor = getColorFromResource(this.descText, R.color.white);
            } else {
                descTextColor = getColorFromResource(this.descText, R.color.black);
            }
            if (isEnabled) {
                countTextColor = getColorFromResource(this.countText, R.color.white);
            } else {
                countTextColor = getColorFromResource(this.countText, R.color.black);
            }
        } else {
            // These defaults are never applied, because the style updates below run only under the
            // same mask 20.
            background = null;
            titleViewColor = 0;
            titleTextColor = 0;
            descTextColor = 0;
            countTextColor = 0;
            trafficLightRes = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            // safeUnbox makes a null count 0. For example, count 3 gives text "3" and noCount
            // false, while null or 0 gives text "0" and noCount true.
            int countNumber = ViewDataBinding.safeUnbox(count);
            noCount = countNumber < 1;
            countValue = String.valueOf(countNumber);
        } else {
            noCount = false;
            countValue = null;
        }
        if ((dirtyFlags & 20) != 0) {
            // View.setBackground exists only from API 16, so older builds keep their current
            // background.
            if (getBuildSdkInt() >= 16) {
                this.container.setBackground(background);
            }
            this.titleView.setTextColor(titleViewColor);
            // titleView carries the traffic light icon as its start drawable, next to the count
            // text set below.
            ViewBindings.setDrawableStartRes(this.titleView, trafficLightRes);
            this.titleText.setTextColor(titleTextColor);
            this.descText.setTextColor(descTextColor);
            this.countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 24) != 0) {
            // The count text is written even when noCount is true; the flag then goes to setGone
            // for the same view.
            TextViewBindingAdapter.setText(this.titleView, countValue);
            ViewBindings.setGone(this.titleView, noCount);
        }
        if ((dirtyFlags & 17) != 0) {
            // Mask 17 means the description changed or a full invalidate is pending.
            TextViewBindingAdapter.setText(this.titleText, description);
        }
        if ((dirtyFlags & 18) != 0) {
            // descText receives the time description and countText receives the length
            // description.
            TextViewBindingAdapter.setText(this.descText, timeDescription);
            TextViewBindingAdapter.setText(this.countText, lengthDescription);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (13 == variableId) {
            // Unchecked cast; a value of the wrong type throws ClassCastException.
            setCount((Integer) variable);
        } else if (23 == variableId) {
            setDescription((String) variable);
        } else if (37 == variableId) {
            setRoute((Route) variable);
        } else if (40 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            // Unknown ids return false and leave all four variables untouched.
            return false;
        }
        return true;
    }
}
