/*
 * Wraps the map fragment's views: a frame root, a texture-based map view and a line view. inflate
 * inflates the layout, adds it to the parent on request, then calls bind. bind looks up both ids
 * and throws with the resource name of the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.MapCompleteView;

public final class FragmentMapViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MapCompleteView lineView;

    @NonNull
    public final TextureMapView mapView;

    public FragmentMapViewBinding(@NonNull FrameLayout rootLayout
        , @NonNull MapCompleteView lineView
        , @NonNull TextureMapView mapView
    ) {
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must be a FrameLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static FragmentMapViewBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int i;
        // On a null lookup the break leaves i set to the failed id, for example R.id.map when only
        // the line view is present.
        missingView: {
            i = R.id.line;
            MapCompleteView lineView = rootView.findViewById(i);
            if (lineView == null) {
                break missingView;
            }

            i = R.id.map;
            TextureMapView mapView = rootView.findViewById(i);
            if (mapView == null) {
                break missingView;
            }

            return new FragmentMapViewBinding((FrameLayout) rootView 
                            , (MapCompleteView) lineView
                            , (TextureMapView) mapView
                        );
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentMapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater take layout params from it without
        // attaching. A true attachToParent needs a non-null parent, since addView is called on it.
        View rootView = inflater.inflate(R.layout.fragment_map_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
