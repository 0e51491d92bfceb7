/*
 * Turns raw advertisement bytes into Beacon fields and estimates distance from signal strength,
 * using stateless static helpers.
 */
package web.beacon.scan;

import android.bluetooth.BluetoothDevice;

import java.nio.ByteBuffer;
import java.util.UUID;

public class BeaconParser {
    /**
     * Fills beacon only when the bytes have the iBeacon layout; otherwise it leaves beacon
     * untouched and returns false. The UUID is read big-endian from bytes 9 to 24, major from 25,
     * minor from 27 and transmit power from 29; the minimum length of 30 keeps byte 29 in range.
     */
    public static boolean parseIBeacon(
        Beacon beacon,
        BluetoothDevice bluetoothDevice,
        int rssi,
        byte[] scanData
    ) {

        if (beacon == null || scanData == null || scanData.length < 30) {
            return false;
        }
        // Apple company id followed by the iBeacon type and length bytes
        if (scanData[5] != 0x4c || scanData[6] != 0x00 || scanData[7] != 0x02 || scanData[8] != 0x15) {
            return false;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(scanData);
        long hight = byteBuffer.getLong(9);
        long low = byteBuffer.getLong(17);
        UUID uuid = new UUID(hight, low);
        // Masking keeps the 16-bit values unsigned: the bytes FF FE read as -2 and become 65534.
        int major = (int) byteBuffer.getShort(25) & 0xffff;
        int minor = (int) byteBuffer.getShort(27) & 0xffff;
        // The power byte stays signed, so a byte of C5 gives -59.
        int txPower = byteBuffer.get(29);
        beacon.setAddress(bluetoothDevice.getAddress());
        beacon.setName(bluetoothDevice.getName());
        beacon.setMajor(major);
        beacon.setMinor(minor);
        beacon.setUuid(uuid);
        beacon.setTxPower(txPower);
        beacon.setRssi(rssi);
        return true;
    }
    /**
     * Estimates distance from the ratio of RSSI to transmit power, both usually negative; an RSSI
     * of 0 returns -1. With power -59, an RSSI of -50 gives a ratio of 0.847, which to the tenth
     * power is about 0.19. An RSSI of -59 gives 0.42093 + 0.54992 = 0.97, and -70 gives about
     * 1.93.
     */
    public static double calculateAccuracy(int signalPower, double rssi) {
        if (rssi == 0) {
            return -1.0;
        }

        final double ratio = rssi * 1.0 / signalPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        else {
            double accuracy = (0.42093) * Math.pow(ratio, 6.9476) + 0.54992;
            return accuracy;
        }
    }
}
