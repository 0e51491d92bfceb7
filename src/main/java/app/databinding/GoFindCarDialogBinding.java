/*
 * Builds the view holder of the find-car dialog: address, location and plate texts, an icon, and
 * the find-car action. inflate with only an inflater uses no parent and no attach. The
 * three-argument form inflates unattached, adds the root to the parent on request, and passes it
 * to bind. bind looks up the five ids in order and throws a NullPointerException naming the first
 * missing one, so a layout that lacks an id fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class GoFindCarDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView findCarNowText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView plateNumText;

    public GoFindCarDialogBinding(@NonNull ConstraintLayout rootLayout
        , @NonNull TextView addressText
        , @NonNull TextView findCarNowText
        , @NonNull ImageView iconView
        , @NonNull TextView locationText
        , @NonNull TextView plateNumText
    ) {
        this.rootLayout = rootLayout;
        this.addressText = addressText;
        this.findCarNowText = findCarNowText;
        this.iconView = iconView;
        this.locationText = locationText;
        this.plateNumText = plateNumText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GoFindCarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, so the dialog must
        // supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoFindCarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false here, so the inflated root itself is returned. With true, the inflater
        // would return the parent instead, and bind would search and cast the wrong view.
        View rootView = inflater.inflate(R.layout.dialog_go_find_car, parent, false);
        // The parent must be non-null when attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static GoFindCarDialogBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int i;
        // Each failed lookup breaks out with i holding its id; for example, a missing plateNum
        // view reaches the throw with i equal to R.id.plateNum after the first four lookups
        // succeed.
        missingView: {
            i = R.id.address;
            TextView addressText = rootView.findViewById(i);
            if (addressText == null) {
                break missingView;
            }

            i = R.id.findCarNow;
            TextView findCarNowText = rootView.findViewById(i);
            if (findCarNowText == null) {
                break missingView;
            }

            // The icon id belongs to the picture library's R class, not this app's.
            i = com.luck.picture.lib.R.id.icon;
            ImageView iconView = rootView.findViewById(i);
            if (iconView == null) {
                break missingView;
            }

            i = R.id.location;
            TextView locationText = rootView.findViewById(i);
            if (locationText == null) {
                break missingView;
            }

            i = R.id.plateNum;
            TextView plateNumText = rootView.findViewById(i);
            if (plateNumText == null) {
                break missingView;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new GoFindCarDialogBinding((ConstraintLayout) rootView 
                            , (TextView) addressText
                            , (TextView) findCarNowText
                            , (ImageView) iconView
                            , (TextView) locationText
                            , (TextView) plateNumText
                        );
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
