package com.taldalio.pelvivio.bean

// 支付方式=停车费用
const val ORDER_PAY_WAY_PARKING = "停车费用"

// 支付方式=充电缴费
const val ORDER_PAY_WAY_CHARG = "充电缴费"

// 支付方式=占用充电车位
const val ORDER_PAY_WAY_OCCUPY = "占用充电车位"

// 支付方式=充电超时占用
const val ORDER_PAY_WAY_OVERTIME = "充电超时占用"

// 初始订单
const val ORDER_TYPE_INIT = "初始订单"

// 交易中
const val ORDER_TYPE_PAYING = "交易中"

// 已支付
const val ORDER_TYPE_PAID = "已支付"

// 待支付
const val ORDER_TYPE_BE_PAID = "待支付"

// 支付失败
const val ORDER_TYPE_FAIL = "支付失败"

// 交易关闭
const val ORDER_TYPE_DEAL_CLOSE = "交易关闭"

// 无效订单
const val ORDER_TYPE_DEAL_DISABLED = "无效订单"

// 充电中
const val ORDER_TYPE_CHARGING = "充电中"
