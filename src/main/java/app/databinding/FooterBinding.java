/*
 * Abstract binding for a footer layout that keeps five view references and an ActionSheet
 * variable. A subclass implements setViewModel and stores the sheet in viewModel; getViewModel
 * only returns that field, so it is null until a setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.ActionSheet;

public abstract class FooterBinding extends ViewDataBinding {
  // variables
  protected ActionSheet viewModel;

  // views
  @NonNull
  public final View icon;
  @NonNull
  public final TextView link;
  @NonNull
  public final ImageView cycle;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView hint;

  // methods
  public FooterBinding(Object bindingComponent, View root, int localFieldCount,
                          View icon, TextView link, ImageView cycle, View divider, TextView hint) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.link = link;
    this.cycle = cycle;
    this.divider = divider;
    this.hint = hint;

  }

  /**
   * Implementations must assign viewModel here, because getViewModel reads nothing else.
   */
  public abstract void setViewModel(ActionSheet viewModel);

  @Nullable
  public ActionSheet getViewModel() {
    return viewModel;
  }

}
