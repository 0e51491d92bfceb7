/*
 * Nullable parking space record; typeText labels types 1–3, and null or anything else becomes 非充电.
 */
package com.taldalio.pelvivio.bean

data class CarPort(
  val carportNumber: String?,
  val partitionName: String?,
  /*
   * 车位类型，1快充车位，2慢充车位，3混合充电
   */
  val type: Int?,
  val status: Int?
) {
  fun typeText(): String {
    return if (type == 1) "快充车位"
    else if (type == 2) "慢充车位"
    else if (type == 3) "混合充电"
    else "非充电"
  }
}
