/*
 * Retrofit interface for bills: listBills posts a JSON body that the caller has already serialized
 * and gets a list response back, while getBillDetail fetches one bill by its numeric id, sent as
 * the id query parameter.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.BaseResponseList
import com.taldalio.pelvivio.bean.BillItem
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface BillApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/bill/list")
    suspend fun listBills(@Body body: RequestBody): BaseResponseList<List<BillItem>>

    @GET("/applet/bill/detail")
    suspend fun getBillDetail(@Query("id") id: Long): BaseResponse<BillItem>
}
