/*
 * Serializes a string-keyed map through one shared Gson instance into a request body typed as
 * UTF-8 JSON.
 */
package pelvivio.net

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

private val gson: Gson = Gson()
private val jsonRequestMediaType = MediaType.parse("application/json;charset=UTF-8")
object JsonBodies {
internal fun toJsonBody(map: Map<String, Any?>): RequestBody {
    val json = gson.toJson(map)
    return RequestBody.create(jsonRequestMediaType, json)
}
}
