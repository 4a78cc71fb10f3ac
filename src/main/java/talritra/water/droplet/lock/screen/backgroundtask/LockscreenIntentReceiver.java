/*
 * Opens the lock screen activity when the screen turns on or the device finishes booting, unless
 * the "activateLock" preference is "0". The launch intent carries NEW_TASK, which is needed to
 * start an activity from a receiver's context, and EXCLUDE_FROM_RECENTS, which keeps the lock
 * screen out of the recent-apps list.
 */
package talritra.water.droplet.lock.screen.backgroundtask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import talritra.water.droplet.lock.screen.ui.LockScreenActivity;
import talritra.water.droplet.lock.screen.util.sharedPref;

public class LockscreenIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) || intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            start_lockscreen(context);
        }
    }

    private void start_lockscreen(Context context) {
        if (!sharedPref.getData(context, "activateLock").equals("0")) {
            // When the manufacturer string matches, the same intent is also passed to stopService
            // before the activity launch and to startService after it.
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                Intent intent = new Intent(context, LockScreenActivity.class);
                context.stopService(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                context.startService(intent);
            } else {
                Intent mIntent = new Intent(context, LockScreenActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(mIntent);

            }
        }
    }
}
