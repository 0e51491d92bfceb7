/*
 * Wraps points of interest from AMap search, the device location, the app's parking-lot search and
 * indoor data in one sealed hierarchy that keeps positions as WGS84 and converts to GCJ-02 only
 * when measuring or exporting. Every subclass except MyLocationPoi builds a poiId with a source
 * prefix, and the companion's fromJson reads that prefix to choose which subclass Gson rebuilds.
 * Equality and hashing use poiId plus the optional indoorEndPoi. ParkinglotPoi keeps its source
 * only as JSON and decodes it on demand, which hasIndoorMap and indoorStartPoi rely on.
 */
package com.taldalio.pelvivio.vo

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.repository.MyLocationRepository
import app.ui.view.formatFloat
import app.ui.view.toGcj02
import app.ui.view.toWgs84
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.NaviRecommend
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import com.taldalio.pelvivio.bean.getHasIndoorMapData
import org.json.JSONObject

/** 作为兼容高德地图和公司的 POI 信息的基类，会有子类去实现 */
sealed class PoiVO(
    /** 名称 */
    val name: String,
    /** 类型描述，给人看的 */
    val typeDesc: String,
    /** 地址描述，给人看的 */
    val address: String?,
    /** POI 的 WGS84 经纬度 */
    val wgs84LatLng: LatLng,
    /** 用作于唯一标识当前 POI，带有来源前缀 */
    val poiId: String) {
    /** 内部可能带有的室内停车场地点 */
    var indoorEndPoi: IndoorPoi? = null

    /**
     * The AMap coordinate is converted with toWgs84 so it matches the other subclasses, and
     * distance() converts it back with toGcj02.
     */
    @Suppress("SpellCheckingInspection")
    class AMapPoi(poiItem: PoiItem) : PoiVO(poiItem.title, poiItem.typeDesc(), poiItem.fixedAddress(), poiItem.latLng.toWgs84(), poiItem.uniqueId())

    /**
     * poiId is empty, so fromJson returns null for it, and any two MyLocationPoi without
     * indoorEndPoi are equal.
     */
    class MyLocationPoi(latLng: LatLng) : PoiVO("我的位置", "", "", latLng.toWgs84(), "")

    /**
     * A missing name falls back to 未知, and coordinates that fail to parse become 0.0 through
     * wgs84LatLg.
     */
    class ParkinglotPoi(parkinglot: ParkinglotSearchPoi) : PoiVO(parkinglot.name ?: "未知", "", parkinglot.address, parkinglot.wgs84LatLg, parkinglot.uniqueId()) {

        private val parkinglotJson = gson.toJson(parkinglot)// 先序列化，下面就可以不持有这个对象了

        private var _parkinglot: ParkinglotSearchPoi? = null

        /** 按需从 json 反序列化出停车场信息并缓存 */
        fun getParkinglot(): ParkinglotSearchPoi? {
            // The empty check keeps fromJson off an empty string; once decoded, the cached object
            // is returned without parsing again.
            if (_parkinglot == null && !TextUtils.isEmpty(parkinglotJson)) {
                _parkinglot = gson.fromJson(parkinglotJson, ParkinglotSearchPoi::class.java)
            }
            return _parkinglot
        }

        private var _indoorStartPoi: IndoorPoi? = null

        /** 停车场入口列表中的第一个入口，作为室内起点 */
        @Suppress("SpellCheckingInspection")
        val indoorStartPoi: IndoorPoi? get() {
            if (_indoorStartPoi == null) {
                // Only the first entrance is used; with no parking lot or an empty entranceList
                // this stays null and is retried on every access.
                _indoorStartPoi = getParkinglot()?.entranceList?.firstOrNull()?.let { IndoorPoi(it) }
            }
            return _indoorStartPoi
        }
    }

    @Suppress("SpellCheckingInspection")
    open class IndoorPoi(val indoorDto: IndoorDto) : PoiVO(indoorDto.name, "", "", indoorDto.wgs84LatLng, indoorDto.uniqueId())

    /**
     * Coordinate strings that fail to parse become 0.0 and missing carport number, poiId or
     * floorId become empty strings; isCarport marks the point as a parking space.
     */
    class IndoorCarport(val naviRecommend: NaviRecommend) : IndoorPoi(
        IndoorDto(
            naviRecommend.longitude?.toDoubleOrNull() ?: 0.0,
            naviRecommend.latitude?.toDoubleOrNull() ?: 0.0,
            name = naviRecommend.carportNumber ?: "", poiId = naviRecommend.poiId ?: "",
            floorId = naviRecommend.floorId ?: "",
            isCarport = true
        )
    )

    /** 有室内终点时，在名称后拼上室内终点的名称 */
    fun fixedName(): String =
            if (indoorEndPoi != null) {
                "$name ${indoorEndPoi?.name}"
            } else {
                name
            }

    /** 是否为带有室内地图数据的自家停车场 */
    val hasIndoorMap: Boolean
        get() = isOurParkingLot() && (this as ParkinglotPoi).getParkinglot()?.getHasIndoorMapData() == true

    /**
     * Own parking lots get the parking icon; every other subclass gets the destination icon.
     */
    fun icon(): Int = if (isOurParkingLot()) R.mipmap.ic_search_parkinglot else R.mipmap.ic_search_distination

    /** 类型描述·地址描述，给用户看的 */
    fun description() = typeDesc + "·" + address

    /**
     * 返回这个 POI 与当前位置的距离描述，不足 1000 米按米显示，否则按公里显示，没有当前位置就返回“未知”。
     */
    @Suppress("SpellCheckingInspection")
    fun distance(): String {
        // Only this POI's stored WGS84 position goes through toGcj02 before calculateLineDistance;
        // the latest location is passed as returned.
        val myLocationLatLng: LatLng? = MyLocationRepository.instance.getLatestLocation()
        return if (myLocationLatLng == null) "未知"
        else {
            val distance = AMapUtils.calculateLineDistance(myLocationLatLng, wgs84LatLng.toGcj02())
            // Example: 850.7 gives "850 米" by truncation, while 1234.5 passes 1.2345 to
            // formatFloat with 2 digits.
            if (distance < 1000) "${distance.toInt()} 米"
            else "${formatFloat(distance / 1000, 2)} 公里"
        }
    }

    fun isMyLocationPoiVO() = this is MyLocationPoi

    fun isOurParkingLot() = this is ParkinglotPoi

    /**
     * Colours every case-insensitive occurrence of tag with KEYWORD_COLOR, restarting each search
     * at the previous match end so matches never overlap; name "ABab" with tag "ab" colours 0–2
     * and 2–4.
     */
    fun nameSpannable(tag: String?): CharSequence {
        if (tag.isNullOrEmpty()) return name

        val nameSpannable = SpannableString(name)
        /** 具体找到的位置 */
        var searchIndex = name.indexOf(tag, ignoreCase = true)
        while (searchIndex != -1) {
            val searchEndIndex = searchIndex + tag.length
            nameSpannable.setSpan(
                ForegroundColorSpan(KEYWORD_COLOR),
                searchIndex,
                searchEndIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            /** 起始位置从上面找到的末尾开始再找一次 */
            searchIndex = name.indexOf(tag, searchEndIndex, ignoreCase = true)
        }

        return nameSpannable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means an IndoorCarport never equals an IndoorPoi, even with the
        // same poiId.
        if (javaClass != other?.javaClass) return false

        other as PoiVO

        // The same parking lot with a different indoor destination counts as a different value.
        return if (poiId != other.poiId) false
        else indoorEndPoi == other.indoorEndPoi
    }

    /**
     * Combines the same two fields equals compares, so equal values always hash alike.
     */
    override fun hashCode(): Int {
        var result = poiId.hashCode()
        result = 31 * result + (indoorEndPoi?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($name[${javaClass.simpleName}],indoor=${indoorEndPoi?.name})"
    }

    companion object {

        /** 关键字高亮颜色 */
        private val KEYWORD_COLOR = Color.parseColor("#4D7CFF")

        /**
         * One lazily created Gson shared by ParkinglotPoi, toJson and fromJson.
         */
        private val gson by lazy { Gson() }

        /** 从 json 得到对象，所有 PoiVO 的子类的持久序列化的获取都可以从这里得到 */
        fun PoiVO.Companion.fromJson(json: String?): PoiVO? {
            return json?.let {
                // Only poiId is read to pick the subclass; JSONObject throws on malformed JSON or
                // a missing key, and a non-string id yields null.
                val id = JSONObject(json).get(PoiVO::poiId.name) as? String
                // Example: an id "AmapPoi-123" rebuilds an AMapPoi, while an id matching no prefix
                // returns null.
                if (id?.startsWith(AMAP_PREFIX) == true) gson.fromJson(json, PoiVO.AMapPoi::class.java)
                else if (id?.startsWith(PARKING_PREFIX) == true) gson.fromJson(json, PoiVO.ParkinglotPoi::class.java)
                else if (id?.startsWith(INDOOR_PREFIX) == true) gson.fromJson(json, PoiVO.IndoorPoi::class.java)
                else null
            }
        }

        /**
         * Gson writes the runtime subclass's fields, including the prefixed poiId that fromJson
         * later dispatches on.
         */
        fun toJson(poiVO: PoiVO) = gson.toJson(poiVO)

        /** 优先用最新的定位生成“我的位置”，没有定位时用传入的位置，都没有就返回 null */
        fun myPositionPoiVO(bubbleLatLng: LatLng? = null): PoiVO? {
            return (MyLocationRepository.instance.getLatestLocation() ?: bubbleLatLng).let {
                it?.let { PoiVO.MyLocationPoi(it) }
            }
        }
    }
}

/**
 * fromJson dispatches on these prefixes, so changing one leaves stored JSON with the old prefix
 * unreadable.
 */
private const val AMAP_PREFIX = "AmapPoi-"

/** 给高德的 POI 加上来源前缀，与其他来源的 id 区分开来 */
private fun PoiItem.uniqueId() = AMAP_PREFIX + poiId

const val INDOOR_PREFIX = "Indoor-"

private fun IndoorDto.uniqueId() = INDOOR_PREFIX + poiId

/**
 * A null or empty adName becomes "", otherwise adName and snippet are joined with no separator.
 */
private fun PoiItem.fixedAddress() = (if (TextUtils.isEmpty(adName)) "" else adName) + snippet

private const val PARKING_PREFIX = "ParkinglotPoi-"

private fun ParkinglotSearchPoi.uniqueId() = PARKING_PREFIX + id

private fun PoiItem.typeDesc(): String {
    return if (!TextUtils.isEmpty(typeDes)) {
        val splitTypeDesc = typeDes.split(";")
        // Only a three-part typeDes is shortened to its middle part: "a;b;c" gives "b", while
        // "a;b" is returned whole.
        if (splitTypeDesc.size == 3) splitTypeDesc[1]
        else typeDes
    } else ""
}

/** 获取高德地图的位置 */
val PoiItem.latLng: LatLng get() = LatLng(latLonPoint.latitude, latLonPoint.longitude)

/** 将原始的停车场数据中的经纬度提出来 */
val ParkinglotSearchPoi.wgs84LatLg: LatLng get() = LatLng(latitude?.toDoubleOrNull() ?: 0.0, longitude?.toDoubleOrNull() ?: 0.0)

/**
 * Unparseable parking-lot coordinates reach this conversion as 0.0, 0.0.
 */
fun ParkinglotSearchPoi.getGcj02LatLg() = wgs84LatLg.toGcj02()

fun PoiVO.getGcj02LatLng() = wgs84LatLng.toGcj02()

/**
 * Builds the point with lat first and lng second, then converts it from WGS84 to GCJ-02 like the
 * other helpers.
 */
fun IndoorDto.getLatLng() = LatLng(lat, lng).toGcj02()
