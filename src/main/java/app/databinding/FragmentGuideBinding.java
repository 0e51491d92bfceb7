/*
 * Base data binding for the guide fragment: it holds three included step layouts and two
 * variables, an ActionSheet view model and an Integer step, whose setters a subclass overrides.
 * The inflate methods inflate fragment_guide through ViewDataBinding, and the short form uses the
 * default DataBindingUtil component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.ActionSheet;

import com.taldalio.pelvivio.R;

public abstract class FragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final UserAvatarBinding includeGuide1;

  @NonNull
  public final FooterBinding includeGuide2;

  @NonNull
  public final CarInfoBinding includeGuide3;

  public ActionSheet mViewModel;

  /**
   * Boxed, so it can be null; the implementation unboxes it with safeUnbox before comparing.
   */
  public Integer mStep;

  public FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserAvatarBinding includeGuide1, FooterBinding includeGuide2,
      CarInfoBinding includeGuide3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeGuide1 = includeGuide1;
    this.includeGuide2 = includeGuide2;
    this.includeGuide3 = includeGuide3;
  }

  public abstract void setViewModel(@Nullable ActionSheet viewModel);

  @Nullable
  public ActionSheet getViewModel() {
    return mViewModel;
  }
  public abstract void setStep(@Nullable Integer step);

  @Nullable
  public Integer getStep() {
    return mStep;
  }
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the binding for fragment_guide cast to this type; component is
    // passed through unchanged.
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, parent, attachToParent, component);
  }
}
