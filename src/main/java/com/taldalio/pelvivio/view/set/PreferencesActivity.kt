/*
 * Shows the user's saved filter preferences, lets the user reset them to defaults and saves the
 * result. The view model exposes the repository's shared filter LiveData, and loading and saving
 * run as jobs that report progress to the page's load-state controller. Each emitted filter is
 * copied into the activity's filter field and bound to the layout. Saving sends the bound filter
 * to the repository and closes the screen when the repository calls back.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.PreferencesBinding
import app.repository.FilterRepository
import app.ui.LoadStateListener
import app.ui.view.showToast
import com.taldalio.pelvivio.bean.UserFilter

class PreferencesActivity : LoadStateActivity() {

    private lateinit var binding: PreferencesBinding

    private var filter: UserFilter? = null
    private val viewModel by lazy { obtainViewModel(PreferencesViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("偏好设置")
        initView()
    }

    private fun initView() {
        viewModel.filterLiveData.observe(this, ::onFilterChanged)
        // resetView is bound to save and cancelView to reset.
        binding.resetView.setOnClickListener(::onSaveClick)
        binding.cancelView.setOnClickListener(::onResetClick)
        viewModel.loadFilter(pageController)
    }

    private fun onFilterChanged(filter: UserFilter?) {
        if (filter != null) {
            applyFilter(filter)
        }
    }

    private fun onSaveClick(view: View) {
        // The filter object bound to the layout is the one saved, and nothing happens if no filter
        // has been bound yet.
        binding.filter?.let { showFilter ->
            viewModel.saveFilter(showFilter, pageController) {
                "保存成功".showToast()
                finish()
            }
        }
    }

    private fun onResetClick(view: View) {
        resetFilter()
    }

    private fun resetFilter() {
        // Reset does nothing until a filter has been loaded.
        if (filter == null) {
            return
        }
        applyFilter(UserFilter())
    }

    private fun applyFilter(filter: UserFilter) {
        // The field holds a copy, while the layout is bound to the instance that was passed in.
        this.filter = filter.copy()
        binding.filter = filter
    }

    class PreferencesViewModel : BaseViewModel() {

        /**
         * This is the repository's own LiveData, so the screen shows whatever filter the
         * repository emits, including any update made after a save.
         */
        val filterLiveData: LiveData<UserFilter> = FilterRepository.instance.filterLiveData

        fun loadFilter(listener: LoadStateListener?) {
            trackJob {
                FilterRepository.instance.queryFilter(listener)
            }
        }

        fun saveFilter(
            userFilter: UserFilter,
            listener: LoadStateListener?, onSaved: ((UserFilter?) -> Unit)?
        ) {
            trackJob {
                FilterRepository.instance.updateFilter(listener, userFilter, onSaved)
            }
        }
    }
}
