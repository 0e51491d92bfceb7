/*
 * Concrete data binding for the parking lot detail card. It maps the layout's views, records
 * changed inputs as bits in dirtyFlags, and on executeBindings turns one PoiVO.ParkinglotPoi into
 * the card's texts, counts and rate widgets. The setter sets bit 0x1 and invalidateAll sets bit
 * 0x2; each then requests a rebind. executeBindings takes and clears the bits under the object's
 * lock, reads the poi, its parkinglot and that parkinglot's rate data, and writes every view when
 * either bit was set. Counts go through the idle and total format strings, and the rate badge,
 * range and icon are delegated to ParkRateBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldalio.pelvivio.R;
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi;
import com.taldalio.pelvivio.bean.ResParkRateDto;
import com.taldalio.pelvivio.vo.PoiVO;
import com.taldalio.pelvivio.widget.CornerTextView;

import app.binding.ParkRateBindings;

public class ParkinglotDetailBinding  extends ParkinglotInfoBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout parkingCard;
    @NonNull
    public final TextView idleChargingText;
    @NonNull
    public final TextView totalChargingText;
    @NonNull
    public final TextView idleBerthText;
    @NonNull
    public final TextView totalBerthText;
    @NonNull
    public final CornerTextView resourceStateText;
    @NonNull
    public final TextView idleFastText;
    @NonNull
    public final TextView totalFastText;
    public long dirtyFlags;

    static {
        includes = null;
        // Views that have an id but no binding expression get slots 14 to 20. Slots 0 to 13 hold
        // the views the constructor later untags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rmb, 14);
        viewsWithIds.put(R.id.naviIcon, 15);
        viewsWithIds.put(R.id.parkinglotNaviButton, 16);
        viewsWithIds.put(R.id.fast, 17);
        viewsWithIds.put(R.id.slow, 18);
        viewsWithIds.put(R.id.parking, 19);
        viewsWithIds.put(R.id.resourceStates, 20);
    }

    public ParkinglotDetailBinding(@Nullable DataBindingComponent owner, @NonNull View root) {
        // mapBindings walks the root once and fills 21 slots: the 14 tagged views plus the 7
        // id-only ones listed above.
        this(owner, root, mapBindings(owner, root, 21, includes, viewsWithIds));
    }
    public ParkinglotDetailBinding(DataBindingComponent owner, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed, which matches onFieldChange
        // returning false. The superclass receives its views in its own parameter order, mixing
        // tagged slots with id-only slots 14 to 20.
        super(owner, root, 0
                , (TextView) bindings[6]
                , (LinearLayoutCompat) bindings[17]
                , (ImageView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (LinearLayoutCompat) bindings[19]
                , (View) bindings[16]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (Flow) bindings[20]
                , (TextView) bindings[14]
                , (LinearLayoutCompat) bindings[18]
                , (TextView) bindings[1]
        );
        // -1 sets every bit during construction; invalidateAll below narrows it to the single 0x2
        // bit.
        this.dirtyFlags = -1L;
        // Each tagged view has its tag reset to null once mapBindings has located it.
        this.titleText.setTag(null);
        this.parkingCard = (ConstraintLayout) bindings[0];
        this.parkingCard.setTag(null);
        this.idleChargingText = (TextView) bindings[10];
        this.idleChargingText.setTag(null);
        this.totalChargingText = (TextView) bindings[11];
        this.totalChargingText.setTag(null);
        this.idleBerthText = (TextView) bindings[12];
        this.idleBerthText.setTag(null);
        this.totalBerthText = (TextView) bindings[13];
        this.totalBerthText.setTag(null);
        this.resourceStateText = (CornerTextView) bindings[3];
        this.resourceStateText.setTag(null);
        this.idleFastText = (TextView) bindings[8];
        this.idleFastText.setTag(null);
        this.totalFastText = (TextView) bindings[9];
        this.totalFastText.setTag(null);
        this.linkText.setTag(null);
        this.cycleText.setTag(null);
        this.hintText.setTag(null);
        this.hintIcon.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root view so the data binding runtime can find it again from
        // that view.
        setRootTag(root);
        // Schedules the first full bind, so the views are written even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; there are no child bindings to
            // consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit falls inside mask 0x3 used below, so it forces every view to be
                // rewritten from the current parkinglotPoi.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setParkinglotPoi(@Nullable PoiVO.ParkinglotPoi parkinglotPoi) {
        this.parkinglotPoi = parkinglotPoi;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the bits in one synchronized block keeps a later setter's work: its
        // bit is set again and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer fGeneralChargingNum = null;
        String fResParkRateDtoParkDescription = null;
        ParkinglotSearchPoi fParkinglot = null;
        Integer fLeisureFastChargingNum = null;
        String poiFixedName = null;
        Integer fLeisureGeneralChargingNum = null;
        ResParkRateDto fResParkRateDto = null;
        String parkinglotDistanceText = null;
        Integer fBerthNum = null;
        Integer fFastChargingNum = null;
        String fResParkRateDtoPriceText = null;
        Integer fLeisureBerthNum = null;
        String convertIntegerToString2 = null;
        String convertIntegerToString1 = null;
        PoiVO.ParkinglotPoi poi = this.parkinglotPoi;
        String convertIntegerToString5 = null;
        String convertIntegerToString3 = null;
        String convertIntegerToString4 = null;
        String convertIntegerToString6 = null;

        // Mask 0x3 covers both the setter bit and the invalidate bit. With neither set, every view
        // keeps its current content.
        if ((dirtyFlags & 0x3L) != 0) {
            if (poi != null) {
                // read poi.fixedName
                poiFixedName = poi.fixedName();
                // read poi.parkinglot
                fParkinglot = poi.getParkinglot();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // With a null poi or a null parkinglot, every count and the rate object stay null.
                if(fParkinglot != null) {
                    // read fParkinglot.berthNum
                    fBerthNum = fParkinglot.getBerthNum();
                    // read fParkinglot.resParkRateDto
                    fResParkRateDto = fParkinglot.getResParkRateDto();
                    // read fParkinglot.generalChargingNum
                    fGeneralChargingNum = fParkinglot.getGeneralChargingNum();
                    // read fParkinglot.leisureFastChargingNum
                    fLeisureFastChargingNum = fParkinglot.getLeisureFastChargingNum();
                    // read fParkinglot.leisureGeneralChargingNum
                    fLeisureGeneralChargingNum = fParkinglot.getLeisureGeneralChargingNum();
                    // read fParkinglot.distance
                    parkinglotDistanceText = fParkinglot.distance();
                    // read fParkinglot.fastChargingNum
                    fFastChargingNum = fParkinglot.getFastChargingNum();
                    // read fParkinglot.leisureBerthNum
                    fLeisureBerthNum = fParkinglot.getLeisureBerthNum();
                }
            }
            // These format calls sit outside the null checks, so they also run when poi or its
            // parkinglot is missing. For example, fBerthNum is then null and is passed to
            // totalFormat unchanged.
            convertIntegerToString2 = this.totalBerthText.getResources().getString(R.string.totalFormat, fBerthNum);
            convertIntegerToString3 = this.totalChargingText.getResources().getString(R.string.totalFormat, fGeneralChargingNum);
            convertIntegerToString1 = this.idleFastText.getResources().getString(R.string.idleFormat, fLeisureFastChargingNum);
            convertIntegerToString4 = this.idleChargingText.getResources().getString(R.string.idleFormat, fLeisureGeneralChargingNum);
            convertIntegerToString6 = this.totalFastText.getResources().getString(R.string.totalFormat, fFastChargingNum);
            convertIntegerToString5 = this.idleBerthText.getResources().getString(R.string.idleFormat, fLeisureBerthNum);
            if((dirtyFlags & 0x3L) != 0) {
                // Without a rate object, price and description stay null, so hintText and
                // cycleText are set to null.
                if(fResParkRateDto != null) {
                    // read fResParkRateDto.priceText
                    fResParkRateDtoPriceText = fResParkRateDto.priceText();
                    // read fResParkRateDto.parkDescription
                    fResParkRateDtoParkDescription = fResParkRateDto.getParkDescription();
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, parkinglotDistanceText);
            TextViewBindingAdapter.setText(this.idleChargingText, convertIntegerToString4);
            TextViewBindingAdapter.setText(this.totalChargingText, convertIntegerToString3);
            TextViewBindingAdapter.setText(this.idleBerthText, convertIntegerToString5);
            TextViewBindingAdapter.setText(this.totalBerthText, convertIntegerToString2);
            // The ParkRateBindings calls receive the whole parkinglot, which may be null, and set
            // the state badge, range text and tag icon from it.
            ParkRateBindings.bindManageType(this.resourceStateText, fParkinglot);
            TextViewBindingAdapter.setText(this.idleFastText, convertIntegerToString1);
            TextViewBindingAdapter.setText(this.totalFastText, convertIntegerToString6);
            ParkRateBindings.bindRateRange(this.linkText, fParkinglot);
            TextViewBindingAdapter.setText(this.cycleText, fResParkRateDtoParkDescription);
            TextViewBindingAdapter.setText(this.hintText, fResParkRateDtoPriceText);
            ParkRateBindings.bindRateTagIcon(this.hintIcon, fParkinglot);
            TextViewBindingAdapter.setText(this.actionText, poiFixedName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter reports to notifyPropertyChanged.
        if (33 == variableId) {
            // The cast throws ClassCastException if a value of another type arrives under id 33.
            setParkinglotPoi((PoiVO.ParkinglotPoi) variable);
        } else {
            return false;
        }
        return true;
    }
}
