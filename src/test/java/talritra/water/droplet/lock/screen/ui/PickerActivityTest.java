/*
 * Robolectric tests for the style and wallpaper pickers. pickAndUnlock taps one grid item and
 * checks that its position is stored and a LockScreenActivity preview starts. It then unlocks that
 * preview with a stored PIN and checks that only the preview finishes and the tick moves to the
 * picked item. Each test adds the grid size, and the wallpaper test also checks the preview's
 * background.
 */
package talritra.water.droplet.lock.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.pinlock.PinKeys;
import talritra.water.droplet.lock.screen.util.sharedPref;

/** The style and wallpaper pickers, and the preview that they open. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Taps the item, unlocks the preview that opens with the PIN, and returns the preview. */
    private LockScreenActivity pickAndUnlock(Activity picker, int position, String key) {
        // The PIN is stored before the tap so that the preview has a PIN that the later key
        // presses can match.
        sharedPref.setData(context, sharedPref.pinLock, "1234");
        GridView grid = picker.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The stored value is the decimal position, for example "3" for the fourth style.
        assertEquals(String.valueOf(position), sharedPref.getData(context, key));
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        // Built from the intent that was actually started, so the preview gets whatever extras the
        // picker added.
        LockScreenActivity preview = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PinKeys.press(preview.viewGroup, "1234");
        // Idling after the key presses lets posted unlock work run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        assertFalse(picker.isFinishing());
        // Exactly one tick is visible, on the picked item, and every other item's tick is gone
        // rather than invisible.
        for (int i = 0; i < grid.getChildCount(); i++) {
            int tick = grid.getChildAt(i).findViewById(R.id.checked).getVisibility();
            assertEquals(i == position ? View.VISIBLE : View.GONE, tick);
        }
        return preview;
    }

    @Test
    public void aStyleIsPickedAndTheTickMovesAfterThePreview() {
        StyleActivity picker = Robolectric.buildActivity(StyleActivity.class).setup().get();
        assertEquals(8, ((GridView) picker.findViewById(R.id.gridView)).getCount());
        pickAndUnlock(picker, 3, sharedPref.styleLock);
    }

    @Test
    public void aWallpaperIsPickedAndShownInThePreview() {
        WallpaperActivity picker = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals(12, ((GridView) picker.findViewById(R.id.gridView)).getCount());
        // Position 7 is expected to show R.drawable.theme_8, so grid positions count from zero
        // while the drawable names count from one.
        LockScreenActivity preview = pickAndUnlock(picker, 7, sharedPref.themeLock);
        Drawable background = preview.kenBurnsView.getDrawable();
        assertEquals(R.drawable.theme_8, shadowOf(background).getCreatedFromResId());
    }
}
