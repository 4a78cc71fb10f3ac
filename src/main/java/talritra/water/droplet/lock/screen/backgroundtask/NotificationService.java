/*
 * An accessibility service that watches notification events, keeps a count for each message text
 * in a DBHelper table, and rebroadcasts the message so the lock screen can show it.
 * onServiceConnected narrows the events it receives to notification state changes.
 * onAccessibilityEvent takes the first text line, raises or creates its count row, then sends two
 * broadcasts: one limited to this package using the Constants names, and on API 19 and later a
 * LocalBroadcastManager "Msg" intent. isAccessibilitySettingsOn is a static check of whether this
 * service is enabled in system settings.
 */
package talritra.water.droplet.lock.screen.backgroundtask;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import talritra.water.droplet.lock.screen.util.DBHelper;
import talritra.water.droplet.lock.screen.util.NotificationInfo;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends AccessibilityService {
    private final static String TAG = "MyAccessibilityService";
    /**
     * A single info object, filled in onServiceConnected and passed to setServiceInfo.
     */
    private final AccessibilityServiceInfo info = new AccessibilityServiceInfo();
    DBHelper dbHelper;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // A new DBHelper is built on every event and replaces the previous one.
        dbHelper = new DBHelper(getApplicationContext());
        final int eventType = event.getEventType();

        if (eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            String packageName = (String) event.getPackageName();
            Parcelable parcelable = event.getParcelableData();
            // Only Notification payloads are handled; any other payload goes to the error log
            // below.
            if (parcelable instanceof Notification) {
                Notification notification = (Notification) parcelable;
                Log.v(TAG, "Captured message [" + notification.tickerText + "] for source [" + packageName + "]" + notification.bigContentView);

                Log.v(TAG, "Broadcasting for " +
                        notification.contentIntent + "--" +
                        notification.when + "--" +
                        notification.toString());

                List<CharSequence> msgText = event.getText();
                // Events with no text are dropped: nothing is counted or broadcast.
                if (msgText.size() > 0) {
                    String msg = msgText.get(0).toString();
                    Log.v(TAG, "Captured notification message [" + msg + "] for source [" + packageName + "]");
                    Log.v(TAG, "Broadcasting for com.mytest.accessibility.CATCH_NOTIFICATION");
                    // The lookup uses only the message text, while the update below also passes
                    // the package name.
                    List<NotificationInfo> d = dbHelper.getNotificationSelectedData(msg);

                    if (d != null && d.size() > 0) {
                        // The count is stored as a string, so a row holding "4" becomes "5". A
                        // non-numeric count would throw NumberFormatException here.
                        int cnt = Integer.parseInt(d.get(0).getCount());
                        cnt = cnt + 1;
                        dbHelper.updateCount(packageName, msg, String.valueOf(cnt));

                    } else {

                        // The first time a text is seen, it is stored with count "1" and empty
                        // strings in the second and fourth fields.
                        dbHelper.addNotificationInfo(new NotificationInfo(packageName, "", msg, "", "1"));


                    }
                    try {
                        Intent mIntent = new Intent(Constants.ACTION_CATCH_NOTIFICATION);
                        // setPackage limits delivery to receivers inside this app.
                        mIntent.setPackage(getApplicationContext().getPackageName());
                        mIntent.putExtra(Constants.EXTRA_PACKAGE, packageName);
                        mIntent.putExtra(Constants.EXTRA_MESSAGE, msg);

                        getApplicationContext().sendBroadcast(mIntent);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // The lock screen listens for this local broadcast from Android 4.4 on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent notice = new Intent("Msg");
                        notice.putExtra("package", packageName);
                        notice.putExtra("title", msg);
                        // The body text comes from the notification extras. A missing EXTRA_TEXT
                        // turns into the string "null" through String.valueOf.
                        notice.putExtra("text", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(notice);
                    }
                }
            } else {
                Log.e(TAG, "Notification Message is empty. Can not broadcast");
            }

        } else if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {

            String packageName = (String) event.getPackageName();

        } else {
            Log.v(TAG, "Got un-handled Event");
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        // Replaces any configured event types with notification state changes only.
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Set what feedback should be provided
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        } else {
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        }

        // timeout in ms for getting our event
        info.notificationTimeout = 100;

        setServiceInfo(info);
    }

    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        // Settings lists enabled services as "package/class" entries joined by colons. This builds
        // the entry to look for.
        final String service = mContext.getPackageName() + "/" + NotificationService.class.getName();
        boolean accessibilityFound = false;
        try {
            // If the setting is missing, accessibilityEnabled stays 0 and the method returns
            // false.
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

        }
        Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessabilityService :: " + accessabilityService);
                    // The comparison ignores case, and the first match returns true at once.
                    if (accessabilityService.equalsIgnoreCase(service)) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILIY IS DISABLED***");
        }

        // accessibilityFound is never set, so reaching this line always gives false.
        return accessibilityFound;
    }

    /**
     * Action and extra key strings for the package-scoped broadcast; receivers must match these
     * exact values.
     */
    public static final class Constants {
        public static final String EXTRA_PACKAGE = "extra_package";
        public static final String EXTRA_MESSAGE = "extra_message";
        public static final String ACTION_CATCH_NOTIFICATION = "com.mytest.accessibility.CATCH_NOTIFICATION";
        public static final String ACTION_CATCH_TOAST = "com.mytest.accessibility.CATCH_TOAST";
    }
}
