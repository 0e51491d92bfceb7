/*
 * Gives every screen shared helpers: view models from the activity's own store, a title bar filled
 * from optional views, and fragment changes through supportFragmentManager. showFragment and
 * addFragments toggle fragments that stay added, while displayFragment and removeFragment commit
 * synchronously with commitNow.
 */
package app.base

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.ui.ActivityPageController
import com.taldalio.pelvivio.R

/**
 * The base of every screen: view models, the loading dialog, the title bar and fragments.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The loading dialog that requests show while they run.
     */
    val pageController by lazy { ActivityPageController(this) }

    /**
     * The activity is the store owner, so the same class and key return one instance until the
     * activity finishes; BaseFragment's version uses the fragment's store instead.
     */
    open fun <T : ViewModel?> obtainViewModel(clz: Class<T>, key: String? = null): T = provideViewModel(clz, key)

    /**
     * Fills the included title bar: the title, back to finish, and an optional right button.
     */
    fun setupToolbar(title: String, rightText: String? = null, onRightButtonClick: (() -> Unit)? = null) {
        // Each view is found with a safe call, so a layout without the title bar, or without one
        // of its views, just skips that part.
        findViewById<TextView>(R.id.title)?.text = title
        findViewById<View>(R.id.goBack)?.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.rightButton)?.apply {
            text = rightText
            // A null rightText hides the button, yet the listener is still set; it does nothing
            // when onRightButtonClick is null.
            visibility = if (rightText == null) View.GONE else View.VISIBLE
            setOnClickListener { onRightButtonClick?.invoke() }
        }
    }

    /**
     * Adds the fragment to the container the first time, then shows or hides it.
     */
    fun showFragment(containerId: Int, fragment: Fragment, show: Boolean) {
        supportFragmentManager.showFragment(containerId, fragment, show)
    }

    fun addFragments(show: Boolean, fragments: Map<Int, Fragment>) {
        fragments.forEach { (containerId, fragment) -> showFragment(containerId, fragment, show) }
    }

    /**
     * Puts the fragment in the container, in place of what is there when replace is set.
     */
    fun displayFragment(containerId: Int, fragment: Fragment, replace: Boolean) {
        // commitNow applies the change before returning, so the fragment is attached when this
        // returns; like any commitNow it throws if called after the state is saved.
        supportFragmentManager.beginTransaction().apply {
            if (replace) replace(containerId, fragment) else add(containerId, fragment)
        }.commitNow()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    /**
     * A screen that inflates its views through its own inflater returns true.
     */
    open fun isCustomInflaterEnabled(): Boolean = false
}
