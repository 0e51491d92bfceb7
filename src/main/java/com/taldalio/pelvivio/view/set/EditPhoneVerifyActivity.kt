/*
 * Shows a screen with the change-phone-number toolbar title; it only inflates its binding and sets
 * the toolbar, with no listeners or view model.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import app.base.LoadStateActivity
import app.databinding.EditPhoneVerifyBinding

class EditPhoneVerifyActivity : LoadStateActivity() {

    lateinit var binding: EditPhoneVerifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPhoneVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("修改手机号")
    }
}
