/*
 * Appends each map entry as key=value, the first after ? and the rest after &; a null map adds
 * nothing.
 */
package app.protocol

fun String.appendQuery(map: Map<String, String>?) = buildString {
    append(this@appendQuery)
    map?.entries?.forEachIndexed { index, it ->
        if (index == 0) {
            append("?").append(it.key).append("=").append(it.value)
        } else {
            append("&").append(it.key).append("=").append(it.value)
        }
    }
}
