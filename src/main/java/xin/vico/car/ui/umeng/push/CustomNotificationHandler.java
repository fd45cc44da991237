/*
 * Handles taps on push notifications that carry a custom action, using the message's extra
 * key-value map. If the map has a message id, the tap is reported to NotificationOpenService. The
 * app is then relaunched through its own launcher intent for the "index" and "historyList"
 * destinations. Any other toPage value only gets the report.
 */
package xin.vico.car.ui.umeng.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import xin.vico.car.service.NotificationOpenService;

/**
 * 友盟通知点击事件封装类，用来处理通知的常规操作和自定义操作
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // With no extra map there is neither a message id nor a destination, so the tap is
        // ignored.
        if (null == msg || null == msg.extra) {
            return;
        }
        Map<String, String> extra = msg.extra;
        // toPage 表示想要跳转的地方
        String toPage = extra.get("toPage");
        // The report is sent even when toPage names no known destination.
        String msgId = extra.get("msgId");
        // 通知记录接口
        if (!TextUtils.isEmpty(msgId))
            context.startService(NotificationOpenService.getIntent(context, msgId));
        if ("index".equals(toPage)) {
            // The launcher intent restarts the app at its main entry. NEW_TASK is needed because
            // the context here need not be an activity.
            Intent intent3 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            int flags3 = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
            intent3.setFlags(flags3);
            context.startActivity(intent3);
        } else if ("historyList".equals(toPage))
        {
            Intent intent3 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            int flags3 = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
            intent3.setFlags(flags3);
            // Only this branch forwards toPage, so the launched activity can tell a history
            // request apart from a plain "index" launch.
            intent3.putExtra("toPage", "historyList");
            context.startActivity(intent3);
        }

    }
}
