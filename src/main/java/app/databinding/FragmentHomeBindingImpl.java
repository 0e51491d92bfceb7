/*
 * Implements the home-screen binding. The constructor maps the inflated views into a
 * seventeen-slot array, creates seven click listeners and marks a full rebind; executeBindings
 * then attaches those listeners and keeps the unread-count text and its visibility in step with
 * the UnReadMsg bean. Setters record a variable, set its dirty bit under the object lock and
 * request a rebind, and executeBindings takes and clears all bits in one locked step. Clicks come
 * back through onClick with the listener's id and are forwarded to the current HomeViewModel,
 * which is read at click time rather than bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;

import app.binding.ViewBindings;
import app.home.portlist.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements app.generated.callback.ClickListener.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.city, 9);
    sViewsWithIds.put(R.id.searchBackground, 10);
    sViewsWithIds.put(R.id.searchLogo, 11);
    sViewsWithIds.put(R.id.banner, 12);
    sViewsWithIds.put(R.id.buttons, 13);
    sViewsWithIds.put(R.id.homeBillBanner, 14);
    sViewsWithIds.put(R.id.recommendHint, 15);
    // Views with no expression are found by id and stored in slots 9 to 16; the views that carry
    // bindings fill slots 0 to 8.
    sViewsWithIds.put(R.id.recommendList, 16);
  }

  /**
   * All bits start set, so the first executeBindings() call binds everything, including the listeners.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final TextView searchHint;
  /**
   * Each listener field is built once in the constructor and attached in executeBindings only when
   * the full-rebind bit 0x4 is set.
   */
  @Nullable
  public final View.OnClickListener onLoginClickListener;
  @Nullable
  public final View.OnClickListener onMessageClickListener;
  @Nullable
  public final View.OnClickListener onBackClickListener;
  @Nullable
  public final View.OnClickListener onSearchClickListener;
  @NonNull
  public final TextView unreadCountText;
  @Nullable
  public final View.OnClickListener onCityClickListener;
  @Nullable
  public final View.OnClickListener onBannerClickListener;
  @Nullable
  public final View.OnClickListener onMoreClickListener;

  public FragmentHomeBindingImpl(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root) {
    this(lifecycleOwner, root, ViewDataBinding.mapBindings(lifecycleOwner, root, 17, sIncludes, sViewsWithIds));
  }
  public FragmentHomeBindingImpl(@NonNull DataBindingComponent lifecycleOwner, @NonNull View root,
      @NonNull Object[] bindings) {
      super(lifecycleOwner, root, 0
      , (com.taldalio.pelvivio.view.home.widget.HomeTopBanner) bindings[12]
      , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[4]
      , (com.taldalio.pelvivio.view.home.widget.HomeBillBanner) bindings[14]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[15]
      , (androidx.recyclerview.widget.RecyclerView) bindings[16]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[10]
      , (android.widget.ImageView) bindings[11]
      );
    this.city.setTag(null);
    // Slots 2 and 8 have no field in the superclass, so this class keeps them itself.
    this.unreadCountText = (android.widget.TextView) bindings[2];
    this.unreadCountText.setTag(null);
    this.searchHint = (android.widget.TextView) bindings[8];
    this.searchHint.setTag(null);
    this.currentWeather.setTag(null);
    this.loginIcon.setTag(null);
    this.noticeText.setTag(null);
    this.refreshLayout.setTag(null);
    this.serviceText.setTag(null);
    this.moreText.setTag(null);
    setRootTag(root);
    // listeners
    onLoginClickListener = new app.generated.callback.ClickListener(this, 6);
    // Like the line above, each listener takes this binding as its handler and an id from 1 to 7
    // that matches one case of onClick; the ids are all distinct.
    onMessageClickListener = new app.generated.callback.ClickListener(this, 4);
    onBackClickListener = new app.generated.callback.ClickListener(this, 1);
    onSearchClickListener = new app.generated.callback.ClickListener(this, 7);
    onCityClickListener = new app.generated.callback.ClickListener(this, 5);
    onBannerClickListener = new app.generated.callback.ClickListener(this, 3);
    onMoreClickListener = new app.generated.callback.ClickListener(this, 2);
    // Called last, after every view and listener field is set, so the rebind it requests finds
    // them all; it replaces the -1 start value with 4.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit, including 0x1 from setViewModel, is still waiting for
        // executeBindings.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit; this triggers both the listener block and the unread
        // block in executeBindings().
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so field changes
    // never request a rebind.
    return false;
  }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Only marks the flag; executeBindings() never reads mViewModel, and clicks read it when they happen.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setUnReadMsg(@Nullable com.taldalio.pelvivio.bean.UnReadMsg UnReadMsg) {
        // Bit 0x2 makes the next pass recompute the unread text and visibility; id 46 is the one
        // setVariable maps back to this setter.
        this.mUnReadMsg = UnReadMsg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Every case copies mViewModel to a local before the null check, so it works with one
    // consistent reference; with no view model set, the click is ignored.
    switch(sourceId) {
      case 1: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onMoreClick();
        }
        break;
      }
      case 3: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBannerClick();
        }
        break;
      }
      case 4: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onMessageClick();
        }
        break;
      }
      case 5: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCityClick();
        }
        break;
      }
      case 6: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onLoginClick();
        }
        break;
      }
      case 7: {
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSearchClick();
        }
        break;
      }
    }
  }

  /**
   * Bit layout: 0x1 is the view model, 0x2 the unread bean and 0x4 a full rebind. During the pass,
   * 0x8 and 0x20 are added when the bean is non-null and 0x10 and 0x40 when it is null, so later
   * steps read the count only when a bean exists.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.taldalio.pelvivio.bean.UnReadMsg unReadMsg = mUnReadMsg;
    java.lang.String unReadMsgStringValueOf0 = null;
    boolean unReadMsgTextViewGONEUnReadMsgIsZero = false;
    int unReadMsgUnReadMsgCount0 = 0;
    boolean unReadMsgIsZero = false;
    boolean unReadMsgJavaLangObjectNull = false;

    // Mask 0x6 covers a new bean (0x2) and a full rebind (0x4); either one recomputes the unread
    // values.
    long dirtyFlagsOrVariableIds = dirtyFlags & 0x6L;
    if (dirtyFlagsOrVariableIds != 0) {
        // read unReadMsg == null
        unReadMsgJavaLangObjectNull = (unReadMsg) == (null);
        // Null and non-null each add their own pair of bits, so the count read below runs only for
        // a real bean.
        if (unReadMsgJavaLangObjectNull) {
            dirtyFlags = dirtyFlags | 0x10L | 0x40L;
        }
        else {
            dirtyFlags = dirtyFlags | 0x8L | 0x20L;
        }
    }
    // Example: a bean with count 3 sets 0x28 and reads 3, so unReadMsgIsZero is false; with count
    // 0 it is true.
    if ((dirtyFlags & 0x28L) != 0) {
        // read unReadMsg.getUnReadMsgCount()
        unReadMsgUnReadMsgCount0 = ((unReadMsg != null) ? unReadMsg.getUnReadMsgCount() : 0);
        // read unReadMsg.getUnReadMsgCount() == 0
        unReadMsgIsZero = (dirtyFlags & 0x20L) != 0 && unReadMsgUnReadMsgCount0 == 0;
    }
    // Continuing the example: count 3 gives the visible text "3"; count 0 gives "0" and hidden; a
    // null bean also gives "0" and hidden, since the count is then never read.
    if (dirtyFlagsOrVariableIds != 0) {
        // the count is hidden when there is no message object or it is zero
        unReadMsgTextViewGONEUnReadMsgIsZero = unReadMsgJavaLangObjectNull ? true : unReadMsgIsZero;
        // read String.valueOf(unReadMsg.getUnReadMsgCount())
        unReadMsgStringValueOf0 = java.lang.String.valueOf(unReadMsgJavaLangObjectNull ? 0 : unReadMsgUnReadMsgCount0);
    }
    // The listeners never change, so they are attached only on a full rebind and never on a setter
    // call alone.
    if ((dirtyFlags & 0x4L) != 0) {

        this.city.setOnClickListener(this.onCityClickListener);
        this.currentWeather.setOnClickListener(this.onBannerClickListener);
        this.searchHint.setOnClickListener(this.onSearchClickListener);
        this.loginIcon.setOnClickListener(this.onBackClickListener);
        this.noticeText.setOnClickListener(this.onLoginClickListener);
        this.serviceText.setOnClickListener(this.onMessageClickListener);
        this.moreText.setOnClickListener(this.onMoreClickListener);
    }
    if ((dirtyFlagsOrVariableIds) != 0) {


        // Text and visibility are written together from the values computed above, so they always
        // describe the same bean.
        TextViewBindingAdapter.setText(this.unreadCountText, unReadMsgStringValueOf0);
        ViewBindings.setGone(this.unreadCountText, unReadMsgTextViewGONEUnReadMsgIsZero);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (7 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else if (46 == variableId) {
            setUnReadMsg((com.taldalio.pelvivio.bean.UnReadMsg) variable);
        } else {
            // Any other id is not a variable of this layout; returning false tells the caller it
            // was not taken.
            return false;
        }
        return true;
    }
}
