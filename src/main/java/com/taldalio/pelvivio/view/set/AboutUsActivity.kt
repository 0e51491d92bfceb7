/*
 * Shows an about page whose only action opens the user agreement and privacy policy in a titled
 * web page when the container view is tapped.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.AboutUsBinding
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity

class AboutUsActivity : LoadStateActivity() {

    private val viewModel by lazy { obtainViewModel(AboutUsViewModel::class.java) }
    lateinit var binding: AboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and initView, since both read it; as
        // a lateinit field it would throw if read earlier.
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("关于我们")
        initView()
    }

    private fun initView() {
        binding.container.setOnClickListener {
            TitledCommonWebActivity.launcher.start(
                this,
                "https://app.example:18085/#/agreement",
                title = "用户服务协议和隐私政策"
            )
        }
    }

    class AboutUsViewModel : BaseViewModel() {

    }
}
