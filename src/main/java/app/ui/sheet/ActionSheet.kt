/*
 * Fragment showing a step-based guide layout whose binding receives the fragment itself as
 * viewModel and starts at step 1; dismiss only runs the callback given to setOnDismiss.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.FragmentGuideBinding

class ActionSheet : BaseFragment() {
    private var binding: FragmentGuideBinding? = null
    /**
     * Throws if used before onCreateView, so setStep must wait until the view exists.
     */
    private val getBinding: FragmentGuideBinding get() = binding!!
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setStep(step: Int) {
        getBinding.step = step
    }

    fun dismiss() {
        // Does nothing when no callback is set; the fragment itself is not removed here.
        if (onDismiss != null) onDismiss!!()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGuideBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Consumes clicks on the root view without doing anything
        getBinding.root.setOnClickListener {
        }
        getBinding.step = 1
        getBinding.viewModel = this

    }
}
