/*
 * Holds the views of a bill item row, an overlay view, two image views and a price text, for a
 * concrete subclass to fill; the bill field is public and starts as null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.vo.BillVO;

public abstract class BillItemBinding3 extends ViewDataBinding {
    public final View overlayView;
    public final ImageView iconView;
    public final ImageView closeView;
    public BillVO bill;
    public final TextView priceText;


    public BillItemBinding3(Object obj, View view, int i, View view2, ImageView imageView, ImageView imageView2, TextView textView) {
        super(obj, view, i);
        this.overlayView = view2;
        this.iconView = imageView;
        this.closeView = imageView2;
        this.priceText = textView;
    }

}
