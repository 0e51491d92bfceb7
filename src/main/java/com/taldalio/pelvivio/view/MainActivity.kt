/*
 * Hosts the two bottom-navigation tabs, runs the shake service and its local broadcast receiver,
 * and drives a version check that can lead to downloading and installing an update. onCreate
 * inflates the binding and wires the tab bar, which shows the home tab at once. init then
 * registers the receiver, observes the user and version LiveData exposed by MainViewModel from the
 * repositories, and starts the data refreshes. An update flows from showUpdateDialogIfNeeded
 * through requestStoragePermission to downloadNewVersion, whose download callbacks post to the
 * main thread to drive loadingDialog.
 */
package com.taldalio.pelvivio.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.base.BaseLocationActivity
import app.base.BaseViewModel
import app.base.LoadStateFragment
import app.common.AppLogger
import app.ui.view.registerLocalReceiver
import app.ui.view.setClickAction
import app.ui.view.unregisterLocalReceiver
import app.databinding.MainBinding
import app.ui.sheet.ActionSheet
import app.shared.core.home.mine.MineFragment
import app.navi.guidance.RouteCalculator
import app.shared.core.home.portlist.HomeFragment
import app.image.request.PermissionGroups
import app.repository.FileRepository
import app.repository.FilterRepository
import app.repository.UserRepository
import app.ui.LoadStateListener
import app.ui.ProgressDialog
import app.ui.UpdateVersionDialog
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.CheckVersion
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.service.ShakeService
import com.taldalio.pelvivio.view.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class MainActivity : BaseLocationActivity() {
    /**
     * Maps each navigation radio button id to a builder for its tab fragment. The keys also decide
     * which tagged fragments selectTab hides, and an id missing here is ignored.
     */
    private val fragmentFactories: Map<Int, () -> LoadStateFragment> = mapOf(
        R.id.home to { HomeFragment() },
        R.id.mine to { MineFragment() },
    )

    private lateinit var binding: MainBinding
    private var loadingDialog: ProgressDialog? = null
    /**
     * Created on first access, which happens in init during onCreate.
     */
    private val viewModel: MainViewModel by lazy {
        obtainViewModel(
            MainViewModel::class.java
        )
    }

    class MainViewModel : BaseViewModel() {
        val userLiveData: LiveData<User> = UserRepository.instance.user
        val versionLiveData: LiveData<CheckVersion> = UserRepository.instance.checkVersion

        fun fetchData(listener: LoadStateListener? = null) {
            trackJob {
                UserRepository.instance.fetchData(listener)
            }
        }

        /**
         * Issues three separate trackJob calls, so the user update, the filter query and the data
         * fetch are not chained to each other; only the first two report to the given listener.
         */
        fun refreshAll(loadStateListener: LoadStateListener) {
            trackJob {
                UserRepository.instance.updateLoginUser(loadStateListener)
            }

            trackJob {
                FilterRepository.instance.queryFilter(loadStateListener)
            }

            trackJob {
                UserRepository.instance.fetchData(null)
            }
        }
    }

    /**
     * Handles the two actions registered in init. A shake opens the route calculator in shake
     * mode, and login tears down shake and location before opening the login screen.
     */
    val shakeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if (action == "shake") {
                // Ignore shakes while the guide overlay is visible
                if (findViewById<ViewStub>(R.id.guideContainer)?.visibility == View.VISIBLE) return
                RouteCalculator.start(ctx = this@MainActivity, shake = true)

            } else if (action == "login") {
                // Unregisters this receiver and stops the service before leaving for login, so
                // later shakes no longer start routing.
                stopShakeService()
                releaseLocationClient()
                LoginActivity.start(this@MainActivity)
            }
        }
    }

    /**
     * Set to true once the update dialog has been shown, so later version emissions do not show it
     * again.
     */
    private var versionChecked: Boolean? = false

    private fun showUpdateDialogIfNeeded() {
        if (versionChecked == true) return
        // Only a version code above 22 shows the dialog. For example, code 23 shows it, while code
        // 22 or a missing value, which counts as 0, does not.
        if (isNewerVersion()) {
            versionChecked = true
            val dialog = UpdateVersionDialog(this)
            val releaseNotes = UserRepository.instance.checkVersion.value
                ?.releaseNotes
            val forceUpdate = UserRepository.instance.checkVersion.value
                ?.forcedUpdating
            // When forcedUpdating equals 1, only the confirm button is offered. Confirming
            // dismisses the dialog and starts the permission check that leads to the download.
            dialog.showMessage(releaseNotes.toString(), onConfirm = {
                dialog.dismiss()
                requestStoragePermission()
            }, onlyShowConfirm = forceUpdate == 1)

        }
    }

    fun init() {

        val filter = IntentFilter()
        filter.addAction("shake")
        filter.addAction("login")
        // The filter must include both actions handled by shakeReceiver; the same receiver is
        // unregistered in stopShakeService.
        registerLocalReceiver(shakeReceiver, filter)
        // The shake service is started only when the repository reports shake as enabled.
        if (UserRepository.instance.isShakeEnabled()) {
            startService(Intent(this, ShakeService::class.java))
        }

        // Each non-null user emission starts chat for that user id; null emissions are skipped.
        viewModel.userLiveData.observe(this) { User ->
            User?.also { user ->
                UserRepository.instance.startChat(user.id, this@MainActivity)
            }

        }

        viewModel.fetchData()
        // Every version emission reruns the check, and versionChecked keeps the dialog to a single
        // showing.
        viewModel.versionLiveData.observe(this) {
            showUpdateDialogIfNeeded()
        }

        // pageController receives the load-state updates from the user update and the filter
        // query.
        viewModel.refreshAll(pageController)
    }

    override fun onBackPressed() {
        // Back from the mine tab switches to home instead of leaving. Checking the home button
        // fires the navigation listener, which runs selectTab.
        if (binding.navi.checkedRadioButtonId == R.id.mine) {
            binding.home.isChecked = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tab wiring happens before init, so the home tab fragment is added before data loading
        // begins.
        setupBottomNav(binding)
        init()

        TaldaLioApp.apply {
            // On first run, the guide sheet replaces the content of fragmentContainerView after
            // the guideContainer stub is inflated. Dismissing it clears the flag so it is not
            // shown again and removes the fragment.
            if (shouldShowGuide) {
                val guide = ActionSheet()
                guide.setOnDismiss {
                    TaldaLioApp.shouldShowGuide = false
                    removeFragment(guide)
                }
                val stub = findViewById<ViewStub>(R.id.guideContainer)
                stub?.inflate()
                displayFragment(
                    containerId = R.id.fragmentContainerView,
                    fragment = guide,
                    replace = true
                )

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shake service and its receiver together with the activity, and dismisses any
        // open download dialog.
        stopShakeService()
        loadingDialog?.dismiss()
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with code 274 in
     * requestStoragePermission are granted.
     */
    @AfterPermissionGranted(274)
    private fun downloadNewVersion() {
        val downloadUrl = UserRepository.instance.checkVersion.value?.url ?: ""
        val fileName = "太空充电_0.3.0"

        FileRepository.instance.downloadFileFromUrl(
            downloadUrl,
            fileName = fileName,
            downloadCallback = object : FileRepository.DownloadListener {
                override fun onStart() {
                    AppLogger.debug("-------onStart")
                    // Each callback posts its dialog work to the main dispatcher, since views must
                    // be touched on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        // The dialog is created once and reused by later downloads.
                        if (loadingDialog == null) {
                            loadingDialog = ProgressDialog(this@MainActivity)
                        }
                        loadingDialog?.show()
                    }
                }

                override fun onProgress(progress: Float) {
                    AppLogger.debug("progress = " + progress)
                    GlobalScope.launch(Dispatchers.Main) {
                        // Progress is scaled by 100 and truncated, so 0.456 becomes 45.
                        loadingDialog?.setProgress((progress * 100).toInt())
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.debug("-------onError")
                    GlobalScope.launch(Dispatchers.Main) {
                        loadingDialog?.dismiss()
                    }
                }

                override fun onSuccess(file: File) {
                    AppLogger.debug("-------onFinish ${file.absolutePath}")
                    GlobalScope.launch(Dispatchers.Main) {
                        loadingDialog?.dismiss()
                        // The install starts only after the dialog is dismissed, using the path of
                        // the downloaded file.
                        FileRepository.instance.installApk(
                            this@MainActivity,
                            file.path
                        )
                    }
                }

            })
    }

    private fun isNewerVersion(): Boolean {
        val versionLiveData = UserRepository.instance.checkVersion
        return (versionLiveData.value?.code ?: 0) > 22
    }

    private fun requestStoragePermission() {
        // Downloads at once when the storage permissions are already held. Otherwise it asks for
        // them with request code 274, which matches the annotation on downloadNewVersion.
        if (EasyPermissions.hasPermissions(
                this,
                *PermissionGroups.getStoragePermissions()
            )
        ) {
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

    fun selectTab(tabId: Int) {
        val tag = tabId.toString()
        // An unknown id returns early without touching any fragments.
        val factory = fragmentFactories[tabId] ?: return

        val fm = supportFragmentManager
        // Reuses a fragment already tagged with the id, which keeps tab state across switches;
        // only a first visit builds a new one.
        val targetFragment: Fragment = fm.findFragmentByTag(tag) ?: factory()

        fm.beginTransaction().apply {
            // Hides every other tab's fragment in the same transaction, so only the target stays
            // visible.
            fragmentFactories.keys.forEach { key ->
                if (key != tabId) {
                    fm.findFragmentByTag(key.toString())?.let { hide(it) }
                }
            }

            // A fragment that is already added is only shown. A new one is added under its id tag
            // so findFragmentByTag can find it later.
            if (targetFragment.isAdded) {
                show(targetFragment)
            } else {
                add(R.id.fragmentContainer, targetFragment, tag)
            }
            commit()
        }
    }

    private fun setupBottomNav(binding: MainBinding) {
        // The carbonTravel button opens the route calculator without shake mode.
        binding.carbonTravel.setClickAction {
                    RouteCalculator.start(this)
                }

        this.binding.navi.setOnCheckedChangeListener { _, checkedId ->
            selectTab(checkedId)
        }

        // Shows the home tab right away, because setting the listener does not itself select a
        // tab.
        selectTab(R.id.home)
    }

    private fun stopShakeService() {
        // Called from both the login action and onDestroy.
        unregisterLocalReceiver(shakeReceiver)
        stopService(Intent(this, ShakeService::class.java))
    }
}
