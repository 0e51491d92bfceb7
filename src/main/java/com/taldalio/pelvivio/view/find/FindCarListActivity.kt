/*
 * Entry screen for finding a car. It shows a RecyclerView list with a toolbar whose right-hand
 * button opens the plate-number search. The list uses a vertical linear layout with 12dp spacing
 * between items, and setupNumberList fills it with item_find_car rows.
 */
package com.taldalio.pelvivio.view.find

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.databinding.ActivityFindCarListBinding
import app.ui.view.appDpToPx
import app.ui.view.setupNumberList
import app.ui.view.startActivityByClass
import app.ui.SpacingDecoration
import com.taldalio.pelvivio.R

class FindCarListActivity : BaseActivity() {
    private lateinit var binding: ActivityFindCarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFindCarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(
            "一键找车", "车牌号找车",
            onRightButtonClick = { goFindCarByNumber() })

        // 设置 RecyclerView
        binding.rv.run {
            layoutManager = LinearLayoutManager(this@FindCarListActivity)
            // appDpToPx turns 12dp into pixels, and the float is truncated to Int because the
            // decoration takes whole pixels.
            addItemDecoration(SpacingDecoration(appDpToPx(12f).toInt()))
            setupNumberList(R.layout.item_find_car, 10)
        }
    }

    private fun goFindCarByNumber() {
        startActivityByClass(FindCarByNumberActivity::class.java)
    }
}
