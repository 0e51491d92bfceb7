// Stand-in for the AMap SDK (see README): elevated (1 on, 2 under) and parallel-road (1 main,
// 2 side) flags. AMapNavi never reports one; a test can build one.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int elevatedRoadStatusFlag;
    private int parallelRoadStatusFlag;

    public int getmElevatedRoadStatusFlag() {
        return elevatedRoadStatusFlag;
    }

    public void setmElevatedRoadStatusFlag(int flag) {
        elevatedRoadStatusFlag = flag;
    }

    public int getmParallelRoadStatusFlag() {
        return parallelRoadStatusFlag;
    }

    public void setmParallelRoadStatusFlag(int flag) {
        parallelRoadStatusFlag = flag;
    }
}
