package app.protocol

/**
 * 协议链接
 */
enum class ProtocolType(val title: String,val url:String) {
    /**
     * 平台服务协议
     */
    ServiceAgreement("《平台服务协议》",
        "https://agreement.example:18085/#/agreement"),

    /**
     * 法律声明及隐私权政策
     */
    LegalNotices("《法律声明及隐私权政策》",""),

    /**
     * 用户服务协议和隐私政策
     */
    CompositeProtocol("《用户服务协议和隐私政策》",
        "https://agreement.example:18085/#/agreement")

}
