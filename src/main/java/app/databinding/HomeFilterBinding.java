/*
 * Declares the views of the dialog_home_filter layout and two bound variables. The views are three
 * FilterView and TextView pairs plus an ImageView; the variables are a FilterDialog and a
 * UserFilter. Subclasses implement both setters, which store into mFilterStatus and mUserFilter
 * for the getters to return. inflate creates the binding from that layout without a parent and
 * unattached, using the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.UserFilter;
import com.taldalio.pelvivio.widget.FilterView;

import app.home.ui.FilterDialog;

public abstract class HomeFilterBinding extends ViewDataBinding {
  public final FilterView viewFilterA;

  public final FilterView viewFilterB;

  public final TextView tvFilterA;

  public final ImageView ivFilter;

  public final TextView tvFilterB;

  public final FilterView viewFilterC;

  public final TextView tvFilterC;

  /**
   * Null until setFilterStatus runs, which is why its getter is marked nullable.
   */
  public FilterDialog mFilterStatus;

  /**
   * Null until setUserFilter runs; its getter has no nullable mark but returns null in that case
   * too.
   */
  public UserFilter mUserFilter;

  public HomeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterView viewFilterA, FilterView viewFilterB, TextView tvFilterA, ImageView ivFilter,
      TextView tvFilterB, FilterView viewFilterC, TextView tvFilterC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFilterA = viewFilterA;
    this.viewFilterB = viewFilterB;
    this.tvFilterA = tvFilterA;
    this.ivFilter = ivFilter;
    this.tvFilterB = tvFilterB;
    this.viewFilterC = viewFilterC;
    this.tvFilterC = tvFilterC;
  }

  public abstract void setFilterStatus(FilterDialog filterStatus);

  @Nullable
  public FilterDialog getFilterStatus() {
    return mFilterStatus;
  }
  public abstract void setUserFilter(UserFilter userFilter);

  public UserFilter getUserFilter() {
    return mUserFilter;
  }

  public static HomeFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFilterBinding inflate(LayoutInflater inflater,
      Object component) {
    // The component argument is passed on as is; the one-argument overload supplies
    // DataBindingUtil's default.
    return ViewDataBinding.<HomeFilterBinding>inflateInternal(inflater, R.layout.dialog_home_filter, null, false, component);
  }
}
