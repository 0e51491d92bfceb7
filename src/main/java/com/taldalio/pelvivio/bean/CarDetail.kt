/*
 * Immutable vehicle detail record carrying id, plate number, owner and drivingLicenseFront.
 */
package com.taldalio.pelvivio.bean

data class CarDetail(
  val id: Long,
  val plateNumber: String,
  val owner: String,
  val drivingLicenseFront: String
)
