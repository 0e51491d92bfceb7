/*
 * Retrofit interface for the user's cars, plate numbers, licence lookups, park and charge records
 * and car location, with the implementation generated by Retrofit. Each suspend method returns the
 * parsed body or throws HttpException on a non-2xx status. Methods carrying the JSON Content-type
 * header take a RequestBody that the caller must already have serialized. Every path starts with a
 * slash, so it resolves from the host root of the base URL and drops any path the base URL
 * carries.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.BaseResponseList
import com.taldalio.pelvivio.bean.Car
import com.taldalio.pelvivio.bean.CarDetail
import com.taldalio.pelvivio.bean.FindCarResult
import com.taldalio.pelvivio.bean.ParkChargeRecordItem
import com.taldalio.pelvivio.bean.PlateNum
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CarApi {

    @GET("/applet/car/list")
    suspend fun listCars(): BaseResponse<List<Car>>

    /**
     * The id is placed into the path segment and URL-encoded by Retrofit; for example, 42 gives
     * /applet/car/list/42.
     */
    @GET("/applet/car/list/{id}")
    suspend fun getCarDetail(@Path("id") id: Long): BaseResponse<CarDetail>

    @GET("/applet/car/default")
    suspend fun setDefaultCar(@Query("carId") carId: Long): BaseResponse<String>

    @DELETE("/applet/car/delete")
    suspend fun deleteCar(@Query("carId") carId: Long): BaseResponse<String>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/car/attestation")
    suspend fun submitCarAttestation(@Body body: RequestBody): BaseResponse<*>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/car/save")
    suspend fun saveCar(@Body body: RequestBody): BaseResponse<String>

    @GET("/applet/index/plateNums")
    suspend fun listPlateNums(): BaseResponse<List<PlateNum>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/getVehicleLicenseInfo")
    suspend fun queryVehicleLicense(@Body body: RequestBody): BaseResponse<String>


    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/queryParkAndRechargingRecordForApp")
    suspend fun queryParkAndChargeRecords(@Body body: RequestBody): BaseResponseList<List<ParkChargeRecordItem>>


    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/park/navigation/car/appCarLocation")
    suspend fun findCarLocation(@Body body: RequestBody): BaseResponse<FindCarResult>
}
