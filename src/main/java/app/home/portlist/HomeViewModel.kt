/*
 * Seven click handlers write into one nullable LiveData, and the last write wins. setValue must
 * run on the main thread and dispatches at once, so an active observer sees each click before the
 * handler returns.
 */
package app.home.portlist

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * The home screen's view model. The layout sends its clicks here; each becomes a [Click] in
 * [click], which the home fragment observes to open the matching screen or dialog, then sets back
 * to null so the click is handled once.
 */
class HomeViewModel : BaseViewModel() {

    enum class Click { BACK, MORE, BANNER, MESSAGE, CITY, LOGIN, SEARCH }

    /**
     * Null means no click is pending.
     */
    val click = MutableLiveData<Click?>()

    fun onBackClick() {
        click.value = Click.BACK
    }

    fun onMoreClick() {
        click.value = Click.MORE
    }

    fun onBannerClick() {
        click.value = Click.BANNER
    }

    fun onMessageClick() {
        click.value = Click.MESSAGE
    }

    fun onCityClick() {
        click.value = Click.CITY
    }

    fun onLoginClick() {
        click.value = Click.LOGIN
    }

    fun onSearchClick() {
        click.value = Click.SEARCH
    }
}
