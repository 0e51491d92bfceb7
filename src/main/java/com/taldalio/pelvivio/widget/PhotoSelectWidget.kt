/*
 * Lays out the chosen photos three to a row with an add tile at the end. PhotoAdapter reports taps
 * to an inner object that forwards them to callback, read at tap time, so callback can be set
 * after construction and a null callback simply drops taps.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.PhotoAdapter

import com.taldalio.pelvivio.vo.PhotoVO

/**
 * A grid of the chosen photos, followed by an add tile. Taps go to [callback].
 */
class PhotoSelectWidget(ctx: Context, attrs: AttributeSet?) : RecyclerView(ctx, attrs) {

    interface Callback {
        fun onAddPhotoClick()
        fun onSelectPhoto(photoVO: PhotoVO)
        fun onDeletePhoto(photoVO: PhotoVO)
    }

    var callback: Callback? = null

    /**
     * The inner object stays with the adapter while callback can be replaced freely.
     */
    private val photoAdapter = PhotoAdapter(LayoutInflater.from(ctx), object : Callback {
        override fun onAddPhotoClick() {
            callback?.onAddPhotoClick()
        }

        override fun onSelectPhoto(photoVO: PhotoVO) {
            callback?.onSelectPhoto(photoVO)
        }

        override fun onDeletePhoto(photoVO: PhotoVO) {
            callback?.onDeletePhoto(photoVO)
        }
    })

    init {
        layoutManager = GridLayoutManager(ctx, 3)
        adapter = photoAdapter
        // Starts with only the add tile.
        setPhotos(emptyList())
    }

    fun setPhotos(photos: List<PhotoVO>) {
        // The add tile always comes last, so 2 photos give 3 cells; the widget sets no cap and
        // callers limit the count. The caller's list is left unchanged.
        photoAdapter.setPhotos((photos + PhotoVO.ADD_PHOTO_TAG).toMutableList())
    }
}
