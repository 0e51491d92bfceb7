/*
 * Runs one charging session screen, starting from the ChargingDTO in the intent. On resume it
 * either asks the backend to start charging or, once a charging sequence is known, polls the
 * charging state. A start reply of "0" retries the start request every second; any other reply
 * becomes the sequence and starts state polling. Each state reply schedules the next poll, shows
 * progress and mode through data binding, and restarts a one-second Timer that advances
 * continueTime locally. All launched work runs in the activity's own scope, which onDestroy
 * cancels.
 */
package com.taldalio.pelvivio.view.scan

import com.taldalio.pelvivio.bean.GUN_TYPE_DIRECT
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ChargingDTO
import com.taldalio.pelvivio.bean.ChargingProcessing
import com.taldalio.pelvivio.bean.getErrorMsg
import com.taldalio.pelvivio.bean.isValid
import app.base.BaseActivity
import app.base.BaseViewModel
import app.common.AppLogger
import app.databinding.ChargingProcessingBinding2
import app.remote.api.ChargingApi
import app.ui.ConfirmDialog2
import app.ui.LoadStateListener
import app.charging.ChargingMode
import app.ui.view.DateUtils.anyNull
import app.ui.view.showToast
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

class ChargingProcessingActivity : BaseActivity(), CoroutineScope {
    private lateinit var binding: ChargingProcessingBinding2
    /**
     * Set once a stop request succeeds; after that polls wait 1 s and a state-2 reply no longer
     * replaces the Finish mode.
     */
    private var finished = false

    private var dialog: ConfirmDialog2? = null
    private var dtoPollJob: Job? = null
    private var sequencePollJob: Job? = null
    private var chargeAccepted = false
    /**
     * The object the timer task advances every second; null after charging ends, so the task then
     * does nothing.
     */
    private var processing: ChargingProcessing? = null

    /**
     * onCreate copies a saved DTO into the intent before this is first read, so a recreated
     * activity uses the saved copy, including chargingSequence and gunNo written later.
     */
    private val chargingDto by lazy { intent.getParcelableExtra<ChargingDTO>(INTENT_INFO) }

    /**
     * Sends the sequence to the complete screen and closes this one with RESULT_OK.
     */
    private fun openCompleteScreen() {
        setResult(RESULT_OK)
        startActivity(Intent(this, ChargingCompleteActivity::class.java).apply {
            putExtra("sequence", chargingDto?.chargingSequence)
        })
        finish()
    }

    /**
     * Reuses one dialog; confirming checks both numbers and shows a toast without any request if
     * either is missing.
     */
    fun showEndConfirmDialog() {
        if (dialog == null) {
            dialog = ConfirmDialog2(this)
        }
        dialog?.showConfirm(
            "提示", "确认结束充电吗?",
            onConfirm = {
                dialog?.dismiss()
                val chargingNo: String? = chargingDto?.chargingNo
                val gunNo: String? = chargingDto?.gunNo
                if (chargingNo == null) {
                    "无法获得充电桩编号".showToast()
                    return@showConfirm
                }
                if (gunNo == null) {
                    "无法获得充电枪编号".showToast()
                    return@showConfirm
                }
                viewModel.finishCharging(chargingNo, gunNo, pageController)
            }
        )
    }

    private val viewModel: ProcessingViewModel by lazy {
        obtainViewModel(ProcessingViewModel::class.java)
    }

    private fun observeViewModel() {
        // A failed stop shows the reply's msg, falling back to getErrorMsg, and leaves the session
        // running.
        viewModel.finishResult.observe(this) { response ->
            if (response.isValid()) {
                onChargingFinished()
            } else {
                (response?.msg ?: response?.let { it.getErrorMsg() })?.let {
                    it.showToast()
                }
            }
        }

        // The data of a valid start reply is the sequence string; an invalid reply or null data
        // ends the screen after a toast.
        viewModel.startResult.observe(this) { response ->
            val value = response?.data
            if (response.isValid() && value != null) {
                chargeAccepted = true
                startCharging(value)
            } else {
                val msg: String? = response?.msg ?: response?.let { it.getErrorMsg() }
                "无法开启充电${msg?.let { ":${it}" } ?: ""}".showToast()
                setResult(RESULT_OK)
                finish()
            }
        }

        // Invalid replies are ignored; the next poll is scheduled only from onProcessingCharging,
        // so polling stops until the next onResume.
        viewModel.processingResult.observe(this) { response ->
            val value = response?.data
            if (response.isValid() && value != null) {
                onProcessingCharging(value)
                binding.processing = value
            }
        }
    }


    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<ChargingDTO>(INTENT_INFO)?.let { intent.putExtra(INTENT_INFO, it) }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_processing)
        setContentView(binding.root)
        setupToolbar("充电")
        binding.setActivity(this@ChargingProcessingActivity)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob.cancel()
        timer?.cancel()
        timer = null
        AppLogger.debug("onDestroy")
    }

    /**
     * Returning to the screen fires the pending request at once: it cancels the delayed start
     * retry or state poll, then calls the backend directly.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.debug("onResume")
        if (chargingDto?.chargingSequence == null) {
            dtoPollJob?.cancel()
            viewModel.startCharging(chargingDto)
        } else {
            sequencePollJob?.cancel()
            viewModel.processCharging(
                chargingDto!!.chargingSequence!!,
                pageController
            )
        }
    }

    /**
     * By now the DTO may hold the sequence, so recreation resumes polling instead of starting a
     * new charge.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(INTENT_INFO, chargingDto)
        AppLogger.debug("onSaveInstanceState")
    }

    /**
     * Waits 1000 ms if immediate or finished, else 5000 ms. For example, state 2 before a stop
     * waits 5 s and after a stop 1 s. The sequence is read when the delay ends, and a null
     * sequence skips the poll.
     */
    private fun launchProcessing(immediate: Boolean = false) {
        sequencePollJob = launch {
            delay(
                if (immediate || finished) 1000 else (5000).toLong()
            )
            chargingDto?.chargingSequence?.let { sequence ->
                viewModel.processCharging(
                    sequence,
                    pageController
                )
            }
        }
    }

    private fun onProcessingCharging(value: ChargingProcessing) {
        AppLogger.info("onProcessingCharging")
        val type = value.gunType
        setProcessing(value)
        // Fills gunNo and chargingNo from the state reply when the DTO lacks gunNo, so the end
        // dialog can send a stop.
        if (TextUtils.isEmpty(chargingDto?.gunNo)) {
            chargingDto?.gunNo = value.gunNo.toString()
            chargingDto?.chargingNo = value.chargingNo
        }
        // For a direct gun the progress is soc as an integer. "63" gives 63, while "63.5" or a
        // missing soc gives 0. Any other gun type shows a fixed 50.
        if (type == GUN_TYPE_DIRECT) {
            AppLogger.debug("type direct")
            val p = processing?.soc?.toIntOrNull()
            binding.includeChargingProcessing.waterBall.setProgress(p?:0)
        } else {
            AppLogger.debug("type alternate")
            binding.includeChargingProcessing.waterBall.setProgress(50)
        }
        AppLogger.info("now progress:${binding.includeChargingProcessing.waterBall.progress}")

        // States 0 and 1 poll again after 1 s. State 2 polls after 5 s, or after 1 s once
        // finished. State 3 opens the complete screen. Any other state changes nothing and
        // schedules no further poll.
        when (value.state) {
            0, 1 -> {
                updateState(
                    ChargingMode.Connecting
                )
                launchProcessing(true)
            }
            2 -> {
                if (!finished) {
                    updateState(
                        if (type == GUN_TYPE_DIRECT) ChargingMode.ChargingDirect else ChargingMode.ChargingAlternating
                    )
                }
                launchProcessing()
            }
            3 -> {
                openCompleteScreen()
            }
        }
    }

    /**
     * "0" means the gun is not connected: show Disconnect and retry start after 1 s. Any other
     * value is stored as the sequence, and its state is polled after 1 s.
     */
    private fun startCharging(acceptedSequence: String) {
        if (acceptedSequence == "0") {
            updateState(ChargingMode.Disconnect)
            dtoPollJob = launch {
                delay(1000)
                AppLogger.info("轮询 开始充电-未连接")
                viewModel.startCharging(chargingDto)
            }
        } else {
            updateState(
                ChargingMode.Connecting
            )
            chargingDto?.chargingSequence = acceptedSequence
            AppLogger.info("轮询 充电中-未获取充电枪状态:${chargingDto?.chargingSequence}")
            launchProcessing(true)
        }
    }

    /**
     * Polling keeps going at 1 s until the state reply reaches 3 and the complete screen opens.
     */
    private fun onChargingFinished() {
        finished = true
        setProcessing(null)
        updateState(
            ChargingMode.Finish
        )
    }

    companion object {
        private const val INTENT_INFO = "info"
    }

    /**
     * Each method builds a JSON body and passes the service call to require on its LiveData, which
     * the activity observes.
     */
    class ProcessingViewModel : BaseViewModel() {
        val startResult = MutableLiveData<BaseResponse<String>>()
        val processingResult = MutableLiveData<BaseResponse<ChargingProcessing>>()
        val finishResult = MutableLiveData<BaseResponse<*>>()

        fun finishCharging(chargingNo: String, gunNo: String, listener: LoadStateListener?) {
            val jsonBody = JsonBodies.toJsonBody(
                mapOf(
                    "chargingNo" to chargingNo,
                    "gunNo" to gunNo
                )
            )
            finishResult.require({
                Api.instance.createService(
                    ChargingApi::class.java,
                    "http://charge-host.example:18080"
                ).stopCharging(jsonBody)
            }, listener)
        }

        fun processCharging(chargingSequence: String, listener: LoadStateListener?) {
            val jsonBody = JsonBodies.toJsonBody(
                mapOf(
                    "chargingSequence" to chargingSequence
                )
            )
            processingResult.require(
                {
                    Api.instance.createService(
                        ChargingApi::class.java,
                        "http://charge-host.example:18080"
                    ).getChargingState(jsonBody)
                }, listener
            )
        }

        /**
         * If any of the four fields is null, no request is sent and startResult never updates, so
         * the start retry loop ends here. Unlike the other calls, no load listener is passed.
         */
        fun startCharging(value: ChargingDTO?) {
            if (anyNull(
                    value?.chargingNo,
                    value?.gunNo,
                    value?.chargingTypeParam,
                    value?.chargingType
                )
            ) {
                "订单状态异常".showToast()
                AppLogger.info(value)
                return
            }
            val jsonBody = JsonBodies.toJsonBody(
                mapOf(
                    "chargingNo" to value?.chargingNo,
                    "chargingType" to value?.chargingType,
                    "chargingTypeParam" to value?.chargingTypeParam,
                    "gunNo" to value?.gunNo,
                )
            )
            startResult.require(
                {
                    Api.instance.createService(
                        ChargingApi::class.java,
                        "http://charge-host.example:18080"
                    ).startCharging(jsonBody)
                })
        }
    }

    /**
     * The supervisor job keeps one failing coroutine from cancelling the others. Cancelling it in
     * onDestroy drops any pending delayed start or poll.
     */
    private val coroutineJob: CompletableJob by lazy { SupervisorJob() }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /**
     * Skips the assignment when the mode is unchanged, so repeated polls in the same state do not
     * rebind it.
     */
    private fun updateState(value: ChargingMode) {
        if (binding.state == value) {
            return
        }
        binding.state = value
    }

    private var timer: Timer? = null


    /**
     * Cancels any earlier timer, then ticks at once and every 1000 ms on the timer's own thread.
     * Each state reply replaces processing, so counting restarts from the server's continueTime.
     * With a 5 s poll, that gives about five local ticks between replies.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = Timer(false)
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // 定时任务
                processing?.let { p ->
                    p.continueTime++
                    binding.processing = processing
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * A non-null value starts a fresh timer; null leaves the current timer running with nothing to
     * advance.
     */
    private fun setProcessing(v: ChargingProcessing?) {
        processing = v
        if (processing != null) {
            startTimer()
        }
    }
}
