/*
 * Retrofit calls for a charging session and its payment: port lookup by device id, start, state
 * polling and stop with caller-built JSON bodies, order lookup, and payment by balance or through
 * a prepaid order. Retrofit enforces no order between these calls, so the caller decides the
 * sequence.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ChargingDeviceInfo
import com.taldalio.pelvivio.bean.ChargingOrderDetail
import com.taldalio.pelvivio.bean.ChargingProcessing
import com.taldalio.pelvivio.bean.PrePayInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChargingApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/charge/cmd1103/startCharging")
    suspend fun startCharging(@Body body: RequestBody): BaseResponse<String>

    /**
     * orderId is URL-encoded into the path, so a slash inside it becomes %2F instead of starting a
     * new segment.
     */
    @GET("/order/recharge/selectOrdById/{orderId}")
    suspend fun getChargingOrderById(@Path("orderId") orderId: String): BaseResponse<ChargingOrderDetail>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/charge/cmd1103/stopCharging")
    suspend fun stopCharging(@Body body: RequestBody): BaseResponse<*>

    @GET("/park/chargingPort/scan/{deviceId}")
    suspend fun scanChargingPort(@Path("deviceId") deviceId: String): BaseResponse<ChargingDeviceInfo>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/charge/cmd1103/getChargingState")
    suspend fun getChargingState(@Body body: RequestBody): BaseResponse<ChargingProcessing>

    /**
     * When amount is null, Retrofit leaves the fee query parameter out entirely. Otherwise it is
     * sent as its decimal string; for example, 150 gives fee=150 next to orderNumber.
     */
    @GET("/pay/pay/balancePay")
    suspend fun payWithBalance(
        @Query("fee") amount: Int?,
        @Query("orderNumber") orderNo: String
    ): BaseResponse<*>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/pay/pay/appOrder")
    suspend fun createPrepayOrder(@Body body: RequestBody): BaseResponse<PrePayInfo>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/repairs/report")
    suspend fun reportRepair(@Body body: RequestBody): BaseResponse<*>
}
