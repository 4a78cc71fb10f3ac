/*
 * Feeds built accessibility events to NotificationService and checks what reaches DBHelper and an
 * open LockScreenActivity. It then checks how isAccessibilitySettingsOn reads the secure settings.
 * Each event carries the same text in the notification extras and in the event text, so either
 * source gives the same stored title.
 */
package talritra.water.droplet.lock.screen.backgroundtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.ui.LockScreenActivity;
import talritra.water.droplet.lock.screen.util.DBHelper;
import talritra.water.droplet.lock.screen.util.NotificationInfo;

import java.util.List;

/** Notification capture and whether it is switched on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a notification-state event from one package, so repeated calls with equal text look
     * like the same notification posted again.
     */
    private static AccessibilityEvent notificationEvent(CharSequence text) {
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.example.chat");
        event.setParcelableData(notification);
        event.getText().add(text);
        return event;
    }

    @Test
    public void notificationsAreCountedAndReachTheOpenLockScreen() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onAccessibilityEvent(notificationEvent("Hello"));
        List<NotificationInfo> rows = new DBHelper(context).getNotificationData();
        assertEquals(1, rows.size());
        assertEquals("com.example.chat", rows.get(0).getPacName());
        assertEquals("Hello", rows.get(0).getTitle());
        // The count is text and grows in place: the second "Hello" leaves one row holding "2"
        // rather than adding a row.
        assertEquals("1", rows.get(0).getCount());
        service.onAccessibilityEvent(notificationEvent("Hello"));
        assertEquals("2", new DBHelper(context).getNotificationData().get(0).getCount());

        Robolectric.buildActivity(LockScreenActivity.class).setup();
        // Runs the work the lock screen posted to the main thread while starting.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // The lock screen's layout sits in a window added through the WindowManager, so it is
        // found among the shadow's views, not in the activity's content.
        TableLayout table = windows.getViews().get(0).findViewById(R.id.tab);
        int before = table.getChildCount();
        service.onAccessibilityEvent(notificationEvent("Lunch?"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, table.getChildCount());
        TextView row = (TextView) ((TableRow) table.getChildAt(before)).getChildAt(0);
        // The new row shows the package, a line break, then the title and the text joined by " :
        // ".
        assertEquals("com.example.chat\nLunch? : Lunch?", row.getText().toString());

        // Styled text is stored as its plain words.
        service.onAccessibilityEvent(notificationEvent(new SpannableString("Styled")));
        // Index 2 because "Hello" and "Lunch?" already hold rows 0 and 1.
        assertEquals("Styled", new DBHelper(context).getNotificationData().get(2).getTitle());
    }

    @Test
    public void captureIsOnOnlyWhenThisAppsServiceIsEnabled() {
        ContentResolver resolver = context.getContentResolver();
        // Accessibility is switched on first, so the result depends only on the colon-separated
        // list of enabled services.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        String other = "com.example.reader/com.example.reader.ReaderService";
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, other);
        assertFalse(NotificationService.isAccessibilitySettingsOn(context));
        // The check turns true once the list also holds this package and the service's class name,
        // joined by a slash.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                other + ":" + context.getPackageName() + "/" + NotificationService.class.getName());
        assertTrue(NotificationService.isAccessibilitySettingsOn(context));
    }
}
