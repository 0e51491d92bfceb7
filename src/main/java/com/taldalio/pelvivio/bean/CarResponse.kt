package com.taldalio.pelvivio.bean

/*
 * 车辆的认证状态
 */
//已认证
const val CAR_CERT_ALREADY = 3

// 认证审核中
const val CAR_CERT_AUDIT = 2

// 未认证
const val CAR_CERT_NONE = 1

// 认证失败
const val CAR_CERT_FAILED = 4

// 车辆类型 燃油车
const val CAR_TYPE_FUEL = 1

// 车辆类型 新能源车
const val CAR_TYPE_NEW_ENERGY = 2

// 导航推荐的车位
const val NAVI_RECOMMEND_CARPORT = 4

/*
 * 账单的类型：0未支付，1停车中，2已欠费
 */
const val BILL_STATE_CHARGE = 0
/**
 * Values 0 to 2 must stay distinct; the same set covers bill charge, parking and owe states.
 */
const val BILL_STATE_PARKING = 1
const val BILL_STATE_OWE = 2
