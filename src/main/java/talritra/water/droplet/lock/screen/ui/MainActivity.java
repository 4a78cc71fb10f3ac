/*
 * Shows the lock's settings and takes a new PIN through the pad in setup mode. Each switch mirrors
 * one stored flag as "1" or "0". Buttons open the style, wallpaper and question screens, and the
 * notification line opens the accessibility settings. That line is refreshed in onResume when the
 * user comes back. The PinEntrySetupListener callbacks turn pad events into prompts and, once a
 * pair is confirmed, store the PIN under the key the pad compares against when it authenticates.
 */
package talritra.water.droplet.lock.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.backgroundtask.LockscreenIntentReceiver;
import talritra.water.droplet.lock.screen.backgroundtask.NotificationService;
import talritra.water.droplet.lock.screen.pinlock.PinEntrySetupListener;
import talritra.water.droplet.lock.screen.pinlock.PinView;
import talritra.water.droplet.lock.screen.util.Constants;
import talritra.water.droplet.lock.screen.util.sharedPref;

/**
 * The start screen: the lock's settings and the pad that sets the PIN.
 */
public class MainActivity extends AppCompatActivity implements PinEntrySetupListener {
    /**
     * Kept so anonymous listeners can pass the activity, since this inside them would mean the
     * listener.
     */
    Activity activity = this;
    TextView txtNotification, txtPinPrompt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Screen-on reaches only receivers registered at run time; boot comes through the manifest.
        getApplicationContext().registerReceiver(new LockscreenIntentReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));

        txtNotification = findViewById(R.id.txtNotification);
        txtPinPrompt = findViewById(R.id.txtPinPrompt);
        ((PinView) findViewById(R.id.pinView)).setModeSetup(this);
        bindSwitch(R.id.switchActivate, sharedPref.activateLock);
        bindSwitch(R.id.switchHour24, sharedPref.hour24Format);
        openOnClick(R.id.btnStyle, new Intent(activity, StyleActivity.class));
        openOnClick(R.id.btnWallpaper, new Intent(activity, WallpaperActivity.class));
        openOnClick(R.id.btnQuestion, new Intent(activity, ChangeQuestionActivity.class));
        openOnClick(R.id.txtNotification, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only in onCreate, so the line is current after the user
        // returns from the accessibility settings.
        boolean on = NotificationService.isAccessibilitySettingsOn(activity);
        txtNotification.setText("Notifications on lock screen: " + (on ? "on" : "off"));
    }

    private void bindSwitch(int id, final String key) {
        Switch view = findViewById(id);
        // Only the stored text "1" shows the switch as on; any other value shows it off.
        view.setChecked(sharedPref.getData(activity, key).equals("1"));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before the permission check, so the flag is saved as on even while
                // overlay permission still has to be granted.
                sharedPref.setData(activity, key, isChecked ? "1" : "0");
                // The lock screen's window needs the overlay permission from Android 6 on.
                if (isChecked && key.equals(sharedPref.activateLock) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), Constants.REQUEST_CODE);
                }
            }
        });
    }

    /**
     * The intent is built once in onCreate and reused for every click.
     */
    private void openOnClick(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPinSet(String pin) {
        txtPinPrompt.setText("Enter the same PIN again");
    }

    @Override
    public void onPinConfirmed(String pin) {
        // Stored only after both 4-digit entries match; the pad then resets its pair, so a further
        // entry begins a new PIN.
        sharedPref.setData(activity, sharedPref.pinLock, pin);
        txtPinPrompt.setText("PIN saved");
    }

    @Override
    public void onPinMismatch() {
        // The pad has already dropped the first entry, so the next four digits are a new first
        // PIN.
        txtPinPrompt.setText("The PINs don't match: set a new 4-digit PIN");
    }

    @Override
    public void onPinEntered(String pin) {
    }
}
