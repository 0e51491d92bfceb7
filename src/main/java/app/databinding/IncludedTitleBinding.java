/*
 * Holds typed references to the views of a title bar whose root is a ConstraintLayout: a back
 * image, a right-hand text button and a title text. The static bind looks up each child by id in a
 * fixed order and builds the binding only when all three are found. If any lookup fails, bind
 * throws with the resource name of the first view it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class IncludedTitleBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView goBack;

    public final TextView rightButton;

    public final TextView title;

    public IncludedTitleBinding(
            ConstraintLayout rootView, ImageView goBack, TextView rightButton, TextView title) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.rightButton = rightButton;
        this.title = title;
    }

    /**
     * id is reassigned before each lookup, so on failure it still holds the view that was not
     * found. getResourceName turns that id into a readable name for the exception message.
     */
    public static IncludedTitleBinding bind(View rootView) {
        int id;
        id = R.id.goBack;
        ImageView goBack = (ImageView) rootView.findViewById(R.id.goBack);
        if (goBack != null) {
            id = R.id.rightButton;
            TextView rightButton = (TextView) rootView.findViewById(R.id.rightButton);
            if (rightButton != null) {
                // the title id is taken from the picture selector library's resources
                id = com.luck.picture.lib.R.id.title;
                TextView title = (TextView) rootView.findViewById(com.luck.picture.lib.R.id.title);
                if (title != null) {
                    // The cast assumes the passed root is itself a ConstraintLayout; any other
                    // view type throws ClassCastException.
                    return new IncludedTitleBinding((ConstraintLayout) rootView, goBack,
                            rightButton, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
