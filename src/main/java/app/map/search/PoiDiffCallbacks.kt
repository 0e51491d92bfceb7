/*
 * DiffUtil callback for PoiVO lists. Items count as the same entry when their poiId matches, and
 * as unchanged when equals holds.
 */
package app.map.search

import androidx.recyclerview.widget.DiffUtil

import com.taldalio.pelvivio.vo.PoiVO

/**
 * PoiVO 列表项的比较回调
 */
val itemCallback = object : DiffUtil.ItemCallback<PoiVO>() {
    // 比较两项内容是否相同
    override fun areContentsTheSame(oldItem: PoiVO, newItem: PoiVO): Boolean {
        return oldItem == newItem
    }

    // 按 poiId 判断是否为同一项
    override fun areItemsTheSame(oldItem: PoiVO, newItem: PoiVO): Boolean {
        return (oldItem.poiId == newItem.poiId)
    }

}
