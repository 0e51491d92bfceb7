/*
 * A web fragment that loads an AR navigation page with the destination POI id as its endPoiId
 * query parameter. It closes when the page sends an exit action. newInstance stores the id in the
 * arguments, and initMap reads it back when the map is set up. Messages from the page arrive in
 * onCall. Only a JSON object whose action equals "exit", ignoring case, runs exitCallback.
 */
package app.ui.find

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.smtt.sdk.WebView
import app.common.AppLogger
import app.databinding.FragmentFindCarBinding
import app.map.web.MapWebFragment
import app.map.web.WebPermissionClient
import app.protocol.appendQuery
import org.json.JSONException
import org.json.JSONObject

class NaviWebFragment: MapWebFragment() {
    private lateinit var binding: FragmentFindCarBinding
    var exitCallback:(()->Unit)? = null

    companion object {
        /**
         * A null id is stored as is. initMap then turns it into an empty endPoiId value.
         */
        fun newInstance(id:String?):NaviWebFragment{
            val h = NaviWebFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            h.arguments = bundle
            return h
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initMap(){
        val destId = arguments?.getString("id")

        getWebView().apply {
            AppLogger.debug(this.javaClass.canonicalName)
            settings.javaScriptEnabled = true
            // A missing id still sends the endPoiId parameter, with an empty string as its value.
            val params = mapOf("endPoiId" to (destId ?: ""))
            val url = "https://p1.navi.example/test/ar-navi/index.html".appendQuery(params)
            loadUrl(url)
        }
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getChromeClient(): WebPermissionClient {
        return WebPermissionClient(requireActivity())
    }

    override fun getContainer(): FrameLayout {
        return binding.root
    }

    /**
     * Null input, non-JSON text and objects without an action are all ignored, and a parse failure
     * is only printed. For example, {"action":"EXIT"} triggers exitCallback, but {"action":"back"}
     * does nothing.
     */
    override fun onCall(result: String?) {
        if(result == null) return
        try {
            val j = JSONObject(result)
            val action = j.optString("action", "")
            if(action.equals("exit", true)){
                exitCallback?.invoke()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getWebView and getContainer read this lateinit binding. Calling them before onCreateView
        // would throw.
        binding =
            FragmentFindCarBinding.inflate(inflater, container, false)
        return binding.root
    }
}
