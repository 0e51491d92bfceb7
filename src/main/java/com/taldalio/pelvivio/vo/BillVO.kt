package com.taldalio.pelvivio.vo

/**
 * 存贮账单信息的类
 */
class BillVO(
    val licensePlate: String = "川A 12341", //车牌号
    val parkingLot: String = "高新区菁蓉汇停车场负二层",
    val time: String = "2021-02-12 11:3", //时间
    val billState: Int = (0..2).random() //订单状态: 0..2
)
