// Stand-in for the JPush client library, which no registry here serves: the service the app
// declares for the push connection. With no push service here it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
