/*
 * Scans for Bluetooth LE advertisements, keeps the iBeacons seen recently keyed by device address,
 * and hands a sorted snapshot of them to a BeaconListener about once a second. start2 marks the
 * scanner running, starts an LE scan and starts a cycle on a dedicated HandlerThread: message 1
 * restarts the scan every 15 seconds and message 2 reports every second. Scan callbacks feed
 * onDeviceFound, which updates the map under lock. reportBeacons moves stale entries into a static
 * cache, from which later non-iBeacon packets from the same address can bring them back.
 */
package web.beacon.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BeaconScanner {
    /**
     * Guards beacons, running and tempBeacon; onDeviceFound, reportBeacons, start2, stop and the
     * report message all synchronize on it.
     */
    private Object lock = new Object();
    private Map<String, Beacon> beacons = new HashMap<>();
    /**
     * Static, so it is shared by every BeaconScanner instance and outlives each one; entries are
     * only added or overwritten, never removed.
     */
    private static final Map<String, Beacon> beaconCache = new HashMap<>();
    /**
     * Example with the 1000 ms report interval: a beacon last seen at t=0 survives a report at
     * t=1000 (diff 1000) and is expired at t=2000 (diff 2000).
     */
    private long timeoutMillis = 1100;
    private boolean sortByRssi = true;
    private HandlerThread scanThread;
    private ScanHandler scanHandler;
    private Context context;
    private BeaconListener listener;
    private boolean running = false;
    /**
     * Reused as the parse target for every packet, so it may only be touched while holding lock.
     */
    private Beacon tempBeacon = new Beacon();
    private int scanMode = ScanSettings.SCAN_MODE_BALANCED;
    private ScanCallback scanCallback;

    public BeaconScanner(Context context, BeaconListener listener) {
        this.context = context;
        this.listener = listener;
        // Reports and scan restarts run on this thread, so listener callbacks arrive on it, not on
        // the caller's thread.
        scanThread = new HandlerThread("BeaconScannerHandlerThread");
        scanThread.start();
        scanHandler = new ScanHandler(this, scanThread.getLooper());
    }

    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // A lost-match callback carries no new sighting, so it is ignored.
                if (callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                    return;
                }
                // Stays null when the result has no scan record, and that null is passed on to the
                // parser.
                byte[] scanRecord = null;
                ScanRecord record = result.getScanRecord();
                if (record != null) {
                    scanRecord = result.getScanRecord().getBytes();
                }
                BeaconScanner.this.onDeviceFound(
                        result.getDevice(),
                        result.getRssi(),
                        scanRecord
                );
            }
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        };
    }

    public void destroy() {
        // stop clears running first, so no later report message reaches the nulled listener.
        stop();
        this.context = null;
        this.listener = null;
    }

    private void reportBeacons() {
        long timestamp = Calendar.getInstance().getTimeInMillis();
        List<Beacon> beacons = new ArrayList<>();

        synchronized (lock){
            Iterator<Map.Entry<String, Beacon>> beaconIter = this.beacons.entrySet().iterator();
            while (beaconIter.hasNext()) {
                Map.Entry<String, Beacon> entry = beaconIter.next();
                Beacon beacon = entry.getValue();
                long diff = timestamp - beacon.getTimestamp();
                if (diff > timeoutMillis) { // 超过 timeout 毫秒没有再次扫描到并上报，那么下次扫描到后，重新上报。
                    // Keeps one cache object per address: an existing cache entry takes the
                    // expired values and the removed object is recycled.
                    beaconIter.remove();
                    Beacon b = beaconCache.get(beacon.getAddress());
                    if (b != null) {
                        b.copyFrom(beacon);
                        Beacon.recycle(beacon);
                    } else {
                        beaconCache.put(beacon.getAddress(), beacon);
                    }
                }
            }

            // The listener gets copies, so it never holds the objects that onDeviceFound keeps
            // updating.
            beacons = new ArrayList<>();
            for (Beacon beacon :this.beacons.values()){
                Beacon b = Beacon.obtain();
                b.copyFrom(beacon);
                beacons.add(b);
            }
        }
        if (this.sortByRssi) {
             // Strongest signal first: for rssi -50 (b1) and -70 (b2), compare returns -70 - (-50)
             // = -20, so the -50 beacon sorts first.
             Collections.sort(beacons, new Comparator<Beacon>(){
                 @Override
                 public int compare(Beacon b1, Beacon b2) {
                     return b2.getRssi() - b1.getRssi();
                 }
             });
        }
        // Runs on the handler thread while message 2 still holds lock, so scan results wait until
        // the listener returns.
        this.listener.onBeaconsUpdated(beacons);
    }

    public void onDeviceFound(
        BluetoothDevice device,
        int rssi,
        byte[] scanRecord
    ) {
        synchronized (lock) {
            // Results arriving before start2 or after stop are dropped.
            if (!running) {
                return;
            }
            String address = device.getAddress();
            Beacon beacon = this.beacons.get(address);
            Beacon b = tempBeacon;
            boolean isIBeacon = BeaconParser.parseIBeacon(b, device, rssi, scanRecord);
            // An iBeacon packet creates or refreshes the entry from the values parsed into the
            // scratch beacon; a non-iBeacon packet from a tracked address only refreshes its rssi.
            if (isIBeacon) {
                if (beacon == null) {
                    beacon = Beacon.obtain();
                    beacons.put(address, beacon);
                }
                beacon.copyFrom(b);
            } else if (beacon != null) {
                beacon.setRssi(rssi);
            } else {
                // not an iBeacon packet: revive a recently expired beacon from the cache
                b = beaconCache.get(address);
                if (b != null) {
                    beacon = Beacon.obtain();
                    beacon.copyFrom(b);
                    beacon.setRssi(rssi);
                    beacons.put(address, beacon);
                }
            }
            // Any packet that matched an entry refreshes its timestamp, which keeps it alive
            // through the next expiry check in reportBeacons.
            if (beacon != null) {
                beacon.setTimestamp(Calendar.getInstance().getTimeInMillis());
                beacon.setRssi(rssi);
            }
        }
    }

    /**
     * Returns silently when Bluetooth is missing or off; running stays set, and message 1 calls
     * this again every 15 seconds.
     */
    public void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) { // 蓝牙不可用
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) { // 蓝牙不可用
            return;
        }
        // On a restart, the existing scan is stopped before the same callback is registered again;
        // only the first call creates the callback.
        if (this.scanCallback != null) {
            bluetoothLeScanner.stopScan(this.scanCallback);
        } else {
            this.scanCallback = createScanCallback();
        }
        // One empty filter matches every advertisement; iBeacon selection happens later in
        // onDeviceFound.
        ScanFilter.Builder builder = new ScanFilter.Builder();
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(builder.build());
        ScanSettings.Builder settingBuilder = new ScanSettings.Builder();
        settingBuilder.setScanMode(this.scanMode);
        // setPhy exists only from API 26, and the coded PHY is requested only when the adapter
        // supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (bluetoothAdapter.isLeCodedPhySupported()){
                settingBuilder.setPhy(BluetoothDevice.PHY_LE_CODED);
            }
        }
        bluetoothLeScanner.startScan(filters, settingBuilder.build(), this.scanCallback);
    }

    /**
     * Does nothing below API 21 or when already running; the first report follows about 1 s later
     * and the first scan restart about 15 s later.
     */
    public void start2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            synchronized (lock) {
                if (running) {
                    return;
                }
                running = true;
                startScan();
                scanHandler.startCycle();
            }
        }
    }

    /**
     * running is cleared at once but the message cancel is only posted, so a message already due
     * can still run; both message cases check running first.
     */
    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            synchronized (lock) {
                if (running) {
                    scanHandler.stopCycle();
                    releaseScanCallback();
                    running = false;
                }
            }
        }
    }

    /**
     * When Bluetooth is off there is no scanner to stop, so the callback is just dropped.
     */
    public void releaseScanCallback() {
        if (this.scanCallback == null) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) { // 蓝牙不可用
            this.scanCallback = null;
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) { // 蓝牙不可用
            return;
        }
        if (this.scanCallback != null) {
            bluetoothLeScanner.stopScan(this.scanCallback);
            this.scanCallback = null;
        }
    }

    private class ScanHandler extends Handler {
        private WeakReference<BeaconScanner> scannerRef;
        private long scanDurationMillis = 15 * 1000;
        private long reportIntervalMillis = 1 * 1000;
        /**
         * Separate from the outer running flag and touched only on the handler thread; it keeps
         * startCycle from queueing a second set of messages.
         */
        private boolean running = false;

        public ScanHandler(BeaconScanner scanner, Looper looper) {
            super(looper);
            this.scannerRef = new WeakReference<>(scanner);
        }

        public void startCycle() {
            // Posting runs the check and the scheduling on the handler thread, in order with any
            // stopCycle.
            post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        return;
                    }
                    sendEmptyMessageDelayed(2, reportIntervalMillis);
                    sendEmptyMessageDelayed(1, scanDurationMillis);
                    running = true;
                }
            });
        }

        public void stopCycle() {
            post(new Runnable() {
                @Override
                public void run() {
                    removeMessages(1);
                    removeMessages(2);
                    running = false;
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            BeaconScanner scanner = this.scannerRef.get();
            if (scanner == null) {
                return;
            }
            switch (msg.what) {
                // Re-sends itself only while the scanner runs; after stop, the next due message
                // releases the callback instead and ends the chain.
                case 1: { // 扫描
                    synchronized (scanner) {
                        if (BeaconScanner.this.running) {
                            scanner.startScan();
                            sendEmptyMessageDelayed(1, this.scanDurationMillis);
                        } else {
                            scanner.releaseScanCallback();
                        }
                    }
                    break;
                }
                case 2: { // 上报
                    synchronized (lock) {
                        // The report chain also ends once running is false, since the message is
                        // re-sent only inside this branch.
                        if (BeaconScanner.this.running) {
                            scanner.reportBeacons();
                            sendEmptyMessageDelayed(2, this.reportIntervalMillis);
                        }
                    }
                    break;
                }
            }
        }
    }
}
