/*
 * Holds an uploaded file's name and URL, and either may be null.
 */
package com.taldalio.pelvivio.bean

data class UploadImg(val fileName: String?, val fileUrl: String?)
