// Stand-in for the AMap SDK (see README): navigation progress: the step the car is on and the
// metres left in it.
package com.amap.api.navi.model;

public class NaviInfo {
    private int curStep;
    private int curStepRetainDistance;

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int distance) {
        this.curStepRetainDistance = distance;
    }
}
