/*
 * A filter with a display name, a key and its option labels in order.
 */
package app.ui

data class Filter(val name: String, val key: String, val items: List<String>)
