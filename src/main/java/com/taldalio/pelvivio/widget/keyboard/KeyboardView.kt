/*
 * Builds a keypad from a list of strings and reports taps. setKeys splits the list into rows of
 * COLUMNS entries, and each row is a horizontal LinearLayout of equally weighted TextView keys.
 * Space views fill the gap at the end of a short row. Each key's click listener reads onKeyClick
 * only when tapped, so the callback may be set before or after the keys. Calling setKeys again
 * with an equal list keeps the existing views; any other list rebuilds every row.
 */
package com.taldalio.pelvivio.widget.keyboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import app.ui.view.appDpToPx

/**
 * A grid of key buttons, ten to a row; a tap reports the key's text through [onKeyClick].
 */
class KeyboardView(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {
    companion object {
        /**
         * Keys per row. Every row holds exactly this many weighted slots, so a key always takes
         * one tenth of the row's width, less its margins.
         */
        private const val COLUMNS = 10
    }

    /**
     * Fixed key height, converted from dp once when the view is built; keys never grow with their
     * text.
     */
    private val keyHeight = appDpToPx(40f).toInt()
    /**
     * Used both as this view's padding and as each key's margin on every side. Two neighbouring
     * keys therefore sit 3 + 3 = 6 dp apart, and an edge key also sits 3 + 3 = 6 dp from the
     * border.
     */
    private val keyMargin = appDpToPx(3f).toInt()
    /**
     * The list the rows were last built from. It is null until the first setKeys, so the first
     * call always builds.
     */
    private var keys: List<String>? = null

    /**
     * Receives the text of the tapped key; while it is null, taps do nothing.
     */
    var onKeyClick: ((key: String) -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFD2D5DB"))
        setPadding(keyMargin, keyMargin, keyMargin, keyMargin)
    }

    fun setKeys(keys: List<String>) {
        // Kotlin list equality compares contents, so an equal new list skips the rebuild and the
        // views keep their listeners.
        if (keys == this.keys) {
            return
        }
        this.keys = keys
        removeAllViews()
        // Rows are built in order: 23 keys give chunks of 10, 10 and 3, and the last row then gets
        // 10 - 3 = 7 Spaces. An empty list leaves no rows, since removeAllViews has already run.
        keys.chunked(COLUMNS).forEach { rowKeys ->
            val row = LinearLayout(context)
            rowKeys.forEach { row.addView(createKey(it), keyLayoutParams()) }
            // Short rows are padded so every key keeps the same width.
            repeat(COLUMNS - rowKeys.size) { row.addView(Space(context), keyLayoutParams()) }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Width 0 with weight 1 gives every slot, key or Space, an equal share of the row. A new
     * params object is made for each view.
     */
    private fun keyLayoutParams() = LayoutParams(0, keyHeight, 1f).apply {
        setMargins(keyMargin, keyMargin, keyMargin, keyMargin)
    }

    private fun createKey(key: String) = TextView(context).apply {
        text = key
        textSize = 16f
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        background = GradientDrawable().apply {
            cornerRadius = appDpToPx(4f)
            setColor(Color.WHITE)
        }
        // Captures this key's text; onKeyClick itself is looked up at tap time, not when the key
        // is built.
        setOnClickListener { onKeyClick?.invoke(key) }
    }
}
