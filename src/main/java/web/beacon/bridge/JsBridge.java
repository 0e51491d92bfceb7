/*
 * Connects a WebView page to the device: it injects an object the page reaches as zs, and it
 * pushes results back by evaluating named JavaScript callbacks. Calls from the page are posted to
 * the Handler's thread before they touch the camera, the JsCallback or the scanner. When the page
 * calls bleEnable, the compass sensors and the BeaconScanner start. The compass listener keeps a
 * heading up to date, and each scanner report is filtered, tagged with that heading and sent to
 * the page as JSON. destroy tears down the scanner, the sensors, pending posts and the camera, in
 * that order.
 */
package web.beacon.bridge;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import web.beacon.scan.Beacon;
import web.beacon.scan.BeaconListener;
import web.beacon.scan.BeaconScanner;

public class JsBridge implements BeaconListener {
    private WebView webView;
    private Activity activity;
    private FrameLayout container;
    private JsCallback callback = null;
    private BeaconScanner beaconScanner;
    /**
     * Cap on the number of beacons sent per report. A value of zero or less removes the cap,
     * because onBeaconsUpdated only applies it when it is positive.
     */
    private int maxBeacons = 8;
    /**
     * Signal floor in dBm. The first beacon at or below it ends the report, because the scanner's
     * list arrives strongest first.
     */
    private int rssiThreshold = -90;
    /**
     * Stays false until the page calls bleEnable. Until then, scanner reports are dropped before
     * anything reaches the page.
     */
    private boolean bleEnabled = false;
    private SensorManager sensorManager = null;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Latest heading in degrees. The compass listener writes it on every sensor event, and
     * onBeaconsUpdated reads it when it builds a report.
     */
    private double heading = 0;
    private float[] rotationMatrix = new float[9];
    private float[] orientation = new float[3];
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private CameraView cameraView;
    private DecimalFormat accuracyFormat = new DecimalFormat("0.000000");
    private DecimalFormat headingFormat = new DecimalFormat("0.0000");
    private Handler handler = new Handler();

    /**
     * Rebuilds the heading on either sensor's event, combining that reading with whatever the
     * other sensor delivered last.
     */
    private SensorEventListener compassListener = new SensorEventListener() {
        private DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        private long lastReportMillis = 0;
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetometerValues = event.values;
            }
            // Builds a rotation matrix from the gravity and field vectors, then derives azimuth,
            // pitch and roll in radians; the next lines convert them to degrees.
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
            SensorManager.getOrientation(rotationMatrix, orientation);
            orientation[0] = (float)Math.toDegrees(orientation[0]);
            orientation[1] = (float)Math.toDegrees(orientation[1]);
            orientation[2] = (float)Math.toDegrees(orientation[2]);
            // Heading is azimuth minus roll; for example, azimuth 30 and roll 10 degrees give 20.
            heading = orientation[0] - orientation[2];
            long now = Calendar.getInstance().getTimeInMillis();
            // report the heading to the page at most every 100 ms
            if (now - lastReportMillis < 100) {
                return;
            }
            lastReportMillis = now;
            // The heading goes in as a bare number literal with four decimals, such as 20.0000, so
            // the page receives a JS number.
            webView.evaluateJavascript("javascript:on_app_heading_callback("+ decimalFormat.format(heading) +");", null);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * These are the only methods the page can call. Each one posts its work to handler, so it runs
     * on the thread whose looper handler was bound to when this JsBridge was built, not on the
     * thread that invokes the interface.
     */
    private Object jsInterface = new Object() {
        @JavascriptInterface
        public void openCamera() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridge.this.startCamera();
                }
            });
        }

        @JavascriptInterface
        public void closeCamera() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridge.this.stopCamera();
                }
            });
        }

        // Forwards the page's JSON text unparsed. If no JsCallback has been set, the request is
        // silently dropped; the same holds for detail and call.
        @JavascriptInterface
        public void share(final String jsonObj) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onShare(jsonObj);
                    }
                }
            });
        }

        @JavascriptInterface
        public void detail(final String jsonObj) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDetail(jsonObj);
                    }
                }
            });
        }

        @JavascriptInterface
        public void call(final String phoneNumber) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCall(phoneNumber);
                    }
                }
            });
        }

        // Reports a status code to the page, then starts the compass and scanning. The codes are 0
        // when ready, 1 when the GPS provider is off, and 2 when there is no Bluetooth adapter; 2
        // overrides 1. Turning the adapter on is only requested, not waited for.
        @JavascriptInterface
        public void bleEnable(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    LocationManager locationManager = (LocationManager) (activity).getSystemService(Context.LOCATION_SERVICE);
                    int state = 0; // 已启用
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){ // GPS关闭
                        state = 1;
                    }
                    if (bluetoothAdapter == null){ // 蓝牙不可用
                        state = 2;
                    } else {
                        if (!bluetoothAdapter.isEnabled()){ // 蓝牙未启用
                            bluetoothAdapter.enable(); // 启用蓝牙
                        }
                    }
                    // Set before the scanner starts below, so its first reports are not dropped.
                    JsBridge.this.bleEnabled = true;
                    webView.evaluateJavascript("javascript:on_app_ble_enable_callback("+ state +");", null);
                    _initSensors();
                    JsBridge.this.beaconScanner.start2();
                }
            });

        }
    };

    /**
     * Enables script, DOM storage and geolocation on the WebView, registers the interface and asks
     * for Bluetooth to be turned on. It creates the scanner but does not start it; scanning waits
     * for the page's bleEnable.
     */
    public JsBridge (Activity activity, WebView webView, ViewGroup container) {
        this.activity = activity;
        this.webView = webView;
        this.container = null;
        // Only a FrameLayout is kept. With any other container this field stays null, and
        // startCamera does nothing.
        if (container != null && container instanceof FrameLayout) {
            this.container = (FrameLayout)container;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The transparent background lets views drawn behind the WebView stay visible.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(jsInterface, "zs"); // 注入接口，供js调用

        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter(); // 蓝牙适配器
        if (ba != null && !ba.isEnabled()) { // 蓝牙可用并且未启用，则启用
            ba.enable();
        }
        // BeaconScanner starts its own handler thread here, but no scan runs until start2.
        this.beaconScanner = new BeaconScanner(activity, this);
    }

    private void _initSensors() {
        sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(compassListener, accelerometer, SensorManager.SENSOR_DELAY_GAME); // 注册加速度传感器
        }
        if (magnetometer != null) {
            sensorManager.registerListener(compassListener, magnetometer, SensorManager.SENSOR_DELAY_GAME); // 注册地磁传感器
        }
    }

    private void _unregEvents() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(compassListener);
        }
    }

    /**
     * Called from the scanner's handler thread with pooled copies the scanner hands over. The work
     * moves to the UI thread, where the WebView is driven, and builds {"beacons":[...]} with every
     * field as a string. For example, sorted RSSIs of -60, -75, -80 and -92 send three beacons,
     * and the loop stops at -92.
     */
    @Override
    public void onBeaconsUpdated(final List<Beacon> beacons) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!JsBridge.this.bleEnabled) {
                    return;
                }
                // Formatted once, so every beacon in one report carries the same heading.
                String heading = headingFormat.format(JsBridge.this.heading);
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray beaconArray = new JSONArray();
                    for (Beacon beacon : beacons) {
                        // This is a break, not a continue: the list is sorted strongest first, so
                        // every later beacon is weaker too.
                        if (beacon.getRssi() <= JsBridge.this.rssiThreshold) {
                            break;
                        }
                        // An RSSI of zero or more is not a real reading, so it is skipped without
                        // ending the loop.
                        if (beacon.getRssi() >= 0) {
                            continue;
                        }
                        JSONObject beaconObj = new JSONObject();
                        beaconObj.put("uuid", beacon.getUuid().toString());
                        beaconObj.put("major", String.valueOf(beacon.getMajor()));
                        beaconObj.put("minor", String.valueOf(beacon.getMinor()));
                        beaconObj.put("rssi", String.valueOf(beacon.getRssi()));
                        beaconObj.put("accuracy", JsBridge.this.accuracyFormat.format(beacon.getAccuracy()));
                        beaconObj.put("heading", heading);
                        // Proximity is always sent as the constant 1.
                        beaconObj.put("proximity", "1");
                        beaconArray.put(beaconObj);
                        // Checked after adding, so with a cap of 8 the loop ends as soon as the
                        // eighth beacon is added, before any ninth is built.
                        if (JsBridge.this.maxBeacons > 0 && beaconArray.length() >= JsBridge.this.maxBeacons) {
                            break;
                        }
                    }
                    jsonObject.put("beacons", beaconArray);
                    webView.evaluateJavascript("javascript:on_zalvania_beacon_search(" + jsonObject.toString() + ");", null);
                } catch (Exception e) {
                    // DO NOTHING
                }
            }
        });
    }

    /**
     * Creates the preview on the first call and reuses it afterwards; every call starts it again.
     */
    private void startCamera() {
        if (this.container == null) {
            return;
        }
        if (this.cameraView == null) {
            this.cameraView = new CameraView(this.activity);
            this.cameraView.setAdjustViewBounds(true);
            this.cameraView.setFacing(CameraView.FACING_BACK);
            this.cameraView.addCallback(new CameraView.Callback(){
                @Override
                public void onCameraOpened(CameraView cameraView) {
                    super.onCameraOpened(cameraView);
                }
            });
            // Index 0 draws the preview beneath the container's other children.
            this.container.addView(this.cameraView, 0);
        }
        this.cameraView.start();
    }

    /**
     * Stops the preview but leaves it in the container, so startCamera can reuse it.
     */
    private void stopCamera() {
        if (this.cameraView != null) {
            this.cameraView.stop();
        }
    }

    /**
     * The scanner is stopped and released first, then the sensors. Next, posted work is cleared,
     * so a queued bleEnable cannot reach the now-null scanner. The camera is stopped last.
     */
    public void destroy() {
        if (beaconScanner != null) {
            beaconScanner.destroy();
            beaconScanner = null;
        }
        _unregEvents();
        handler.removeCallbacksAndMessages(null);
        stopCamera();
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the page's share, detail and call requests with their raw string argument, always
     * on the handler's thread.
     */
    public interface JsCallback{
        void onShare(String param);
        void onDetail(String param);
        void onCall(String param);
    }
}
