/*
 * Models a planned route built from either an AMap navigation path or an indoor route DTO, and
 * formats its length and time for display. Each subclass fills the shared constructor: from the
 * path's totals, or from the indoor total, rounded.
 */
package com.taldalio.pelvivio.vo

import com.amap.api.navi.model.AMapNaviPath

import app.ui.view.formatFloat

import kotlin.math.roundToInt

private const val CAR_PARKING_SPEED = 1

sealed class Route(val label: String, val length: Int, private val estimateTime: Int, val start: PoiVO, var end: PoiVO?) {
    class AMapRoute(val aMapNaviPath: AMapNaviPath, label:String, start: PoiVO, end: PoiVO) : Route(label,
        aMapNaviPath.allLength, aMapNaviPath.allTime, start, end) {
        override fun toString(): String = "AMapRoute(${aMapNaviPath.labels},${aMapNaviPath.pathid})"
    }

    class IndoorRoute(val indoorRouteDto: IndoorRouteDto, start: PoiVO.IndoorPoi, end: PoiVO.IndoorPoi) : Route("最短路线",
        indoorRouteDto.total.roundToInt(), (indoorRouteDto.total / CAR_PARKING_SPEED).roundToInt(), start, end) {
        override fun toString(): String = "IndoorRoute(${start.name},${end?.name})"
    }

    /**
     * Under 1000 the raw value is shown; otherwise it is shown in thousands, whole when the
     * remainder is under 100 (2050 gives 2), else formatted by formatFloat to one digit (2350
     * gives 2.35 rounded by formatFloat).
     */
    fun lengthDescription():String {
        return if (length < 1000) {
            "${length}米"
        } else {
            if (length % 1000 < 100) {
                "${length / 1000}公里"
            } else {
                "${formatFloat(length / 1000f, 1)}公里"
            }
        }
    }

    fun timeDescription():String {
        return if (estimateTime < 60) {
            "${estimateTime}秒"
        } else if (estimateTime < 60 * 60) {
            "${estimateTime / 60}分钟"
        } else {
            // estimateTime is treated as seconds here: 3720 gives 1 hour with a 2-minute suffix,
            // while 3600 leaves the suffix empty.
            val suffix = (estimateTime % 3600 / 60).run { (if (this != 0) "${this}分" else "") }
            "${estimateTime / 3600}小时$suffix"
        }
    }

    override fun toString(): String {
        return "Route(label='$label', length=$length, estimateTime=$estimateTime)"
    }
}
