/*
 * Supplies the label, background color and text color for a charging port. Entries are declared in
 * the same order as the 1-based TYPE_DEVICE_* codes, so getStatus can index values() by status.
 */
package com.taldalio.pelvivio.bean

enum class ChargingPortStatus(val desc: String, val color: Int, val textColor: Int) {
    /**
     * Entry order must stay Charging, Offline, Idle, Fault, matching codes 1 to 4; a status
     * outside 1..4 makes the values() lookup throw an index exception.
     */
    Charging("充电", 0x2BFDC054, 0xFFFD8A48.toInt()),
    Offline("离线", 0x0A000000, 0xA6000000.toInt()),
    Idle("空闲", 0x2B44CE5D, 0xFF44CE5D.toInt()),
    Fault("故障", 0x2BFF5544, 0xFFFF5544.toInt());

    companion object {
        fun getStatus(port: ChargingPort): Triple<String, Int, Int> {
            val percentage = port.chargingProgress
            return when {
                // A progress in 0..100 wins over the status code, so progress 45 shows "45%" in
                // Charging colors even when status says Offline.
                percentage != null && percentage in 0..100 -> Triple("$percentage%", Charging.color, Charging.textColor)
                // status is 1-based; a missing status falls back to Idle
                else -> values()[(port.status ?: TYPE_DEVICE_IDLE) - 1].run { Triple(desc, color, textColor) }
            }
        }
    }
}
