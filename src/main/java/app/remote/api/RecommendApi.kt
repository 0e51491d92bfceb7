/*
 * Retrofit GET calls for park recommendations, fetched either by coordinates with a park id or by
 * polId, plus a carport status code and an instance configuration string.
 */
package app.remote.api

import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.NaviRecommend
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendApi {

    /**
     * Both values are plain strings, so the caller formats the coordinates into the single
     * coordinate query parameter.
     */
    @GET("/applet/recommend/recommend")
    suspend fun recommendParks(
        @Query("coordinate") coordinates: String,
        @Query("parkId") parkId: String
    ): BaseResponse<NaviRecommend>

    @GET("/applet/recommend/getByPoi")
    suspend fun getRecommendByPoi(@Query("polId") polId: String): BaseResponse<NaviRecommend>

    @GET("/applet/recommend/getStatus")
    suspend fun getRecommendStatus(@Query("carportId") carportId: String): BaseResponse<Int>

    @GET("/devops/applets/queryRecommendInstanceConfig")
    suspend fun getRecommendInstanceConfig(): BaseResponse<String>
}
