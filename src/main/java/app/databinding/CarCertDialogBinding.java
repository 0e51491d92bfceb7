/*
 * Finds the views of the car certification dialog inside an already inflated root and wraps them
 * in an immutable holder. bind looks up each required id in turn, and the first missing one aborts
 * the lookup and is reported by resource name in a NullPointerException. getRoot hands back that
 * same root for placing in a dialog. No inflate method is offered, so callers inflate the layout
 * themselves and then call bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class CarCertDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView certHint;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView startButton;

    @NonNull
    public final TextView titleText;

    /**
     * Takes views that are already found and does no lookup, so bind is the normal entry point.
     */
    public CarCertDialogBinding(@NonNull ConstraintLayout rootLayout
        , @NonNull TextView cancelButton
        , @NonNull TextView certHint
        , @NonNull ImageView closeButton
        , @NonNull TextView confirmButton
        , @NonNull TextView startButton
        , @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.certHint = certHint;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.startButton = startButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must itself be a ConstraintLayout, or the cast when building the result throws
     * ClassCastException.
     */
    @NonNull
    public static CarCertDialogBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int i;
        // Breaking out of the labelled block skips the return and falls through to the error path
        // with i still holding the failed id; for example, if dialogClose is absent, i equals
        // R.id.dialogClose and the message names it.
        missingView: {
            i = R.id.cancelCert;
            TextView cancelButton = rootView.findViewById(i);
            if (cancelButton == null) {
                break missingView;
            }

            i = R.id.certHint;
            TextView certHint = rootView.findViewById(i);
            if (certHint == null) {
                break missingView;
            }

            i = R.id.dialogClose;
            ImageView closeButton = rootView.findViewById(i);
            if (closeButton == null) {
                break missingView;
            }

            i = R.id.rightButton;
            TextView confirmButton = rootView.findViewById(i);
            if (confirmButton == null) {
                break missingView;
            }

            i = R.id.startCarCert;
            TextView startButton = rootView.findViewById(i);
            if (startButton == null) {
                break missingView;
            }

            // The title id comes from the picture library's R class, and the lookup succeeds as
            // long as the layout's title view resolves to that id.
            i = com.luck.picture.lib.R.id.title;
            TextView titleText = rootView.findViewById(i);
            if (titleText == null) {
                break missingView;
            }

            return new CarCertDialogBinding((ConstraintLayout) rootView 
                            , (TextView) cancelButton
                            , (TextView) certHint
                            , (ImageView) closeButton
                            , (TextView) confirmButton
                            , (TextView) startButton
                            , (TextView) titleText
                        );
        }
        // Only reached after a break, so i always names a lookup that returned null.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
