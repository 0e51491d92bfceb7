/*
 * Subclasses the push library's common service without adding any behavior.
 */
package com.taldalio.pelvivio.service

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
