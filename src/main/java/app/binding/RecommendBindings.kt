/*
 * Writes a recommendation hint with the filter's distance in km, e.g. distance 3 gives (3km以内).
 */
package app.binding

import android.widget.TextView
import com.taldalio.pelvivio.bean.UserFilter

/**
 * 停车推荐
 * 路径：app/binding/RecommendBindings.kt
 */
object RecommendBindings {

    @JvmStatic
    fun bindRecommendHint(view: TextView, filter: UserFilter) {
        view.text = String.format("根据您的偏好习惯推荐(${filter.distance}km以内)")
    }
}
