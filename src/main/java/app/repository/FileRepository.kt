/*
 * Manages the app's file traffic: it installs a downloaded APK through a FileProvider URI, uploads
 * photos with a local database cache keyed by file path, and downloads files to disk with progress
 * reporting. uploadPhoto checks the LocalPhotoDao first and records each newly uploaded URL, so a
 * path is uploaded over the network only once. downloadFileFromUrl enqueues a Retrofit call whose
 * DownloadCallback streams the body to a file through StreamFileWriter. ProgressCallback turns the
 * writer's events into DownloadListener calls. One shared instance is exposed through the
 * companion object.
 */
package app.repository

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.common.AppLogger
import app.common.DownloadCallback as FileWriteListener
import app.common.StreamFileWriter
import app.data.AppDatabaseHolder
import app.data.LocalPhoto
import app.data.LocalPhotoDao
import pelvivio.net.Api
import app.remote.api.ImageUploadApi
import app.remote.api.UserApi
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PhotoUploadResponse
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.Executors

class FileRepository {

    /**
     * The DAO is resolved on first use, so the database holder is not touched until an upload
     * needs its cache.
     */
    private val cacheDaoLazy = lazy {
        AppDatabaseHolder.getInstance().localPhotoDao
    }

    val cacheDao: LocalPhotoDao by cacheDaoLazy

    /**
     * Parsed once and reused as the content type of every upload request body.
     */
    private val mediaTypeLazy = lazy {
        MediaType.parse("multipart/form-data")
    }

    private val mediaType by mediaTypeLazy

    /**
     * The authority is the package name plus ".fileProvider" and must match the provider declared
     * for the app, or getUriForFile throws.
     */
    fun installApk(context: Context, path: String?) {
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            File(path)
        );
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Runs on the IO dispatcher. If the same path was uploaded before, no network call is made and
     * the stored URL comes back wrapped as a "200" response, so callers handle both outcomes the
     * same way.
     */
    suspend fun uploadPhoto(path: String) = withContext(Dispatchers.IO) {
        // first of all, find from db cache
        val cache = cacheDao.findByPath(path)
        if (null != cache) {
            return@withContext BaseResponse("200", "", PhotoUploadResponse(fileUrl = cache.url))
        }

        val file = File(path)
        val requestFile = RequestBody.create(mediaType, file)
        // The part is sent under the form field "file" with the file's own name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val service = Api.instance.createService(ImageUploadApi::class.java, "http://charging.example:18080")
        val uploadResponse = service.uploadImage(body)

        if (uploadResponse.isValid()) {
            val fileUrl = uploadResponse.data?.fileUrl
            if (null != fileUrl) {
                // Only a valid response with a non-null URL is cached, so a failed or incomplete
                // upload is returned unchanged and is tried again on the next call.
                cacheDao.insert(LocalPhoto(path, fileUrl))
            }
        }
        uploadResponse
    }

    /**
     * Returns at once; the listener is called later on the callback executor's thread, not on the
     * caller's thread.
     */
    fun downloadFileFromUrl(
        url: String,
        fileDir: String = TaldaLioApp.instance.fileDir,
        fileName: String = "应用安装包",
        downloadCallback: DownloadListener
    ) {
        GlobalScope.launch {
            // callbacks run on their own thread, where the body is written to the file
            val service = Retrofit.Builder()
                .baseUrl("http://charging.example:18080")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
                .create(UserApi::class.java)
            // The catch covers only errors thrown while the call is created or enqueued; network
            // failures arrive through DownloadCallback.onFailure instead.
            try {
                val call = service.downloadFile(url)
                call.enqueue(DownloadCallback(downloadCallback, fileDir, fileName))
            } catch (e: Exception) {
                AppLogger.error("download error:${e.message}")
                downloadCallback.onError(e)
            }
        }
    }

    /**
     * onStart and onProgress are passed on from the file writer, while onSuccess and onError come
     * from the response handling in DownloadCallback.
     */
    interface DownloadListener {
        fun onSuccess(file: File)
        fun onError(error: Throwable)
        fun onStart()
        fun onProgress(progress: Float)
    }

    private class DownloadCallback(
        private val listener: DownloadListener,
        private val fileDir: String,
        private val fileName: String
    ) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            AppLogger.error("download error:${t.message}")
            listener.onError(t)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            AppLogger.debug("on response")
            val body = response.body()
            // Retrofit gives a null body for unsuccessful responses, and that case is reported as
            // a plain Error.
            if (null == body) {
                listener.onError(Error())
                return
            }

            // The total byte count is what ProgressCallback divides by to turn the writer's counts
            // into a fraction.
            val contentLength = body.contentLength()
            AppLogger.debug("total length:${contentLength}")
            val progressCallback = ProgressCallback(listener, contentLength)
            val file = StreamFileWriter
                .writeToFile(body.byteStream(), fileDir, fileName, progressCallback)
            // A null result from the writer is treated as a failed download.
            if (null != file) {
                listener.onSuccess(file)
            } else {
                listener.onError(Error())
            }
        }

        private class ProgressCallback(
            private val listener: DownloadListener,
            private val totalLength: Long
        ) : FileWriteListener {
            override fun onError(e: Exception) {
                AppLogger.debug("on error")
                listener.onError(e)
            }

            override fun onProgress(progress: Long) {
                AppLogger.debug("on progress")
                // For example, a progress of 512 with a totalLength of 2048 reports 0.25.
                listener.onProgress(progress / totalLength.toFloat())
            }

            /**
             * This only logs; completion reaches the listener through onSuccess after writeToFile
             * returns.
             */
            override fun onFinish() {
                AppLogger.debug("on write finish")
            }

            override fun onStart() {
                AppLogger.debug("on start")
                listener.onStart()
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED lazy ensures that concurrent first accesses still create only one
         * repository.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileRepository()
        }

        val instance: FileRepository by instanceLazy
    }
}
