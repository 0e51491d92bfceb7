/*
 * Uploads one image as a multipart request: the caller builds the MultipartBody.Part, and Retrofit
 * adds it to the request as it stands.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PhotoUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ImageUploadApi {

    @Multipart
    @POST("/park/img/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): BaseResponse<PhotoUploadResponse>
}
