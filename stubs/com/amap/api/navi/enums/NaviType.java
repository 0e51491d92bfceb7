// Stand-in for the AMap SDK (see README): the two ways AMapNavi.startNavi runs.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
