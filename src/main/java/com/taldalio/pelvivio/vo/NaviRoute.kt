/*
 * Pairs optional outdoor and indoor routes, flagging outdoor-to-indoor navigation.
 */
package com.taldalio.pelvivio.vo

data class NaviRoute(
    val outdoorRoute: Route? = null,
    val indoorRoute: Route? = null,
    /** 是否为从室外进入室内的路线 */
    val outToIndoor: Boolean = true
)
