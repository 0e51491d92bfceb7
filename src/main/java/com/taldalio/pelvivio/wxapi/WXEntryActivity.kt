/*
 * Receives WeChat's answer to a sign-in request. onCreate hands the incoming intent to the open
 * SDK, which calls back onReq or onResp on this activity; the activity then finishes without
 * showing anything. Only a successful SendAuth response is passed on: its code is set on
 * AppPayCenter's messageLiveData for whatever observes it.
 */
package com.taldalio.pelvivio.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pelvivio.ui.poi.AppPayCenter

/**
 * WeChat answers a sign-in request here; an accepted one hands its code to the login screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent reads the SDK message out of the intent and dispatches it to this activity,
        // which is passed as the handler.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)
        // Finishes right away; the activity only relays the answer.
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // A cancelled or refused sign-in, any other response type, or a null response sets
        // nothing, so observers receive no value for it.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppPayCenter.getInstance().messageLiveData.value = resp.code
        }
    }
}
