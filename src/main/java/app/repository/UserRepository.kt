package app.repository

import app.data.AppDatabaseHolder
import app.data.UserConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 更新用户信息
 */
fun UserConfig.update(consumer: ((UserConfig) -> Unit)? = null) {
    // Runs in GlobalScope, so the save outlives the caller's lifecycle; the local save happens
    // before the hub save.
    GlobalScope.launch {
        AppDatabaseHolder.getInstanceHolder()
            .userConfigDao.save(this@update)
        ServiceHubHolder.instance.saveUser(this@update)
        // The consumer runs on the main thread only after both saves.
        consumer?.let { withContext(Dispatchers.Main) { it.invoke(this@update) } }
    }
}
