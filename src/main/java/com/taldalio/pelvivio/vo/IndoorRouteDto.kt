/*
 * Holds indoor route progress as remaining, total and passed distances.
 */
package com.taldalio.pelvivio.vo

data class IndoorRouteDto(
    /** 剩余距离 */
    val remaining: Double,
    /** 总距离 */
    val total: Double,
    /** 走过的距离 */
    val passed: Double,
)
