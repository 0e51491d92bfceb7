/*
 * Runs the settings screen: onCreate inflates the binding and calls initView, which wires each row
 * to a navigation, cache, call, logout or update action and observes the nested ViewModel's
 * LiveData. The ViewModel loads the cache size and the service phone number, and exposes
 * UserRepository's checkVersion as versionInfo, which the activity reads again when the update row
 * is tapped. Calling and downloading are gated by runtime permissions through EasyPermissions,
 * whose request codes 265 and 274 bring a grant back to callPhone or downloadNewVersion. A
 * downloaded package is installed only when its package name and signing certificates match the
 * installed app.
 */
package com.taldalio.pelvivio.view.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.service.ShakeService
import com.taldalio.pelvivio.view.login.LoginActivity
import app.image.request.PermissionGroups
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivitySetBinding
import pelvivio.net.Api
import app.remote.api.UserApi
import app.repository.FileRepository
import app.repository.FileRepository.DownloadListener
import app.repository.UserRepository
import app.common.CacheUtils
import app.ui.view.startActivityByClass
import app.ui.view.showToast
import app.common.AppLogger
import app.ui.ConfirmDialog2
import app.ui.LoadStateListener
import app.ui.ProgressDialog
import app.ui.UpdateVersionDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class SetActivity : BaseActivity() {

    /**
     * Lazy, so obtainViewModel first runs inside initView, after onCreate has set the binding.
     */
    private val viewModel by lazy {
        obtainViewModel(ViewModel::class.java)
    }

    /**
     * Assigned in onCreate before initView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySetBinding

    /**
     * Set only by the serviceTel observer, so tapping rowSixth does nothing until loadServiceTel
     * has answered; an invalid answer sets it to an empty string, which still passes the let.
     */
    var phoneNumber: String? = null
    /**
     * One dialog shared by the call and logout prompts, created by whichever is shown first;
     * callPhone also dismisses it.
     */
    private var confirmDialog: ConfirmDialog2? = null
    /**
     * Created in the download's onStart, reused for later downloads, and dismissed in onDestroy so
     * its window does not outlive the activity.
     */
    private var progressDialog: ProgressDialog? = null

    fun initView() {
        // The stored flag is applied before the listener is attached, so restoring it neither
        // starts nor stops ShakeService.
        binding.switchView.isChecked = UserRepository.instance.isShakeEnabled()
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                startService(Intent(this, ShakeService::class.java))
            } else {
                stopService(Intent(this, ShakeService::class.java))
            }
            // Saved on every toggle, after the service has been started or stopped.
            UserRepository.instance.setShakeEnabled(isChecked)
        }
        binding.rowFifth.setOnClickListener {
            this.startActivityByClass(PreferencesActivity::class.java)
        }
        binding.rowSecond.setOnClickListener {
            this.startActivityByClass(AccountSecurityActivity::class.java)
        }
        binding.rowThird.setOnClickListener {
            viewModel.cleanCacheSize(this, pageController)
        }
        binding.rowSixth.setOnClickListener {
            phoneNumber?.let {
                showCallDialog(it)
            }
        }
        binding.rowFirst.setOnClickListener {
            this.startActivityByClass(AboutUsActivity::class.java)
        }
        binding.statusText.setOnClickListener {
            showLogoutDialog()
        }
        binding.rowEighth.setOnClickListener {
            checkUpdate()
        }
        viewModel.cacheSize.observe(this) {
            binding.title = it
        }
        viewModel.serviceTel.observe(this) {
            this.phoneNumber = it
        }
        viewModel.versionInfo.observe(this) {
            // 与本地版本号 22 比较
            val remoteVersion = it?.code ?: 0
            // Remote code 23 checks the flag; 22, lower, or a null value (read as 0) clears it, so
            // the else-if branch is reached exactly when the first test fails.
            if (22 >= remoteVersion) {
                binding.setChecked(false)
            } else if (22 < remoteVersion) {
                binding.setChecked(true)
            }
        }
        // The cache size is set at once, while the service number arrives later through the
        // serviceTel observer.
        viewModel.loadCacheSize(this)
        viewModel.loadServiceTel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("设置")

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    /**
     * EasyPermissions calls this again after a grant with code 265, the same code showCallDialog
     * requests with.
     */
    @AfterPermissionGranted(265)
    private fun callPhone() {
        val intent = Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        startActivity(intent)
        confirmDialog?.dismiss()
    }

    @AfterPermissionGranted(274)
    private fun downloadNewVersion() {
        // The URL comes from the latest checkVersion value, or an empty string when there is none.
        FileRepository.instance.downloadFileFromUrl(
            url = UserRepository.instance.checkVersion.value?.url ?: "",
            fileName = "太空充电_0.3.0",
            downloadCallback = object: DownloadListener {
                override fun onProgress(progress: Float) {
                    AppLogger.debug("progress = $progress")
                    // Each callback posts its dialog work to Dispatchers.Main so the dialog is
                    // touched on the main thread whatever thread calls the listener.
                    GlobalScope.launch(Dispatchers.Main) {
                        // Progress is treated as a fraction: 0.37 becomes 37.
                        progressDialog?.setProgress((progress*100).toInt())
                    }
                }
                override fun onSuccess(file: File) {
                    AppLogger.debug("-------onFinish ${file.absolutePath}")
                    GlobalScope.launch(Dispatchers.Main) {
                        progressDialog?.dismiss()
                        // Only a file passing the signer check is installed; any other is deleted.
                        if (hasSameSigner(file)) {
                            FileRepository.instance.installApk(this@SetActivity, file.path)
                        } else {
                            AppLogger.debug("-------package check failed ${file.absolutePath}")
                            file.delete()
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    AppLogger.debug("-------onError")
                    GlobalScope.launch(Dispatchers.Main) {
                        progressDialog?.dismiss()
                    }
                }
                override fun onStart() {
                    AppLogger.debug("-------onStart")
                    GlobalScope.launch(Dispatchers.Main) {

                        if (progressDialog == null) {
                            progressDialog = ProgressDialog(this@SetActivity)
                        }
                        progressDialog?.show()
                    }
                }
            }
        )
    }

    @Suppress("DEPRECATION")
    private fun hasSameSigner(file: File): Boolean {
        // Any exception while reading either package, for example a missing package, counts as a
        // mismatch.
        return try {
            val archive = packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES)
                ?: return false
            // An archive for a different package is rejected before signatures are compared.
            if (archive.packageName != packageName) return false
            val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures?.toSet().orEmpty()
            val installedSigs = installed.signatures?.toSet().orEmpty()
            // An archive signed with the installed app's single certificate gives equal sets and
            // true; an unsigned archive gives an empty set and false even when the installed set
            // is empty too.
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            false
        }
    }

    private fun requestStoragePermissionAndDownload() {
        // With permission already held the download starts at once; otherwise code 274 makes
        // EasyPermissions call downloadNewVersion after a grant.
        if (EasyPermissions.hasPermissions(this, *PermissionGroups.getStoragePermissions())) {
            downloadNewVersion()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要文件读写权限",
                274,
                *PermissionGroups.getStoragePermissions()
            )
        }
    }

    private fun showCallDialog(phoneNumber: String) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog2(this)
        }
        confirmDialog?.showConfirm(
            "提示",
            "拨打客服电话：$phoneNumber",
            "取消",
            "拨打"
        ) {
            // 执行按钮回调
            if (EasyPermissions.hasPermissions(this, PermissionGroups.getCallPhonePermission())) {
                callPhone()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    "需要拨打电话权限",
                    265,
                    PermissionGroups.getCallPhonePermission()
                )
            }
        }
    }

    private fun showLogoutDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog2(this)
        }
        confirmDialog?.showConfirm(
            "提示",
            "您确定要退出登录吗？",
            "取消",
            "退出登录"
        ) {
            // 执行按钮回调
            confirmDialog?.dismiss()
            viewModel.signOut(this)
        }
    }

    private fun checkUpdate() {
        // hasNewVersion also updates the binding's checked flag as a side effect.
        if (hasNewVersion()) {
            val dialog = UpdateVersionDialog(this)
            with(dialog) {
                showMessage(
                    message = UserRepository.instance.checkVersion.value?.releaseNotes.toString(),
                    onConfirm = {
                        dismiss()
                        requestStoragePermissionAndDownload()
                    },
                    onlyShowConfirm = UserRepository.instance.checkVersion.value?.forcedUpdating == 1
                )
            }
        } else {
            // With no newer version known, clearCache is called, which runs
            // UserRepository.chekVersion with the page's load-state listener.
            viewModel.clearCache(pageController)
        }
    }

    private fun hasNewVersion(): Boolean {
        // A missing version value counts as 0 and is never newer than 22.
        val remoteVersion = UserRepository.instance.checkVersion.value?.code ?: 0
        val localVersion = 22
        val result = remoteVersion>localVersion
        binding.setChecked(result)
        return result
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 通过工具类处理权限回调
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    class ViewModel : BaseViewModel() {

        val cacheSize = MutableLiveData<String>()
        val serviceTel = MutableLiveData<String>()
        /**
         * The same LiveData object as UserRepository's checkVersion, so results of chekVersion
         * reach both the observer in initView and hasNewVersion.
         */
        val versionInfo = UserRepository.instance.checkVersion

        fun clearCache(listener: LoadStateListener?) {
            trackJob {
                UserRepository.instance.chekVersion(listener)
            }
        }

        fun cleanCacheSize(context: Context, listener: LoadStateListener?) {
            trackJob {
                // Clears the cache, waits one second, then reloads the size; the toast shows only
                // on success.
                request({
                    CacheUtils.clear(context)
                    delay(1000)
                    loadCacheSize(context)
                }, listener).onSuccess {
                    "清除成功".showToast()
                }.invoke().executorJob
            }
        }

        fun loadCacheSize(context: Context) {
            cacheSize.value = CacheUtils.getTotalCacheSize(context)
        }

        fun loadServiceTel() {
            // A valid response publishes its data; any other publishes an empty string.
            request({
                Api.instance.createService(UserApi::class.java, "http://api.example:18080").getServiceTel()
            }).onSuccess {
                if (it.isValid()) {
                    serviceTel.value = it.data
                } else {
                    serviceTel.value = ""
                }
            }.invoke()
        }

        fun signOut(activity: Activity) {
            request({
                Api.instance.createService(UserApi::class.java, "http://api.example:18080").logout()
            }).onSuccess {
                // Local login state is cleared and LoginActivity opened only on a valid response;
                // otherwise a failure toast is shown.
                if (it.isValid()) {
                    UserRepository.instance.logout()
                    LoginActivity.start(activity)
                } else {
                    "退出登录失败".showToast()
                }
            }.invoke()
        }
    }

}
