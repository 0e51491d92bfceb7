// Stand-in for the AMap SDK (see README): route planning, navigation and speech without AMap's
// cloud or native engine. All callbacks run on the main looper.
// - calculateDriveRoute makes one path for the requested strategy: straight steps from the start
//   through the way points to the end, lengths from the real distances, time at a fixed 30 km/h.
//   It becomes the current path and the only one in getNaviPaths(); selectMainPathID can pick any
//   path made since the navigator was created.
// - startNavi moves along the current path once a second, at the emulator speed (EMULATOR) or at
//   the route's 30 km/h (GPS), reporting onLocationChange and onNaviInfoUpdate, and at the end
//   onEndEmulatorNavi (EMULATOR) or onArriveDestination (GPS).
// - playTTS "speaks" a text for 150 ms a character (at least half a second): onPlayStart, then
//   onPlayEnd. stopSpeak ends it without onPlayEnd. No guidance of its own is spoken.
// getInstance does not throw (the real one does until the privacy calls have run).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final double ROUTE_SPEED_MPS = 30 / 3.6;
    private static final long TICK_MS = 1000, TTS_MS_PER_CHAR = 150, TTS_MIN_MS = 500;

    private static AMapNavi instance;
    private static volatile boolean ttsPlaying;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    private final List<TTSPlayListener> ttsListeners = new CopyOnWriteArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private final Map<Long, AMapNaviPath> madePaths = new HashMap<>();
    private HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private AMapNaviPath naviPath;
    private int nextPathId = 1;
    private int emulatorSpeedKmh = 60;
    private boolean innerVoice;
    private int naviType;
    private double travelled;
    private Runnable naviTick, ttsStart, ttsEnd;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) return;
        instance.stopNavi();
        instance.stopSpeak();
        instance.main.removeCallbacksAndMessages(null);
        instance = null;
    }

    public static boolean isTtsPlaying() {
        return ttsPlaying;
    }

    public void addAMapNaviListener(AMapNaviListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removeAMapNaviListener(AMapNaviListener l) {
        listeners.remove(l);
    }

    public void addParallelRoadListener(ParallelRoadListener l) {
        if (l != null && !parallelRoadListeners.contains(l)) parallelRoadListeners.add(l);
    }

    public void addTTSPlayListener(TTSPlayListener l) {
        if (l != null && !ttsListeners.contains(l)) ttsListeners.add(l);
    }

    public void removeTTSPlayListener(TTSPlayListener l) {
        ttsListeners.remove(l);
    }

    /**
     * callbackText is ignored in this stub, unlike AMap, where it decides whether
     * onGetNavigationText still gets the guidance text; here that callback never runs.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        innerVoice = useInnerVoice;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void setEmulatorNaviSpeed(int kmh) {
        if (kmh > 0) emulatorSpeedKmh = kmh;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (from == null || from.isEmpty() || from.get(0) == null) return fail(3, "起点错误");
        if (to == null || to.isEmpty() || to.get(0) == null) return fail(6, "终点错误");
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) for (NaviLatLng p : wayPoints) if (p != null) points.add(p);
        points.add(to.get(0));
        int id = nextPathId++;
        AMapNaviPath path = new AMapNaviPath(id, "策略" + strategy, points, ROUTE_SPEED_MPS);
        main.post(() -> {
            madePaths.put((long) id, path);
            naviPaths = new HashMap<>();
            naviPaths.put(id, path);
            naviPath = path;
            AMapCalcRouteResult result = new AMapCalcRouteResult(0);
            for (AMapNaviListener l : listeners) {
                l.onCalculateRouteSuccess(new int[]{id});
                l.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    private boolean fail(int code, String description) {
        main.post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult(code);
            result.setErrorDescription(description);
            result.setErrorDetail(description);
            for (AMapNaviListener l : listeners) {
                l.onCalculateRouteFailure(code);
                l.onCalculateRouteFailure(result);
            }
        });
        return false;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void selectMainPathID(long pathId) {
        AMapNaviPath path = madePaths.get(pathId);
        if (path != null) naviPath = path;
    }

    public boolean startNavi(int type) {
        if (naviPath == null || (type != NaviType.GPS && type != NaviType.EMULATOR)) return false;
        stopNavi();
        AMapNaviPath path = naviPath;
        naviType = type;
        travelled = 0;
        naviTick = new Runnable() {
            @Override
            public void run() {
                report(path, this);
            }
        };
        main.post(() -> {
            for (AMapNaviListener l : listeners) l.onStartNavi(type);
        });
        main.post(naviTick);
        return true;
    }

    public void stopNavi() {
        if (naviTick != null) main.removeCallbacks(naviTick);
        naviTick = null;
        naviType = 0;
    }

    // Reports where the car is after `travelled` metres, then moves it on for the next tick.
    private void report(AMapNaviPath path, Runnable self) {
        if (naviTick != self) return;
        double total = path.getAllLength();
        double at = Math.min(travelled, total);
        List<AMapNaviStep> steps = path.getSteps();
        int index = 0;
        double before = 0;
        while (index < steps.size() - 1 && at > before + steps.get(index).getLength()) {
            before += steps.get(index).getLength();
            index++;
        }
        AMapNaviStep step = steps.get(index);
        NaviLatLng a = step.getCoords().get(0), b = step.getCoords().get(1);
        double f = step.getLength() > 0 ? Math.min(1.0, (at - before) / step.getLength()) : 1.0;
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
        NaviInfo info = new NaviInfo();
        info.setCurStep(index);
        info.setCurStepRetainDistance((int) Math.round(Math.max(0, before + step.getLength() - at)));
        int type = naviType;
        for (AMapNaviListener l : listeners) l.onLocationChange(location);
        for (AMapNaviListener l : listeners) l.onNaviInfoUpdate(info);
        if (naviTick != self) return;
        if (at >= total) {
            stopNavi();
            for (AMapNaviListener l : listeners) {
                if (type == NaviType.EMULATOR) l.onEndEmulatorNavi();
                else l.onArriveDestination();
            }
            return;
        }
        travelled += (type == NaviType.EMULATOR ? emulatorSpeedKmh / 3.6 : ROUTE_SPEED_MPS) * TICK_MS / 1000.0;
        main.postDelayed(self, TICK_MS);
    }

    public boolean playTTS(String text, boolean forcePlay) {
        if (text == null || text.isEmpty()) return false;
        if (ttsPlaying) {
            if (!forcePlay) return false;
            stopSpeak();
        }
        ttsPlaying = true;
        ttsStart = () -> {
            for (TTSPlayListener l : ttsListeners) l.onPlayStart(text);
        };
        ttsEnd = () -> {
            ttsPlaying = false;
            ttsStart = ttsEnd = null;
            for (TTSPlayListener l : ttsListeners) l.onPlayEnd(text);
        };
        main.post(ttsStart);
        main.postDelayed(ttsEnd, Math.max(TTS_MIN_MS, TTS_MS_PER_CHAR * text.length()));
        return true;
    }

    public void stopSpeak() {
        if (ttsStart != null) main.removeCallbacks(ttsStart);
        if (ttsEnd != null) main.removeCallbacks(ttsEnd);
        ttsStart = ttsEnd = null;
        ttsPlaying = false;
    }
}
