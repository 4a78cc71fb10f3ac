/*
 * Robolectric tests drive MainActivity through its switches, buttons, PIN pad and system
 * broadcasts. Each check reads either the value stored through sharedPref or the next activity
 * recorded by the shadow application. nextStarted reads those recorded starts one at a time, so
 * the assertions follow the order in which the starts happen.
 */
package talritra.water.droplet.lock.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.pinlock.PinKeys;
import talritra.water.droplet.lock.screen.util.sharedPref;

/** The start screen, the PIN it sets, and the lock it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * Returns the class name for an explicit intent, the action for one without a component (such
     * as a settings screen), or null when nothing was started; each call removes one recorded
     * intent.
     */
    private String nextStarted() {
        Intent intent = shadowApp.getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void switchesStoreTheirValuesAndButtonsOpenTheirScreens() {
        // Stored before setup so the activate switch starts checked, while hour24Format is left
        // unset and its switch starts unchecked.
        sharedPref.setData(app, sharedPref.activateLock, "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch activate = activity.findViewById(R.id.switchActivate);
        Switch hour24 = activity.findViewById(R.id.switchHour24);
        assertTrue(activate.isChecked());
        assertFalse(hour24.isChecked());

        hour24.performClick();
        assertEquals("1", sharedPref.getData(app, sharedPref.hour24Format));
        // Turning the lock off stores "0", and turning it back on stores "1"; the overlay
        // permission screen must be the first start recorded from all these clicks.
        activate.performClick();
        assertEquals("0", sharedPref.getData(app, sharedPref.activateLock));
        activate.performClick();
        assertEquals("1", sharedPref.getData(app, sharedPref.activateLock));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted());

        activity.findViewById(R.id.btnStyle).performClick();
        // Each button's start is read right after its click, so a missing start would shift every
        // later assertion.
        assertEquals(StyleActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.btnWallpaper).performClick();
        assertEquals(WallpaperActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.btnQuestion).performClick();
        assertEquals(ChangeQuestionActivity.class.getName(), nextStarted());
        // In this test environment the label ends with "off"; tapping it opens the accessibility
        // settings screen.
        TextView notifications = activity.findViewById(R.id.txtNotification);
        assertTrue(notifications.getText().toString().endsWith("off"));
        notifications.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted());
    }

    @Test
    public void thePadStoresThePinOnlyWhenEnteredTwiceAlike() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView prompt = activity.findViewById(R.id.txtPinPrompt);
        // Eight digits are one entry of four followed by a confirmation of four; these differ, so
        // pinLock keeps "0" and the prompt reports the mismatch.
        PinKeys.press(activity.findViewById(R.id.pinView), "1234" + "4321");
        assertEquals("0", sharedPref.getData(app, sharedPref.pinLock));
        assertTrue(prompt.getText().toString().contains("don't match"));

        // After the mismatch the pad takes a fresh pair; matching digits store the PIN itself,
        // "1234", and the prompt changes to "PIN saved".
        PinKeys.press(activity.findViewById(R.id.pinView), "1234" + "1234");
        assertEquals("1234", sharedPref.getData(app, sharedPref.pinLock));
        assertEquals("PIN saved", prompt.getText().toString());
    }

    @Test
    public void screenOnAndBootStartTheLockOnlyWhenActivated() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both actions get the same two checks: the lock starts when activateLock is "1" and
        // nothing starts when it is "0".
        for (String action : new String[]{Intent.ACTION_SCREEN_ON, Intent.ACTION_BOOT_COMPLETED}) {
            sharedPref.setData(app, sharedPref.activateLock, "1");
            app.sendBroadcast(new Intent(action));
            // Runs the main looper so the broadcast is handled before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LockScreenActivity.class.getName(), nextStarted());

            sharedPref.setData(app, sharedPref.activateLock, "0");
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            // Null here also depends on the read above having removed the earlier start.
            assertNull(nextStarted());
        }
    }
}
