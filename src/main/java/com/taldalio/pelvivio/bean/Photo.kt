/*
 * Photo with an optional url and path, both null by default.
 */
package com.taldalio.pelvivio.bean

data class Photo(
    val url: String? = null,
    val path: String? = null,
)
