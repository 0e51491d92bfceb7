/*
 * Shows typed digits in six separate boxes. The boxes come from the inflated layout; an EditText
 * with invisible text sits over them and takes the typing, and its watcher copies the text into
 * the boxes after every change.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import app.databinding.VerifyCodeInputBinding
import app.ui.view.SimpleTextWatcher

/**
 * A six-digit code field: the digits are typed into a see-through EditText laid over six boxes,
 * and each box shows one digit.
 */
class VerifyCodeEditText(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
    private val binding = VerifyCodeInputBinding.inflate(LayoutInflater.from(ctx), this, true)
    /**
     * List order is digit position, so box 0 shows the first digit.
     */
    private val numberViews = listOf(
        binding.number0,
        binding.number1,
        binding.number2,
        binding.number3,
        binding.number4,
        binding.number5
    )

    init {
        val input = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Capping the length at the box count means no digit is typed that has no box.
            filters = arrayOf(InputFilter.LengthFilter(numberViews.size))
            // Invisible text, no cursor and no background leave only the boxes visible.
            setTextColor(Color.TRANSPARENT)
            background = null
            isCursorVisible = false
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    numberViews.forEachIndexed { index, view ->
                        view.text = s?.getOrNull(index)?.toString() ?: ""
                    }
                }
            })
        }
        // Added after inflation, so it lies above the boxes and receives the taps.
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
