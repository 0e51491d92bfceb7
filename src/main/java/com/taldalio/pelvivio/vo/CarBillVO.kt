package com.taldalio.pelvivio.vo

import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.bean.PlateNum

// A car together with its bill.
class CarBillVO(
    val plateNumber: String,
    val status: Int,
    val bill: BillItem? = null
) {
    constructor(plateNumber: PlateNum, bill: BillItem?) :
        this(
            plateNumber = plateNumber.plateNumber ?: "无法获得",
            status = plateNumber.isCertified,
            bill = bill
        )

    // To get the background resource related to the type of bill.
    fun billStateBackgroundRes(): Int {
        // A null bill falls through to the neutral background.
        return when (bill?.billTypeStr) {
            "停车费用", "停车费用" -> R.drawable.ic_home_bill_parking
            "充电缴费" -> R.drawable.ic_home_bill_charging
            else -> R.drawable.shape_f8f9fb_r8
        }
    }

    companion object {
        /**
         * The sentinel status -0x111 (-273) marks the add-car entry; compare by this instance or
         * status, since the plate is empty.
         */
        val ADD_CAR_OBJECT = CarBillVO("", -0x111, null)
    }
}
