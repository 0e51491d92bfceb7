/*
 * Immutable pair of a city's display name and code.
 */
package app.home.ui

data class AMapCity(val name: String, val code: String)
