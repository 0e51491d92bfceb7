package com.taldalio.pelvivio.vo

/**
 * Holds an optional banner url and name, both defaulting to null.
 */
data class TopBannerVO(val url:String? = null,
                       val name:String ? = null)
