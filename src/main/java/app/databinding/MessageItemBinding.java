/*
 * Abstract base for the message list row binding. It holds the three text views and the AppMessage
 * variable. Its inflate methods build the row from item_message_list through
 * ViewDataBinding.inflateInternal and cast the result to this type. A subclass implements
 * setMessage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.AppMessage;

public abstract class MessageItemBinding extends ViewDataBinding {
    public final TextView contentText;
    public final TextView titleText;
    public final TextView timeText;
    protected AppMessage message;

    public MessageItemBinding(Object bindingComponent, View root, int localFieldCount, TextView contentText, TextView titleText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app's default binding component, so callers normally need only this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
    }

    public abstract void setMessage(AppMessage message);

    /**
     * Returns the protected message field, which is null until it is assigned.
     */
    public AppMessage getMessage() {
        return this.message;
    }
}
