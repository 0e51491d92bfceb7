/*
 * Shows the summary screen after a navigation ends. It reads a NaviResult from the launching
 * intent, fills three labels with distance, average speed and elapsed time, and passes the same
 * result to an embedded NaviRouteFragment map. Both the back key and the finish button run
 * onBackPressed, which leaves this screen and opens the carbon travel screen.
 */
package com.taldalio.pelvivio.view.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.ui.view.formatFloat
import app.ui.view.startActivityByClass
import app.databinding.NaviCompleteBinding
import app.map.search.NaviResult
import app.map.search.NaviRouteFragment
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity

/**
 * 导航完成
 */
class NaviCompleteActivity : BaseActivity() {

    /**
     * The extra key "navi" must match the one onCreate reads. Without that extra, the labels keep
     * their layout text and the map gets no result.
     */
    companion object Launcher {
        fun start(ctx: Context, naviResult: NaviResult) {
            Intent(ctx, NaviCompleteActivity::class.java).run {
                putExtra("navi", naviResult)
                ctx.startActivity(this)
            }
        }
    }

    private lateinit var binding: NaviCompleteBinding
    private val mapViewModel: NaviRouteFragment by lazy(NaviMapModelFactory)

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivityByClass(CarbonSavingTravelActivity::class.java)
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NaviCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("导航结束（到达目的地）")
        showFragment(R.id.mapContainer, mapViewModel, true)
        intent.getParcelableExtra<NaviResult>("navi")?.run {
            // length is divided by 1000, so 12500 becomes 12.5 km.
            val km = length / 1000f

            binding.tv1.text = """%s
里程(公里)""".format(formatFloat(km, 1))

            // Time is in milliseconds, so dividing by 3600000 gives hours. For example, 12.5 km
            // over 1800000 ms is 0.5 h, shown as 25, since toInt drops the fraction.
            binding.tv3.text = """%s
平均(km/h)""".format((km / (time / 3600000f)).toInt())

            val duration: Long = time / 1000

            val hour: Float = duration / 3600f
            val minutes = duration / 60f
            // Picks the unit from the whole-second duration. For example, 45 s gives minutes 0.75
            // and shows "45" seconds, 1500 s shows "25.0" minutes, and 5400 s shows "1.5" hours.
            when {
                minutes < 1 ->
                    binding.tv2.text = """%s
用时(秒)""".format(duration)
                hour < 1 -> {
                    binding.tv2.text = """%s
用时(分钟)""".format(formatFloat(minutes, 1))
                }
                else -> {
                    binding.tv2.text = """%s
用时(小时)""".format(formatFloat(hour, 1))
                }
            }
            mapViewModel.setNaviResult(this)
        }
        binding.finishNavi.setOnClickListener(this::onBackClick)
    }

    private object NaviMapModelFactory : () -> NaviRouteFragment {
        override fun invoke(): NaviRouteFragment {
            return NaviRouteFragment()
        }
    }
}
