/*
 * Plain data holder for one charging port's identity, ratings, status and progress.
 */
package com.taldalio.pelvivio.bean

data class ChargingPort(
	val id: Int,
	val number: String?,
	val name: String?,
	val ratedPower: String?,
	val nominalVoltage: String?,
	val chargingPileNumber: String?,
	val status: Int?,
	val type: Int?,
	val chargingProgress: Int?
)
