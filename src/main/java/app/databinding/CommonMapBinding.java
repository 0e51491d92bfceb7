/*
 * Wraps the fragment_common_map layout, whose root view is itself a TextureMapView, so getRoot
 * returns the map view directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.taldalio.pelvivio.R;

import java.util.Objects;

public final class CommonMapBinding implements ViewBinding {
  public final TextureMapView rootView;

  public CommonMapBinding(TextureMapView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextureMapView getRoot() {
    return rootView;
  }

  public static CommonMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_common_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonMapBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextureMapView fails here with ClassCastException.
    return new CommonMapBinding((TextureMapView) rootView);
  }
}
