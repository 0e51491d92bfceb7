// Stand-in for the AMap SDK (see README): start and end of each text AMapNavi speaks.
package com.amap.api.navi;

public interface TTSPlayListener {
    void onPlayStart(String text);

    void onPlayEnd(String text);
}
