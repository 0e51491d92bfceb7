/*
 * Wraps the container that Presenter adds state views to and removes them from. Each optional
 * callback fully replaces the default addView or removeView behaviour. New views are always raised
 * above every existing child's elevation before they are added.
 */
package app.dialog.state

import android.view.View
import android.view.ViewGroup

open class PresenterParams (
    /**
     * 显示状态的容器
     */
    val parent: ViewGroup,
    /**
     * 显示状态所使用的的布局参数
     */
    val defaultLayoutParam: ViewGroup.LayoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
    /**
     * 当[Presenter]试图向其中添加视图的时候,如果[addCallback]不为空，会调用[addCallback]，可以执行自定义操作。
     */
    var addCallback: ((state: Int, view: View)->Unit)? = null,
    /**
     * 当[Presenter]试图移除某个已存在以及添加了的视图的时候,如果[removeCallback]不为空，会调用[removeCallback]，可以执行自定义操作。
     */
    var removeCallback: ((state: Int, view: View)->Unit)? = null
) {

    /**
     * 移除一个子View
     */
    open fun removeStateView(state: Int, view: View) {
        // When removeCallback is set, it is responsible for removing the view. The parent is not
        // touched.
        removeCallback?.run {
            ///如果用户自定义就交由给用户处理
            invoke(state, view)
        } ?: run {
            //移除view
            parent.removeView(view)
        }
    }

    /**
     * 添加一个子View
     */
    open fun addStateView(state: Int, view: View) {
        //设置提升高度
        var maxElevation = -1f
        //遍历子View，找出最高的elevation
        var childCount = parent.childCount
        // The loop finds the highest child elevation. With children at 0 and 4, the new view gets
        // 5. In an empty container the maximum stays -1, so the new view gets 0.
        if (childCount > 0) {
            var index = 0
            while (true) {
                maxElevation = Math.max(parent.getChildAt(index).elevation, maxElevation)
                if (++index >= childCount) {
                    break
                }
            }
        }
        //设置比原来最最高的高度再高1
        view.elevation = maxElevation + 1
        //向容器中添加
        addCallback?.run {
            invoke(state, view)
        } ?: run {
            // This path uses defaultLayoutParam, which is match-parent in both directions unless
            // overridden.
            parent.addView(view, defaultLayoutParam)
        }
    }
}
