/*
 * Finds the back button and title text in an already inflated title bar and wraps them with their
 * root. bind looks them up in order and, on the first missing id, throws a NullPointerException
 * naming that resource. No inflate is offered, so callers bind a view they already have.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class GoBackTitleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView goBackButton;

    @NonNull
    public final TextView titleText;

    public GoBackTitleBinding(@NonNull ConstraintLayout rootLayout
        , @NonNull ImageView goBackButton
        , @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.goBackButton = goBackButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must be a ConstraintLayout, or the final cast throws.
     */
    @NonNull
    public static GoBackTitleBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int i;
        missingView: {
            i = R.id.goBack;
            ImageView goBackButton = rootView.findViewById(i);
            if (goBackButton == null) {
                break missingView;
            }

            // The title id is taken from the picture library's R class, so the lookup succeeds
            // when the layout's title view carries that id.
            i = com.luck.picture.lib.R.id.title;
            TextView titleText = rootView.findViewById(i);
            if (titleText == null) {
                break missingView;
            }

            return new GoBackTitleBinding((ConstraintLayout) rootView 
                            , (ImageView) goBackButton
                            , (TextView) titleText
                        );
        }
        // i holds the id of the lookup that broke out, so the message names exactly that view.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
