/*
 * Behaves as a plain TextView; the constructor only passes the context and XML attributes on to
 * it.
 */
package talritra.water.droplet.lock.screen.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The clock texts of the lock screen's style layouts.
 */
public class StyleTextView extends TextView {

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
