package com.taldalio.pelvivio.bean

import com.google.gson.annotations.SerializedName

/**
 * 导航配置数据类
 * 包含导航距离和到达距离
 */
data class NaviConfig(
    @SerializedName("navigation_distance")
    val navigationDistance: String?,
    @SerializedName("arrival_distance")
    val arrivalDistance: String?
)
