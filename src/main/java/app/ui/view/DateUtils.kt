/*
 * Date helpers, cached SimpleDateFormat instances, null/empty checks and a URL pattern, all held
 * in the DateUtils object. Date.formatDate is a member extension, so it can only be called inside
 * DateUtils scope, for example within with(DateUtils).
 */
package app.ui.view

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
object DateUtils {
fun Date.formatDate(pattern:String): String {
    return getSDF(pattern).format(this)
}

fun ensureAbsent(any: Any?, name: String) {
    if (any != null) {
        throw IllegalArgumentException("$name already exist")
    }
}

val sdfCache: MutableMap<String, SimpleDateFormat> = mutableMapOf<String,SimpleDateFormat>()

/**
 * The cache is keyed by pattern string. The first request creates a Locale.CHINA formatter, and
 * every later request with the same pattern gets that same instance.
 */
fun getSDF(dateFormat:String): SimpleDateFormat {
    val c = sdfCache
    if(c.containsKey(dateFormat)){
        return c[dateFormat]!!
    }
    else{
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINA)
        c[dateFormat]=sdf
        return sdf
    }
}


fun anyNull(vararg obj: Any?): Boolean {
    // Returns true at the first null argument. A call with no arguments returns false.
    obj.forEach {
        if(it==null){
            return true
        }
    }
    return false
}

fun anyEmpty(vararg string: String?): Boolean {
    string.forEach {
        // Returns true at the first null or "" argument. A call with no arguments returns false.
        if(TextUtils.isEmpty(it)){
            return true
        }
    }
    return false
}

/**
 * Requires an http, https, ftp or file scheme. The last character cannot be punctuation such as
 * '.' or ','.
 */
val urlRegex= Regex("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
}
