/*
 * View binding for the fragment_ar_find_car layout: a FrameLayout root holding one WebView.
 * inflate creates the tree detached and adds it to parent when asked. bind then finds the WebView
 * by id and wraps both views, throwing NullPointerException with the resource name if the WebView
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentFindCarBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final WebView webView;

    public FragmentFindCarBinding(FrameLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFindCarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ar_find_car, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFindCarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            WebView webView = rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout root is
            // another type.
            return new FragmentFindCarBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
