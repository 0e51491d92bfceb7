/*
 * Drives the QR scan screen from three values: a scanning flag, a torch flag and an action
 * callback. Each setter stores its value, sets its own bit (2, 4 or 1) and requests a rebind,
 * while invalidateAll() sets bit 8 for a full pass. executeBindings() takes and clears the flags
 * under the lock. From scanning it rebuilds the title text, its top icon and the hint and input
 * visibility; from torchOn it rebuilds the tip text and its icon. It also attaches two click
 * listeners on a full pass, and clicks on tipText and hintText reach the callback as
 * onFlashToggle() and onSubmit().
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.callback.ClickListener;
import app.binding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.view.scan.ScanQRActivity;

/**
 * Binds the scan screen: title and hint react to scanning, the tip text reacts to torchOn, and two
 * click ids route to the callback.
 */
public class ScanQrBinding extends ScanQRBinding implements app.generated.callback.ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids without binding expressions; slot 5 is the included title root and slot 6 the scanner
     * view.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final GoBackTitleBinding includeBinding;
    public final View.OnClickListener lightClickListener;
    public final View.OnClickListener inputClickListener;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zXingView, 6);
        sViewsWithIds.put(R.id.includeTitle, 5);
    }

    public ScanQrBinding(DataBindingComponent component, View view) {
        // 7 is the slot count, one per index 0 to 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    public ScanQrBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0
                , (TextView) objects[1]
                , (TextView) objects[4]
                , (EditText) objects[2]
                , (TextView) objects[3]
                , (ZXingView) objects[6]);
        // -1 sets every bit, so nothing can be treated as clean before the first invalidateAll() call resets
        // the flags.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        // The include is bound here rather than passed to the parent, and stays null if slot 5 was
        // not found.
        this.includeBinding = objects[5] != null ? GoBackTitleBinding.bind((View) objects[5]) : null;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        this.tipText.setTag(null);
        this.setRootTag(view);
        // Source ids 1 and 2 are the cases onClick switches on: 1 toggles the light and 2 submits.
        this.lightClickListener = new ClickListener(this, 1);
        this.inputClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so the whole pass uses one pair of values even if a setter runs meanwhile.
        Boolean aScan = this.mScanning;
        Boolean aTorch = this.mTorchOn;
        String text_1 = null;
        // Mask 10 is bit 2 (scanning changed) plus bit 8 (full rebind set by invalidateAll()), so the first
        // pass always computes the title values.
        long dirtyFlags_1 = dirtyFlags & 10L;
        boolean is = false;
        Drawable drawable;
        String text = null;
        // safeUnbox turns null into false, so an unset scanning value behaves like false.
        if (dirtyFlags_1 != 0L) {
            is = ViewDataBinding.safeUnbox(aScan);
            if (dirtyFlags_1 != 0L) {
                if (is) {
                    // Bits 16 and above are set only on the local copy and never reach
                    // mDirtyFlags.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Scanning true gives the ic_input_terminal icon; false or null gives ic_go_back_scan.
            drawable = AppCompatResources.getDrawable(this.titleText.getContext(), is ? R.drawable.ic_input_terminal : R.drawable.ic_go_back_scan);
            boolean is_1 = !is;
            dirtyFlags_1 = dirtyFlags & 10L;
            if (dirtyFlags_1 != 0L) {
                if (is_1) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Worked case: scanning true makes is_1 false and picks scanInputNumber; false picks
            // goBackScan.
            text = this.titleText.getResources().getString(is_1 ? R.string.goBackScan : R.string.scanInputNumber);
        } else {
            // A null drawable here is never applied, because the setter block below is guarded by
            // the same mask 10.
            drawable = null;
        }

        // Mask 12 is bit 4 (torchOn changed) plus bit 8, so the tip text and its icon are rebuilt
        // together.
        dirtyFlags_1 = dirtyFlags & 12L;
        Drawable drawable_1;
        if (dirtyFlags_1 != 0L) {
            boolean is_2 = ViewDataBinding.safeUnbox(aTorch);
            if (dirtyFlags_1 != 0L) {
                if (is_2) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
            }

            // torchOn true picks clickToCloseLight with ic_close_light; false or null picks
            // clickToOpenLight with ic_open_light.
            text_1 = this.tipText.getResources().getString(is_2 ? R.string.clickToCloseLight : R.string.clickToOpenLight);
            drawable_1 = AppCompatResources.getDrawable(is_2 ? this.tipText.getContext() : this.tipText.getContext(), is_2 ? R.drawable.ic_close_light : R.drawable.ic_open_light);
        } else {
            drawable_1 = null;
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, text);
            ViewBindings.setDrawableTop(this.titleText, drawable);
            // While scanning is true the hint and input text are gone; otherwise both are shown.
            ViewBindings.setGone(this.hintText, is);
            ViewBindings.setGone(this.inputText, is);
        }


        // Listeners are attached only on a pass that includes bit 8, which only invalidateAll() sets; setters
        // never re-attach them.
        if ((dirtyFlags & 8L) != 0L) {
            this.hintText.setOnClickListener(this.inputClickListener);
            this.tipText.setOnClickListener(this.lightClickListener);
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.tipText, text_1);
            ViewBindings.setDrawableTop(this.tipText, drawable_1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending setter bits; bit 8 is in both masks, so the full pass rebuilds
            // everything anyway.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setTorchOn(Boolean aBoolean) {
        this.mTorchOn = aBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setCallback(ScanQRActivity.ScanActionListener scanActionListener) {
        // Bit 1 is in no mask, so this only requests a pass; onClick reads mCallback when a click
        // arrives.
        this.mCallback = scanActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setScanning(Boolean aScanning) {
        this.mScanning = aScanning;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // With no callback set, either click is ignored; any other source id falls through the
        // switch and does nothing.
        switch (sourceId) {
            case 1:
                boolean hasCallback = this.mCallback != null;
                if (hasCallback) {
                    this.mCallback.onFlashToggle();
                }
                break;
            case 2:
                boolean hasListener = this.mCallback != null;
                if (hasListener) {
                    this.mCallback.onSubmit();
                }

        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (21 == variableId) {
            // Each branch casts its value; a wrong type throws ClassCastException.
            setTorchOn((Boolean) variable);
        } else if (38 == variableId) {
            setCallback((ScanQRActivity.ScanActionListener) variable);
        } else if (47 == variableId) {
            setScanning((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
