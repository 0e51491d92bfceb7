/*
 * Queues text for AMap's TTS engine and shows each utterance in a NaviToastDialog while it plays.
 * enqueue adds distinct non-blank text and plays it at once when it is the only item. onPlayStart
 * takes the queue head off, records it in cachedTts and shows the toast. onPlayEnd clears
 * cachedTts, calls the callback, dismisses the toast if it still shows that text, and may play the
 * next queued text. Dialog work always runs on the main thread, and release() removes the
 * listener.
 */
package app.navi.guidance

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import app.common.AppLogger
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.TTSPlayListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class ToastVoiceManager(
    private val context: Context,
    private val aMapNavi: AMapNavi,
) {
    /**
     * Called with the finished text on each onPlayEnd, on whatever thread AMap uses.
     */
    var onPlayEndCallback: ((text: String?) -> Unit)? = null
    /**
     * Text from this queue that is playing now: set in onPlayStart and cleared in onPlayEnd.
     */
    private var cachedTts: String? = null
    private val toastDialog = NaviToastDialog(context)
    private val pendingQueue: Queue<String> = ConcurrentLinkedQueue()
    private var ttsListener: TTSPlayListener? = null
    private var amapSpeakEnabled = true
    /**
     * The last text enqueue sent straight to the engine.
     */
    private var currentTts = ""

    init {
        ttsListener = object : TTSPlayListener {
            override fun onPlayEnd(s: String?) {
                cachedTts = null
                onPlayEndCallback?.invoke(s)
                AppLogger.debug("play end:$s,queue:$pendingQueue")
                // The dialog is touched only on the main thread; calls from other threads are
                // posted there.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    toastDialog.dismissIfMatches(s)
                } else {
                    GlobalScope.launch(Dispatchers.Main) { toastDialog.dismissIfMatches(s) }
                }
                if (pendingQueue.isNotEmpty()) {
                    // cachedTts was just cleared, so this passes only when the head differs from
                    // currentTts. That skips a head enqueue has already sent to the engine.
                    if (currentTts != pendingQueue.peek() || cachedTts == currentTts) {
                        // The head is removed even when it matches the finished text or is empty;
                        // in that case nothing is played.
                        pendingQueue.poll()?.takeIf { it != s && !it.isEmpty() }?.also {
                            AppLogger.debug("tts queue is not empty,play next:$it")
                            playTts(it)
                        }
                    }
                }
            }

            override fun onPlayStart(s: String?) {
                AppLogger.debug("play start:$s,$pendingQueue")
                // Only the queue head counts as this manager's speech. Other speech starts no
                // toast and leaves the queue alone.
                if (!TextUtils.isEmpty(s) && s == pendingQueue.peek()) {
                    cachedTts = s
                    AppLogger.debug("play start poll:$s,retain:$pendingQueue")
                    pendingQueue.poll()
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        toastDialog.showToast(s!!)
                    } else {
                        GlobalScope.launch(Dispatchers.Main) { toastDialog.showToast(s!!) }
                    }
                }
            }
        }
        aMapNavi.addTTSPlayListener(ttsListener)
    }

    fun stopAll() {
        pendingQueue.clear()
        aMapNavi.stopSpeak()
    }

    /**
     * Busy while anything is queued or AMap's TTS is playing.
     */
    val isBusy get() = pendingQueue.isNotEmpty() || AMapNavi.isTtsPlaying()

    fun clearQueueIf(enableClear: Boolean) {
        if (enableClear) {
            pendingQueue.clear()
        }
    }

    fun release() {
        toastDialog.dismiss()
        aMapNavi.removeTTSPlayListener(ttsListener)
        ttsListener = null
    }

    fun speakImmediately(text: String) {
        // Runs only on the first call: it clears the queue and suppresses the dialog for good, so
        // later speech shows no toast.
        if (amapSpeakEnabled) {
            AppLogger.info("stop amap speak")
            pendingQueue.clear()
            toastDialog.suppress()
            amapSpeakEnabled = false
        }
        enqueue(text)
    }

    fun speakToast(index: Int, isCarport: Boolean) {
        enqueue(toastDialog.getToastText(index, isCarport))
    }

    fun speak(text: String) {
        enqueue(text)
    }

    private fun playTts(tts: String?) {
        aMapNavi.playTTS(tts, true)
    }

    /**
     * Keeps the duplicate check, offer and size test atomic between concurrent callers.
     */
    @Synchronized
    fun enqueue(i: String) {
        // Blank text and text already waiting in the queue are ignored.
        if (i.trim().isNotEmpty() && !pendingQueue.contains(i)) {
            AppLogger.debug("offer:$i,${i.isEmpty()},cacheTTS:$cachedTts")
            pendingQueue.offer(i)
            // 队列中只有这一项时立即播放
            if (pendingQueue.size == 1) {
                AppLogger.debug("tts is playing amap voice,stop speak then play:$i,$pendingQueue")
                currentTts = i
                // Cuts off current speech only when none of this queue's text is playing.
                if (cachedTts == null) {
                    aMapNavi.stopSpeak()
                }
                playTts(i)
            }
        }
    }

    fun dismissDialog() {
        toastDialog.dismiss()
    }
}
