/*
 * Holds one iBeacon sighting: identity, RSSI, transmit power and last-seen time. A shared pool
 * keeps spare instances: obtain takes one out, copyFrom or the setters fill it, and recycle hands
 * it back. The scanner keeps one instance per device address and gives listeners fresh pooled
 * copies. Distance is not stored; it is computed from transmit power and RSSI on each request.
 */
package web.beacon.scan;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class Beacon {
    private String name;
    private String address;
    private UUID uuid;
    private int major;
    private int minor;
    private int rssi;
    private int txPower;
    private long timestamp;
    /**
     * Guards POOL for every thread that obtains or recycles.
     */
    private static Object POOL_LOCK = new Object();
    /**
     * Beacon does not override equals or hashCode, so the set compares by identity and the same
     * instance is never pooled twice.
     */
    private static Set<Beacon> POOL = new HashSet<>();
    /**
     * Returns any pooled instance, or a new one when the pool is empty. A reused instance still
     * carries its old values until copyFrom or the setters replace them.
     */
    public static Beacon obtain() {
        Beacon beacon;
        synchronized (POOL_LOCK) {
            Iterator<Beacon> iter = POOL.iterator();
            if (iter.hasNext()) {
                beacon = iter.next();
                iter.remove();
            } else {
                beacon = new Beacon();
            }
            return beacon;
        }
    }
    /**
     * Null is ignored. After recycling, the caller should stop using the instance, because obtain
     * may hand it to someone else.
     */
    public static void recycle(Beacon beacon) {
        if (beacon == null) {
            return;
        }
        synchronized (POOL_LOCK) {
            if (!POOL.contains(beacon)) {
                POOL.add(beacon);
            }
        }
    }
    /**
     * Overwrites every field, so a pooled instance fully takes on the source's state. The UUID
     * object itself is shared, not duplicated. A null source leaves this instance unchanged.
     */
    public void copyFrom(Beacon beacon) {
        if (beacon == null) {
            return;
        }
        this.name = beacon.name;
        this.address = beacon.address;
        this.uuid = beacon.uuid;
        this.major = beacon.major;
        this.minor = beacon.minor;
        this.rssi = beacon.rssi;
        this.txPower = beacon.txPower;
        this.timestamp = beacon.timestamp;
    }
    public String getAddress() {
        return address;
    }
    /**
     * Recomputed on every call from the stored transmit power and RSSI.
     */
    public double getAccuracy() {
        return BeaconParser.calculateAccuracy(txPower, rssi);
    }
    public int getMajor() {
        return major;
    }
    public int getMinor() {
        return minor;
    }
    public int getRssi() {
        return rssi;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    public UUID getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public void setMajor(int major) {
        this.major = major;
    }
    public void setMinor(int minor) {
        this.minor = minor;
    }
    /**
     * Null and empty names are both stored as an empty string.
     */
    public void setName(String name) {
        this.name = TextUtils.isEmpty(name) ? "" : name;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
