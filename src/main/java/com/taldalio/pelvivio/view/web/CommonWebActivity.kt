/*
 * Shows a full-screen web page for a protocol chosen by the launching intent: onCreate reads the
 * ProtocolType from PARAM_SOURCE, enables JavaScript and loads that type's url.
 */
package com.taldalio.pelvivio.view.web

import android.annotation.SuppressLint
import android.os.Bundle
import app.base.BaseActivity
import app.databinding.CommonWebBinding
import app.protocol.ProtocolType

class CommonWebActivity : BaseActivity() {

    lateinit var binding: CommonWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing or is not a ProtocolType, so every caller must
        // set PARAM_SOURCE.
        val protocolType = intent.getSerializableExtra(PARAM_SOURCE) as ProtocolType
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(protocolType.url)
    }

    companion object CommonWebActivityCompanion {

        // The intent parameter holding the [ProtocolType] whose url is loaded.
        const val PARAM_SOURCE = "source"
    }

}
