/*
 * Wraps PictureSelector for choosing images. The open methods set up a gallery or camera request
 * with a 2048 file-size filter, compression and the Glide engine, and launch it for a request
 * code. The caller later passes the activity result to getSelectedMedia to read the chosen items.
 */
package pelvivio.ui.poi

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.taldalio.pelvivio.R

object PhotoPicker {

    /** 是否压缩 */
    private const val isCompress = true

    fun getSelectedMedia(resultCode: Int, data: Intent?): List<LocalMedia> {
        // A cancelled or failed result yields an empty list without reading the intent.
        if (resultCode != Activity.RESULT_OK) return emptyList()
        return PictureSelector.obtainMultipleResult(data)
    }

    /**
     * Prefers androidQToPath and falls back to realPath when it is null.
     */
    fun LocalMedia.getPicturePath(): String = androidQToPath ?: realPath

    /**
     * 使用 PictureSelector 打开图库
     * @param isSingleMode 是否是单选模式
     * @param maxSelectNum 图片选择的最大张数，默认9个
     * @param minSelectNum 图片选择最小的张数
     */
    fun openGallery2(
        activity: Activity,
        requestCode: Int,
        isSingleMode: Boolean = false,
        maxSelectNum: Int = 9,
        minSelectNum: Int = 0,
        selectionData: List<LocalMedia>? = null
    ) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .filterMaxFileSize(2048) //限制图片大小2M
            .isCompress(isCompress)
            .imageEngine(GlideEngine.instance)
            .theme(R.style.picture_app_style)    //自定义样式
            .run {
                // Both branches return the builder from selectionMode, so run passes it on to the
                // next call in the chain.
                if (isSingleMode) {
                    selectionMode(PictureConfig.SINGLE)
                } else {
                    selectionMode(PictureConfig.MULTIPLE)
                }
            }
            .maxSelectNum(maxSelectNum)
            .minSelectNum(minSelectNum)
            .apply {
                // Preselected items are only passed on when a list is given; otherwise the call is
                // skipped.
                selectionData?.let { selectionData(it) }
            }
            .forResult(requestCode)
    }

    /**
     * 打开相机
     */
    fun openCamera3(activity: Activity, requestCode: Int) {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .filterMaxFileSize(2048) //限制图片大小2M
            .isCompress(isCompress)
            .imageEngine(GlideEngine.instance)
            .forResult(requestCode)
    }
}
