package app.map.composite

/** 地图模式 */
enum class MapMode {
    /** 室内地图 */
    Indoor,
    /** 高德地图 */
    AMap
}
