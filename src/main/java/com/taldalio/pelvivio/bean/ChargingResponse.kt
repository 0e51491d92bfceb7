/*
 * Shared constants for gun types, ChargingProcessing.state values and port status codes, plus a
 * lookup from payment-way keys to display names.
 */
package com.taldalio.pelvivio.bean

const val GUN_TYPE_DIRECT = 1//直流
const val GUN_TYPE_ALTERNATE = 2//交流

private const val PRECISION = 10

//0,1,2,3 =>地桩准备中，正在连接车辆，正在充电，充电完成
const val CHARGING_PROCESSING_PREPARE = 0
const val CHARGING_PROCESSING_CONNECTING = 1
const val CHARGING_PROCESSING_CHARGING = 2
const val CHARGING_PROCESSING_FINISH = 3
/**
 * Used when the gun is already charging for another user and is being disconnected and
 * reconnected.
 */
const val CHARGING_PROCESSING_RECONNECT = 4

/**
 * ChargingPortStatus.getStatus subtracts one from these codes to index its entries, so they must
 * stay 1 to 4 in enum order.
 */
const val TYPE_DEVICE_CHARGING = 1
const val TYPE_DEVICE_OFFLINE = 2
const val TYPE_DEVICE_IDLE = 3
const val TYPE_DEVICE_FAULT = 4

const val STATUS_CHARGING_DISCONNECT = "0"

/**
 * Looking up a key that is not listed returns null from the map.
 */
val payment =
            mapOf(
                "order_payment_way_etc" to "ETC"
                //ali
                , "order_payment_way_alipay" to "支付宝"
                //wx
                , "order_payment_way_wechat" to "微信支付"
                //unionpay
                , "order_payment_way_unionPay" to "银联支付"
                //balance
                , "order_payment_way_balance" to "余额"
                //mixture
                , "order_payment_way_mixture" to "混合支付"
                )
