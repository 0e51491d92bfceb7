/*
 * Gives typed, direct access to the views of the add-car layout: a ConstraintLayout root holding
 * two plain views, an icon and a text. The static bind method looks up every child once by id and
 * either returns a fully filled holder or throws, so a constructed instance never carries a
 * missing view. getRoot returns the root as the ViewBinding contract requires.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class AddCarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View addCar;
    @NonNull
    public final View addCarBackground;
    @NonNull
    public final ImageView addCarIcon;
    @NonNull
    public final TextView addCarText;

    public AddCarBinding2(@NonNull ConstraintLayout rootView, @NonNull View addCar, @NonNull View addCarBackground,
                           @NonNull ImageView addCarIcon, @NonNull TextView addCarText) {
        this.rootView = rootView;
        this.addCar = addCar;
        this.addCarBackground = addCarBackground;
        this.addCarIcon = addCarIcon;
        this.addCarText = addCarText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCarBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a lookup yields null and the labeled block
        // is left, id still names the missing view; if addCarIcon is absent, the message names
        // R.id.addCarIcon.
        missingId: {
            id = R.id.addCar;
            View addCar = rootView.findViewById(id);
            if (addCar == null) {
                break missingId;
            }

            id = R.id.addCarBackground;
            View addCarBackground = rootView.findViewById(id);
            if (addCarBackground == null) {
                break missingId;
            }

            id = R.id.addCarIcon;
            ImageView addCarIcon = rootView.findViewById(id);
            if (addCarIcon == null) {
                break missingId;
            }

            id = R.id.addCarText;
            TextView addCarText = rootView.findViewById(id);
            if (addCarText == null) {
                break missingId;
            }

            // The cast requires the given view to be the ConstraintLayout itself, otherwise it
            // throws ClassCastException.
            return new AddCarBinding2((ConstraintLayout) rootView, addCar, addCarBackground, addCarIcon,
                    addCarText);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
