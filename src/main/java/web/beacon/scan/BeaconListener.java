/*
 * Receives each periodic report of the beacons the scanner currently tracks.
 */
package web.beacon.scan;

import java.util.List;

public interface BeaconListener {
    void onBeaconsUpdated(List<Beacon> beacons);
}
