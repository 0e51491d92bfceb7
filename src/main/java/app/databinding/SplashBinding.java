/*
 * Binds the splash layout and uses its root as a plain View, with no child lookups. inflate builds
 * it detached and adds it to parent only on request; bind wraps it after a null check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldalio.pelvivio.R;

import java.util.Objects;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SplashBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached, ready for setContentView.
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new SplashBinding(rootView);
  }
}
