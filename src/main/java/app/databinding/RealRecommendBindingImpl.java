/*
 * Fills a recommendation card from a NaviRecommend. setRecommend stores the record and flags bit
 * 0x1. executeBindings reads the type, the charge port number and the carport number, then picks
 * the background, type label and carport type text by whether the type equals 4. Nothing is
 * observed (zero local fields), so the card refreshes only when setRecommend or invalidateAll
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;

import com.luck.picture.lib.R;
import com.taldalio.pelvivio.bean.NaviRecommend;

public class RealRecommendBindingImpl extends RealRecommendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R here is com.luck.picture.lib.R because of the import, so title is looked up by that
        // class's id; app resources below use the full com.taldalio.pelvivio.R name.
        sViewsWithIds.put(R.id.title, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * typeLabel and constraintRoot are declared only in this class, not in the base binding.
     */
    @NonNull
    public final TextView typeLabel;

    public RealRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is typeLabel, 2 to 5 are the tagged text views and 6 is
        // the title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public RealRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.typeLabel = (TextView) bindings[1];
        // Only tagged views have their tags cleared; title, found by id, is left as it is.
        this.typeLabel.setTag(null);
        this.chargePortNumber.setTag(null);
        this.carportNumber.setTag(null);
        this.chargePortDetail.setTag(null);
        this.carportType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-in bit; mask 0x3 in executeBindings covers it together with the
                // recommend bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRecommend(@Nullable NaviRecommend Recommend) {
        this.mRecommend = Recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer recommendType = null;
        boolean recommendTypeInt41 = false;
        java.lang.String recommendChargePortNumber = null;
        java.lang.String recommendCarportNumber = null;
        java.lang.String carportTypeText = null;
        int constraintRootBackground = 0;
        java.lang.String typeLabelText = null;
        NaviRecommend recommend = mRecommend;

        // 0x3 means recommend or all-in; with neither bit set, the pass changes no view.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null recommend leaves all three values null.
                if (recommend != null) {
                    // read recommend.type
                    recommendType = recommend.getType();
                    // read recommend.chargePortNumber
                    recommendChargePortNumber = recommend.getChargePortNumber();
                    // read recommend.carportNumber
                    recommendCarportNumber = recommend.getCarportNumber();
                }


                // read recommend.type == 4
                recommendTypeInt41 = ViewDataBinding.safeUnbox(recommendType) == 4;
                if((dirtyFlags & 0x3L) != 0) {
                    if(recommendTypeInt41) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // Every type other than 4 takes the charging side: ownerCarport text, the charging
                // background and the realRecommendCharging label. This includes a null type, which
                // safeUnbox turns into 0. Type 4 gives idleCarport, the parking background and
                // realRecommendParking.
                carportTypeText = carportType.getResources().getString((recommendTypeInt41) ? com.taldalio.pelvivio.R.string.idleCarport : com.taldalio.pelvivio.R.string.ownerCarport);
                constraintRootBackground = ((recommendTypeInt41) ? (com.taldalio.pelvivio.R.mipmap.ic_real_recommend_parking) : (com.taldalio.pelvivio.R.mipmap.ic_real_recommend_charging));
                typeLabelText = typeLabel.getResources().getString((recommendTypeInt41) ? com.taldalio.pelvivio.R.string.realRecommendParking : com.taldalio.pelvivio.R.string.realRecommendCharging);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setBackgroundRes(this.constraintRoot, constraintRootBackground);
            TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
            TextViewBindingAdapter.setText(this.chargePortNumber, recommendChargePortNumber);
            ViewBindings.setGoneIfEmpty(this.chargePortNumber, recommendChargePortNumber);
            TextViewBindingAdapter.setText(this.carportNumber, recommendCarportNumber);
            // chargePortDetail is judged by the charge port number, not by its own text, so it and
            // chargePortNumber share one emptiness check.
            ViewBindings.setGoneIfEmpty(this.chargePortDetail, recommendChargePortNumber);
            TextViewBindingAdapter.setText(this.carportType, carportTypeText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommend
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): branches of recommend.type == 4
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (24 == variableId) {
            setRecommend((NaviRecommend) variable);
        } else {
            return false;
        }
        return true;
    }
}
