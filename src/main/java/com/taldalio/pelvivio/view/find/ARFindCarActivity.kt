/*
 * Hosts a NaviWebFragment for the POI id carried in the launch intent. start writes the id under
 * KEY_POI, and onCreate reads it back and places the fragment in R.id.container. The fragment's
 * exitCallback is wired to this activity's back handling, so leaving the web view behaves like
 * pressing back.
 */
package com.taldalio.pelvivio.view.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.databinding.FindCarBinding
import app.ui.find.NaviWebFragment
import com.taldalio.pelvivio.R

class ARFindCarActivity : BaseActivity() {

    private lateinit var binding: FindCarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FindCarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra returns null when the extra is missing, for example when the activity is
        // launched without start, and that null is passed on unchanged to newInstance.
        val poiId = intent.getStringExtra(KEY_POI)

        showFragment(
            R.id.container,
            NaviWebFragment.newInstance(poiId).apply {
                exitCallback = { this@ARFindCarActivity.onBackPressed() }
            },
            true
        )
    }

    companion object {

        private const val KEY_POI = "poi"

        fun start(ctx: Context, endPoiId: String) {
            val intent = Intent(ctx, ARFindCarActivity::class.java)
            intent.putExtra(KEY_POI, endPoiId)
            ctx.startActivity(intent)
        }
    }
}
