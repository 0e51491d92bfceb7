package app.repository

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pelvivio.ui.poi.ChatLauncher
import app.common.AppLogger
import app.common.CryptoUtil
import app.ui.view.showToast
import app.data.AppDatabaseHolder
import app.data.UserConfig
import app.home.ui.AMapCity
import pelvivio.net.Api
import app.remote.api.UserApi
import pelvivio.net.createRequestChain
import app.image.request.PrefsStore
import app.ui.LoadStateListener
import com.taldalio.pelvivio.bean.CheckVersion
import com.taldalio.pelvivio.bean.UnReadMsg
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.bean.getErrorMsg
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 更新用户信息
 */
fun UserConfig.update(consumer: ((UserConfig) -> Unit)? = null) {
    // Runs in GlobalScope, so the save outlives the caller's lifecycle; the local save happens
    // before the hub save.
    GlobalScope.launch {
        AppDatabaseHolder.getInstance()
            .userConfigDao.save(this@update)
        UserRepository.instance.onUserConfigChanged(this@update)
        // The consumer runs on the main thread only after both saves.
        consumer?.let { withContext(Dispatchers.Main) { it.invoke(this@update) } }
    }
}

class UserRepository {

    companion object {
        val instance by lazy {
            UserRepository()
        }
    }

    private var currentUser: User? = null

    @Deprecated(message = "use user.value?.id instead")
    fun getCurrentUserId(): Long? {
        return user.value?.id
    }

    private val userData = MutableLiveData<User>()
    private val userConfigData = MutableLiveData<UserConfig>()

    val user: LiveData<User>
        get() = userData
    val userConfigLiveData: MutableLiveData<UserConfig>
        get() = userConfigData

    private val checkVersionData = MutableLiveData<CheckVersion>()
    val checkVersion: LiveData<CheckVersion>
        get() = checkVersionData

    private val unReadMsgData = MutableLiveData<UnReadMsg>()
    val unReadMsg: LiveData<UnReadMsg>
        get() = unReadMsgData

    private var token: String? = null

    // The token is kept encrypted with the store's own key
    private val savedToken: String
        get() = CryptoUtil.decrypt(
            PrefsStore.cipherKey,
            PrefsStore.getString(TOKEN_KEY.toString(),  "")
        ) ?: ""

    private var loginJob: Job? = null

    fun clearUser() {
        userData.postValue(null)
        userConfigData.postValue(null)
    }

    fun onUserConfigChanged(userConfig: UserConfig) {
        if (userConfig.userId == getCurrentUserId() && getCurrentUserId() != null) {
            userConfigData.postValue(userConfig)
        }
    }

    fun updateCity(aMapCity: AMapCity) {
        instance.user.value?.also { user ->
            getLocalConfigAsync(user) {
                it.cityCode = aMapCity.code
                it.city = aMapCity.name
                it.update()
            }
        }
    }

    /**
     * When user login, update db. And make sure the user always get.
     */
    fun updateLoginUser(listener: LoadStateListener? = null): Job {
        AppLogger.debug("update login user")
        return GlobalScope.launch {
            createRequestChain({
                Api.instance.createService(
                    UserApi::class.java,
                    "http://app-server.example:18080"
                ).getUserInfo()
            }, listener).onSuccess {
                if (it.isValid()) {
                    userData.postValue(it.data)
                    it.data?.also { user ->
                        getLocalConfigAsync(user)
                    }
                } else {
                    it.getErrorMsg()?.also { toast ->
                        toast.showToast()
                    }
                    AppLogger.error("get user info failed:${it.getErrorMsg()}")
                    userData.postValue(null)
                    userConfigData.postValue(null)
                }
            }.onError {
                "无法获得用户信息".showToast()
                AppLogger.error("get user info failed:${it.message}")
            }.onCancel {
                AppLogger.error("get user info canceled")
            }.invoke()
        }
    }

    fun updateUnReadMsg(listener: LoadStateListener? = null): Job {
        return GlobalScope.launch {
            createRequestChain({
                Api.instance.createService(
                    UserApi::class.java,
                    "http://app-server.example:18080"
                ).getUnreadMsgCount()
            }, listener).onSuccess {
                if (it.isValid()) {
                    unReadMsgData.postValue(it.data)
                }
            }.invoke()
        }
    }

    fun chekVersion(listener: LoadStateListener?):Job{
        return GlobalScope.launch {
            createRequestChain({
                Api.instance.createService(
                    UserApi::class.java,
                    "http://app-server.example:18080"
                ).checkAppVersion("1")
            }, listener).onSuccess {
                if (it.isValid()) {
                    checkVersionData.postValue(it.data)
                }
            }.invoke()
        }
    }


    private fun getLocalConfigAsync(user: User, callback: ((UserConfig) -> Unit)? = null) {
        if (loginJob != null && currentUser == user) {
            return
        }
        currentUser = user
        val dao = AppDatabaseHolder.getInstance().userConfigDao
        loginJob = GlobalScope.launch {
            val conf = dao.findByUserId(user.id)?: UserConfig(user.id).also {
                dao.insert(it)
            }
            withContext(Dispatchers.Main) {
                callback?.invoke(conf)
            }
            if (instance.getCurrentUserId() == conf.userId) {
                instance.userConfigLiveData.postValue(conf)
            }
            currentUser = null
            loginJob = null
        }
    }

    private val KEY_LOCATION = 273520697
    private val KEY_PUSH = 1670925880
    private val TOKEN_KEY = 80003545

    var locationEnabled = true
        get() {
            return isLocationEnabled()
        }
        set(value) {
            field = value
            PrefsStore.putBoolean(KEY_LOCATION.toString(),  value)
        }

    private fun isLocationEnabled(): Boolean =
        PrefsStore.getBoolean(KEY_LOCATION.toString(),  true)

    fun saveLocationEnabled(value: Boolean) {
        locationEnabled = value
    }

    var pushEnabled: Boolean? = true
        get() {
            return isPushEnabled()
        }
        set(value) {
            field = value
            PrefsStore.putBoolean(KEY_PUSH.toString(),  value!!)
        }

    fun isPushEnabled(): Boolean =
        PrefsStore.getBoolean(KEY_PUSH.toString(),  true)

    fun savePushEnabled(value: Boolean) {
        pushEnabled = value
    }


    fun updateToken(token: String) {
        saveToken(token)
    }

    fun saveToken(token: String?) {
        this.token = token
        PrefsStore.putString(
            TOKEN_KEY.toString(),
            CryptoUtil.encrypt(
                PrefsStore.cipherKey,
                token
            )
        )
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookies(null)
        cookieManager.setCookie(
            "https://app-server.example",
            "Authorization=" + "\"${instance.savedToken}\""
        )
        cookieManager.flush()
    }

    fun clearToken() {
        saveToken(null)
    }

    /**
     * The token sent with every request; after a restart it is the one stored at login.
     */
    fun token(): String? = token ?: savedToken.ifEmpty { null }

    /**
     * Forgets the signed-in user and the token on this device.
     */
    fun logout() {
        clearToken()
        clearUser()
    }

    fun isShakeEnabled(): Boolean = PrefsStore.getBoolean("shake", true)

    fun setShakeEnabled(enabled: Boolean) = PrefsStore.putBoolean("shake", enabled)

    /**
     * Loads the user, the unread count and the latest version.
     */
    fun fetchData(listener: LoadStateListener?): Job = GlobalScope.launch {
        updateLoginUser(listener)
        updateUnReadMsg()
        chekVersion(null)
    }

    fun startChat(userId: Long, context: Context){
        ChatLauncher.getInstance().launch(context, ChatLauncher.Params().apply {
            this.userId = userId.toString()
            this.isGroup = true
            this.type = 3
        })
    }

}
