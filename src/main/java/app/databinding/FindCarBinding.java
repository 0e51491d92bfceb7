/*
 * View binding for a find-car screen whose layout holds a single fragment container. inflate
 * inflates the layout and passes the root to bind. bind looks up the container and either builds
 * the binding or throws with the missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class FindCarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView container;

    public FindCarBinding(ConstraintLayout rootView,
            FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FindCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FindCarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards; parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_find_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FindCarBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was not
        // found.
        missingId: {
            id = R.id.container;
            FragmentContainerView container = rootView.findViewById(id);
            if (container != null) {
                // The root is cast to ConstraintLayout, so binding a view of another type throws
                // ClassCastException.
                return new FindCarBinding((ConstraintLayout) rootView, container);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the name of the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
