/*
 * Retrofit calls for the nearby view. Park detail, nearby search, charging ports, car ports, the
 * user's collections and adding a collection all post a JSON body the caller has already
 * serialized, while the charge scheme is a GET by id. Detail, search and collection calls share
 * the ParkinglotSearchPoi type, so one model serves both a single result and lists.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.bean.ChargingPort
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import com.taldalio.pelvivio.bean.Scheme
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface NearbyApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/queryResParkDetail")
    suspend fun queryParkDetail(@Body body: RequestBody): BaseResponse<ParkinglotSearchPoi>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/searchNearby")
    suspend fun searchNearbyParks(@Body body: RequestBody): BaseResponse<List<ParkinglotSearchPoi>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/queryChargingPortList")
    suspend fun queryChargingPorts(@Body body: RequestBody): BaseResponse<List<ChargingPort>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/queryUserCollection")
    suspend fun queryUserCollections(@Body body: RequestBody): BaseResponse<List<ParkinglotSearchPoi>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/queryCarportList")
    suspend fun queryCarPorts(@Body body: RequestBody): BaseResponse<List<CarPort>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/addUserCollection")
    suspend fun addUserCollection(@Body body: RequestBody): BaseResponse<*>

    /**
     * The id fills the path segment and is URL-encoded; for example, "abc 1" becomes
     * /park/chargeScheme/list/abc%201.
     */
    @GET("/park/chargeScheme/list/{id}")
    suspend fun getChargeScheme(@Path("id") id: String): BaseResponse<Scheme>
}
