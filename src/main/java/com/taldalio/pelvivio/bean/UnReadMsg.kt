/*
 * Holds an unread count as an Int alongside two unread text strings.
 */
package com.taldalio.pelvivio.bean

data class UnReadMsg(
    val unReadMsgCount: Int,
    val unReadNotice: String,
    val unReadMsg: String
)
