/*
 * Starts a WeChat Pay request from server-issued prepay data through one lazily created instance.
 * pay copies the PrePayInfo fields into a PayReq and sends it through the WeChat Open SDK, or
 * shows a toast when WeChat is not installed.
 */
package pelvivio.ui.poi

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.view.showToast
import com.taldalio.pelvivio.bean.PrePayInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AppPayCenter {
    var payResult = MutableLiveData<BaseResp>()
    var messageLiveData = MutableLiveData<String>()

    fun pay(context: Context, info: PrePayInfo?) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        if (api.isWXAppInstalled) {

            // The app is registered before sendReq so the SDK accepts the request.
            api.registerApp("YOUR_WECHAT_APP_ID")

            val req = PayReq()
            // A null info still sends a request, with every field left null.
            req.appId = info?.appid
            req.nonceStr = info?.noncestr
            req.partnerId = info?.partnerid
            req.prepayId = info?.prepayid
            req.packageValue = info?.`package`
            req.sign = info?.sign
            req.timeStamp = info?.timestamp
            // Only hands the request to WeChat; nothing here waits for or records the outcome.
            api.sendReq(req)
        } else {
            "未检测到微信安装".showToast()
        }
    }

    companion object {
        private val instanceHolder = lazy { AppPayCenter() }
        fun getInstance() = instanceHolder.value
    }
}
