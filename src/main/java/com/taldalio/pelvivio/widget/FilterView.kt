/*
 * Turns one FilterConfig entry into a title and a row of equal-width choices. init reads the
 * filterKey attribute, finds the Filter and the UserFilter property it writes, and builds the
 * views. bindFilter attaches the shared UserFilter; choose writes a tap into it and markSelected
 * repaints every choice by comparing the property's current value with each choice's value from
 * valueAt.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.ui.Filter
import app.ui.FilterConfig
import app.ui.view.appDpToPx

import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.UserFilter

import kotlin.reflect.KMutableProperty1

/**
 * Shows one filter of [FilterConfig], picked by the layout's app:filterKey, as a title over a row
 * of choices. A tap writes the choice into the bound [UserFilter] itself: distance gets the
 * kilometres of the choice, every other filter the choice's index (0 is 不限).
 */
class FilterView(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {

    companion object {
        /**
         * A key missing here gets no property, so its choices display but taps change nothing.
         */
        private val fields = mapOf(
            "distance" to UserFilter::distance,
            "carportType" to UserFilter::carportType,
            "chargeType" to UserFilter::chargeType,
            "chargePileType" to UserFilter::chargePileType,
            "parkFeeType" to UserFilter::parkFeeType,
            "voltage" to UserFilter::voltage,
            "managementType" to UserFilter::managementType,
        )

        @JvmStatic
        fun bindFilter(view: FilterView, filter: UserFilter?) {
            view.userFilter = filter
            view.markSelected()
        }
    }

    private val filter: Filter?
    private val property: KMutableProperty1<UserFilter, Int>?
    private var userFilter: UserFilter? = null
    private val choiceViews = mutableListOf<TextView>()

    init {
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.FilterView)
        val key = a.getString(R.styleable.FilterView_filterKey)
        // The typed array must be recycled once the key is read.
        a.recycle()
        // A missing or unknown key leaves filter null and the view empty.
        filter = FilterConfig.filters.firstOrNull { it.key == key }
        property = filter?.let { fields[it.key] }
        orientation = VERTICAL
        filter?.let(::addChoices)
    }

    private fun addChoices(filter: Filter) {
        addView(TextView(context).apply {
            text = filter.name
            textSize = 14f
            setTextColor(Color.BLACK)
        })
        val row = LinearLayout(context)
        // One 8dp gap, in pixels, serves as padding and margins.
        val gap = appDpToPx(8f).toInt()
        filter.items.forEachIndexed { index, item ->
            val choice = TextView(context).apply {
                text = item
                textSize = 13f
                gravity = Gravity.CENTER
                setPadding(0, gap, 0, gap)
                setOnClickListener { choose(index) }
            }
            choiceViews.add(choice)
            row.addView(choice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                // Weight 1 with zero width gives each choice an equal share; the first has no left
                // margin so the row starts flush.
                setMargins(if (index == 0) 0 else gap, gap, 0, 0)
            })
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // No UserFilter is bound yet at this point, so every choice starts unselected.
        markSelected()
    }

    private fun valueAt(index: Int): Int {
        val filter = filter ?: return index
        // For distance the value is the label's leading digits, so "5km" gives 5 and each distance
        // label must start with digits.
        return if (filter.key == "distance") filter.items[index].takeWhile(Char::isDigit).toInt() else index
    }

    private fun choose(index: Int) {
        // Taps before bindFilter, or for a key without a property, do nothing.
        val property = property ?: return
        val userFilter = userFilter ?: return
        // Writes into the shared UserFilter object, which other views bound to it read on their
        // next rebind.
        property.set(userFilter, valueAt(index))
        markSelected()
    }

    private fun markSelected() {
        // Null when unbound, and null never equals a choice value, so nothing is highlighted.
        val value = property?.let { userFilter?.let(it::get) }
        val blue = ContextCompat.getColor(context, R.color.main_blue)
        choiceViews.forEachIndexed { index, view ->
            val selected = value == valueAt(index)
            view.setTextColor(if (selected) blue else Color.parseColor("#A6000000"))
            view.background = GradientDrawable().apply {
                cornerRadius = appDpToPx(4f)
                setColor(if (selected) Color.parseColor("#2B4D7CFF") else Color.parseColor("#0A000000"))
            }
        }
    }
}
