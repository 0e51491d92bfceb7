/*
 * View binding for a no-car dialog layout with a close icon, a hint, an icon and a primary text.
 * bind checks the four views in a fixed order and stops at the first one missing, so the exception
 * names only that view. inflate inflates the layout, optionally adds it to a parent, then calls
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class NoCarDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeDialog;

    public final TextView hintView;

    public final ImageView iconView;

    public final TextView primaryText;

    public NoCarDialogBinding(ConstraintLayout rootView, ImageView closeDialog,
            TextView hintView, ImageView iconView,
            TextView primaryText) {
        this.rootView = rootView;
        this.closeDialog = closeDialog;
        this.hintView = hintView;
        this.iconView = iconView;
        this.primaryText = primaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NoCarDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoCarDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; it is added by hand below, and a null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.dialog_no_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoCarDialogBinding bind(View rootView) {
        int id;
        // Each nested check reassigns id before its lookup, so on failure id names the first view
        // not found. For example, if the hint is missing, the close icon was found and id holds
        // the hint's id.
        missingId: {
            id = R.id.closeDialog;
            ImageView closeDialog = rootView.findViewById(id);
            if (closeDialog != null) {
                id = R.id.hint;
                TextView hintView = rootView.findViewById(id);
                if (hintView != null) {
                    // This id comes from a different package's R class than the others, so the
                    // icon view must carry that package's id.
                    id = com.luck.picture.lib.R.id.icon;
                    ImageView iconView = rootView.findViewById(id);
                    if (iconView != null) {
                        id = R.id.tv1;
                        TextView primaryText = rootView.findViewById(id);
                        if (primaryText != null) {
                            // The root is cast to ConstraintLayout, so a root of another type
                            // throws ClassCastException.
                            return new NoCarDialogBinding((ConstraintLayout) rootView, closeDialog, hintView, iconView, primaryText);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
