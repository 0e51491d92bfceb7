/*
 * Binding contract for the message-detail screen: it holds the title bar's included binding, two
 * text views and an AppMessage variable that subclasses set through setAppMessage. inflate builds
 * the activity_message_detail tree with the default component and no parent, so the caller
 * attaches the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.AppMessage;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {

    // variables
    protected AppMessage appMessage;

    // views
    public final IncludedTitleBinding titleBar;
    public final TextView titleView;
    public final TextView contentView;

    /**
     * Stores the included title-bar binding and both text views after ViewDataBinding has recorded
     * the component, root and id.
     */
    public ActivityMessageDetailBinding(Object _bindingComponent, View v, int id, IncludedTitleBinding titleBar, TextView titleView, TextView contentView) {
        super(_bindingComponent, v, id);
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, Object o) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, null, false, o);
    }

    abstract public void setAppMessage(AppMessage appMessage);

    @Nullable
    public AppMessage getAppMessage() {
        return appMessage;
    }
}
