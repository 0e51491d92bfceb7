/*
 * Writes an InputStream to a file and reports progress through an optional DownloadCallback.
 * writeToFile prepares the destination by creating missing parent directories and replacing any
 * existing file. It then hands the byte copy to copyStream, which closes both streams and calls
 * onFinish on success. It calls onError and returns false on failure.
 */
package app.common

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object StreamFileWriter {

    fun copyStream(ins: InputStream, os: FileOutputStream, callback: DownloadCallback?): Boolean {
        callback?.onStart()
        try {
            var currentLength:Long = 0
            var length = 0
            val buffer = ByteArray(1024)
            // Reads up to 1024 bytes per pass; onProgress receives the running byte total, not a
            // percentage.
            while (ins.read(buffer).also { length = it } != -1) {
                os.write(buffer, 0, length)
                currentLength += length
                AppLogger.debug("currentLength")
                callback?.onProgress(currentLength)
            }
            os.flush()
            os.close()
            ins.close()
            callback?.onFinish()
            return true
        } catch (e: Exception) {
            AppLogger.error("error on writeInputStreamToFileOutputStream(ios,fos):\n" + e.message)
            callback?.onError(e)
        }
        // Reached only after an exception; onError has already been called.
        return false
    }

    fun writeToFile(ios: InputStream, dstDir: String, dstName: String, callback: DownloadCallback?): File? {
        try {
            val file = File(dstDir, dstName)

            file.parentFile?.takeIf { !it.exists() }?.mkdirs()

            // Any existing file is deleted and recreated, so an earlier download at this path is
            // lost even if the new copy fails.
            file.takeIf { it.exists() }?.delete()

            file.createNewFile()
            val executionResult = copyStream(ios, FileOutputStream(file), callback)
            if (executionResult) {
                return file
            } else {
                // A failed copy yields null after copyStream has already called onError.
                return null
            }
        } catch (e: Exception) {
            // Exceptions from file setup also reach onError, so the callback can get onError
            // without onStart.
            callback?.onError(e)
        }

        return null
    }
}
