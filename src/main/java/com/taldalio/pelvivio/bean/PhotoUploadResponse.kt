/*
 * Upload response carrying a non-null fileUrl for the uploaded photo.
 */
package com.taldalio.pelvivio.bean

data class PhotoUploadResponse(
    val fileUrl: String,
)
