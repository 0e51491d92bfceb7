/*
 * Holds the views of the take-photo dialog layout: a title, a background view, a cancel text and a
 * confirm text. It also holds a loading value whose setter a subclass must implement, and
 * ActionSheetBinding is one such subclass. The inflate methods build dialog_take_photo without a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;

public abstract class DialogTakePhotoBinding extends ViewDataBinding {
    public final View backgroundView;
    public final TextView cancelView;
    public final TextView confirmView;
    /**
     * Null until a subclass's setLoading() assigns it; ActionSheetBinding reads it in its binding
     * pass.
     */
    protected Boolean loading;
    public final TextView titleView;


    public DialogTakePhotoBinding(Object obj, View view, int i, TextView textView, View view2, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleView = textView;
        this.backgroundView = view2;
        this.cancelView = textView2;
        this.confirmView = textView3;
    }

    public static DialogTakePhotoBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the overload with the component from DataBindingUtil.getDefaultComponent().
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTakePhotoBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (DialogTakePhotoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_take_photo, null, false, obj);
    }

    public abstract void setLoading(Boolean loading);

    @Nullable
    public Boolean getLoading() {
        return loading;
    }
}
