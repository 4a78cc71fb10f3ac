/*
 * Opens LockScreenActivity under Robolectric with stored settings and checks what it shows and how
 * the PIN pad unlocks it. It also covers the forgot-password path and how phone calls close and
 * reopen the lock. Each test starts from a stored PIN of 1234 with FromActivity at 0. open()
 * builds the activity and runs its pending main-thread work, and the tests read the activity's
 * package-visible view fields directly.
 */
package talritra.water.droplet.lock.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.pinlock.PinKeys;
import talritra.water.droplet.lock.screen.util.Constants;
import talritra.water.droplet.lock.screen.util.DBHelper;
import talritra.water.droplet.lock.screen.util.NotificationInfo;
import talritra.water.droplet.lock.screen.util.sharedPref;

/** The lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storePin() {
        // Static, and the pickers set it to 1, so it is reset here to keep each test independent
        // of the others.
        Constants.FromActivity = 0;
        sharedPref.setData(context, sharedPref.pinLock, "1234");
    }

    private LockScreenActivity open() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Runs the tasks posted to the main thread during create and resume, before the test looks
        // at any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheChosenStyleWithTimeDateAndNotifications() throws InterruptedException {
        sharedPref.setData(context, sharedPref.styleLock, "5");
        sharedPref.setData(context, sharedPref.themeLock, "3");
        sharedPref.setData(context, sharedPref.hour24Format, "1");
        // A count of "2" and the title "Hello" should show as "2 Hello" in the single table row.
        new DBHelper(context).addNotificationInfo(new NotificationInfo("com.example.chat", "", "Hello", "", "2"));
        LockScreenActivity activity = open();
        // Real time passes and then the posted main-thread work runs, so delayed clock updates
        // have fired before the texts are read.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.viewGroup.isShown());
        // The lock opens on page 1; the PIN pad is on page 0.
        assertEquals(1, activity.viewPager.getCurrentItem());
        ViewGroup clock = (ViewGroup) activity.insideLayout.getChildAt(0);
        assertTrue(clock.findViewById(R.id.txtMonth).isShown());
        // The 24-hour form comes from hour24Format "1", for example 09:05 or 23:59, with no AM/PM
        // text.
        assertTrue(activity.txtTime.getText().toString().matches("([01]\\d|2[0-3]):[0-5]\\d"));
        assertEquals("", activity.txtAMPM.getText().toString());
        // The day of the month as two digits, for example 07.
        assertTrue(activity.txtDate.getText().toString().matches("\\d\\d"));
        assertFalse(activity.txtDay.getText().toString().isEmpty());
        assertFalse(activity.txtMonth.getText().toString().isEmpty());
        assertEquals(1, activity.tableLayout.getChildCount());
        assertEquals("2 Hello", ((TextView) activity.tableLayout.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void unlocksWithTheRightPinAndOffersHelpAfterThreeWrongOnes() throws InterruptedException {
        new DBHelper(context).addNotificationInfo(new NotificationInfo("com.example.chat", "", "Hello", "", "1"));
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.viewPager.setCurrentItem(0);
        // Two wrong entries of 1111 against the stored 1234 leave the hint hidden; the third shows
        // it.
        for (int i = 0; i < 2; i++) PinKeys.press(activity.viewGroup, "1111");
        assertEquals(View.GONE, activity.txtForgetPass.getVisibility());
        PinKeys.press(activity.viewGroup, "1111");
        assertEquals(View.VISIBLE, activity.txtForgetPass.getVisibility());

        // The dot key moves the pager back to page 1 instead of adding a digit.
        activity.viewGroup.findViewById(R.id.pinDot).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());

        PinKeys.press(activity.viewGroup, "1234");
        shadowOf(Looper.getMainLooper()).idle();
        // A correct PIN empties the stored notifications, takes the lock's view off its window and
        // finishes the activity.
        assertTrue(new DBHelper(context).getNotificationData().isEmpty());
        assertFalse(activity.viewGroup.isAttachedToWindow());
        assertTrue(activity.isFinishing());

        // Once destroyed, the closed lock neither ticks its clock nor takes notices.
        controller.destroy();
        // Blanked so that any later clock tick would show up as new text.
        activity.txtTime.setText("");
        int rows = activity.tableLayout.getChildCount();
        // If a receiver were still registered for "Msg", the row count read above could change.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("Msg"));
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.txtTime.getText().toString());
        assertEquals(rows, activity.tableLayout.getChildCount());
    }

    @Test
    public void forgotPasswordShowsThePinForTheRightAnswer() {
        sharedPref.setData(context, sharedPref.securityQue, "What is your favorite color?");
        sharedPref.setData(context, sharedPref.securityAns, "Blue");
        LockScreenActivity activity = open();
        activity.txtForgetPass.performClick();
        assertEquals(View.VISIBLE, activity.layoutForgotPass.getVisibility());
        assertEquals(View.GONE, activity.layoutLock.getVisibility());
        assertEquals("What is your favorite color?", activity.edtQue.getText().toString());

        activity.edtPass.setText("Red");
        activity.btnDone.performClick();
        // A wrong answer clears the field and shows no PIN.
        assertEquals("", activity.edtPass.getText().toString());
        assertEquals("", activity.txtPass.getText().toString());

        activity.edtPass.setText("Blue");
        activity.btnDone.performClick();
        // The right answer reveals the PIN stored in @Before.
        assertEquals("Your password is :- 1234", activity.txtPass.getText().toString());

        activity.btnBack.performClick();
        assertEquals(View.VISIBLE, activity.layoutLock.getVisibility());
        assertEquals(View.GONE, activity.layoutForgotPass.getVisibility());
    }

    @Test
    public void aRingingCallClosesTheLockAndIdleReopensIt() {
        // With the lock activated, the return to idle after a call brings the lock screen back.
        sharedPref.setData(context, sharedPref.activateLock, "1");
        LockScreenActivity activity = open();
        // Null here means opening the lock started no other activity, so the next check sees only
        // starts caused by the call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing closes the lock at once: its view leaves the window and the activity finishes.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.viewGroup.isAttachedToWindow());
        assertTrue(activity.isFinishing());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The idle state starts a new LockScreenActivity, read from the application's queue of
        // started activities.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        // After the reopened lock is unlocked, no earlier lock screen reacts to a later call.
        PinKeys.press(open().viewGroup, "1234");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the ringing and idle pair above started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
