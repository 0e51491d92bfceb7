/*
 * Fixed list of seven filters, each with a Chinese label, a key and option labels. Distance is
 * first and has no "不限" option. Every other filter's options start with "不限".
 */
package app.ui

object FilterConfig {

    val filters = arrayOf(
        Filter("距离", "distance", listOf("2公里", "5公里", "10公里")),
        Filter("车位类型", "carportType", listOf("不限", "停车场", "充电桩")),
        Filter("充电方式", "chargeType", listOf("不限", "快充", "慢充")),
        Filter("充电桩状态", "chargePileType", listOf("不限", "空闲", "充足")),
        Filter("停车费", "parkFeeType", listOf("不限", "限时免费", "免费")),
        Filter("电压", "voltage", listOf("不限", "200-500v", "700v以上")),
        Filter("经营类型", "managementType", listOf("不限", "自营", "加盟", "第三方商户")),
    )

}
