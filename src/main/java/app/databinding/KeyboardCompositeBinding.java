/*
 * Binds the view_keyboard_composite layout: a LinearLayout root holding a confirmKeyboard TextView
 * and a KeyboardView. inflate creates the tree detached, adds it to parent only on request, and
 * calls bind to resolve both children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.widget.keyboard.KeyboardView;

public final class KeyboardCompositeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmKeyboard;

  @NonNull
  public final KeyboardView keyboardView;

  public KeyboardCompositeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmKeyboard, @NonNull KeyboardView keyboardView) {
    this.rootView = rootView;
    this.confirmKeyboard = confirmKeyboard;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_keyboard_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardCompositeBinding bind(@NonNull View rootView) {

    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the missing
    // resource, so the single throw below can name it. If both views are found, the method returns
    // from inside the block.
    missingId: {
      id = R.id.confirmKeyboard;
      TextView confirmKeyboard = rootView.findViewById(id);
      if (confirmKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      return new KeyboardCompositeBinding((LinearLayout) rootView, confirmKeyboard, keyboardView);
    }
    // The message carries the resource name rather than the raw number, which makes a layout
    // mismatch easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
