/*
 * Binds the footer_search layout, whose root is itself the only view, a TextView. inflate builds
 * it detached and optionally adds it to parent; bind wraps the root without any id lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

import java.util.Objects;

public final class FooterSearchBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FooterSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSearchBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument. A root of another type fails with
    // ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new FooterSearchBinding((TextView) rootView);
  }
}
