// Stand-in for the JPush client library, which no registry here serves: the receiver base that the
// push service reports alias and tag results to. The push service is outside; it (or a test playing
// it) sends RECEIVE_MESSAGE with the operation ("alias", "check_tag" or "tag") and the result's
// fields as extras, and the base hands them to the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String[] tags = intent.getStringArrayExtra("tags");
        JPushMessage message = new JPushMessage(intent.getStringExtra("alias"),
                tags == null ? null : new LinkedHashSet<>(Arrays.asList(tags)),
                intent.getIntExtra("sequence", 0), intent.getIntExtra("errorCode", 0));
        String operation = intent.getStringExtra("operation");
        if ("alias".equals(operation)) onAliasOperatorResult(context, message);
        else if ("check_tag".equals(operation)) onCheckTagOperatorResult(context, message);
        else if ("tag".equals(operation)) onTagOperatorResult(context, message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {}

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {}

    public void onTagOperatorResult(Context context, JPushMessage message) {}
}
