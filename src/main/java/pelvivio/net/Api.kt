/*
 * Builds and caches Retrofit service proxies that share one OkHttp client, adding an
 * authentication header to every request and watching JSON replies for an app-level code. Each
 * request passes through the optional body logger, then `intercept`, which sets the token header.
 * On the way back, `intercept` peeks at an application/json body without consuming it and
 * broadcasts "login" when its code is "1001". The `retrofit` instance and `serviceCache` are
 * shared state, guarded by `createService` being synchronized.
 */
package pelvivio.net

import app.common.AppLogger
import app.ui.view.sendLocalBroadcastAction
import app.repository.UserRepository
import android.text.TextUtils
import com.taldalio.pelvivio.app.TaldaLioApp
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton created lazily on first access to `instance`, so every caller shares one
 * Retrofit and one service cache.
 */
class Api private constructor() {
    companion object {
        val instance: Api by lazy { Api() }
    }

    private lateinit var retrofit:Retrofit

    private fun intercept(chain: Interceptor.Chain):Response{
        val requestBuilder=chain.request().newBuilder()
        val token=UserRepository.instance.token()
        // With no stored token the header is still sent, with an empty value.
        requestBuilder.header("Authorization",token ?: "")
        val response=chain.proceed(requestBuilder.build())
        response.body()?.let {
            // Any application/json body is inspected, with or without a charset parameter.
            if (it.contentType()?.let { type -> type.type() == "application" && type.subtype() == "json" } == true){
                var result:String?=null
                val source=it.source()
                // Buffers the whole body, and cloning the buffer lets the string be read while the
                // original bytes stay unread for the caller's converter.
                source.request(Long.MAX_VALUE)
                val buffer=source.buffer().clone()
                result=buffer.readString(Charset.forName("UTF-8"))
                if(!TextUtils.isEmpty(result)){
                    // A top-level array or plain value carries no code and passes through.
                    val resultJson=JSONTokener(result!!).nextValue() as? JSONObject
                    if (resultJson?.has("code") == true){
                        // getString coerces a numeric code to text, so both {"code":1001} and
                        // {"code":"1001"} match below.
                        val code=resultJson.getString("code")
                        if (code=="1001"){
                            // Token 失效，发送登录广播
                            TaldaLioApp.instance.sendLocalBroadcastAction("login")
                        }
                    }
                }
            }
        }
        return response
    }

    private val interceptor: Interceptor = Interceptor { intercept(it) }

    private val serviceCache = mutableMapOf<Int, Any>()

    @Synchronized
    fun <T> createService(service: Class<T>, baseUrl: String): T {
        // Retrofit is built once, on the first call, from that call's baseUrl and a fresh client.
        if (this::retrofit.isInitialized.not()) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        // The key combines the class and URL hashes, so a repeated pair returns the already
        // created proxy instead of calling create again.
        val cacheKey = Objects.hash(service, baseUrl)
        if (serviceCache.containsKey(cacheKey)) {
            return serviceCache[cacheKey] as T
        }

        val retrofitService = retrofit.create(service)
        serviceCache[cacheKey] = retrofitService as Any

        return retrofitService
    }

    /**
     * Each call builds a new client with 60-second connect, read and write timeouts.
     */
    fun provideOKHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        if (AppLogger.isEnabled()) {
            val loggingInterceptor = LoggingInterceptor()
            loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY)
            builder.addInterceptor(loggingInterceptor)
        }

        // Added after the logger, so the logged request does not yet carry the Authorization
        // header set in `intercept`.
        return builder.addInterceptor(interceptor).build()
    }
}
