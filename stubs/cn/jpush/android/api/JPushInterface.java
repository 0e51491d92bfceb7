// Stand-in for the JPush client library, which no registry here serves. There is no push service
// on this machine: the alias is only kept, so that a test can read which user the device is bound to.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        // The alias is only stored: no server is contacted and no result follows.
        JPushInterface.alias = alias;
    }

    public static String getAlias() { return alias; }
}
