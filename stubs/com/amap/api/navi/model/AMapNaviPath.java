// Stand-in for the AMap SDK (see README): a driving path AMapNavi worked out: one straight step
// per pair of consecutive points (start, way points, end), lengths from the real distances.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    private final long pathid;
    private final String labels;
    private final List<NaviLatLng> coordList;
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private final int allLength;
    private final int allTime;

    /** points: start, way points, end; speed in metres per second gives allTime. */
    public AMapNaviPath(long pathid, String labels, List<NaviLatLng> points, double speed) {
        this.pathid = pathid;
        this.labels = labels;
        this.coordList = Collections.unmodifiableList(new ArrayList<>(points));
        int length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            AMapNaviStep step = new AMapNaviStep();
            step.setCoords(Arrays.asList(a, b));
            step.setLength(Math.round(AMapUtils.calculateLineDistance(
                    new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()))));
            steps.add(step);
            length += step.getLength();
        }
        this.allLength = length;
        // AMap estimates the time from its road data; here the summed step lengths are divided by
        // the given speed, so 1500 m at 12.5 m/s gives 120 s.
        this.allTime = (int) Math.round(length / speed);
    }

    public long getPathid() {
        return pathid;
    }

    public String getLabels() {
        return labels;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public int getStepsCount() {
        return steps.size();
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    /**
     * The route is straight segments between the given points, with no junction on the way.
     */
    public int getTrafficLightCount() {
        return 0;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public LatLngBounds getBoundsForPath() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng p : coordList) builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
        return builder.build();
    }

    @Override
    public String toString() {
        return "AMapNaviPath(" + pathid + ", " + labels + ", " + allLength + " m, " + allTime + " s)";
    }
}
