/*
 * Lets the user edit their nickname and avatar. Tapping the avatar opens a dialog that starts the
 * camera or the gallery picker. The picked file comes back through onActivityResult, and the
 * nested ViewModel uploads it. The returned file URL is kept in avatarUrl and shown in the round
 * image. Saving sends that URL together with the entered name; on a valid response it refreshes
 * the logged-in user and closes the page. The form is filled by observing the user repository's
 * live data rather than by a direct fetch.
 */
package com.taldalio.pelvivio.view.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.UploadImg
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.bean.isValid
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import pelvivio.ui.poi.PhotoPicker
import app.main.core.base.BasePageActivity
import app.base.BaseViewModel
import app.common.AppLogger
import app.databinding.ActivityMineInfoBinding
import app.remote.api.UserApi
import app.repository.UserRepository
import app.ui.LoadStateListener
import app.dialog.action.ActionDialog
import app.ui.view.loadImageUrlSimple
import app.ui.view.showToast
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class MineInfoActivity : BasePageActivity() {

    lateinit var binding: ActivityMineInfoBinding
    private var avatarDialog: ActionDialog? = null
    /**
     * Null until an upload succeeds, so saving before any upload sends a null avatar.
     */
    var avatarUrl: String? = null

    private val viewModel: ViewModel by lazy {
        obtainViewModel(ViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineInfoBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setupToolbar("个人信息")
        init()
    }

    override fun isPresenterEnabled(): Boolean = false

    private fun init() {
        // Binding the whole User lets the layout fill the fields, and observing with this activity
        // as owner stops updates once it is destroyed.
        viewModel.userLiveData.observe(this) { this.updateUserInfo(it) }
        binding.titleText.setOnClickListener(this::onSaveClicked)
        binding.layoutLeft.setOnClickListener(this::onAvatarClicked)
        viewModel.uploadResult.observe(this, this::onUploadResult)
    }

    private fun updateUserInfo(user: User?) {
        binding.setUser(user)
    }

    private fun onSaveClicked(view: View) {
        val name = binding.amountInput.text.toString()
        // An empty nickname shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(name)) {
            "请输入您的昵称".showToast(this)
            return
        }
        // The callback is handed to onSuccess, so it sees only responses that arrived. A response
        // that fails isValid shows the failure toast and leaves the page open.
        viewModel.saveUserInfo(avatarUrl, name) { response: BaseResponse<*>? ->
            if (response.isValid()) {
                "修改成功".showToast()
                UserRepository.instance.updateLoginUser()
                finish()
            } else {
                "个人信息修改失败".showToast()
            }
        }
    }

    private fun onAvatarClicked(view: View?) {
        // The dialog is built on the first click and reused on later ones.
        if (avatarDialog == null) {
            val dialog = ActionDialog(this)
            // Confirm opens the camera and cancel opens the gallery limited to one item. Both use
            // request code 18, so onActivityResult treats them alike.
            dialog.confirmCallback = {
                PhotoPicker.openCamera3(this, 18)
                dialog.dismiss()
            }
            dialog.cancelCallback = {
                PhotoPicker.openGallery2(
                    this,
                    18,
                    maxSelectNum = 1
                )
                dialog.dismiss()
            }
            avatarDialog = dialog
        }
        avatarDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 18 are handled, and only when exactly one item comes back;
        // zero or several items are ignored.
        if (requestCode == 18) {
            val list = PhotoPicker.getSelectedMedia(resultCode, data)
            if (list.size == 1) {
                uploadAvatar(PhotoPicker.run { list[0].getPicturePath() })
            }
        }
    }

    private fun onUploadResult(response: BaseResponse<UploadImg>?) {
        if (response.isValid()) {
            "图片上传成功".showToast()
            // Stored so that a later save sends the uploaded URL rather than a local path.
            avatarUrl = response?.data?.fileUrl.toString()
            binding.closeImage.loadImageUrlSimple(avatarUrl, circleCrop = true)
        } else {
            "图片上传失败".showToast()
        }
    }

    private fun uploadAvatar(path: String?) {
        AppLogger.debug("path:$path")
        // A null path gets a toast. An empty string becomes a null file, which uploads the empty
        // part.
        if (path == null) {
            "无法获得图片路径".showToast()
            return
        }
        viewModel.uploadHeaderImg(if (TextUtils.isEmpty(path)) null else File(path), pageController)
    }

    /**
     * Holds the profile stream and the upload result that the activity observes. Requests go
     * through the BaseViewModel helpers.
     */
    class ViewModel : BaseViewModel() {
        var userLiveData: LiveData<User> =
            UserRepository.instance.user
        val uploadResult: MutableLiveData<BaseResponse<UploadImg>?> =
            MutableLiveData<BaseResponse<UploadImg>?>()

        fun saveUserInfo(
            avatar: String?,
            nickName: String,
            callback: ((BaseResponse<*>) -> Unit)?
        ) {
            // The body is a JSON object with avatar and nickName keys, where avatar may be null.
            trackJob {
                val body = JsonBodies.toJsonBody(
                    mutableMapOf<String, Any?>(
                        "avatar" to avatar,
                        "nickName" to nickName
                    )
                )
                request(
                    { Api.instance.createService(UserApi::class.java, "http://api.example:18080").editUser(body) }
                )
                    .onSuccess { callback?.invoke(it) }
                    .invoke()
                    .executorJob
            }
        }

        fun uploadHeaderImg(file: File?, pageController: LoadStateListener?) {
            // An empty part is sent when no file is selected
            var part: MultipartBody.Part = MultipartBody.Part.createFormData("", "")
            if (file != null) {
                val requestBody: RequestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file)
                part = MultipartBody.Part.createFormData("file", file.getName(), requestBody)
            }
            // The response is posted into uploadResult, which onUploadResult observes;
            // pageController is passed along for load-state display.
            uploadResult.require(
                { Api.instance.createService(UserApi::class.java, "http://api.example:18080").uploadUserImage(part) },
                pageController
            )
        }
    }
}
