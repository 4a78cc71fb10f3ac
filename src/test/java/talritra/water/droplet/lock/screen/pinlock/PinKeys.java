/*
 * Clicks the digit keys under a root view, one key for each character.
 */
package talritra.water.droplet.lock.screen.pinlock;

import android.view.View;

import talritra.water.droplet.lock.screen.R;

/** Presses the keys of the PIN pad below a view, as a user taps them. */
public class PinKeys {
    private static final int[] DIGITS = {R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9};

    public static void press(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns '7' into 7 and so picks R.id.pin7; characters other than 0-9 fall
            // outside DIGITS.
            root.findViewById(DIGITS[digit - '0']).performClick();
        }
    }
}
