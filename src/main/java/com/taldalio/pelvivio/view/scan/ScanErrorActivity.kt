/*
 * Shows the reason a scanned charger cannot be used, taken from the status extra that start puts
 * into the intent.
 */
package com.taldalio.pelvivio.view.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.databinding.ActivityScanErrorBinding
import com.taldalio.pelvivio.bean.ChargingPortStatus

/**
 * Opened by ScanQRActivity when the scanned charger is not free. Says why from the port status
 * (1..4 as in ChargingPortStatus; anything else means no charger was found); back and the
 * "重新扫描" button return to the scanner underneath.
 */
class ScanErrorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityScanErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("扫码结果", "重新扫描") { finish() }

        // A missing extra reads as 0, which falls through to the not-found text.
        val status = intent.getIntExtra("status", 0)
        // Status n maps to the nth declared ChargingPortStatus, so 3 gives index 2; 0, negatives
        // and values past the last entry get null.
        binding.errorMessage.text = ChargingPortStatus.values().getOrNull(status - 1)
            ?.let { "该充电枪当前状态为「${it.desc}」，暂时无法充电，请扫描其他充电枪" }
            ?: "未找到该充电枪，请重新扫描"
    }

    companion object {
        fun start(ctx: Context, status: Int?) {
            // A null status is stored as 0 and shows the not-found text.
            ctx.startActivity(Intent(ctx, ScanErrorActivity::class.java).putExtra("status", status ?: 0))
        }
    }
}
