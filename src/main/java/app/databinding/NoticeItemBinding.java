/*
 * Abstract data binding for one notice list item, holding a content text view, a time text view
 * and the bound message; concrete subclasses implement setMessage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.AppMessage;

public abstract class NoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView timeView;

  /**
   * Written by setMessage implementations and read back by getMessage.
   */
  @Bindable
  public AppMessage mMessage;

  public NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.timeView = timeView;
  }

  public abstract void setMessage(@Nullable AppMessage message);

  @Nullable
  public AppMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplies the library's default binding component as the fourth argument.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, Object lifecycleOwner) {
    // Inflates item_notice_list through the library and returns its binding as this type.
    return ViewDataBinding.<NoticeItemBinding>inflateInternal(inflater, R.layout.item_notice_list, parent, attachToParent, lifecycleOwner);
  }
}
