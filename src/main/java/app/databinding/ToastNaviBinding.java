/*
 * Plain view binding for the toast_navi layout: bind() finds the text view under the root and
 * wraps both. The inflate methods inflate the layout, add it to a parent only when asked, then
 * call bind().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class ToastNaviBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView text;


    public ToastNaviBinding(RelativeLayout relativeLayout, TextView textView2) {
        this.rootView = relativeLayout;
        this.text = textView2;
    }

    public static ToastNaviBinding bind(View view) {
        // The root must be a RelativeLayout or the cast below throws; a missing text view throws
        // NullPointerException naming the resource.
        TextView viewById = view.findViewById(R.id.text);
        if (viewById != null) {
            return new ToastNaviBinding((RelativeLayout) view, viewById);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }

    public static ToastNaviBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToastNaviBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, and the view is added by hand when z is true; z true with a
        // null parent throws.
        View inflate = layoutInflater.inflate(com.taldalio.pelvivio.R.layout.toast_navi, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }


    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
