/*
 * Watches for the release of a touch. If it falls in the padding strip of a side that has a
 * drawable, it reports that side to the listener instead of passing the release to the text field.
 */
package talritra.water.droplet.lock.screen.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that reports a touch released on one of its compound drawables.
 */
public class CustomEditText extends EditText {
    private DrawableClickListener clickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is examined; presses and moves always go to EditText, so a tap on a
        // drawable still begins as a normal touch.
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            // Left, top, right, bottom; each drawable lies in its side's compound padding.
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX(), y = event.getY();
            DrawableClickListener.DrawablePosition target = null;
            // Sides are tried left, right, top, bottom, so a corner covered by two strips reports
            // the first. With width 400 and right padding 60, an x of 340 or more is RIGHT.
            if (drawables[0] != null && x < getCompoundPaddingLeft()) {
                target = DrawableClickListener.DrawablePosition.LEFT;
            } else if (drawables[2] != null && x >= getWidth() - getCompoundPaddingRight()) {
                target = DrawableClickListener.DrawablePosition.RIGHT;
            } else if (drawables[1] != null && y < getCompoundPaddingTop()) {
                target = DrawableClickListener.DrawablePosition.TOP;
            } else if (drawables[3] != null && y >= getHeight() - getCompoundPaddingBottom()) {
                target = DrawableClickListener.DrawablePosition.BOTTOM;
            }
            if (target != null) {
                clickListener.onClick(target);
                // Consumed, so EditText does not also handle this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
