/*
 * View binding for a parking lot detail list panel. bind looks up an empty-state layout with its
 * icon, a RecyclerView and a show-all text under a ConstraintLayout root. inflate creates that
 * view tree from view_parkinglot_detail_list and then binds it. It holds no variables and never
 * rebinds, so callers fill the views themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class ParkinglotDetailListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat emptyLayout;
    public final ImageView emptyIcon;
    public final RecyclerView listView;
    public final TextView showAllText;

    public ParkinglotDetailListBinding(ConstraintLayout rootView, LinearLayoutCompat emptyLayout, ImageView emptyIcon, RecyclerView listView, TextView showAllText) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyIcon = emptyIcon;
        this.listView = listView;
        this.showAllText = showAllText;
    }

    public static ParkinglotDetailListBinding bind(View rootView) {
        // id always holds the id of the lookup in progress. When a lookup fails, the later ones
        // are skipped and the exception names that first missing view.
        int id = R.id.empty;
        LinearLayoutCompat emptyLayout = (LinearLayoutCompat) rootView.findViewById(id);
        if (emptyLayout != null) {
            id = com.luck.picture.lib.R.id.icon;
            ImageView emptyIcon = (ImageView) rootView.findViewById(id);
            if (emptyIcon != null) {
                id = R.id.list;
                RecyclerView listView = (RecyclerView) rootView.findViewById(id);
                if (listView != null) {
                    id = R.id.showAll;
                    TextView showAllText = (TextView) rootView.findViewById(id);
                    if (showAllText != null) {
                        // The root is cast to ConstraintLayout, so a root of another type throws
                        // ClassCastException rather than the missing-view error.
                        return new ParkinglotDetailListBinding((ConstraintLayout) rootView, emptyLayout, emptyIcon, listView, showAllText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ParkinglotDetailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView lets bind receive the
        // inflated root, not the parent. When attachToParent is true, parent must be non-null.
        View rootView = inflater.inflate(R.layout.view_parkinglot_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
