/*
 * Shows at most one state view at a time inside a PresenterParams container. showState asks the
 * optional PresenterState provider first and falls back to createStateView when the provider is
 * absent or returns null. It then removes the previous view and adds the new one through the
 * container, recording the view and its code. State 16 only removes. After reset, the container,
 * provider and listener are dropped, so later calls no longer touch any views.
 */
package app.dialog.state

import android.view.LayoutInflater
import android.view.View
import app.common.AppLogger
import app.ui.view.setClickActionById
import app.ui.view.setClickAction
import com.taldalio.pelvivio.R

open class Presenter(
    /**
     * 显示状态的容器
     */
    container: PresenterParams,
    /**
     * 状态事件监听器,如果在[createStateView]中设置了点击事件，可直接通过该对象回调点击事件
     */
    private var listener: PresenterHost?,
    /**
     * 状态视图提供者,通过该对象构造状态视图
     */
    private var viewProvider: PresenterState?
) {

    /**
     * 父级容器
     */
    private var container: PresenterParams? = container

    /**
     * 布局填充器
     */
    protected val mLayoutInflater = LayoutInflater.from(container.parent.context)

    /**
     * 当前用于显示状态的视图
     */
    private var currentView: View? = null

    /**
     * 当前正在显示的状态的标志
     */
    private var currentState: Int = -1

    /**
     * 创建状态视图，如果需要定制请继承自[Presenter]并重写该方法。
     * 网络异常视图中点击刷新按钮时，通过[listener]回调状态 16。
     * @param state 当前需要显示的状态的标志.取值：
     *
     *        -32 -> 网络异常
     *        -49 -> 默认空视图
     *        -50 -> 搜索历史为空
     *        -51 -> 无账单
     *        -52 -> 无消息
     *        -53 -> 无钱包记录
     *        -54 -> 无泊车记录
     *
     * @return 返回对应状态所需的视图,如果为NULL说明没有需要显示的视图
     */
    open fun createStateView(state: Int): View? {
        // Built-in codes are 50 to 54 for the empty layouts, 32 for the refresh layout and 49 for
        // the default empty layout. Any other code yields null, so showState then shows nothing.
        return when (state) {

            50 -> {
                inflater(R.layout.view_state_empty_search_history)
            }

            51 -> {
                inflater(R.layout.view_state_empty_bill)
            }

            52 -> {
                inflater(R.layout.view_state_empty_message)
            }

            53 -> {
                inflater(R.layout.view_state_empty_wallet)
            }

            54 -> {
                inflater(R.layout.view_state_empty_park_record)
                    .apply {
                        this.setClickAction {
                            AppLogger.debug("-----onClick-----------")
                        }
                    }
            }

            32 -> {
                inflater(R.layout.view_state_404_default).apply {
                    this.setClickActionById(R.id.refresh) {
                        // The refresh tap reports 16, the same code that showState treats as "hide
                        // the current view".
                        listener?.onPageEvent(16, null)
                    }
                }
            }


            49 -> {
                inflater(R.layout.view_state_empty_default)
            }

            else -> null
        }?.apply {
            // This runs on every non-null result, including the 54 and 32 views, after their own
            // click actions have already been set.
            this.setClickAction{}
        }

    }

    /**
     * The parent is passed only so the inflated root gets layout params. With attachToRoot false,
     * adding the view is left to the container's addStateView.
     */
    private fun inflater(layoutId: Int): View =
        mLayoutInflater.inflate(layoutId, container?.parent, false)

    /**
     * 清理状态
     *
     */
    fun reset() {
        //清理容器
        container = null

        //清理内容生成器
        viewProvider = null

        //清理回调
        listener = null

        //清理当前视图
        currentView = null
    }

    /**
     * 移除当前已显示的视图
     */
    protected fun removeCurrentView() {
        currentView?.apply {
            // The remove call passes the code recorded when this view was added, so removeCallback
            // sees the same state that addStateView received.
            container?.removeStateView(currentState, this)
        }
        currentView = null
    }

    /**
     * 显示一种状态，同一个时间只会显示一种状态
     * @param state 当前需要显示的状态的标志，取值参考[createStateView]，16 表示隐藏当前正在显示的视图
     */
    open fun showState(state: Int) {
        if (state == 16) {
            removeCurrentView()
            return
        } else {
            //如果使用自定义的状态视图
            val stateView = viewProvider?.createView(state, mLayoutInflater, container?.parent, listener)
                //如果自定义没有提供额外的View
                ?: createStateView(state)
            //移除当前View
            removeCurrentView()
            // The old view has already been removed at this point. A null stateView, for example
            // an unknown code, therefore just clears the display. currentState keeps its old value
            // in that case.
            stateView?.let {
                //添加状态View
                container?.addStateView(state, it)
                //更新当前State视图
                currentView = it
                currentState = state
            }
        }
    }
}
