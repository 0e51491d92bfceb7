/*
 * Receives the click events that BillAdapter forwards from bill pages.
 */
package app.home.ui

import com.taldalio.pelvivio.vo.CarBillVO

interface BillCallback {
    fun onBillClick(item: CarBillVO)
    fun onAddCarClick()
    fun onBillActionClick(item: CarBillVO)
}
