/*
 * Names the stages of a charging connection, from disconnected to finished.
 */
package app.charging

enum class ChargingMode {
    /// 未连接。
    Disconnect,
    /// 连接中。
    Connecting,
    /// 直流充电。
    ChargingDirect,
    /// 交流充电。
    ChargingAlternating,
    /// 充电结束。
    Finish;
}
