/*
 * Holds an ordered list of playful Chinese loading messages.
 */
package app.ui
object LoadingTips {
val messages = arrayOf(
    "准备连接您的爱车…",
    "穿好您的宇航服…",
    "背好您的太空喷气背包…",
    "坐进您的太空车…",
    "正在离开地球表面…",
    "即将进入大气层…",
    "穿过对流层…",
    "穿过平流层…",
    "穿过中间层…",
    "即将到达太空充电舱…"
)
}
