/*
 * Shows one PoiVO in a data-bound panel fragment and forwards taps on the card, the navigation
 * buttons and the close button to an optional listener. showPoi stores the point and the
 * navigation flag, and pushes them into the binding through updateViews. Before onCreateView has
 * run, the binding is null, so those values are only kept until onViewCreated applies them. Every
 * tap handler reads the poi that is current at tap time. It does nothing while the poi or the
 * listener is null.
 */
package app.map.search

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PoiVO

import app.base.ShadowCardFragment
import app.common.AppLogger
import app.databinding.PoiPanelBinding
import app.ui.RoundRectDrawable
import app.ui.view.getFragmentColor
import app.ui.view.getFragmentDimensionPixelSize
import app.ui.view.setClickActionById

/**
 * fragment_bottom_poi_detail 的 Controller，用于显示 poi 详情的视图。
 *
 * 此 Controller 主要绑定 [PoiVO]，这意味着 UI 的更改必须通过修改当前的 [poi]，当切
 * 换 [poi] 时特定的视图将会显示和隐藏。
 *
 * UI 的事件作为监听器对象 [PoiDetailListener] 返回：
 *   - [PoiDetailListener.onNaviRequested] 当用户点击导航按钮
 *   - [PoiDetailListener.onDetailSelected] 当用户点击 卡片
 *   - [PoiDetailListener.onPoiClosed] 当用户点击关闭按钮
 */
class BottomSheetController : ShadowCardFragment() {
    /// PoiDetail 的监听器接口。
    interface PoiDetailListener {
        /// 当用户点击导航按钮时回调的方法。
        fun onNaviRequested(poi: PoiVO)
        /// 当用户点击卡片时回调的方法。
        fun onDetailSelected(poi: PoiVO)
        /// 当用户点击关闭按钮时回调的方法。
        fun onPoiClosed(poi: PoiVO)
    }

    /// PoiDetail 的填充资源。
    private var binding: PoiPanelBinding? = null

    /// 是否启用导航。
    private var navigationEnabled = false

    /// 当前显示的 poi。
    private var poi: PoiVO? = null

    /// 事件监听器。
    var listener: PoiDetailListener? = null

    private fun updateViews() {
        // UI 未初始化不执行。
        if (binding == null) {
            return
        }
        // 通过当前 PoiVO 的类型来选择要显示的视图。
        binding!!.poi = if (poi is PoiVO.MyLocationPoi) null else poi
        binding!!.parkinglotPoi = poi as? PoiVO.ParkinglotPoi
        binding!!.flag = navigationEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_poi_detail, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.debug("onViewCreated")

        // 设置圆角背景。
        val corner = getFragmentDimensionPixelSize(R.dimen.searchBackgroundCorner).toFloat()
        binding!!.root.background = RoundRectDrawable(
            Color.WHITE,
            radii = FloatArray(8) {
                // Of the eight radius values, only the first four take the corner size. For
                // example, a corner of 16 gives [16,16,16,16,0,0,0,0].
                if (it < 4) corner else 0f
            },
            shadowColor = getFragmentColor(R.color.search_background_shadow_color),
            shadowRadius = 15f
        )

        // The handler reads the poi at click time, so it reports the poi most recently passed to
        // showPoi, not the one present at setup.
        binding!!.root.setOnClickListener {
            poi?.let { listener?.onDetailSelected(it) }
        }
        // 绑定事件。
        view.setClickActionById(R.id.parkinglotNaviButton) { triggerNavi() }
        view.setClickActionById(R.id.normalPoiNaviButton) { triggerNavi() }
        view.setClickActionById(R.id.close) { poi?.let { listener?.onPoiClosed(it) } }

        // Applies a poi passed to showPoi before the view existed, because those calls could only
        // store it.
        updateViews()
    }

    /**
     * 显示指定的 poi。
     */
    fun showPoi(target: PoiVO, enabled: Boolean) {
        // The binding is refreshed only when the poi (compared by equals) or the flag has changed.
        // Changing either one rebinds.
        if (poi == target && navigationEnabled == enabled) {
            return
        }
        navigationEnabled = enabled
        poi = target
        updateViews()
    }

    /**
     * Both navigation buttons share this path, so the listener cannot tell which one was tapped.
     */
    private fun triggerNavi() {
        poi?.let { listener?.onNaviRequested(it) }
    }
}
