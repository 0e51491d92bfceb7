/*
 * Declares one Retrofit call that fetches the banner configuration as a raw string.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import retrofit2.http.GET

interface AppletConfigApi {
    @GET("/devops/applets/queryAppletBannerConfig")
    suspend fun getBannerConfig(): BaseResponse<String>
}
