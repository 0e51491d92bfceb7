/*
 * Gives fragments the same view model and fragment helpers as BaseActivity, and holds the
 * provideViewModel and showFragment extensions that both use. showFragment adds a fragment only
 * when it isn't added yet and shows or hides it in the same transaction, so calling it again only
 * toggles visibility.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.LoadStateListener

/**
 * The base of every fragment: view models, the host's loading dialog and child fragments.
 */
open class BaseFragment : Fragment() {

    /**
     * Null while the fragment is detached or when its host is not a BaseActivity.
     */
    val pageController: LoadStateListener?
        get() = (activity as? BaseActivity)?.pageController

    open fun <T : ViewModel?> obtainViewModel(clz: Class<T>, key: String? = null): T = provideViewModel(clz, key)

    /**
     * Adds the child fragment to the container the first time, then shows or hides it.
     */
    fun switchFragment(containerId: Int, fragment: Fragment, show: Boolean) {
        // Uses the child manager, so containerId must be a view inside this fragment.
        childFragmentManager.showFragment(containerId, fragment, show)
    }
}

/**
 * The owner's view model of that class, under the key when one is given.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewModel?> ViewModelStoreOwner.provideViewModel(clz: Class<T>, key: String?): T {
    val provider = ViewModelProvider(this)
    // The cast lets the nullable bound T reach ViewModelProvider.get; a key lets several instances
    // of one class live in the same store.
    val modelClass = clz as Class<ViewModel>
    return (if (key == null) provider.get(modelClass) else provider.get(key, modelClass)) as T
}

/**
 * Adds the fragment to the container the first time, then shows or hides it.
 */
fun FragmentManager.showFragment(containerId: Int, fragment: Fragment, show: Boolean, addToBackStack: Boolean = false) {
    val transaction = beginTransaction()
    if (!fragment.isAdded) transaction.add(containerId, fragment)
    if (show) transaction.show(fragment) else transaction.hide(fragment)
    // A back stack entry needs commit, since commitNow refuses addToBackStack; otherwise the
    // change applies at once and allows state loss, so it doesn't throw after the state is saved.
    if (addToBackStack) transaction.addToBackStack(null).commit() else transaction.commitNowAllowingStateLoss()
}

/**
 * Adds the fragment to the activity's container, then calls onAdded.
 */
fun addFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, show: Boolean, addToBackStack: Boolean, onAdded: () -> Unit) {
    activity.supportFragmentManager.showFragment(containerId, fragment, show, addToBackStack)
    // With addToBackStack the commit is only queued, so onAdded can run before the fragment is
    // actually added.
    onAdded()
}
