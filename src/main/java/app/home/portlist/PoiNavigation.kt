/*
 * Opens ParkinglotDetailActivity for a ParkinglotPoi whose isMyLocationPoiVO is false, passing the
 * lot id as a string extra named id; any other POI does nothing.
 */
package app.home.portlist

import android.content.Context
import android.content.Intent
import com.taldalio.pelvivio.view.home.ParkinglotDetailActivity
import com.taldalio.pelvivio.vo.PoiVO
import app.common.AppLogger

fun PoiVO.openParkinglotDetail(ctx: Context) {
    if (this is PoiVO.ParkinglotPoi && !isMyLocationPoiVO()) {
        val context = ctx
        context.startActivity(Intent(context, ParkinglotDetailActivity::class.java).apply {
            val parkinglot = getParkinglot()
            AppLogger.debug("id:$parkinglot")
            // A null parkinglot or id puts a null extra.
            putExtra("id", parkinglot?.id?.toString())
        })
    }
}
