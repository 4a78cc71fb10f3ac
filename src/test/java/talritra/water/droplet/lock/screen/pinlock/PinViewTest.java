/*
 * Drives PinView through real key clicks and records each listener callback in calls, in the order
 * received.
 */
package talritra.water.droplet.lock.screen.pinlock;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.util.sharedPref;

/** The rules of the PIN pad that the lock screen and the start screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class PinViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fresh for each test, since JUnit makes a new instance for every test method.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void deleteTakesADigitOffAndTheDotAddsNone() {
        sharedPref.setData(context, sharedPref.pinLock, "1234");
        PinView pinView = new PinView(context, null);
        pinView.setModeAuthenticate(new PinEntryAuthenticationListener() {
            @Override
            public void onPinCorrect() {
                calls.append("correct;");
            }

            @Override
            public void onPinWrong() {
                calls.append("wrong;");
            }
        });
        // The pad holds 1, 12, 125, then 12 after delete, then 123, and the dot leaves 123. Three
        // digits are short of the four stored, so nothing is reported.
        PinKeys.press(pinView, "125");
        pinView.findViewById(R.id.pinDelete).performClick();
        PinKeys.press(pinView, "3");
        pinView.findViewById(R.id.pinDot).performClick();
        assertEquals("", calls.toString());
        PinKeys.press(pinView, "4");
        // The pad was cleared after 1234, so 4321 is judged on its own.
        PinKeys.press(pinView, "4321");
        assertEquals("correct;wrong;", calls.toString());
    }

    @Test
    public void aSetUpMismatchStartsOver() {
        PinView pinView = new PinView(context, null);
        pinView.setModeSetup(new PinEntrySetupListener() {
            @Override
            public void onPinSet(String pin) {
                calls.append("set ").append(pin).append(';');
            }

            @Override
            public void onPinConfirmed(String pin) {
                calls.append("confirmed ").append(pin).append(';');
            }

            @Override
            public void onPinMismatch() {
                calls.append("mismatch;");
            }

            @Override
            public void onPinEntered(String pin) {
            }
        });
        // 1234 then 4321 mismatch and are dropped, so 5678 starts a new pair and its repeat
        // confirms it.
        PinKeys.press(pinView, "1234" + "4321" + "5678" + "5678");
        assertEquals("set 1234;mismatch;set 5678;confirmed 5678;", calls.toString());
    }
}
