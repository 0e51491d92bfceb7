/*
 * Shows a plate-entry row of eight TextViews driven by a CarNumberKeyboard. setupWithKeyboard
 * registers this view as the keyboard's callback. Tapping a box passes its index to the keyboard,
 * and the keyboard reports edits back through onTextArrayChanged, which redraws the texts and
 * highlights the active box. confirm checks the array against mode and dontCheckByType, builds the
 * plate string, and hands it with the mode to confirmCallback.
 */
package com.taldalio.pelvivio.widget.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.AppLogger
import app.ui.view.showToast
import app.databinding.CarNumberInputBinding
import com.taldalio.pelvivio.R

class CarNumberEditText(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs), CarNumberKeyboard.TextArrayCallback {

    companion object {
        private val numberViewIds = arrayOf(
            R.id.area,
            R.id.number0,
            R.id.number1,
            R.id.number2,
            R.id.number3,
            R.id.number4,
            R.id.number5,
            R.id.number6
        )
    }

    /**
     * Resolved on first use, which in onFinishInflate comes after the binding's root is added, so
     * the ids are found in the inflated layout.
     */
    private val textViews by lazy { numberViewIds.map { findViewById<TextView>(it) } }

    private lateinit var binding: CarNumberInputBinding

    /**
     * 模式 1 限制 7 位，其余 8 位
     */
    private var mode = 0

    private var keyboard: CarNumberKeyboard? = null

    /**
     * 为 true 时不按模式校验最后一位
     */
    var dontCheckByType = false

    var confirmCallback: ((plateNumber: String, type: Int) -> Unit)? = null

    /**
     * Entry i of textArray fills box i, so the array must not be longer than eight. The eighth box
     * shows 新 when empty and uses its own pair of backgrounds.
     */
    override fun onTextArrayChanged(textArray: Array<String>, activeIndex: Int) {
        textArray.forEachIndexed { index, s ->
            val textView = textViews[index]
            var text = s
            if (index == numberViewIds.lastIndex && TextUtils.isEmpty(s)) {
                text = "新"
            }
            textView.text = text
            if (index == numberViewIds.lastIndex) {
                textView.setBackgroundResource(
                    if (index == activeIndex)
                        R.drawable.shape_gradient_green_strokeblue_r4
                    else
                        R.drawable.shape_gradient_green_r4
                )
            } else {
                textView.setBackgroundResource(
                    if (index == activeIndex)
                        R.drawable.shape_f8f9fb_r4_strokeblue
                    else
                        R.drawable.shape_f8f9fb_r4
                )
            }
        }
    }

    /**
     * The first seven entries are required; an empty one shows a toast and returns false without
     * calling confirmCallback.
     */
    override fun confirm(textArray: Array<String>):Boolean {
        val sb = StringBuffer()
        for (i in 0 until 7) {
            if (TextUtils.isEmpty(textArray[i])) {
                "请完成填写车牌号".showToast()
                return false
            }
            sb.append(textArray[i])
        }
        // The eighth entry is required and appended only in mode 2. With dontCheckByType it is
        // optional and appended unless it is the 新 placeholder; otherwise it is ignored.
        if (!dontCheckByType){
            if (mode == 2) {
                if (TextUtils.isEmpty(textArray[7]) || textArray[7] == "新") {
                    "请完成填写车牌号".showToast()
                    return false
                }
                sb.append(textArray[7])
            }
        }else{
            if (textArray[7]!="新"){
                sb.append(textArray[7])
            }
        }
        AppLogger.debug("tryConfirm:$sb")
        confirmCallback?.invoke(sb.toString(),mode)
        return true
    }

    /**
     * 收集各输入框的文本并确认
     */
    fun confirmPlate() {
        // The last box shows 新 when empty, which is why confirm treats that text as unfilled.
        val plateText = textViews.map {
            it.text.toString()
        }.toTypedArray()
        confirm(plateText)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).let {
            binding = CarNumberInputBinding.inflate(it, this, false)
        }
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, lp)

        textViews.forEachIndexed { index, textView ->
            textView.tag = index
            textView.setOnClickListener(clickListener)
        }
    }

    private fun onNumberClick(view: View) {
        val idx = view.tag as? Int ?: return
        keyboard?.setKeyboardForIndex(idx)
    }

    private val clickListener = OnClickListener {
        onNumberClick(it)
    }

    fun setMode(k: Int) {
        // This only reaches an already attached keyboard, so call setupWithKeyboard first. Mode 1
        // allows seven characters and every other value allows eight.
        if (k == 1) {
            keyboard?.textArraySizeLimit = 7
        } else {
            keyboard?.textArraySizeLimit = 8
        }
        mode = k
    }

    fun setPlateNum(plateNum: String) {
        // Clears every box, resetting the last to 新, then writes one character per box. A plate
        // longer than eight characters overruns textViews, and a seven-character plate leaves 新 in
        // the last box.
        textViews.forEachIndexed { idx, text ->
            if (idx == textViews.lastIndex) {
                text.text = "新"
            } else {
                text.text = ""
            }
        }
        plateNum.forEachIndexed { idx, c -> textViews[idx].text = c.toString() }
        keyboard?.setPlateNumber(plateNum)
    }

    fun setupWithKeyboard(carNumberKeyboard: CarNumberKeyboard) {
        carNumberKeyboard.callback = this
        keyboard = carNumberKeyboard
    }
}
