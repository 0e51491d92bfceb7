/*
 * RecyclerView adapter for a photo picker: setPhotos swaps in a list and redraws every row, each
 * row binds one PhotoVO, and taps go to PhotoSelectWidget.Callback. The sentinel
 * PhotoVO.ADD_PHOTO_TAG marks the add cell. Tapping that cell calls onAddPhotoClick, and tapping
 * any other photo calls onSelectPhoto. The right icon calls onDeletePhoto only for real photos.
 * The bound item sits in the root view's tag, so listeners set once per holder always read the
 * current item.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageStateBinding
import app.ui.view.loadImageUrlSimple
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PhotoVO
import com.taldalio.pelvivio.widget.PhotoSelectWidget

class PhotoAdapter(
    private val layoutInflater: LayoutInflater,
    private val callback: PhotoSelectWidget.Callback,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Held by reference as passed to setPhotos; null counts as zero items.
     */
    private var photos: MutableList<PhotoVO>? = null

    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        position: Int,
    ) {
        // getOrNull skips positions past the list end instead of throwing.
        photos?.getOrNull(position)?.also {
            holder.bindPhoto(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PhotoViewHolder {
        return PhotoViewHolder(
            DataBindingUtil.inflate<ImageStateBinding>(
                layoutInflater, R.layout.item_photo_select_widget,
                parent, false
            )
        )
    }

    fun setPhotos(photos: MutableList<PhotoVO>?) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos?.size ?: 0


    inner class PhotoViewHolder(
        private val binding: ImageStateBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ivPhoto.setOnClickListener {
                // The tag is set by bindPhoto; before any bind it is null and the tap is ignored.
                val photoVO = binding.root.tag as? PhotoVO ?: return@setOnClickListener
                if (photoVO == PhotoVO.ADD_PHOTO_TAG) {
                    callback.onAddPhotoClick()
                } else {
                    callback.onSelectPhoto(photoVO)
                }
            }
            binding.ivRight.setOnClickListener {
                val photoVO = binding.root.tag as? PhotoVO ?: return@setOnClickListener
                // The add cell has no delete action.
                if (photoVO != PhotoVO.ADD_PHOTO_TAG) {
                    callback.onDeletePhoto(photoVO)
                }
            }
        }

        fun bindPhoto(photoVO: PhotoVO) {
            binding.state = (photoVO == PhotoVO.ADD_PHOTO_TAG)
            binding.ivPhoto.loadImageUrlSimple(photoVO.imageUrl)
            binding.root.tag = photoVO
            // The add cell's image is cleared after the load call.
            if (binding.state == true){
                binding.ivPhoto.setImageDrawable(null)
            }
        }
    }

}
