/*
 * Static view-setting helpers, exposed as Java statics through @JvmStatic, that write a wallet
 * entry's signed amount, a message with a fixed fallback, a balance show/hide icon and a count
 * that hides itself at zero.
 */
package app.binding

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.WalletItem
import app.ui.view.formatFloat
import app.ui.view.loadImageResSimple
import app.ui.view.setHidden

object WalletViewBindings{


    @JvmStatic
    fun walletAmount(v: TextView, walletItem:WalletItem){
        // The sign defaults to "-". Only an entry whose type is exactly "order_pay_way_wallet" is
        // shown with "+".
        var symbol="-"
        if(walletItem.type== "order_pay_way_wallet"){
            symbol="+"
        }
        // The amount is passed to formatFloat with 2 as the second argument. A null realFee makes
        // the template insert the text "null" after the sign.
        v.setText(symbol+"${walletItem.realFee?.let { formatFloat(it, 2) }}")
    }

    @JvmStatic
    fun messageOrDefault(v:TextView, message:String?){
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder
        // text.
        if(TextUtils.isEmpty(message))
            v.text="暂无新消息"
        else
            v.text=message
    }

    @JvmStatic
    fun balanceIcon(v:ImageView, showBalance:Boolean?){
        // Only an explicit true shows the visible-balance icon. Both false and null fall through
        // to the hidden icon.
        if(showBalance==true){
            v.loadImageResSimple(R.mipmap.ic_show_balance)
        }
        else{
            v.loadImageResSimple(R.mipmap.ic_balance_hide)
        }
    }

    @JvmStatic
    fun countText(v:TextView, count:Int?){
        v.text="${count}"
        // Hiding is requested only when count equals 0. A null count is not 0, so the view stays
        // visible and shows "null".
        v.setHidden(count==0)
    }
}
