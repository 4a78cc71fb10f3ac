/*
 * Checks that Done refuses an empty answer and that tapping the answer field's right drawable
 * toggles its input type. It then checks that a filled answer stores the chosen question's text
 * and closes the screen.
 */
package talritra.water.droplet.lock.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.util.CustomEditText;
import talritra.water.droplet.lock.screen.util.sharedPref;

/** The security question. */
@RunWith(RobolectricTestRunner.class)
public class ChangeQuestionActivityTest {

    @Test
    public void doneStoresQuestionAndAnswerAndTheEyeTogglesTheField() {
        ChangeQuestionActivity activity = Robolectric.buildActivity(ChangeQuestionActivity.class).setup().get();
        CustomEditText answer = activity.findViewById(R.id.editText);
        View done = activity.findViewById(R.id.btnDone);

        done.performClick();
        assertEquals("Please write your answer", ShadowToast.getTextOfLatestToast());
        // Both stay "0", the value getData gives here for keys this test never set.
        assertEquals("0", sharedPref.getData(activity, sharedPref.securityQue));
        assertEquals("0", sharedPref.getData(activity, sharedPref.securityAns));
        assertFalse(activity.isFinishing());

        // The field switches between these two input types and returns to the first on a second
        // tap.
        assertEquals(129, answer.getInputType());
        tapOnTheEye(answer);
        assertEquals(144, answer.getInputType());
        tapOnTheEye(answer);
        assertEquals(129, answer.getInputType());

        ((MaterialSpinner) activity.findViewById(R.id.spinner)).setSelectedIndex(2);
        answer.setText("Paris");
        done.performClick();
        // The question is stored as its text, not as the spinner index 2.
        assertEquals("In which city were you born?", sharedPref.getData(activity, sharedPref.securityQue));
        assertEquals("Paris", sharedPref.getData(activity, sharedPref.securityAns));
        assertTrue(activity.isFinishing());
    }

    private static void tapOnTheEye(View field) {
        // Two pixels from the right edge falls in the right drawable's strip. Both down and up are
        // sent because CustomEditText acts only on the release.
        float x = field.getWidth() - 2, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
