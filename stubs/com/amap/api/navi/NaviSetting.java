// Stand-in for the AMap SDK (see README): navigation settings, kept only.
package com.amap.api.navi;

public class NaviSetting {
    private boolean screenAlwaysBright = true;

    NaviSetting() {
    }

    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }

    public void setScreenAlwaysBright(boolean on) {
        screenAlwaysBright = on;
    }
}
