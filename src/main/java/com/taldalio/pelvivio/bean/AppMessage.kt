package com.taldalio.pelvivio.bean

/**
 * A notice (type 1) or a message (type 2); status 0 is unread, 1 read.
 */
data class AppMessage(
    val id: Int,
    val type: Int,
    val status: Int,
    val title: String?,
    val content: String?,
    val createTime: String?
)
