/*
 * Hosts a titled web page whose url and query parameters arrive through the intent that
 * launcher.start builds. onCreate sets the toolbar title, enables JavaScript and installs both
 * clients. It then writes the user's access token as a cookie for the final url and loads that
 * url. A ProgressListener given to start is kept in the companion and receives load progress and
 * page-finished events from the two clients. Back presses step through the web history before the
 * activity closes.
 */
package com.taldalio.pelvivio.view.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.AutoSizeActivity
import app.common.AppLogger
import app.databinding.CommonWebTitledBinding
import app.protocol.appendQuery
import app.repository.UserRepository

/**
 * A web page activity with a custom title.
 */
class TitledCommonWebActivity : AutoSizeActivity() {

    lateinit var binding: CommonWebTitledBinding
    val chromeClient = TitledWebChromeClient()
    val webViewClient = TitledWebViewClient()


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonWebTitledBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra(PARAM_TITLE)
        // 设置标题
        setupToolbar(title ?: "")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = chromeClient
        binding.webView.webViewClient = webViewClient

        // The cookie is set before loadUrl so that the first request already carries the token;
        // both calls build the same string from the same intent.
        syncCookies(buildUrlWithParameters())
        binding.webView.loadUrl(buildUrlWithParameters())
    }

    /**
     * To sync cookie value.
     */
    fun syncCookies(url: String) {
        val accessToken = UserRepository.instance.token()
        val cookieValue = "access_token=$accessToken;path=/"
        CookieManager.getInstance().apply {
            // Clears all session cookies, then stores only the access token for this url, e.g. a
            // token "abc" gives "access_token=abc;path=/".
            removeSessionCookies(null)
            flush()
            setAcceptCookie(true)
            setCookie(url, cookieValue)
        }
    }

    /**
     * A missing PARAM_URL gives an empty url, and the safe cast means a missing or non-map
     * PARAM_PARAMS hands null to appendQuery.
     */
    fun buildUrlWithParameters() = (intent.getStringExtra(PARAM_URL) ?: "").appendQuery(
            intent.getSerializableExtra(PARAM_PARAMS) as? Map<String, String>,
    )

    fun goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object launcher {
        // The intent parameter representing the title of this web page.
        const val PARAM_TITLE = "title"

        // The intent parameter representing the url of this web page.
        const val PARAM_URL = "url"

        // The intent parameter representing the parameters to be passed to the URL.
        const val PARAM_PARAMS = "parameter"

        /**
         * Lives in the companion, so every instance shares it and each start call replaces it; a
         * start without a listener clears the previous one.
         */
        private var progressListener: ProgressListener? = null

        /**
         * Start the web activity.
         * @param title This will be displayed on this title bar.
         */
        fun start(
            ctx: Context,
            url: String,
            title: String,
            params: Map<String, String>? = null,
            listener: ProgressListener? = null,
            shouldExitApp: Boolean? = false
        ) {
            val intent = Intent(ctx, TitledCommonWebActivity::class.java).also { intent ->
                params?.let { intent.putExtra(PARAM_PARAMS, HashMap(it)) }
                intent.putExtra(PARAM_TITLE, title)
                intent.putExtra(PARAM_URL, url)
                // Only an explicit true adds FLAG_ACTIVITY_NEW_TASK; both null and false leave the
                // flags unchanged.
                if (shouldExitApp == true) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                progressListener = listener
            }
            ctx.startActivity(intent)
        }
    }

    class TitledWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Fires after every finished page, including later navigations inside the same view,
            // not just the first load.
            progressListener?.onPageDone()
        }
    }

    class TitledWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            AppLogger.debug(title.toString())
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Forwards the WebView's progress value unchanged, which usually runs from 0 to 100.
            progressListener?.onProgress(newProgress)
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            AppLogger.debug("webView onCreate window")
            // Only logs the request and then leaves the handling to the default client.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
            AppLogger.debug("webView onClose window")
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
        fun onPageDone()
    }

}
