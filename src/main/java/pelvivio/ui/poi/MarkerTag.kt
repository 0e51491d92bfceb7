package pelvivio.ui.poi

import com.amap.api.maps.model.Marker

// ─── Marker Tag 读写 ─────────────────────────────────────────────────────────
// 使用 Marker 的 object 字段存储 tag；
// select 状态保存在 FixedMarkerTag 中。

fun Marker.getMarkerTag(): Any? {
    val obj = `object`
    // Callers always get the wrapped tag, whether or not the object is a FixedMarkerTag.
    return if (obj is FixedMarkerTag) obj.tag else obj
}

fun Marker.setMarkerTag(tag: Any) {
    val existing = `object`
    when (existing) {
        is FixedMarkerTag -> `object` = FixedMarkerTag(existing.select, tag)
        else -> `object` = FixedMarkerTag(false, tag)
    }
}
