/*
 * Facade that owns one navigation core, a GPS controller, a speech player and a settings object,
 * and forwards nearly every public call to one of them. The constructor loads the native library
 * once per process and initialises the logging, cache and environment helpers. It then registers
 * itself as the GPS controller's location listener, hands that controller to the core, and applies
 * limits and positioning switches read from preferences. Positions reach the core on one of two
 * paths, chosen by externalLocationEnabled: internal GPS fixes through onLocationChanged, or
 * caller-supplied fixes through setExtraGpsData. destroy releases everything and clears the shared
 * static flags, after which most forwarding methods fall through to their default result because
 * the fields are null.
 */
package navi.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.MsgProcessor;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.base.amap.mapcore.AeUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 导航管理
 */
public final class NaviManager implements NaviLocationListener {
    /**
     * Created in the constructor and set to null by destroy. Almost every method checks it for
     * null first, so a failed constructor or a destroyed manager gives default results rather than
     * crashing.
     */
    public NaviCore naviCore;

    /**
     * gps管理
     */
    public GpsController gpsController;

    /**
     * 语音合成
     */
    public TtsPlayer ttsPlayer;
    /**
     * 导航设置
     */
    public NaviSetting naviSetting;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 巡航业务标记
     */
    public boolean aimlessStarted = false;

    /**
     * Set once checkGpsProvider has read the provider list successfully. From then on the cached
     * hasGpsProvider is returned and the list is not queried again.
     */
    public boolean gpsCheckDone = false;
    /**
     * Cached result of checkGpsProvider. It is only meaningful after gpsCheckDone is true, and it
     * stays false until then.
     */
    public boolean hasGpsProvider = false;

    /**
     * When true, fixes from the internal GPS are dropped in onLocationChanged, and only fixes
     * passed to setExtraGpsData reach the core. When false, setExtraGpsData converts its input but
     * does not forward it.
     */
    public boolean externalLocationEnabled = false;

    /**
     * The whole body runs inside one try block, so an exception at any step leaves the fields
     * after that point null. The parameter is used directly only for preference reads and for
     * getting the speech player.
     */
    public NaviManager(final Context size) {

        try {
            // The application context is stored instead of the caller's context, so this
            // long-lived manager does not hold the caller's context.
            this.context = size.getApplicationContext();
            CoreUtil.setContext(context);

            try {
                // The static flag makes the library load happen at most once per process, even
                // when several managers are created.
                if (!AeUtil.isNaviSoLoaded) {
                    System.loadLibrary(NativeLibrary.NAME);
                    AeUtil.isNaviSoLoaded = true;
                }
                // Native info is only initialised when the provider says it is available for this
                // context. Otherwise this step is skipped silently.
                if (NativeInfoProvider.getInstance(SdkConfig.getSdkInfo()).isAvailable(context)) {
                    MsgProcessor.nativeInitInfo(context,
                            NativeInfoProvider.getInstance(SdkConfig.getSdkInfo()).getInfo(context),
                            "navi", "7.9.1", "7.9.1", SdkConfig.nativeInitExtra);
                }
            } catch (Throwable e) {
                // A failure to load or initialise the native library is reported but not rethrown,
                // so construction continues with the remaining subsystems.
                ErrorReporter.report(e, "AeUtil", "loadLib");
            }
            AMapNaviCoreManager.setCustomCloudControlEnable(SdkConfig.customCloudControlEnabled);
            NaviLog.init(context);
            CacheManager.getInstance().init(context);
            NaviInitializer.init(context);

            NaviEnvironment.init(context);
            naviCore = new NaviCore(context);
            gpsController = new GpsController(context);
            // The manager listens to its own GPS controller, which is how onLocationChanged and
            // onNmeaReceived get called. The controller is started and prepared before it is
            // attached to the core.
            gpsController.setLocationListener(this);
            gpsController.start();
            gpsController.prepare();
            naviCore.setGpsController(gpsController);

            // Each preference has a built-in default used when the key is absent. For example,
            // with no stored values the ride limit is enabled with a maximum of 1200.
            boolean gridCrossAble = NaviPrefs.getBoolean(size, "request_grid_cross_able", true);
            boolean disLimitRideAble = NaviPrefs.getBoolean(size, "route_dis_limit_ride_able", true);
            boolean disLimitWalkAble = NaviPrefs.getBoolean(size, "route_dis_limit_walk_able", true);
            boolean disLimitTruckAble = NaviPrefs.getBoolean(size, "route_dis_limit_truck_able", true);
            int disLimitRideInt = NaviPrefs.getInt(size, "route_dis_limit_ride_max", 1200);
            int disLimitWalkInt = NaviPrefs.getInt(size, "route_dis_limit_walk_max", 100);
            int disLimitTruckInt = NaviPrefs.getInt(size, "route_dis_limit_truck_max", 5000);
            naviCore.setGridCrossEnabled(gridCrossAble);
            // The ride, walk and truck limits are passed with the mode codes 1, 2 and 5 in that
            // order. The same call takes an enabled flag and a maximum, for example (1, true,
            // 1200) with the default preferences.
            naviCore.setRouteDistanceLimit(1, disLimitRideAble, disLimitRideInt);
            naviCore.setRouteDistanceLimit(2, disLimitWalkAble, disLimitWalkInt);
            naviCore.setRouteDistanceLimit(5, disLimitTruckAble, disLimitTruckInt);

            boolean posCustomAble = NaviPrefs.getBoolean(size, "pos_custom_config_able", true);
            naviCore.setPosCustomConfigEnabled(posCustomAble);
            boolean yawOpt = NaviPrefs.getBoolean(size, "pos_yaw_opt_able", false);
            boolean dowRouting = NaviPrefs.getBoolean(size, "pos_routingtiles_download_able", false);
            boolean carLocation = NaviPrefs.getBoolean(size, "car_network_locate_able", true);
            boolean netLocation = NaviPrefs.getBoolean(size, "pos_network_opt_able", false);
            boolean netSnr = NaviPrefs.getBoolean(size, "pos_snr_download_able", false);
            boolean beltwayOpt = NaviPrefs.getBoolean(size, "pos_beltway_download_able", false);
            boolean simpleLog = NaviPrefs.getBoolean(size, "pos_simple_log_able", false);
            boolean detailLog = NaviPrefs.getBoolean(size, "pos_detail_log_write_able", false);
            boolean detailLogUpload = NaviPrefs.getBoolean(size, "pos_detail_log_upload_able", false);
            // All nine positioning switches are passed in one call, in the order they were read.
            // Only carLocation defaults to true here; the other eight default to false.
            naviCore.setPosConfig(yawOpt, dowRouting, carLocation, netLocation, netSnr, beltwayOpt, simpleLog, detailLog, detailLogUpload);

            naviSetting = new NaviSetting(context, naviCore);
            // Below API level 21 ttsPlayer stays null. Every speech-related method checks it for
            // null before use, so on those devices they do nothing.
            if (Build.VERSION.SDK_INT >= 21) {
                ttsPlayer = TtsPlayer.getInstance(size);
            }
        } catch (Throwable e) {
            // Any failure during construction is printed and reported, and the instance is still
            // returned, partially initialised.
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "init");
        }
    }

    /**
     * 根据参数转换偏好策略。
     *
     * @return 偏好策略
     */
    public static int convertStrategy(final boolean congestion,
                                      final boolean cost,
                                      final boolean highway,
                                      final boolean hightspeed) {
        // Combines the four preference flags into one strategy code. If the converter throws, the
        // error is reported and 0 is returned instead.
        try {
            return StrategyConverter.convert(congestion,
                    cost,
                    highway,
                    hightspeed);
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "strategyConvert");
        }
        return 0;
    }

    /**
     * 传入字符串播放TTS
     *
     * @param text  语音播报的文字
     * @param flush 是否立即播报
     * @return 是否播放成功
     */
    public final boolean playTTS(final String text, final boolean flush) {
        boolean result = false;
        try {
            // Custom speech is gated by a preference that defaults to true. If the preference is
            // turned off, the method returns false without building a sound.
            boolean customAble = NaviPrefs.getBoolean(context, "tts_custom_able", true);
            if (!customAble) return result;

            boolean customForcible = NaviPrefs.getBoolean(context, "tts_custom_forcible", true);
            SoundInfo sound = new SoundInfo();
            sound.text = text;
            sound.type = -200;
            // High priority (1) is used only when flush is requested and the forcible preference
            // allows it. For example, flush=true with the forcible preference set to false still
            // gets -2.
            sound.priority = flush && customForcible ? 1 : -2;
            sound.uId = 0;
            if (naviCore != null) {
                naviCore.playSound(sound);
                // True only means the sound was handed to the core without an exception. It does
                // not mean the sound was actually played.
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "playTTS");
        }
        return result;
    }

    /**
     * 计算多组点的线路
     *
     * @param startPoints 起点列表
     * @param endPoints   终点列表
     * @param strategy    偏好策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteLatLng(final List<NaviLatLng> startPoints,
                                                   final List<NaviLatLng> endPoints,
                                                   final int strategy) {
        // Like the other route calculations, this logs the action, delegates to the core, and
        // returns false when there is no core or when the core call throws.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateDriveRoute(startPoints, endPoints, strategy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateDriveRoute1");
        }
        return false;
    }

    /**
     * 计算多组点的线路
     *
     * @param startPoints 起点列表
     * @param wayPoints   途经点列表
     * @param endPoints   终点列表
     * @param strategy    偏好策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteViaLatLng(final List<NaviLatLng> startPoints,
                                                      final List<NaviLatLng> wayPoints,
                                                      final List<NaviLatLng> endPoints,
                                                      final int strategy) {
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                // Way points are passed separately to the core, which keeps the start and end
                // lists apart from any intermediate stops.
                return naviCore.calculateDriveRouteWithWayPoints(startPoints, wayPoints, endPoints, strategy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateDriveRoute");
        }
        return false;
    }

    /**
     * 根据PoiData计算线路
     *
     * @param poiData PoiData数据
     * @param start   起点
     * @param end     终点
     * @param viaList 途经点
     * @param type    偏好策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteByPoiData(final byte[] poiData, final NaviPoi start, final NaviPoi end,
                                                      final List<NaviPoi> viaList, final int type) {
        // This method has no try block, so any exception from the core propagates to the caller
        // instead of being reported.
        if (naviCore != null) {
            return naviCore.calculateDriveRouteWithPoiData(poiData, start, end, viaList, type);
        }
        return false;
    }

    /**
     * 获取路线概览
     */
    public final String getRouteSummary() {
        // Returns null when there is no core. Exceptions from the core are not caught here.
        if (naviCore != null) {
            return naviCore.getRouteSummary();
        }
        return null;
    }

    /**
     * 设置主线路所在的pathID
     *
     * @param pathID pathID
     */
    public final void selectMainPathId(final long pathID) {
        // Errors are reported but not printed, and the method returns nothing, so a failed
        // selection cannot be seen by the caller.
        try {
            if (naviCore != null) {
                naviCore.selectMainPathId(pathID);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNaviCore", "selectMainPathID");
        }
    }

    /**
     * 移除导航监听器
     *
     * @param listener AMapNaviListener对象
     */
    public final void removeNaviListener(final AMapNaviListener listener) {
        // The listener is removed from the core, which holds the registrations. Calls made after
        // destroy are silently ignored.
        try {
            if (naviCore != null) {
                naviCore.removeNaviListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "removeAMapNaviListener");
        }
    }

    /**
     * 移除巡航模式监听器
     **/
    public final void removeAimlessModeListener(final AimlessModeListener listener) {
        try {
            if (naviCore != null) {
                naviCore.removeAimlessModeListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "removeAimlessModeListener");
        }
    }

    /**
     * 移除平行路监听器
     *
     * @param listener 平行路回调
     **/
    public final void removeParallelRoadListener(final ParallelRoadListener listener) {
        try {
            if (naviCore != null) {
                naviCore.removeParallelRoadListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "removeParallelRoadListener");
        }
    }

    /**
     * 移除TTS播放监听器
     **/
    public final void removeTTSPlayListener(final TTSPlayListener listener) {
        // Speech listeners are registered on the player, not on the core. Removal therefore does
        // nothing on devices where the player was never created.
        try {
            if (ttsPlayer != null) {
                ttsPlayer.removeTtsPlayListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "removeTTSPlayListener");
        }
    }

    /**
     * Only Exception is caught here, and it is only printed. Errors such as a failure in native
     * code are not reported and propagate to the caller.
     */
    public final void setNaviParam(final String paramKey) {
        try {
            if (naviCore != null) {
                naviCore.setNaviParam(paramKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置多方案模式导航
     **/
    public final void setMultipleRouteNaviMode(final boolean secondRouteShow) {
        // Failures are reported but not printed, unlike most methods in this class.
        try {
            if (naviCore != null) {
                naviCore.setMultipleRouteNaviMode(secondRouteShow);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNaviCore", "setMultipleRouteNaviMode");
        }
    }

    /**
     * 读取路况信息
     *
     * @param naviType 导航类型
     */
    public final boolean readTrafficInfo(final int naviType) {
        try {
            if (naviCore != null) {
                // The navigation type is passed to the core unchanged. The result is false when
                // there is no core or when the core call throws.
                return naviCore.readTrafficInfo(naviType);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "readTrafficInfo");
        }
        return false;
    }

    /**
     * 计算骑行路线
     *
     * @param end 终点
     * @return 是否计算成功
     */
    public final boolean calculateRideRouteTo(final NaviLatLng end) {
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                // Without an explicit start, the core decides where the ride route begins.
                return naviCore.calculateRideRouteTo(end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateRideRoute");
        }
        return false;
    }

    /**
     * 计算骑行路线
     *
     * @param start 起点
     * @param end   终点
     * @return 是否计算成功
     */
    public final boolean calculateRideRoute(final NaviLatLng start, final NaviLatLng end) {
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateRideRoute(start, end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateRideRoute");
        }
        return false;
    }

    /**
     * 带起终点信息的骑行路径计算方法
     *
     * @param start    起点
     * @param end      终点
     * @param strategy 偏好策略
     * @return 是否计算成功
     */
    public final boolean calculateRideRoutePoi(final NaviPoi start, final NaviPoi end, final TravelStrategy strategy) {
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                // A null strategy throws when its value is read. That is caught and reported, and
                // false is returned.
                return naviCore.calculateRideRoutePoi(start, end, strategy.getValue());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateRideRoute POI");
        }
        return false;
    }

    /**
     * 获取导航配置参数
     *
     * @return 文本内容
     */
    public final String getNaviConfigString() {
        // There is no exception handling around this call, and the result is null when there is no
        // core.
        if (naviCore != null) {
            return naviCore.getNaviConfigString();
        }
        return null;
    }

    /**
     * The config string is passed to the core unchanged. Only Exception is caught, and it is only
     * printed.
     */
    public final void setNaviConfig(String config) {
        try {
            if (naviCore != null) {
                naviCore.setNaviConfig(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only Exception is caught, and it is only printed. Errors thrown by the core propagate to the
     * caller.
     */
    public final void setAutoRouteEnabled(final boolean isAutoRoute) {
        try {
            if (naviCore != null) {
                naviCore.setAutoRouteEnabled(isAutoRoute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新计算路径规划
     *
     * @param strategy 导航策略
     * @return 是否计算成功
     */
    public final boolean reCalculateRoute(final int strategy) {
        // The strategy is applied to the route already held by the core, and the action is logged
        // as a recalculation.
        try {
            NaviLog.log("AMapNavi", "action:recalculate");
            if (naviCore != null) {
                return naviCore.reCalculateRoute(strategy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "reCalculateRoute");
        }
        return false;
    }

    /**
     * 暂停导航
     */
    public final void pauseNavi() {
        // This only affects the core's guidance state. The GPS controller keeps running while
        // navigation is paused.
        try {
            if (naviCore != null) {
                naviCore.pauseNavi();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "pauseNavi");
        }
    }

    /**
     * The speed is forwarded to the core unchanged. Failures are printed and reported, and nothing
     * is returned.
     */
    public final void setEmulatorNaviSpeed(final int speed) {
        try {
            if (naviCore != null) {
                naviCore.setEmulatorNaviSpeed(speed);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setEmulatorNaviSpeed");
        }
    }

    /**
     * Only Exception is caught here, and it is only printed.
     */
    public final void setTrafficEnabled(final boolean enable) {
        try {
            if (naviCore != null) {
                naviCore.setTrafficEnabled(enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束导航。
     */
    public final void stopNavi() {
        // The GPS controller is not stopped here, so location updates continue after navigation
        // ends.
        try {
            NaviLog.log("AMapNavi", "action:stopNavi");
            if (naviCore != null) {
                naviCore.stopNavi();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "stopNavi");
        }
    }

    /**
     * Accepts only navigation types 1 to 3. Any other value returns immediately, with no logging
     * or report.
     */
    public final void startAimlessMode(int naviType) {
        if (naviType <= 0 || naviType > 3) {
            return;
        }

        try {
            // The flag prevents a second start while cruise mode is already running.
            if (aimlessStarted) {
                return;
            }

            if (naviCore != null) {
                naviCore.startAimlessMode(naviType);
                startGps();
                // The flag is set only after the core has started the mode and GPS has been
                // started. If the core is null or throws, it stays false and a later call can try
                // again.
                aimlessStarted = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "startAimlessMode");
        }
    }

    /**
     * Only Exception is caught here, and it is only printed.
     */
    public final void setNaviSwitch(final boolean onNavi) {
        try {
            if (naviCore != null) {
                naviCore.setNaviSwitch(onNavi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the GPS controller because this manager registered itself as its listener. Raw
     * NMEA text is forwarded to the core with its timestamp, and this path does not check
     * externalLocationEnabled.
     */
    @Override
    public final void onNmeaReceived(final long timeMillis, final String nmeaInfo) {
        try {
            if (naviCore != null) {
                naviCore.onNmeaReceived(timeMillis, nmeaInfo);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorReporter.report(throwable, "AMapNavi", "onNmeaReceived");
        }
    }

    /**
     * 继续导航
     */
    public final void resumeNavi() {
        try {
            if (naviCore != null) {
                naviCore.resumeNavi();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "resumeNavi");
        }
    }

    /**
     * Receives fixes from the internal GPS controller.
     */
    @Override
    public final void onLocationChanged(final Inner_3dMap_location location) {
        try {
            // Internal fixes are dropped while external location is enabled, so the core gets
            // positions from only one source at a time.
            if (externalLocationEnabled) {
                return;
            }
            // Internal fixes are always passed on with type 2. Caller-supplied fixes carry
            // whatever type the caller gave.
            setLocation(2, location);
            if (naviCore != null) {
                // The received flag is set after the position has been handed to the core. It is
                // only set on the internal path, never by setExtraGpsData.
                naviCore.setLocationReceived(true);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "onLocationChanged");
        }
    }

    /**
     * 选择路线id
     *
     * @param routeID 路线id
     */
    public final boolean selectRouteId(final int routeID) {

        // Returns the core's answer. False is returned when there is no core or when the selection
        // throws.
        try {
            if (naviCore != null) {
                return naviCore.selectRouteId(routeID);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "selectRouteId");
        }
        return false;
    }

    /**
     * 读取路径导航信息
     */
    public final boolean readNaviInfo() {
        // Returns false both when there is no core and when reading fails, so the two cases look
        // the same to the caller.
        try {
            if (naviCore != null) {
                return naviCore.readNaviInfo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "readNaviInfo");
        }
        return false;
    }

    /**
     * 回收sdk
     */
    public final void destroy() {
        // Teardown goes in a fixed order: GPS first, then the core, the speech player, the
        // session, the thread pool, the settings and the static flags. Each owned field is set to
        // null after it is released.
        try {
            // The controller is stopped, released and destroyed in that order before it is
            // dropped. This ends the location callbacks before the core they feed is destroyed.
            if (gpsController != null) {
                gpsController.stop();
                gpsController.release();
                gpsController.destroy();
                gpsController = null;
            }

            if (naviCore != null) {
                naviCore.destroy();
                naviCore = null;
            }

            if (ttsPlayer != null) {
                ttsPlayer.destroy();
                ttsPlayer = null;
            }

            // Clearing the current session and shutting down the shared pool affects the whole
            // process, not just this instance.
            NaviSession.setCurrent(null);
            ThreadPool.shutdown();
            // naviSetting is not null-checked and is not set to null afterwards. If it throws, the
            // flag resets and log release below are skipped and the error is reported.
            naviSetting.destroy();

            // These static flags are shared, so resetting them here means a manager created later
            // starts with navigation, routing and internal speech all switched off.
            NaviFlags.naviActive = false;
            NaviFlags.routeActive = false;
            NaviFlags.useInnerTts = false;
            NaviFlags.useInnerVoice = false;

            NaviLog.release();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "destroy");
        }
    }

    /**
     * The broadcast mode is forwarded to the core. False is returned when there is no core or when
     * the call throws.
     */
    public final boolean setBroadcastMode(final int mode) {
        try {
            if (naviCore != null) {
                return naviCore.setBroadcastMode(mode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setBroadcastMode");
        }
        return false;
    }

    /**
     * 设置外传的定位信息。
     *
     * @param type     定位类型
     * @param location 定位信息
     */
    public final void setExtraGpsData(final int type, final Location location) {
        // A null location is ignored without being logged or reported.
        if (location == null) {
            return;
        }

        try {
            Inner_3dMap_location iLocation = new Inner_3dMap_location(location);
            // Fixes from the platform GPS provider get location type 1, and every other provider
            // gets 7.
            if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                iLocation.setLocationType(1);
            } else {
                iLocation.setLocationType(7);
            }
            // The optional "locationDetail" extra is copied when present. Otherwise the detail is
            // set to null.
            Bundle bundle = location.getExtras();
            String locationDetail = null;
            if (bundle != null) {
                locationDetail = bundle.getString("locationDetail");
            }

            iLocation.setLocationDetail(locationDetail);
            // The converted fix reaches the core only when external location is enabled. Otherwise
            // it is discarded after conversion.
            if (externalLocationEnabled) {
                setLocation(type, iLocation);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setExtraGPSData");
        }
    }

    /**
     * 获取路况信息
     */
    public final List<AMapTrafficStatus> getTrafficStatuses() {
        // Returns null both when there is no core and after an error. A null result does not mean
        // that traffic data is empty.
        try {
            if (naviCore != null) {
                return naviCore.getTrafficStatuses();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getTrafficStatuses");
        }
        return null;
    }


    /**
     * 设置定位信息。
     *
     * @param type     定位类型
     * @param location 定位信息
     */
    public final void setLocation(final int type, final Inner_3dMap_location location) {
        // Both location paths end here. A null location throws in the logging step, which is
        // caught and reported, and nothing reaches the core.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("--->  InternalLocation onLocationChanged ").append(location.toString());
            if (naviCore != null) {
                naviCore.setLocation(type, location);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setLocation");
        }
    }

    /**
     * 切换平行路
     *
     * @param type 平行路类型
     */
    public final void switchParallelRoad(final int type) {
        // The caller's type is passed through unchanged. Compare enableParallelRoad, which always
        // passes 1.
        try {
            if (naviCore != null) {
                naviCore.switchParallelRoad(type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "switchParallelRoad");
        }
    }

    /**
     * 添加导航监听器
     *
     * @param listener AMapNaviListener对象
     */
    public final void addNaviListener(final AMapNaviListener listener) {
        // Listeners are held by the core. setInnerTtsEnabled also uses this method to register the
        // speech player.
        try {
            if (naviCore != null) {
                naviCore.addNaviListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "addAMapNaviListener");
        }
    }

    /**
     * 获取选中的路线
     */
    public final AMapNaviPath getNaviPath() {
        // Returns the core's currently selected path, or null when there is no core or the call
        // fails.
        try {
            if (naviCore != null) {
                return naviCore.getNaviPath();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getNaviPath");
        }
        return null;
    }

    /**
     * 添加巡航模式监听器
     **/
    public final void addAimlessModeListener(final AimlessModeListener listener) {
        // Cruise-mode listeners are registered on the core, alongside the navigation listeners.
        try {
            if (naviCore != null) {
                naviCore.addAimlessModeListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "addAimlessModeListener");
        }
    }

    /**
     * 获取多个路线
     */
    public final HashMap<Integer, AMapNaviPath> getNaviPaths() {
        // Returns the core's map of paths keyed by integer, or null when there is no core or the
        // call fails.
        try {
            if (naviCore != null) {
                return naviCore.getNaviPaths();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getNaviPaths");
        }
        return null;
    }

    /**
     * 添加平行路监听器
     *
     * @param listener 平行路回调
     **/
    public final void addParallelRoadListener(final ParallelRoadListener listener) {
        // The listener is registered on the core. Failures are printed and reported.
        try {
            if (naviCore != null) {
                naviCore.addParallelRoadListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "addParallelRoadListener");
        }
    }

    /**
     * 获取导航引导数据列表
     */
    public final List<AMapNaviGuide> getNaviGuideList() {
        // Returns null when there is no core or when the call throws.
        try {
            if (naviCore != null) {
                return naviCore.getNaviGuideList();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getNaviGuideList");
        }
        return null;
    }

    /**
     * 添加TTS播放监听器
     **/
    public final void addTTSPlayListener(final TTSPlayListener listener) {
        // Speech listeners are attached to the player. On devices below API level 21, or after
        // destroy, this does nothing.
        try {
            if (ttsPlayer != null) {
                ttsPlayer.addTtsPlayListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "addTTSPlayListener");
        }
    }

    /**
     * 获取导航设置项类
     */
    public final NaviSetting getNaviSetting() {
        // May be null if construction failed before the settings object was created.
        return naviSetting;
    }

    /**
     * 设置网约车类型
     *
     * @param type 网约车类型
     */
    public final void setOnlineCarHailingType(final AMapNaviOnlineCarHailingType type) {
        // The core is updated first, then a statistics event with the type's value is uploaded. A
        // failure in either step is reported, not printed.
        try {
            if (naviCore != null) {
                naviCore.setOnlineCarHailingType(type);
            }
            // The upload happens even when there is no core, because it is outside the null check.
            NaviStatEvent event = new NaviStatEvent(context, "navi", "7.9.1", "O007");
            JSONObject o = new JSONObject();
            o.put("amap_navi_share", String.valueOf(type.getValue()));
            event.setContent(o.toString());
            StatUploader.upload(event, context);
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "setAMapNaviOnlineCarHailingType");
        }
    }

    /**
     * 打开GPS
     *
     * @return true:成功打开gps false:打开gps失败
     */
    public final boolean startGps() {
        // Returns true even when there is no GPS controller. False is returned only when starting
        // throws.
        try {
            if (gpsController != null) {
                gpsController.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "startGPS");
            return false;
        }
        return true;
    }

    /**
     * 设置车辆参数。
     */
    public final void setCarInfo(final AMapCarInfo data) {
        // The car details are forwarded to the core unchanged.
        try {
            if (naviCore != null) {
                naviCore.setCarInfo(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setCarInfo");
        }
    }

    /**
     * 关闭GPS
     *
     * @return true:成功关闭gps false:关闭gps失败
     */
    public final boolean stopGps() {
        // Like startGps, this reports success when the controller is null. It returns false only
        // when stopping throws.
        try {
            if (gpsController != null) {
                gpsController.stop();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "stopGPS");
            return false;
        }
        return true;
    }

    /**
     * Only Exception is caught here, and it is only printed.
     */
    public final void setNaviExtra(final String extra) {
        try {
            if (naviCore != null) {
                naviCore.setNaviExtra(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回当前导航状态
     *
     * @return 当前导航状态
     */
    public final int getNaviState() {
        // -1 is the fallback when there is no core. Exceptions from the core are not caught.
        if (naviCore != null) {
            return naviCore.getNaviState();
        }
        return -1;
    }

    /**
     * 由用户设置自己的定位信息
     *
     * @param enable 开关
     */
    public final void setExternalLocationEnabled(final boolean enable) {
        // Switches the location source. The flag is set before GPS is toggled, so
        // onLocationChanged already ignores internal fixes while the GPS is being stopped.
        try {
            NaviLog.log("AMapNavi", "enableExternalLocation:" + (enable ? 1 : 0));
            externalLocationEnabled = enable;
            // Enabling external location stops the internal GPS, and disabling it starts the GPS
            // again.
            if (enable) {
                stopGps();
            } else {
                startGps();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "setIsUseExtraGPSData");
        }
    }

    /**
     * 获取当前导航的运行状态
     *
     * @return 当前导航的运行状态
     */
    public final int getNaviRunState() {
        // startNavi and startNaviWithPath proceed only when this returns -1. That is also the
        // value returned when there is no core.
        if (naviCore != null) {
            return naviCore.getNaviRunState();
        }
        return -1;
    }

    /**
     * 设置语音播报是否使用内部TTS
     *
     * @param useInnerTTS 是否使用内部TTS
     * @param useInnerVoice 是否使用内部语音
     **/
    public final void setInnerTtsEnabled(final boolean useInnerTTS, final boolean useInnerVoice) {
        // The static flags are updated whether or not a player exists. This lets the settings
        // persist until destroy resets them.
        try {
            NaviLog.log("AMapNavi", "isUseInternalTTS:" + (useInnerTTS ? 1 : 0));
            NaviFlags.useInnerTts = useInnerTTS;
            NaviFlags.useInnerVoice = useInnerVoice;
            // The player is registered as a navigation listener so that it receives guidance
            // events when internal speech is on. It is removed again when internal speech is
            // turned off.
            if (ttsPlayer != null) {
                if (useInnerTTS) {
                    addNaviListener(ttsPlayer);
                } else {
                    removeNaviListener(ttsPlayer);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "setUseInnerVoice");
        }
    }

    /**
     * 结束巡航模式
     */
    public final void stopAimlessMode() {
        // Returns early when cruise mode was never started through this manager.
        try {
            if (!aimlessStarted) {
                return;
            }

            if (naviCore != null) {
                naviCore.stopAimlessMode();
                // The flag is cleared only after the core has stopped the mode. A missing core
                // leaves it true.
                aimlessStarted = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "stopAimlessMode");
        }
    }

    /**
     * 根据路线计算的结果开始导航
     *
     * @param type 导航类型
     */
    public final boolean startNavi(final int type) {
        boolean result = false;
        try {
            // Navigation starts only from run state -1. In any other state the method returns
            // false without logging or uploading.
            if (-1 != getNaviRunState()) {
                return result;
            }

            // Only type 1 without external location triggers the GPS status check and a GPS start.
            // Other types rely on whatever source is already active.
            if (1 == type && !externalLocationEnabled) {
                checkGpsStatus();
                startGps();
            }

            // The logged type is one less than the argument, so type 1 is logged as 0.
            NaviLog.log("AMapNavi", "action:startNavi,type:" + (type - 1));
            // The core is called without a null check. If it is null, the resulting exception is
            // caught and false is returned.
            result = naviCore.startNavi(type);
            // result is assigned before this statistics upload, so a failure in the upload is
            // reported but does not change the returned value.
            NaviStatEvent event = new NaviStatEvent(context, "navi", "7.9.1", "O004");
            JSONObject o = new JSONObject();
            o.put("param_long_second", String.valueOf(getNaviState()));
            event.setContent(o.toString());
            StatUploader.upload(event, context);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "startNavi");
        }
        return result;
    }

    /**
     * 判断算路结果是否可以进入导航态
     */
    public final boolean isNaviReady() {
        // Returns false when there is no core. Exceptions are not caught.
        if (naviCore != null) {
            return naviCore.isNaviReady();
        }
        return false;
    }

    /**
     * 根据指定的路线组开始导航
     *
     * @param type 导航类型
     */
    public final boolean startNaviWithPath(final int type, AMapNaviPathGroup group) {
        boolean result = false;
        try {
            // The same run-state gate as startNavi applies: only run state -1 allows a start.
            if (-1 != getNaviRunState())
                return result;

            if (1 == type && !externalLocationEnabled) {
                checkGpsStatus();
                startGps();
            }

            NaviLog.log("AMapNavi", "action:startNaviWithPath,type:" + (type - 1));
            // The caller's path group is given to the core in place of the core's own calculated
            // routes.
            result = naviCore.startNaviWithPath(type, group);

            NaviStatEvent event = new NaviStatEvent(context, "navi", "7.9.1", "O004");
            JSONObject o = new JSONObject();
            o.put("param_long_second", String.valueOf(getNaviState()));
            event.setContent(o.toString());
            StatUploader.upload(event, context);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "startNaviWithPath");
        }
        return result;
    }

    /**
     * 切换平行路
     */
    public final void enableParallelRoad() {
        // Always requests parallel-road type 1. Failures are reported under the same tag as
        // switchParallelRoad.
        try {
            if (naviCore != null) {
                naviCore.switchParallelRoad(1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "switchParallelRoad");
        }
    }

    /**
     * 打开GPS
     *
     * @param period GPS刷新时间
     */
    public final boolean startGpsWithTime(final long period) {
        // The period is handed to the controller's interval-based start. True is returned even
        // when there is no controller.
        try {
            if (gpsController != null) {
                gpsController.startWithInterval(period);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "startGPS");
            return false;
        }
        return true;
    }


    /**
     * 判断是否用户设置自己的定位信息
     *
     * @return 开关
     */
    public final boolean isExternalLocationEnabled() {
        // Reflects the last value set through setExternalLocationEnabled, and is false by default.
        return externalLocationEnabled;
    }

    /**
     * 检测gps provider
     */
    public final boolean checkGpsProvider(final LocationManager locationManager) {

        try {
            // The first successful query is cached for the lifetime of this instance, so a
            // provider added later is not noticed.
            if (gpsCheckDone) {
                return hasGpsProvider;
            }

            List<String> providers = locationManager.getAllProviders();
            // Requires a non-null provider list that contains the platform GPS provider. An empty
            // list gives false.
            hasGpsProvider = providers != null && providers.contains(LocationManager.GPS_PROVIDER);
            gpsCheckDone = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If the query threw, gpsCheckDone stays false so the next call retries. This call returns
        // the earlier value, which is false on the first attempt.
        return hasGpsProvider;
    }

    /**
     * 停止播放队列里的所有语音
     */
    public final void stopSpeak() {
        // Stops queued speech on the player. Failures are reported but not printed.
        try {
            if (ttsPlayer != null) {
                ttsPlayer.stopSpeak();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "stopSpeak");
        }
    }

    /**
     * 计算徒步路线
     *
     * @param end 终点
     * @return 是否计算成功
     */
    public final boolean calculateWalkRouteTo(final NaviLatLng end) {
        // Only the end point is given, and the core decides where the walk starts.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateWalkRouteTo(end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateWalkRoute");
        }
        return false;
    }

    /**
     * 继续播放队列里现存的语音
     */
    public final void startSpeak() {
        // Resumes queued speech. This does nothing when the player does not exist.
        try {
            if (ttsPlayer != null) {
                ttsPlayer.startSpeak();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "startSpeak");
        }
    }

    /**
     * 计算徒步路线
     *
     * @param start 起点
     * @param end   终点
     * @return 是否成功
     */
    public final boolean calculateWalkRoute(final NaviLatLng start, final NaviLatLng end) {
        // The walking route is calculated between the two coordinates. False is returned when
        // there is no core or on error.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateWalkRoute(start, end);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateWalkRoute");
        }
        return false;
    }

    /**
     * 重置NaviCore
     */
    public final void resetNaviCore() {
        // Only Exception is caught here, and it is only printed.
        try {
            if (naviCore != null) {
                naviCore.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算徒步路线
     *
     * @param start    起点
     * @param end      终点
     * @param strategy 导航策略
     * @return 是否成功
     */
    public final boolean calculateWalkRoutePoi(final NaviPoi start, final NaviPoi end, final TravelStrategy strategy) {
        // A null strategy throws when its value is read. That is caught and reported, and false is
        // returned.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateWalkRoutePoi(start, end, strategy.getValue());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateWalkRoute POI");
        }
        return false;
    }

    /**
     * 检测GPS开关状态并发送到主线程处理
     */
    public final void checkGpsStatus() {
        // The result starts from whether a GPS provider exists, and the device's location settings
        // can then only turn it off.
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean openFlag = checkGpsProvider(lm);
            // Before API level 19 the GPS provider's own enabled state decides. From level 19 the
            // system location mode is read instead.
            if (Build.VERSION.SDK_INT < 19) {
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    openFlag = false;
                }
            } else {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
                // Mode 0 is location off and mode 2 is battery saving without GPS. Both force
                // false, so for example a device with a GPS provider in mode 2 reports false.
                if (locationMode == 0 || locationMode == 2) {
                    openFlag = false;
                }
            }

            // The result is posted to the main handler with code 35 and the Boolean as its
            // payload, so it is handled on the main thread rather than inside this call.
            Message msg = MainHandler.getInstance().obtainMessage(35, openFlag);
            msg.sendToTarget();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "onGpsCheck");
        }
    }

    /**
     * 计算线路
     *
     * @param start 起点
     * @param end   终点
     * @param wp    途经点
     * @param type  偏好策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteWithPois(final NaviPoi start, final NaviPoi end, final List<NaviPoi> wp,
                                                     final int type) {
        // The route is calculated from POI start, end and way points. Failures are reported and
        // give false.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateDriveRouteWithPois(start, end, wp, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateDriveRoute4");
        }
        return false;
    }

    /**
     * Starts an asynchronous route calculation that runs on the shared thread pool. There is no
     * try block, so submission errors propagate to the caller.
     */
    public final boolean calculateIndependentRoute(final NaviPoi start, final NaviPoi end, final List<NaviPoi> wp,
                                                   final int type, final int onlineControl,
                                                   final AMapNaviIndependentRouteListener independentRouteListener) {
        if (naviCore == null) {
            return false;
        }
        boolean isCurrPos = false;
        // The start is treated as the current position when it is null or has neither a coordinate
        // nor a POI id. For example, a start with only a name set counts as the current position.
        if (start == null || (start.getCoordinate() == null && TextUtils.isEmpty(start.getPoiId()))) {
            isCurrPos = true;
        }

        NaviCore.IndependentRouteTask task = new NaviCore.IndependentRouteTask(naviCore, start, end, wp, isCurrPos, type, onlineControl,
                independentRouteListener);

        // Returns true as soon as the task is handed to the executor, before any route has been
        // computed. The listener is given to the task.
        ThreadPool.getExecutor().execute(task);
        return true;
    }

    /**
     * 计算线路
     *
     * @param startName 起点
     * @param endName   终点
     * @param wayPoints 途经点串
     * @param type      导航策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteByNames(final String startName, final String endName,
                                                    final List<String> wayPoints, final int type) {
        // Start and end are given as names with way points as strings. The core does the
        // calculation.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateDriveRouteByNames(startName, endName, wayPoints, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "calculateDriveRoute2");
        }
        return false;
    }

    /**
     * 根据城市计算线路
     *
     * @param cityName  城市名称
     * @param wayPoints 途经点串
     * @param type      导航策略
     * @return 是否计算成功
     */
    public final boolean calculateDriveRouteByCity(final String cityName, final List<String> wayPoints, final int type) {
        // Only a city name and way points are given, with no explicit start or end. False is
        // returned when there is no core or on error.
        try {
            NaviLog.log("AMapNavi", "action:calculate");
            if (naviCore != null) {
                return naviCore.calculateDriveRouteByCity(cityName, wayPoints, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "calculateDriveRoute3");
        }
        return false;
    }
}
