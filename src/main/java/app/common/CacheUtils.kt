/*
 * Sums the sizes of all files under the internal cache folder and, when present, the external one,
 * and formats the total in binary units; clearing deletes everything inside those folders but
 * keeps the folders.
 */
package app.common

import android.content.Context
import java.io.File

/**
 * The app's cache folders: their total size, and clearing them.
 */
object CacheUtils {
    private fun Context.cacheDirs() = listOfNotNull(cacheDir, externalCacheDir)

    fun getTotalCacheSize(context: Context): String {
        // For example 1536 bytes give "1.50KB" and 500 give "500B".
        val size = context.cacheDirs().sumOf { dir -> dir.walkBottomUp().filter(File::isFile).sumOf { it.length() } }
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "%.2fKB".format(size / 1024f)
            else -> "%.2fMB".format(size / 1024f / 1024f)
        }
    }

    fun clear(context: Context) {
        context.cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
