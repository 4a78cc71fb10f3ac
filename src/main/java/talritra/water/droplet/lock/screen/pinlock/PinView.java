/*
 * Turns taps on the twelve keys into a digit string and one callback for each completed entry. The
 * constructor binds every key to onButtonClick. setModeAuthenticate or setModeSetup picks which
 * listener gets results; until one of them is called, keys only change the dots. In authenticate
 * mode, an entry as long as the stored PIN is compared and the pad empties. In setup mode every
 * fourth digit ends an entry, and firstPin carries the first entry of a pair over to the next
 * entry.
 */
package talritra.water.droplet.lock.screen.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.util.sharedPref;

/**
 * A PIN pad: a row of dots for the digits entered so far above the keys pin0-pin9, pinDot and
 * pinDelete. It either checks the entry against the stored PIN or takes a new 4-digit PIN twice.
 */
public class PinView extends LinearLayout implements PinKeyboardListener {
    private static final int SETUP_LENGTH = 4;
    // In the order of PinButtons, so a key's index is its button's ordinal.
    private static final int[] KEYS = new int[]{R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pinDot, R.id.pinDelete};
    /**
     * Digits entered so far; emptied by clear() after every completed entry and on each mode
     * change.
     */
    private final StringBuilder pin = new StringBuilder();
    private final TextView pinDots;
    private PinEntryAuthenticationListener authenticationListener;
    private PinEntrySetupListener setupListener;
    /**
     * First entry of a setup pair; null means the next four digits start a new pair.
     */
    private String firstPin;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.pin_view, this);
        pinDots = findViewById(R.id.pinDots);
        for (int i = 0; i < KEYS.length; i++) {
            // pin7 sits at index 7 and gets the button with ordinal 7, which onButtonClick appends
            // as the character 7.
            final PinButtons button = PinButtons.values()[i];
            findViewById(KEYS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(button);
                }
            });
        }
    }

    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        authenticationListener = listener;
        setupListener = null;
        clear();
    }

    public void setModeSetup(PinEntrySetupListener listener) {
        setupListener = listener;
        authenticationListener = null;
        firstPin = null;
        clear();
    }

    @Override
    public void onButtonClick(PinButtons button) {
        if (button == PinButtons.BUTTON_DELETE) {
            if (pin.length() > 0) pin.deleteCharAt(pin.length() - 1);
        } else if (button != PinButtons.BUTTON_DOT) {
            pin.append(button.ordinal());
        }
        showDots();
        if (authenticationListener != null) {
            // Read on every key press, so a PIN saved by the start screen applies at once. With a
            // stored "1234", keys 1, 2 and 3 return here and key 4 triggers the comparison.
            String stored = sharedPref.getData(getContext(), sharedPref.pinLock);
            if (pin.length() < stored.length()) return;
            boolean correct = pin.toString().equals(stored);
            // Cleared before the callback, so the listener sees an empty pad and a wrong entry
            // starts over.
            clear();
            if (correct) authenticationListener.onPinCorrect();
            else authenticationListener.onPinWrong();
        } else if (setupListener != null && pin.length() == SETUP_LENGTH) {
            String entered = pin.toString();
            clear();
            setupListener.onPinEntered(entered);
            if (firstPin == null) {
                firstPin = entered;
                setupListener.onPinSet(entered);
            } else {
                boolean confirmed = entered.equals(firstPin);
                firstPin = null;
                if (confirmed) setupListener.onPinConfirmed(entered);
                else setupListener.onPinMismatch();
            }
        }
    }

    private void clear() {
        pin.setLength(0);
        showDots();
    }

    private void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pin.length(); i++) dots.append('\u25CF');
        pinDots.setText(dots);
    }
}
