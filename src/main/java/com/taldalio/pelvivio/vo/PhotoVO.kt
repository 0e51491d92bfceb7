/*
 * Describes a photo by URL or local path plus optional picker media; ADD_PHOTO_TAG is one shared
 * instance with both fields null.
 */
package com.taldalio.pelvivio.vo

import com.luck.picture.lib.entity.LocalMedia

data class PhotoVO(val imageUrl: String?, val imagePath: String?, var localMedia: LocalMedia? = null){

    companion object{
        val ADD_PHOTO_TAG = PhotoVO(null, null)
    }
}
