/*
 * Relays WeChat's payment answer. onCreate passes the intent to the open SDK, which calls onResp,
 * and the activity finishes at once. Every response is set on AppPayCenter's payResult unchanged,
 * whatever its type or error code, so readers must check errCode themselves.
 */
package com.taldalio.pelvivio.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pelvivio.ui.poi.AppPayCenter

/**
 * WeChat answers a payment here; the pay screens read the answer from AppPayCenter.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // A null response is set as well, so observers of payResult can receive null.
        AppPayCenter.getInstance().payResult.value = resp
    }
}
