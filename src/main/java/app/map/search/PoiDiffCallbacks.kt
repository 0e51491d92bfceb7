package app.map.search

import c.u.d.h_2

import com.taldalio.pelvivio.vo.PoiVO

/**
 * PoiVO 列表项的比较回调
 */
val itemCallback = object : h_2.f_2<PoiVO>() {
    // 比较两项内容是否相同
    override fun a(oldItem: PoiVO, newItem: PoiVO): Boolean {
        // Content equality uses PoiVO.equals.
        return oldItem == newItem
    }

    // 按 poiId 判断是否为同一项
    override fun b(oldItem: PoiVO, newItem: PoiVO): Boolean {
        // Items are treated as the same entry when they share a poiId, even if their content
        // differs.
        return (oldItem.poiId == newItem.poiId)
    }

}
