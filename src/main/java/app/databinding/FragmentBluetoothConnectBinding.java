/*
 * View binding for the fragment_bluetooth_connect layout, whose ConstraintLayout root holds a
 * FrameLayout and a com.tencent.smtt WebView. inflate builds the tree detached and optionally adds
 * it to the parent. It then hands the tree to bind, which looks up both child views and either
 * wraps them or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentBluetoothConnectBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout webParent;

    public final WebView webView;

    public FragmentBluetoothConnectBinding(ConstraintLayout rootView,
            FrameLayout webParent, WebView webView) {
        this.rootView = rootView;
        this.webParent = webParent;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBluetoothConnectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated unattached and addView is called afterwards. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bluetooth_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBluetoothConnectBinding bind(View rootView) {
        int id;
        // id holds the resource currently being looked up, so breaking out of the labeled block
        // reports exactly the view that was missing.
        missingId: {
            id = R.id.webParent;
            FrameLayout webParent = rootView.findViewById(R.id.webParent);
            if (webParent == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentBluetoothConnectBinding((ConstraintLayout) rootView, webParent,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
