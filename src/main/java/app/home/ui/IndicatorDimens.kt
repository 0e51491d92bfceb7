/*
 * Pixel sizes and colours used by PageIndicatorView, converted from dp when the object is first
 * accessed.
 */
package app.home.ui

import android.graphics.Color
import app.ui.view.appDpToPx

object IndicatorDimens {
    // 配置参数
    val dotSpacing = appDpToPx(16f)      // 点间距
    val dotSizeSmall = appDpToPx(6f)     // 小点尺寸
    val dotSizeLarge = appDpToPx(14f)     // 大点尺寸
    val dotRadius = appDpToPx(4f)        // 指示器高度
    val cornerRadius = appDpToPx(2f)     // 圆角半径

    // 颜色配置
    val selectedColor = Color.parseColor("#4D7CFF")   // 选中状态颜色
    val unselectedColor = Color.parseColor("#407380DD")
}
