/*
 * Abstract data binding for one row in a car management list. It holds the row's number, detail,
 * icon, check box, status and divider views, plus a bound Car whose setter a subclass implements.
 * inflate takes the list's parent and an attach flag, so an adapter can create rows without
 * attaching them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.Car;

public abstract class CarManageItemBinding extends ViewDataBinding {
    /**
     * Only the subclass setCar assigns this field; getCar returns null until then.
     */
    protected Car car;

    public final TextView carNumber;

    public final TextView carDetail;

    public final ImageView carIcon;

    public final CheckedTextView selectBox;

    public final TextView carStatus;

    public final View divider;

    public CarManageItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView carNumber, TextView carDetail, ImageView carIcon, CheckedTextView selectBox,
            TextView carStatus, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.carNumber = carNumber;
        this.carDetail = carDetail;
        this.carIcon = carIcon;
        this.selectBox = selectBox;
        this.carStatus = carStatus;
        this.divider = divider;
    }

    public abstract void setCar(Car car);

    public Car getCar() {
        return car;
    }

    public static CarManageItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarManageItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passing root with attachToRoot false lets the parent supply layout params while leaving
        // attachment to the caller, as a list adapter needs.
        return ViewDataBinding.<CarManageItemBinding>inflateInternal(inflater, R.layout.item_car_manage, root, attachToRoot, bindingComponent);
    }
}
