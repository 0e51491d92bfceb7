/*
 * Retrofit interface for the account: login by SMS or WeChat code, registration, logout, profile
 * and phone edits, wallet records, preferences, app messages, an image upload, version checks and
 * a raw file download. Most calls are suspend functions that return the parsed body or throw
 * HttpException on a non-2xx status. downloadFile instead returns a Call that the caller must
 * execute or enqueue. Phone numbers and codes travel as query parameters of GET requests.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.AppMessage
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.BaseResponseList
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.bean.CheckVersion
import com.taldalio.pelvivio.bean.LoginResponse
import com.taldalio.pelvivio.bean.UnReadMsg
import com.taldalio.pelvivio.bean.UploadImg
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.bean.UserFilter
import com.taldalio.pelvivio.bean.WalletItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UserApi {

    @GET("/applet/user/loginBySms")
    suspend fun loginBySms(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): BaseResponse<LoginResponse>

    @GET("/applet/user/weChatLogin")
    suspend fun loginByWeChat(@Query("code") wxCode: String): BaseResponse<LoginResponse>

    @GET("/applet/user/weChatRegister")
    suspend fun registerWeChatUser(
        @Query("code") wxCode: String,
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String
    ): BaseResponse<LoginResponse>

    @GET("/applet/user/unbindWeChat")
    suspend fun unbindWeChat(): BaseResponse<*>

    @GET("/applet/user/logout")
    suspend fun logout(): BaseResponse<String>

    @GET("/applet/user/sendCode")
    suspend fun sendSmsCode(
        @Query("phone") phone: String,
        @Query("type") type: String
    ): BaseResponse<String>

    @GET("/applet/user/getServiceTel")
    suspend fun getServiceTel(): BaseResponse<String>

    @GET("/applet/user/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<User>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/user/edit")
    suspend fun editUser(@Body body: RequestBody): BaseResponse<*>

    /**
     * step is sent unchanged as a string query value; this interface does not check which step
     * comes before which.
     */
    @GET("/applet/user/updatePhone")
    suspend fun updatePhone(
        @Query("code") code: String,
        @Query("phone") phone: String,
        @Query("step") step: String
    ): BaseResponse<*>

    @GET("/applet/index/bill")
    suspend fun getBillIndex(): BaseResponse<List<BillItem>>

    /**
     * Paging uses pageNum and pageSize, converted with toString; for example, pageNum 2 and
     * pageSize 20 give pageNum=2&pageSize=20 next to month.
     */
    @GET("/applet/user/getWalletPayRecord")
    suspend fun getWalletPayRecords(
        @Query("month") month: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponseList<List<WalletItem>>

    @GET("/applet/nearBy/queryUserPreference")
    suspend fun getUserPreference(): BaseResponse<UserFilter>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/nearBy/addUserPreference")
    suspend fun addUserPreference(@Body body: RequestBody): BaseResponse<*>

    // ==================== 通知 ====================

    @GET("/applet/appMsg/queryUnReadMsgCount")
    suspend fun getUnreadMsgCount(): BaseResponse<UnReadMsg?>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/appMsg/queryAppMsgRecordList")
    suspend fun queryMessageRecords(@Body body: RequestBody): BaseResponseList<List<AppMessage>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/applet/appMsg/updateMsgStatus")
    suspend fun updateMsgStatus(@Body body: RequestBody): BaseResponse<*>

    /**
     * Uses the same upload path as ImageUploadApi.uploadImage but parses the reply as UploadImg
     * instead of PhotoUploadResponse.
     */
    @Multipart
    @POST("/park/img/upload")
    suspend fun uploadUserImage(@Part file: MultipartBody.Part): BaseResponse<UploadImg>

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Call<ResponseBody>

    @GET("/park/version/checkForUpdates")
    suspend fun checkAppVersion(@Query("type") type: String): BaseResponse<CheckVersion>
}
