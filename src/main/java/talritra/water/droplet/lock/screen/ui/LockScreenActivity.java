/*
 * Shows a custom lock screen as a full-screen overlay window added through WindowManager, holding
 * a two-page pager: page 0 is the PIN pad with a forgotten-PIN security-question panel, and page 1
 * is a clock and notification list over a Ken Burns background. Style and theme indexes read from
 * sharedPref choose the clock layout and background image, so onCreate must read them before the
 * pager builds its pages. A correct PIN clears the stored notifications, stops the call listener
 * and removes the overlay. An incoming call also removes the overlay, and when the call ends the
 * screen relaunches if the lock is still active. Notifications arrive through one of two broadcast
 * receivers chosen by API level, and both fill the same table.
 */
package talritra.water.droplet.lock.screen.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.backgroundtask.NotificationService;
import talritra.water.droplet.lock.screen.pinlock.PinEntryAuthenticationListener;
import talritra.water.droplet.lock.screen.pinlock.PinView;
import talritra.water.droplet.lock.screen.util.BlurringView;
import talritra.water.droplet.lock.screen.util.Constants;
import talritra.water.droplet.lock.screen.util.CustomPagerEnum;
import talritra.water.droplet.lock.screen.util.CustomViewPager;
import talritra.water.droplet.lock.screen.util.DBHelper;
import talritra.water.droplet.lock.screen.util.DataBinder;
import talritra.water.droplet.lock.screen.util.NotificationInfo;
import talritra.water.droplet.lock.screen.util.StyleTextView;
import talritra.water.droplet.lock.screen.util.sharedPref;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the PinView's authentication listener, so PIN results come back through onPinCorrect and
 * onPinWrong rather than through a return value.
 */
public class LockScreenActivity extends AppCompatActivity implements PinEntryAuthenticationListener {

    Activity activity = this;
    ViewGroup viewGroup;
    CustomViewPager viewPager;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    /**
     * Index into DataBinder.fetchStyle(). It also picks the date format in the clock task, where
     * 5, 6 and 7 get their own patterns and every other value gets the default.
     */
    int stylePos;
    /**
     * Counts failed PIN entries for the life of this activity. Nothing here resets it.
     */
    int wrongPassCounter = 0;
    InputMethodManager inputMethodManager;
    DBHelper db;
    KenBurnsView kenBurnsView;
    StyleTextView txtDate, txtDay, txtTime, txtAMPM, txtMonth;
    RelativeLayout insideLayout;
    ShimmerTextView shimmerText;
    Drawable icon;
    TableLayout tableLayout;
    View layoutView;
    int lockLayout;
    LinearLayout layoutForgotPass, layoutLock;
    LinearLayout btnDone;
    ImageView btnBack;
    TextView edtQue, txtForgetPass;
    TextView txtPass;
    EditText edtPass;
    PinView pinView;
    CustomPagerAdapter customPagerAdapter;
    BlurringView blurView;
    int themePos;
    StateListener phoneListener;
    TelephonyManager telephonyManager;
    /**
     * One timer for the activity. screenTwo schedules the clock task on it, and onDestroy cancels
     * it.
     */
    Timer timer = new Timer();
    /**
     * Twelve key view IDs in a fixed order: digits 0 to 9, then delete, then dot. Index i must
     * line up with normal[i] and selected[i], and index 11 serves as the back-to-clock key.
     */
    int[] resourceLayout = new int[]{R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pinDelete, R.id.pinDot};
    ImageView[] imgArray = new ImageView[12];
    int[] normal = new int[]{R.drawable.num_0, R.drawable.num_1, R.drawable.num_2, R.drawable.num_3, R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7, R.drawable.num_8, R.drawable.num_9, R.drawable.num_delete, R.drawable.num_back};
    /**
     * Pressed or focused images for each key. All ten digits share one image, and the last two
     * keys share another.
     */
    int[] selected = new int[]{R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_hover, R.drawable.num_back_hover, R.drawable.num_back_hover};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Integer.parseInt throws NumberFormatException if the stored value is not numeric, so
        // "styleLock" and "themeLock" must hold number strings before the lock starts.
        stylePos = Integer.parseInt(sharedPref.getData(activity, "styleLock"));
        themePos = Integer.parseInt(sharedPref.getData(activity, "themeLock"));
        // Must be set before bindControls, because the adapter inflates this layout for page 1
        // inside screenTwo.
        lockLayout = DataBinder.fetchStyle().get(stylePos).getLayout();

        // displayWindow must run first, because bindControls looks up its views inside the
        // viewGroup inflated there.
        displayWindow();
        bindControls();
    }

    /**
     * Inflates the lock layout with no parent and adds it as a separate window covering the
     * screen, so that overlay is what the user sees. The flags let it appear over the keyguard,
     * dismiss the keyguard and lay out across the full screen.
     */
    private void displayWindow() {
        windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.activity_lockscreen, null);
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.TRANSPARENT);

        // This application-context WindowManager replaces the one fetched above. exitFromLock
        // removes the view through this same instance, so adding and removing use one manager.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        getWindow().setAttributes(params);
        windowManager.addView(viewGroup, params);
    }

    /**
     * Wires the pager, background, blur, call listener and notification receiver. It relies on
     * viewGroup already being inflated.
     */
    private void bindControls() {
        viewPager = viewGroup.findViewById(R.id.viewPager);
        kenBurnsView = viewGroup.findViewById(R.id.kenBurnsView);
        blurView = viewGroup.findViewById(R.id.blurView);
        blurView.setBlurredView(kenBurnsView);

        customPagerAdapter = new CustomPagerAdapter(activity);
        viewPager.setAdapter(customPagerAdapter);
        // Opens on the clock page, with the PIN pad one swipe to the left. With ViewPager's
        // default offscreen limit of one, both pages are built, so the PIN page's fields exist
        // before any PIN callback.
        viewPager.setCurrentItem(1);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        db = new DBHelper(getApplicationContext());

        kenBurnsView.setImageResource(DataBinder.fetchTheme().get(themePos).getImage());

        phoneListener = new StateListener();
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener stays registered until a correct PIN or the idle-relaunch branch turns it
        // off with LISTEN_NONE.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // On KitKat and later, notifications arrive as local "Msg" broadcasts and are appended one
        // by one. On older versions NotificationService is started and its broadcasts trigger a
        // full rebuild from the database. onDestroy repeats this same version test to unregister
        // the matching receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, new IntentFilter("Msg"));
        } else {
            startService(new Intent(getApplicationContext(), NotificationService.class));
            final IntentFilter mIntentFilter = new IntentFilter(NotificationService.Constants.ACTION_CATCH_NOTIFICATION);
            mIntentFilter.addAction(NotificationService.Constants.ACTION_CATCH_TOAST);
            registerReceiver(toastOrNotificationCatcherReceiver, mIntentFilter);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page. Position 0 therefore means the
                // PIN page is at least partly on screen, so the blur covers the background until
                // the clock page fills the view again.
                if (position == 0) blurView.setVisibility(View.VISIBLE);
                else if (position == 1) blurView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stops call listening first, so the idle branch of StateListener cannot relaunch the lock
     * after the user has unlocked. It also deletes the stored notifications so they are not listed
     * on the next lock.
     */
    @Override
    public void onPinCorrect() {
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        db.deleteNotification();
        exitFromLock();
    }

    @Override
    public void onPinWrong() {
        // The test is for exactly 3, so the fourth and later failures change nothing further. The
        // link stays visible until the forgot panel hides it.
        wrongPassCounter = wrongPassCounter + 1;
        if (wrongPassCounter == 3) txtForgetPass.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the overlay, then finishes in one of two ways. When Constants.FromActivity is 1, it
     * resets the flags, calls the static listener taken from StyleActivity or WallpaperActivity,
     * and finishes only this activity; those static listeners must be non-null at this point.
     * Otherwise it closes the whole task.
     */
    public void exitFromLock() {
        windowManager.removeView(viewGroup);
        if (Constants.FromActivity == 1) {
            Constants.FromActivity = 0;
            if (Constants.StyleActivity == 1) {
                Constants.StyleActivity = 0;
                styleChangeListener = StyleActivity.styleChangeListener;
                styleChangeListener.onStyleChange();
            } else {
                themeChangeListener = WallpaperActivity.themeChangeListener;
                themeChangeListener.onThemeChange();
            }
            finish();
        } else {
            // finishAndRemoveTask needs Lollipop or later. Older devices fall back to
            // finishAffinity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAndRemoveTask();
            else finishAffinity();
        }
    }

    /**
     * On ringing, a visible overlay is removed so the call screen can be reached. On returning to
     * idle with the overlay gone, it stops listening and, if "activateLock" is "1", starts a fresh
     * instance, since exitFromLock has already finished this one.
     */
    private class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (viewGroup.isShown()) exitFromLock();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Idle while the overlay is still shown means no call interrupted the lock, so
                    // nothing happens.
                    if (viewGroup.isShown()) break;
                    telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                    if (sharedPref.getData(activity, "activateLock").equals("1"))
                        startActivity(new Intent(getApplicationContext(), LockScreenActivity.class));
                    break;
            }
        }
    }

    /**
     * Builds the clock page by inflating the chosen style layout into insideLayout. It then starts
     * the clock and lists the stored notifications.
     */
    private void screenTwo(ViewGroup layout) {
        shimmerText = layout.findViewById(R.id.shimmerText);
        insideLayout = layout.findViewById(R.id.insideLayout);
        layoutView = getLayoutInflater().inflate(lockLayout, insideLayout, false);
        insideLayout.addView(layoutView);
        txtDate = layoutView.findViewById(R.id.txtDate);
        txtDay = layoutView.findViewById(R.id.txtDay);
        txtTime = layoutView.findViewById(R.id.txtTime);
        txtAMPM = layoutView.findViewById(R.id.txtAMPM);
        tableLayout = layoutView.findViewById(R.id.tab);

        // Only the style 5 layout is looked up for txtMonth. In other styles it stays null, and
        // the clock task only touches it when stylePos is 5.
        if (stylePos == 5) {
            txtMonth = layoutView.findViewById(R.id.txtMonth);
        }

        Shimmer shimmer = new Shimmer();
        shimmer.setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
        shimmer.setDuration(1000);
        shimmer.start(shimmerText);

        // Each tick hops to the UI thread because views may only be changed there. It re-reads
        // "hour24Format" every time, so a change applies without a restart. For example, at 14:05
        // with "0" it shows "02:05" plus the AM/PM marker, and with any other value it shows
        // "14:05" and clears the marker.
        TimerTask t = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat timeFormat = null;
                        if (sharedPref.getData(activity, "hour24Format").equals("0")) {
                            timeFormat = new SimpleDateFormat("hh:mm");
                            txtAMPM.setText(new SimpleDateFormat("a").format(calendar.getTime()));
                        } else {
                            timeFormat = new SimpleDateFormat("HH:mm");
                            txtAMPM.setText("");
                        }
                        txtTime.setText(timeFormat.format(calendar.getTime()));
                        // The full weekday name is the default, but styles 6 and 7 overwrite it
                        // below with the short form.
                        txtDay.setText(new SimpleDateFormat("EEEE").format(calendar.getTime()));
                        if (stylePos == 5) {
                            txtDate.setText(new SimpleDateFormat("dd").format(calendar.getTime()));
                            txtMonth.setText(new SimpleDateFormat("MMM").format(calendar.getTime()));
                        } else if (stylePos == 6) {
                            txtDate.setText(new SimpleDateFormat("MMM.dd.yyyy").format(calendar.getTime()));
                            txtDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
                        } else if (stylePos == 7) {
                            txtDate.setText(new SimpleDateFormat("MMM.dd").format(calendar.getTime()));
                            txtDay.setText(new SimpleDateFormat("EEE").format(calendar.getTime()));
                        } else {
                            txtDate.setText(new SimpleDateFormat("MMMM, dd").format(calendar.getTime()));
                        }
                    }
                });
            }
        };
        // First run after 500 ms and then every 500 ms, so a minute change appears within half a
        // second.
        timer.scheduleAtFixedRate(t, 500, 500);

        // One row per stored entry, showing its count, its title and the owning app's icon. If the
        // package is no longer installed, the icon is null and the image is left empty. The
        // pre-KitKat receiver repeats this loop after clearing the table.
        List<NotificationInfo> data = db.getNotificationData();
        PackageManager pm = getPackageManager();
        for (int i = 0; i < data.size(); i++) {
            try {
                icon = pm.getApplicationIcon(data.get(i).getPacName());
            } catch (PackageManager.NameNotFoundException e) {
                icon = null;
                e.printStackTrace();
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TableRow tableRow = new TableRow(getApplicationContext());
            View v = inflater.inflate(R.layout.fragment_main, null);
            TextView txtTitle = v.findViewById(R.id.txtTitle);
            txtTitle.setText(data.get(i).getCount() + " " + data.get(i).getTitle());
            ImageView imgApp = v.findViewById(R.id.imgLiveo);
            imgApp.setImageDrawable(icon);
            tableRow.addView(v);
            tableLayout.addView(tableRow);
        }
    }

    /**
     * The page count comes from CustomPagerEnum, and each position indexes values(), so the enum's
     * order decides which layout sits where. Only positions 0 and 1 get wiring.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without attaching and then added by hand. The returned layout serves as the
            // page key, which isViewFromObject compares by identity.
            ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
            collection.addView(layout);

            if (position == 0) screenOne(layout);
            else if (position == 1) screenTwo(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // If a page is destroyed and built again, screenOne or screenTwo runs again. That
            // rebinds the fields, and for page 1 it schedules another clock task and re-adds the
            // notification rows.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return CustomPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Binds the PIN page and registers this activity with the PinView for authentication results.
     * It also fills the security question and sets up key images and panel switching.
     */
    private void screenOne(ViewGroup layout) {
        btnDone = layout.findViewById(R.id.btnDone);
        layoutForgotPass = layout.findViewById(R.id.layoutForgotPass);
        layoutLock = layout.findViewById(R.id.layoutLock);
        btnBack = layout.findViewById(R.id.btnBack);
        edtQue = layout.findViewById(R.id.edtQue);
        txtPass = layout.findViewById(R.id.txtPass);
        edtPass = layout.findViewById(R.id.edtPass);
        txtForgetPass = layout.findViewById(R.id.txtForgetPass);
        pinView = layout.findViewById(R.id.pinView);
        pinView.setModeAuthenticate(this);
        edtQue.setText(sharedPref.getData(activity, "securityQue"));
        // StateListDrawable uses the first state set that matches, so the empty catch-all set must
        // be added last. Otherwise it would always win and the pressed image would never show.
        for (int i = 0; i < 12; i++) {
            imgArray[i] = layout.findViewById(resourceLayout[i]);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(selected[i]));
            states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(selected[i]));
            states.addState(new int[]{}, getResources().getDrawable(normal[i]));
            imgArray[i].setImageDrawable(states);
        }

        // Key 11, the dot key, only returns to the clock page.
        imgArray[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        // Compares the typed answer with "securityAns" using String.equals, which is exact and
        // case-sensitive. On a match it shows the stored "pinLock" value. The field is cleared
        // either way.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentPass = sharedPref.getData(activity, "pinLock");
                String currentAns = edtPass.getText().toString();
                String oldAns = sharedPref.getData(activity, "securityAns");
                if (currentAns.equals(oldAns)) {
                    txtPass.setText("Your password is :- " + currentPass);
                    edtPass.setText("");
                } else {
                    edtPass.setText("");
                }
            }
        });

        // Returns to the PIN panel and turns paging back on. It also disables the answer field so
        // it cannot keep focus or the keyboard.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setPagingEnabled(true);
                layoutForgotPass.setVisibility(View.GONE);
                layoutLock.setVisibility(View.VISIBLE);
                txtForgetPass.setVisibility(View.VISIBLE);
                dismissSoftKeyboard(inputMethodManager, edtPass);
            }
        });

        // Opens the answer panel and locks paging so a swipe cannot leave mid-answer, then enables
        // the field and raises the keyboard.
        txtForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setPagingEnabled(false);
                layoutForgotPass.setVisibility(View.VISIBLE);
                layoutLock.setVisibility(View.GONE);
                txtForgetPass.setVisibility(View.GONE);
                showSoftKeyboard(inputMethodManager, edtPass);
            }
        });
    }

    /**
     * KitKat-and-later path. Each broadcast adds one row and stores nothing, and the rows build up
     * until the activity is destroyed. A missing extra is concatenated as the text "null".
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pack = intent.getStringExtra("package");
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");

            TableRow tr = new TableRow(getApplicationContext());
            tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            TextView textview = new TextView(getApplicationContext());
            // The weight of 1 lets the text stretch across the free width of the row.
            textview.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1f));
            textview.setTextSize(20);
            textview.setTextColor(Color.parseColor("#0B0719"));
            // The HTML puts the package on the first line and bolds the title before the text.
            textview.setText(Html.fromHtml(pack + "<br><b>" + title + " : </b>" + text));
            tr.addView(textview);
            tableLayout.addView(tr);
        }
    };

    /**
     * Pre-KitKat path. It ignores the intent's contents, clears the table and rebuilds it from the
     * database, so repeated broadcasts do not duplicate rows.
     */
    private final BroadcastReceiver toastOrNotificationCatcherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tableLayout.removeAllViews();
            List<NotificationInfo> data = db.getNotificationData();
            PackageManager pm = getPackageManager();
            for (int i = 0; i < data.size(); i++) {
                try {
                    icon = pm.getApplicationIcon(data.get(i).getPacName());
                } catch (PackageManager.NameNotFoundException e) {
                    icon = null;
                    e.printStackTrace();
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TableRow tableRow = new TableRow(getApplicationContext());
                View v = inflater.inflate(R.layout.fragment_main, null);
                TextView txtTitle = v.findViewById(R.id.txtTitle);
                txtTitle.setText(data.get(i).getCount() + " " + data.get(i).getTitle());
                ImageView imgApp = v.findViewById(R.id.imgLiveo);
                imgApp.setImageDrawable(icon);
                tableRow.addView(v);
                tableLayout.addView(tableRow);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Must mirror the version test in bindControls, because Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        } else {
            unregisterReceiver(toastOrNotificationCatcherReceiver);
        }
        // Stops the clock task so it no longer posts updates to this activity's views.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Disables and unfocuses the field so it takes no input while its panel is hidden. The
     * keyboard is hidden through the field's window token.
     */
    public void dismissSoftKeyboard(InputMethodManager inputMethodManager, EditText addTxtEditText) {
        addTxtEditText.setFocusable(false);
        addTxtEditText.setEnabled(false);
        addTxtEditText.setFocusableInTouchMode(false);
        addTxtEditText.setClickable(false);
        inputMethodManager.hideSoftInputFromWindow(addTxtEditText.getWindowToken(), 0);
        addTxtEditText.clearFocus();
    }

    /**
     * Re-enables focusability before calling requestFocus, because a view that is not focusable
     * refuses focus. It then forces the keyboard open for the field's window.
     */
    public void showSoftKeyboard(InputMethodManager inputMethodManager, EditText addTxtEditText) {
        addTxtEditText.setFocusable(true);
        addTxtEditText.setEnabled(true);
        addTxtEditText.setFocusableInTouchMode(true);
        addTxtEditText.setClickable(true);
        inputMethodManager.toggleSoftInputFromWindow(addTxtEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        addTxtEditText.requestFocus();
    }

    /**
     * Filled in exitFromLock from the static listeners of StyleActivity and WallpaperActivity just
     * before they are called.
     */
    public StyleChangeListener styleChangeListener;
    public ThemeChangeListener themeChangeListener;

    /**
     * Called from exitFromLock when the lock closes in the FromActivity path, for the
     * StyleActivity case.
     */
    public interface StyleChangeListener {
        void onStyleChange();
    }

    /**
     * Called from exitFromLock in that same path when Constants.StyleActivity is not 1.
     */
    public interface ThemeChangeListener {
        void onThemeChange();
    }
}
