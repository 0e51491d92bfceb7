/*
 * Abstract data binding base for a parking lot info layout. It keeps the thirteen views that a
 * subclass passes to the constructor, and it declares the PoiVO.ParkinglotPoi variable, whose
 * setter a subclass implements. The getter returns the protected field as it stands, which is null
 * until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.PoiVO;

public abstract class ParkinglotInfoBinding extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayoutCompat iconLayout;
    public final ImageView iconView;
    public final TextView linkText;
    public final TextView cycleText;
    public final LinearLayoutCompat hintLayout;
    public final View dividerView;
    public final TextView hintText;
    public final ImageView hintIcon;
    public final Flow hintFlow;
    public final TextView priceText;
    public final LinearLayoutCompat bottomLayout;
    public final TextView actionText;
    /**
     * Protected so that a subclass setter can write it; nothing in this class assigns it.
     */
    protected PoiVO.ParkinglotPoi parkinglotPoi;

    public ParkinglotInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayoutCompat iconLayout, ImageView iconView, TextView linkText, TextView cycleText, LinearLayoutCompat hintLayout, View dividerView, TextView hintText, ImageView hintIcon, Flow hintFlow, TextView priceText, LinearLayoutCompat bottomLayout, TextView actionText) {
        // localFieldCount is the number of observable fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconLayout = iconLayout;
        this.iconView = iconView;
        this.linkText = linkText;
        this.cycleText = cycleText;
        this.hintLayout = hintLayout;
        this.dividerView = dividerView;
        this.hintText = hintText;
        this.hintIcon = hintIcon;
        this.hintFlow = hintFlow;
        this.priceText = priceText;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
    }

    public abstract void setParkinglotPoi(PoiVO.ParkinglotPoi parkinglotPoi);

    @Nullable
    public PoiVO.ParkinglotPoi getParkinglotPoi() {
        return parkinglotPoi;
    }
}
