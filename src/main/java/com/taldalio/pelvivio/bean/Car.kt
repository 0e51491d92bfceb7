/*
 * Vehicle record whose isDefaultBool reports true only when the isDefault flag equals 1.
 */
package com.taldalio.pelvivio.bean

data class Car(
  val id: Long,
  /*
   * 车辆类型：1燃油车、2新能源车
   */
  val type: Int,
  val plateNumber: String,
  val status: Int,
  val createTime: String,
  /*
   * 是否默认车辆，1默认车辆，0非默认车辆
   */
  val isDefault: Int
) {
  fun isDefaultBool(): Boolean {
    return isDefault == 1
  }
}
