/*
 * Holds one version-check result: version code and names, platform, release notes, download url
 * and an Int forcedUpdating flag.
 */
package com.taldalio.pelvivio.bean

data class CheckVersion(
        val code: Int,
        val createdTime: String,
        val forcedUpdating: Int,
        val id: String,
        val name: String,
        val oldName: String,
        val platform: String,
        val releaseNotes: String,
        val type: String,
        val updatedTime: String,
        val url: String
)
