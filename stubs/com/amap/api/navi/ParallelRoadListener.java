// Stand-in for the AMap SDK (see README): main/side and elevated-road changes. The stand-in's
// straight routes have no parallel roads, so AMapNavi never calls it.
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
