/*
 * Ties an Android activity to the shared AMap navigator and to an AMapNaviView that the subclass
 * supplies through getNaviView. onCreate gets the AMapNavi instance, registers this activity for
 * navigation and parallel-road callbacks, and turns on built-in voice. The activity's lifecycle
 * calls are passed on to the navi view, and onDestroy stops guidance and destroys the navigator.
 * Most callbacks are empty hooks for subclasses. The ones that do something report parallel-road
 * status, report route-calculation failures, and end the activity on cancel or on a confirmed back
 * press.
 */
package app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

import app.ui.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseNaviActivity extends FragmentActivity implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {

    /**
     * Navigator obtained in onCreate and shared by all callbacks. It is null before onCreate and
     * must not be used after onDestroy has called AMapNavi.destroy.
     */
    public AMapNavi naviInstance;

    /**
     * Created on the first back click and reused after that. onDestroy dismisses and clears it so
     * the dialog does not outlive the activity's window.
     */
    public ConfirmDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before any content is added, so subclasses must
        // call super.onCreate before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.naviInstance = AMapNavi.getInstance(this);
        // Once registered, all AMapNaviListener and ParallelRoadListener callbacks below are
        // delivered to this activity.
        this.naviInstance.addAMapNaviListener(this);
        this.naviInstance.addParallelRoadListener(this);
        this.naviInstance.setUseInnerVoice(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The navi view's resources are released first, then guidance is stopped and the navigator
        // is torn down. A later activity gets a new navigator from getInstance.
        this.getNaviView().onDestroy();
        this.naviInstance.stopNavi();
        AMapNavi.destroy();
        // Dismissing a dialog that may still be showing keeps its window from leaking when the
        // activity goes away.
        if (null != confirmDialog) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navi view hosts a map that needs its activity's resume, pause and saved-state calls
        // forwarded. onPause and onSaveInstanceState below do the same, so getNaviView must return
        // a valid view for the whole lifecycle.
        this.getNaviView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getNaviView().onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.getNaviView().onSaveInstanceState(outState);
    }

    /**
     * The elevated flag and the parallel flag are checked separately, so one update can show two
     * toasts. For example, elevated 1 with parallel 2 reports being on the elevated road and on
     * the side road. Values other than 1 or 2 produce nothing.
     */
    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        if (status.getmElevatedRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在高架上", Toast.LENGTH_SHORT).show();
            Log.d("NAVI", "当前在高架上");
        } else if (status.getmElevatedRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在高架下", Toast.LENGTH_SHORT).show();
            Log.d("NAVI", "当前在高架下");
        }

        if (status.getmParallelRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("NAVI", "当前在主路");
        } else if (status.getmParallelRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("NAVI", "当前在辅路");
        }
    }

    /**
     * The int-only overload carries just a code and does nothing here. Failure reporting lives in
     * the AMapCalcRouteResult overload below.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    /**
     * The log shows the error code and description between separator lines, while the long toast
     * shows the error detail and description.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        Log.e("NAVI", "--------------------------------------------");
        Log.i("NAVI", "路线计算失败：错误码=" + result.getErrorCode() + ",Error Message= "
                + result.getErrorDescription());
        Log.i("NAVI", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("NAVI", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + result.getErrorDetail() + ", Message："
                + result.getErrorDescription(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    /**
     * Empty: nothing in this class acts on a calculated route, so a subclass that calculates
     * routes must override this to use the result.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {

    }

    /**
     * Only a short toast is shown. There is no retry, and the activity stays open.
     */
    @Override
    public void onInitNaviFailure() {
        //　init failed
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
        //　init success
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Parallel-road handling lives in the AMapNaviParallelRoadStatus overload above. This int form
     * is ignored.
     */
    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    /**
     * finish leads to onDestroy, which stops navigation and destroys the navigator.
     */
    @Override
    public void onNaviCancel() {
        Log.d("NAVI", "onNaviCancel");
        finish();
    }

    /**
     * Returns true so the view treats the back click as handled. The activity finishes only if the
     * user confirms in the dialog, and choosing cancel leaves navigation running.
     */
    @Override
    public boolean onNaviBackClick() {
        Log.d("NAVI", "onNaviBack");
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(this);
        }
        // The callback is a Kotlin Function0, so it must return Unit.INSTANCE after finishing the
        // activity.
        confirmDialog.showConfirm("确认要结束导航吗？", "取消", "确定", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return Unit.INSTANCE;
            }
        });

        return true;
    }

    @Override
    public void onNaviMapMode(int isLock) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Only logs. The second message warns against setting a map-loaded listener on the navi view's
     * map, because that would replace the SDK's internal route drawing.
     */
    @Override
    public void onNaviViewLoaded() {
        Log.d("NaviView", "导航页面加载成功");
        Log.d("NaviView", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    /**
     * Must return the view shown by the subclass. It is called from onResume, onPause,
     * onSaveInstanceState and onDestroy, so it has to be non-null by then.
     */
    public abstract AMapNaviView getNaviView();
}
