/*
 * View binding for a parking space list screen made of an included title layout and a
 * RecyclerView. bind finds the included title's root, wraps it in its own binding, then finds the
 * list. inflate inflates the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class ParkingSpaceListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView listView;

    public final IncludedTitleBinding titleBinding;

    public ParkingSpaceListBinding(ConstraintLayout rootView,
            IncludedTitleBinding titleBinding, RecyclerView listView) {
        this.rootView = rootView;
        this.titleBinding = titleBinding;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ParkingSpaceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ParkingSpaceListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false; when attachment is requested, addView below does it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_parkingspace_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ParkingSpaceListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.includeTitle;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle != null) {
                // The title binding is built before the list lookup, so if the list is missing the
                // exception names the list id even though the title was already wrapped.
                IncludedTitleBinding titleBinding = IncludedTitleBinding.bind(includeTitle);
                id = R.id.list;
                RecyclerView listView = rootView.findViewById(id);
                if (listView != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return new ParkingSpaceListBinding((ConstraintLayout) rootView, titleBinding,
                            listView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names whichever lookup returned null: the included title or the list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
