/*
 * Wraps the floor-widget item layout, whose root is itself a CornerTextView with no child views to
 * look up. inflate builds it without attaching and adds it to parent on request, and bind casts
 * the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.CornerTextView;

public final class FloorWidgetBinding implements ViewBinding {

    @NonNull
    public final CornerTextView rootView;

    public FloorWidgetBinding(@NonNull CornerTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CornerTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached here, so bind gets the CornerTextView itself; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_view_floor_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWidgetBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected with a named exception
        // before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FloorWidgetBinding((CornerTextView) rootView);
    }
}
