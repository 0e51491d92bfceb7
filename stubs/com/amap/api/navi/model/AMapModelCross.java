// Stand-in for the AMap SDK (see README): named by AMapNaviListener only. The stand-in's routes
// carry no such data, so AMapNavi never reports one.
package com.amap.api.navi.model;

public class AMapModelCross {
}
