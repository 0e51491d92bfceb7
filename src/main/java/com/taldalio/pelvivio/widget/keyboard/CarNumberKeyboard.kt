/*
 * Edits a plate held in textArray with the cursor activeIndex. Key taps reach onKeyClick, which
 * changes one cell and moves the cursor through setKeyboardForIndex; that clamps the cursor, picks
 * the key set and reports the state through notifyChanged. Every path that changes cells or the
 * cursor ends in setKeyboardForIndex, so the callback always sees the latest state.
 */
package com.taldalio.pelvivio.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.databinding.KeyboardCompositeBinding

/**
 * The plate keyboard. It holds the plate as eight one-character cells, of which the first
 * [textArraySizeLimit] can be typed: the first cell takes a province character, the others
 * letters and digits. Every change goes to [callback], and the confirm key hands it the cells.
 */
class CarNumberKeyboard(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {

    interface TextArrayCallback {
        fun onTextArrayChanged(textArray: Array<String>, activeIndex: Int)
        fun confirm(textArray: Array<String>): Boolean
    }

    companion object {
        private const val DELETE = "删除"
        /**
         * Keys for the first cell; DELETE is the last key.
         */
        private val provinces = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼".map { it.toString() } + DELETE
        // I and O are left out, as on plates.
        private val lettersAndDigits = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ".map { it.toString() } + DELETE
    }

    private val binding = KeyboardCompositeBinding.inflate(LayoutInflater.from(ctx), this, true)
    /**
     * Always eight cells; the callback receives this same array, not a copy, so it changes with
     * later edits.
     */
    private val textArray = Array(8) { "" }
    /**
     * Kept within 0 and textArraySizeLimit - 1 by setKeyboardForIndex.
     */
    private var activeIndex = 0

    var callback: TextArrayCallback? = null
        set(value) {
            // Setting the callback reports the current state at once.
            field = value
            notifyChanged()
        }

    /**
     * 7 for a fuel car's plate, 8 for a new-energy one. Cells past the limit are cleared.
     */
    var textArraySizeLimit = 8
        set(value) {
            field = value
            // With limit 7, cell 7 is emptied; the cursor is then clamped, so 7 becomes 6.
            for (i in value until textArray.size) {
                textArray[i] = ""
            }
            setKeyboardForIndex(activeIndex)
        }

    init {
        binding.keyboardView.onKeyClick = ::onKeyClick
        binding.confirmKeyboard.setOnClickListener { callback?.confirm(textArray) }
        setKeyboardForIndex(0)
    }

    /**
     * Makes the cell at index (kept within the limit) the one typed into, with its keys.
     */
    fun setKeyboardForIndex(index: Int) {
        // Index 8 with limit 8 becomes 7, so after the last cell is typed the next key replaces
        // it; negatives become 0.
        activeIndex = index.coerceIn(0, textArraySizeLimit - 1)
        // Only cell 0 gets the province keys.
        binding.keyboardView.setKeys(if (activeIndex == 0) provinces else lettersAndDigits)
        notifyChanged()
    }

    fun setPlateNumber(plateNumber: String) {
        for (i in textArray.indices) {
            // Characters past the limit are dropped, and cells past the plate's length are
            // emptied.
            textArray[i] = if (i < textArraySizeLimit) plateNumber.getOrNull(i)?.toString() ?: "" else ""
        }
        // Puts the cursor after the last character, clamped: a full 8-character plate with limit 8
        // leaves it on 7.
        setKeyboardForIndex(plateNumber.length)
    }

    private fun onKeyClick(key: String) {
        if (key == DELETE) {
            // An empty cell deletes the one before it.
            if (textArray[activeIndex].isEmpty() && activeIndex > 0) {
                activeIndex--
            }
            textArray[activeIndex] = ""
            setKeyboardForIndex(activeIndex)
        } else {
            // Typing fills the current cell and moves to the next, clamped at the limit.
            textArray[activeIndex] = key
            setKeyboardForIndex(activeIndex + 1)
        }
    }

    private fun notifyChanged() {
        // Reports the cells and cursor after every change.
        callback?.onTextArrayChanged(textArray, activeIndex)
    }
}
