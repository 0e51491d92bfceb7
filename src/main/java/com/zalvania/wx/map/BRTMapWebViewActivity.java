/*
 * Hosts a web map page in a WebView and feeds it live device data: beacon scans, a compass-style
 * heading from the accelerometer and magnetometer, and Bluetooth state. The page calls back into
 * native code through the object registered as "zs", which hands each request to the UI thread to
 * share content, open or close a camera preview, enable Bluetooth or reach overridable hooks.
 * Native code answers by evaluating global JavaScript functions in the page. Beacon data is sent
 * only once pageReady is set, ten seconds after a page finishes loading. Activity lifecycle
 * callbacks pause the WebView, restart the camera and release the sensors, scanner and queued
 * work.
 */
package com.zalvania.wx.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.android.cameraview.CameraView;

import web.beacon.bridge.LayoutIds;
import web.beacon.bridge.StyleIds;
import web.beacon.bridge.ViewIds;
import web.beacon.scan.Beacon;
import web.beacon.scan.BeaconListener;
import web.beacon.scan.BeaconScanner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the base for concrete map screens: subclasses override getLayoutId, getDefaultUrl,
 * onDetail, onNativeCall and onPermissionDenied, and receive beacon lists through
 * onBeaconsUpdated.
 */
public class BRTMapWebViewActivity extends Activity implements BeaconListener{
    public WebView webView;
    /**
     * Set only when the WebView's direct parent is a FrameLayout; startCamera does nothing while
     * it is null.
     */
    public FrameLayout container;
    public CameraView cameraView;
    public Sensor accelerometer; //加速计
    public Sensor magnetometer; //磁场
    public BeaconScanner beaconScanner;
    /**
     * Caps how many beacons go into one page update; zero or a negative value removes the cap.
     */
    public int maxBeaconCount = 8;
    /**
     * Beacons at or below this RSSI end the list sent to the page.
     */
    public int minRssi = -90;
    public boolean pageReady = false; // 页面是否加载完毕，加载完毕后进行 JS 调用相关处理
    private boolean cameraWasOpened = false;

    public SensorManager sensorManager = null;
    /**
     * Azimuth minus roll in degrees, written by sensorListener and also stamped onto every beacon
     * entry.
     */
    public double heading = 0.0;
    /**
     * Rotation matrix filled by SensorManager.getRotationMatrix on every sensor event and reused
     * to avoid allocating.
     */
    public float R[] = new float[9];
    public float orientation[] = new float[3];
    public float accelerometerValues[] = new float[3]; //加速计信息
    public float magneticFieldValues[] = new float[3]; // 磁场信息
    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread; onDestroy clears its queue.
     */
    public Handler handler = new Handler();
    /**
     * Formats accuracy with six decimals, so 1.5 becomes "1.500000"; headingFormat gives four.
     */
    public DecimalFormat accuracyFormat = new DecimalFormat("0.000000");
    public DecimalFormat headingFormat = new DecimalFormat("0.0000");

    /**
     * Builds the WebView and its clients, loads the page, starts sensor listening, asks for
     * runtime permissions and creates the beacon scanner, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // A layout id of zero or below from getLayoutId falls back to the shared root layout.
        setContentView( layoutId >0 ? layoutId : LayoutIds.layoutRootId);
        webView = (WebView) findViewById(ViewIds.tertiaryViewId);

        // The FrameLayout parent is kept so a camera preview can later be inserted beneath the
        // WebView.
        if(webView.getParent() != null && webView.getParent() instanceof FrameLayout){
            container = (FrameLayout)webView.getParent();
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient( new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished load schedules another ten-second delay before beacon updates
                // start reaching the page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageReady = true;
                    }
                },10000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                // Any scheme not starting with "http" is handed to other apps as an ACTION_VIEW
                // intent, and true stops the WebView from loading it even when no app can open it.
                if(!urlStr.startsWith("http")){
                    try{
                        Uri uri = Uri.parse(urlStr);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, urlStr);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            // Asks the user before the page gets location; both buttons store the choice, while
            // cancelling denies without storing it.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BRTMapWebViewActivity.this);
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                        .setCancelable(true).setPositiveButton("允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // origin, allow, remember
                        callback.invoke(origin, true, true);
                    }
                }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, true);
                    }
                });

                builder.setOnCancelListener(dialog -> callback.invoke(origin, false, false));
                AlertDialog alert = builder.create();
                alert.show();
            }

            // Shows one dialog for camera or microphone requests from the page; allowing grants
            // every requested resource at once.
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if(Build.VERSION.SDK_INT < 21){
                    super.onPermissionRequest(request);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(BRTMapWebViewActivity.this);
                builder.setTitle("权限申请");
                StringBuilder sb = new StringBuilder();
                // Builds a comma-joined label of the requested resources for the dialog text.
                for(String res: request.getResources()){
                    if(sb.length() != 0)
                        sb.append(",");
                    if(res.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                        sb.append("录音");
                    else if (res.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        sb.append("录相");
                }
                builder.setMessage("允许获取" + sb.toString() + "权限吗？")
                        .setCancelable(true).setPositiveButton("允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                });

                // Backing out of the dialog denies the request so it is never left pending.
                builder.setOnCancelListener(dialog -> request.deny());
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // A transparent WebView lets a camera preview added behind it show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Exposes jsBridge to page scripts as the global object "zs".
        webView.addJavascriptInterface(jsBridge, "zs");
        // The launching intent's "param_url" extra wins; getDefaultUrl is used only when it is
        // missing or empty.
        String appUrl = getIntent().getStringExtra("param_url");
        if(TextUtils.isEmpty(appUrl)){
            appUrl =  getDefaultUrl();
        }
        webView.loadUrl(appUrl);

        //获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Sensors are registered only if the device has them, so heading updates need both present
        // to carry real values.
        if(accelerometer != null)
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        if(magnetometer != null)
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);

        requestAppPermissions();

        // The activity is both the context and the listener, so scan results arrive in
        // onBeaconsUpdated.
        beaconScanner = new BeaconScanner(this, this);
    }

    /**
     * Releases sensors, pending handler work, the camera and the scanner before the activity goes
     * away.
     */
    @Override
    public void onDestroy() {
        if(sensorManager != null)
            sensorManager.unregisterListener(sensorListener);

        // Passing null removes every queued runnable, including a pending pageReady switch.
        handler.removeCallbacksAndMessages(null);
        stopCamera();
        beaconScanner.destroy();
        super.onDestroy();
    }

    /**
     * Records whether the camera was running so onResume can restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(webView != null)
            webView.onPause();
        if(cameraView != null && cameraView.isCameraOpened()){
            cameraWasOpened = true;
            stopCamera();
        }
    }

    /**
     * Request code 1 matches requestAppPermissions; onPermissionDenied fires once at the first
     * refused permission, and an empty result array triggers nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1){
            for(int i = 0; i < grantResults.length; i ++){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    onPermissionDenied();
                    return;
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, so the Bluetooth prompt can appear each time the
     * adapter is off.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkBluetooth();
        if(webView != null)
            webView.onResume();
        // The flag is cleared before restarting so a later resume does not reopen a camera the
        // page has closed.
        if(cameraWasOpened){
            cameraWasOpened = false;
            startCamera();
        }
    }

    /**
     * Hook reached from the page's detail call on the UI thread; empty by default.
     */
    public void onDetail(String callbackId){}

    /**
     * Hook reached from the page's call method with its raw string; empty by default.
     */
    public void onNativeCall(String callbackId){}

    /**
     * Page loaded when the launching intent gives no URL.
     */
    public String getDefaultUrl(){
        return  "";
    }

    /**
     * Returning a positive id replaces the default root layout; the layout must still contain the
     * WebView id used in onCreate.
     */
    public int getLayoutId(){
        return 0;
    }

    public void onPermissionDenied(){

    }

    /**
     * Shows a one-button dialog only when an adapter exists and is off; pressing the button
     * enables it directly.
     */
    public final void checkBluetooth(){
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter != null && !adapter.isEnabled()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StyleIds.stringTitleId)
                    .setPositiveButton( StyleIds.stringMessageId, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            adapter.enable();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Expects JSON with title, imgUrl, desc and link; a non-empty link shares as a link, while
     * unparsable JSON or a missing link shares the raw string as text, and empty input shares
     * nothing.
     */
    public void shareContent(String content){
        JSONObject jo;
        if(TextUtils.isEmpty(content))
            return;

        try{
             jo = new JSONObject(content);
            String title = jo.optString("title", "");
            String imgUrl = jo.optString("imgUrl", "");
            String desc = jo.optString("desc", "");
            String link = jo.optString("link", "");
            if(!TextUtils.isEmpty(link)) {
                shareLink(title, imgUrl, desc, link);
                return;
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        shareText(content);
    }

    /**
     * Creates the preview once, back-facing, and reuses it for later starts.
     */
    public final void startCamera(){
        if(container == null)
            return;

        if(cameraView == null) {
            cameraView = new CameraView(this);
            cameraView.setAdjustViewBounds(true);
            cameraView.setFacing(CameraView.FACING_BACK);
            // Index 0 places the preview below the WebView in the FrameLayout's drawing order.
            container.addView(cameraView, 0);
        }

        cameraView.start();
    }

    /**
     * imgUrl is accepted but never added to the intent; the text is "desc link" when desc is
     * present, otherwise just the link.
     */
    public void shareLink(String title, String imgUrl, String desc, String link){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        if(!TextUtils.isEmpty(desc))
            shareIntent.putExtra(Intent.EXTRA_TEXT, desc + " " + link);
        else
            shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public void shareText(String content){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public final void stopCamera(){
        if(cameraView != null)
            cameraView.stop();
    }

    /**
     * Asks only for permissions not yet held and returns true when a request was issued; below
     * Android M it never asks and returns false.
     */
    public final boolean requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissons = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };

            List<String> denyPermissions = new ArrayList<>();
            for(String per : permissons){
                if(checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED){
                    denyPermissions.add(per);
                }
            }

            if(!denyPermissions.isEmpty()){
                requestPermissions(denyPermissions.toArray(new String[1]), 1);
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the scanner, possibly off the UI thread, so the work is moved to the UI thread
     * where the WebView may be touched.
     */
    @Override
    public void onBeaconsUpdated(final List<Beacon> beacons) {
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Updates arriving before pageReady are dropped, not queued.
                if(!pageReady)
                    return;
                String strHeading = headingFormat.format(heading);
                try {
                    JSONObject data = new JSONObject();
                    JSONArray beaconsData = new JSONArray();
                    for (Beacon beacon : beacons) {
                        // Ends the whole loop, so with minRssi -90 a beacon at -92 drops it and
                        // every beacon listed after it.
                        if(beacon.getRssi() <= minRssi)
                            break;

                        // Non-negative readings are skipped individually without stopping the
                        // loop.
                        if(beacon.getRssi() >= 0)
                            continue;

                        JSONObject beaconData = new JSONObject();
                        beaconData.put("uuid", beacon.getUuid().toString());
                        beaconData.put("major", String.valueOf(beacon.getMajor()));
                        beaconData.put("minor", String.valueOf(beacon.getMinor()));
                        beaconData.put("rssi", String.valueOf(beacon.getRssi()));
                        beaconData.put("accuracy", accuracyFormat.format(beacon.getAccuracy()));
                        beaconData.put("heading", strHeading );
                        beaconData.put("proximity", "1");
                        beaconsData.put(beaconData);
                        // With the cap of 8, the loop stops once the eighth entry is added.
                        if(maxBeaconCount > 0 && beaconsData.length() >= maxBeaconCount)
                            break;
                    }
                    data.put("beacons", beaconsData);
                    // Sends an object like {"beacons":[...]} in which every value, numbers
                    // included, is a string.
                    webView.evaluateJavascript("javascript:on_zalvania_beacon_search(" + data.toString() + ");", null);
                } catch (Exception ex) {}
            }
        });
    }

    /**
     * Both sensors share one listener; each event refreshes its own stored reading, then heading
     * is recomputed from the latest pair.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        private DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        // Starts at zero, so the first event always passes the 100 millisecond check.
        private long lastUpdateTime = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
                accelerometerValues = event.values;
            }
            if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
                magneticFieldValues = event.values;
            }

            // Until both sensors have reported, the zero-filled array of the other sensor is used.
            SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
            SensorManager.getOrientation(R, orientation);
            // getOrientation gives azimuth, pitch and roll in radians; each is converted to
            // degrees in place.
            orientation[0] = (float)Math.toDegrees(orientation[0]);
            orientation[1] = (float)Math.toDegrees(orientation[1]);
            orientation[2] = (float)Math.toDegrees(orientation[2]);
            // Example: azimuth 90 and roll 10 give a heading of 80.
            heading = orientation[0] - orientation[2];
            // With events at 0, 40 and 120 milliseconds after a send, only the one at 120 reaches
            // the page.
            long timestamp = Calendar.getInstance().getTimeInMillis();

            // 最多每 100 毫秒通知页面一次
            if (timestamp - lastUpdateTime >= 100){
                lastUpdateTime = timestamp;
                webView.evaluateJavascript("javascript:on_app_heading_callback(" + decimalFormat.format(heading) + ");", null);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Its methods run on a WebView worker thread, so each one posts its work to the UI thread
     * rather than acting directly.
     */
    public Object jsBridge = new Object() {
        @JavascriptInterface
        public void share(final String content) {
            Log.d("Share", content);
            // The log line above runs on the calling thread; sharing itself starts activities on
            // the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shareContent(content);
                }
            });
        }

        @JavascriptInterface
        public void call(final String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onNativeCall(params);
                }
            });
        }

        @JavascriptInterface
        public void detail(final String callbackId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDetail(callbackId);
                }
            });
        }

        // Reports 2 when the device has no Bluetooth adapter and 0 otherwise, then starts the
        // scanner in both cases.
        @JavascriptInterface
        public void bleEnable(){
            handler.post(new Runnable(){
                @Override
                public void run() {
                    int errorCode = 0;
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // A disabled adapter is switched on without waiting for it, and the callback
                    // still reports 0.
                    if (adapter == null) {
                        errorCode = 2;
                    } else {
                        if (!adapter.isEnabled()) {
                            adapter.enable();
                        }
                    }

                    webView.evaluateJavascript("javascript:on_app_ble_enable_callback(" + errorCode + ");", null);
                    System.out.println("javascript:on_app_ble_enable_callback(" + errorCode + ");");
                    beaconScanner.start2();
                }
            });
        }

        // Starts or resumes the preview behind the page; has no effect when no FrameLayout
        // container was found.
        @JavascriptInterface
        public void openCamera() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCamera();
                }
            });
        }

        // Stops the preview but keeps the view in the container for the next openCamera.
        @JavascriptInterface
        public void closeCamera() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopCamera();
                }
            });
        }

    };
}
