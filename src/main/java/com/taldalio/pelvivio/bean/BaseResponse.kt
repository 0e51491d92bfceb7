/*
 * Models the backend's response envelopes and the success check that callers use.
 */
package com.taldalio.pelvivio.bean

/**
 * The backend's envelope: code "200" is success, anything else carries msg.
 */
data class BaseResponse<T>(val code: String?, val msg: String?, val data: T?)

/**
 * The envelope of a paged list: rows is one page, total counts the rows of every page.
 */
data class BaseResponseList<T>(val code: String?, val msg: String?, val rows: T?, val total: Int)

/**
 * A null response or a null code both count as invalid.
 */
fun BaseResponse<*>?.isValid(): Boolean = this?.code == "200"

fun BaseResponse<*>.getErrorMsg(): String? = msg
