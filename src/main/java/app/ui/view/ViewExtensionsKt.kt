/*
 * Extension helpers for canvas clipping, RecyclerView setup, visibility, the soft keyboard, click
 * handling and TextView compound drawables. setupNumberList builds an ItemListAdapter over plain
 * indices and forwards only the index, plus the view when binding, to its callbacks.
 * setCompoundDrawableRes loads and sizes a drawable, then hands it to setCompoundDrawableAt.
 */
package app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun Canvas.clipOutsidePath(path: Path) {
    // From API 26 clipOutPath is used; older versions get the same exclusion through clipPath with
    // DIFFERENCE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) clipOutPath(path)
    else clipPath(path, Region.Op.DIFFERENCE)
}

fun RecyclerView.setupNumberList(
    layoutRes: Int,
    count: Int,
    onClick: ((ndx: Int) -> Unit)? = null,
    onViewClick: ((ndx: Int, view: View) -> Unit)? = null,
) {
    val adapter = ItemListAdapter<Int>(
        context,
        layoutRes,
        { item, ndx, view -> onViewClick?.invoke(ndx, view) },
        { item, ndx -> onClick?.invoke(ndx) }
    )
    this.adapter = adapter
    val items: MutableList<Int> = mutableListOf()
    // repeat passes 0-based indices, so count 3 yields items 0, 1 and 2, and a count of 0 or less
    // yields an empty list.
    repeat((1..count).count()) { items.add(it) }
    adapter.setItems(items)
}

fun View.setHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

fun View.hideIfEmpty(editable: Editable?) {
    setHidden(TextUtils.isEmpty(editable))
}

fun View.hideIfEmpty(string: CharSequence?) {
    setHidden(TextUtils.isEmpty(string))
}

fun EditText.hideKeyboard() {
    val ime = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    ime.hideSoftInputFromWindow(this.windowToken, 0)
    clearFocus()
}

fun View.setClickAction(
    @IdRes resId: Int? = null,
    action: ((view: View) -> Unit),
): View {
    if (resId === null) {
        setOnClickListener { view -> action.invoke(view) }
        return this
    }
    // findViewById also matches the receiver itself. If no view has the id, no listener is set,
    // and the receiver is still returned for chaining.
    val subview: View? = findViewById<View?>(resId)
    subview?.setOnClickListener { action.invoke(it) }
    return this
}

fun View.setClickActionById(
    @IdRes resId: Int? = null,
    action: ((view: View) -> Unit),
): View {
    if (resId === null) {
        setOnClickListener { view -> action.invoke(view) }
        return this
    }
    // Unlike setClickAction, the child's listener here is wrapped in DebouncedClickListener, and
    // the action runs only for a non-null view; the no-id branch above is not wrapped.
    findViewById<View?>(resId)?.setOnClickListener(
        DebouncedClickListener { it?.let(action) }
    )
    return this
}

fun TextView.setCompoundDrawableRes(@DrawableRes resId: Int, gravity: Int) {
    ContextCompat.getDrawable(context, resId)
        ?.also { drawable ->
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawableAt(drawable, gravity)
        }
}

fun TextView.setCompoundDrawableAt(drawable: Drawable, gravity: Int) {
    // Bounds are set to the minimum size only when empty, because setCompoundDrawables draws a
    // drawable at its current bounds.
    if (drawable.bounds.isEmpty) {
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    }
    val (start, top, end, bottom) = compoundDrawables
    // The other three slots keep their current drawables. Any gravity other than these four, LEFT
    // and RIGHT included, changes nothing.
    when (gravity) {
        Gravity.TOP    -> setCompoundDrawables(start, drawable, end,   bottom)
        Gravity.BOTTOM -> setCompoundDrawables(start, top,      end,   drawable)
        Gravity.START  -> setCompoundDrawables(drawable, top,   end,   bottom)
        Gravity.END    -> setCompoundDrawables(start, top,      drawable, bottom)
    }
}

fun EditText.focusAndShowKeyboard(moveCursorToEnd: Boolean) {
    requestFocus()
    val ime = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    ime.showSoftInput(this, 0)
    if (moveCursorToEnd) setSelection(text.length)
}

/**
 * This is the full line height from ascent to descent; ascent is negative, so subtracting it adds
 * its magnitude.
 */
fun Paint.textHeight(): Float = descent() - ascent()
