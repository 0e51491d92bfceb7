/*
 * Binds a small marker layout whose root is a LinearLayoutCompat holding a nested
 * LinearLayoutCompat, an icon and three text views. inflate builds the layout without attaching it
 * unless asked. bind looks up the five children in order and returns the holder only when all of
 * them are found. When a child is missing, a NullPointerException reports the id of the first one
 * not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

public final class MarkerParkingLotBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LinearLayoutCompat flowLayout;

  public final ImageView iconView;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv3;

  public MarkerParkingLotBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat flowLayout, ImageView iconView, TextView tv1,
      TextView tv2, TextView tv3) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.iconView = iconView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MarkerParkingLotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws on addView, since the parent is used directly.
   */
  public static MarkerParkingLotBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_parkinglot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarkerParkingLotBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flow;
      LinearLayoutCompat flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      // The icon id comes from the picture library's R class, so the layout must declare that same
      // id.
      id = com.luck.picture.lib.R.id.icon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, even after all
      // lookups succeed.
      return new MarkerParkingLotBinding((LinearLayoutCompat) rootView, flowLayout, iconView, tv1,
          tv2, tv3);
    }
    // Built from the id left over from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
