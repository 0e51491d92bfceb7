/*
 * Drives the plate input through its on-screen keyboard, wired as the add-car layout wires them.
 * Keys are found by their visible text and clicked, and the 完成 key reports the plate and its type
 * through confirmCallback. setMode picks the kind of plate, which sets how many cells there are
 * and which type confirm reports.
 */
package com.taldalio.pelvivio.widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.AddCarBinding
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The plate input and its keyboard, joined as the add-car screen joins them.
 */
@RunWith(RobolectricTestRunner::class)
class CarNumberKeyboardTest {
    /**
     * Inflated with the app's theme, so the layout's styled views can be built without an
     * activity.
     */
    private val binding = AddCarBinding.inflate(LayoutInflater.from(ContextThemeWrapper(TaldaLioApp.instance, R.style.AppTheme)))
    private var confirmed: Pair<String, Int>? = null

    init {
        binding.carNumberEditText.setupWithKeyboard(binding.carNumberKeyboard)
        // Each confirm stores the plate and its type; the value stays null while confirm reports
        // nothing.
        binding.carNumberEditText.confirmCallback = { plate, type -> confirmed = plate to type }
    }

    /**
     * A depth-first search for the first TextView whose text equals text exactly; null when no key
     * shows it.
     */
    private fun View.key(text: String): TextView? = when {
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).key(text) }
        else -> null
    }

    /**
     * One click per character; a missing key fails at the !!.
     */
    private fun type(plate: String) = plate.forEach { binding.carNumberKeyboard.key(it.toString())!!.performClick() }

    private fun confirm() = binding.carNumberKeyboard.key("完成")!!.performClick()

    @Test
    fun fuelPlateTakesSevenCharactersProvinceFirst() {
        // Mode 1 is a fuel plate, reported with type 1.
        binding.carNumberEditText.setMode(1)
        // The first cell offers provinces only.
        assertNull(binding.carNumberKeyboard.key("A"))
        type("川A12345")
        // Once the first cell is filled, the province keys are gone.
        assertNull(binding.carNumberKeyboard.key("川"))
        // An eighth character has no cell on a fuel plate.
        type("6")
        confirm()
        // The extra 6 was dropped, leaving seven characters.
        assertEquals(7, confirmed!!.first.length)
        assertEquals(1, confirmed!!.second)
    }

    @Test
    fun newEnergyPlateTakesEightCharacters() {
        binding.carNumberEditText.setMode(2)
        type("川AD1234")
        // Confirming with only seven characters reports nothing.
        confirm()
        // Seven cells are not a whole new-energy plate.
        assertNull(confirmed)
        type("5")
        confirm()
        // With eight characters, the whole plate is reported with type 2.
        assertEquals("川AD12345" to 2, confirmed)
    }
}
