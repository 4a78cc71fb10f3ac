/*
 * Copies another view's drawing into a reduced bitmap on each draw and stretches it over that
 * view's bounds with bitmap filtering, so the result looks blurred. Nothing shows until
 * setBlurredView is called. From then on, a pre-draw listener on the source invalidates this view
 * whenever the source is dirty, and onDraw repaints.
 */
package talritra.water.droplet.lock.screen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Draws a blurred copy of another view's content over its own area: that view is drawn into a
 * bitmap a few times smaller, which is then scaled back up with filtering.
 */
public class BlurringView extends View {
    /**
     * Each side shrinks by this factor: a 1080 by 1920 view is drawn into a 90 by 160 bitmap.
     */
    private static final int DOWNSAMPLE = 12;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect target = new Rect();
    private View blurredView;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View view) {
        blurredView = view;
        // Redraws whenever the blurred view is about to redraw, so an animation is followed.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning true lets the pending draw go ahead. The check skips the extra redraw
                // when the source has not changed or this view is hidden.
                if (blurredView.isDirty() && getVisibility() == VISIBLE) invalidate();
                return true;
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the source has zero size, so there is nothing to copy.
        if (blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) return;
        // At least one pixel, so a source narrower than 12 pixels still gets a bitmap.
        int width = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int height = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // Cleared every frame, since transparent parts of the source would otherwise keep the
        // previous frame's pixels.
        bitmap.eraseColor(0);
        bitmapCanvas.save();
        bitmapCanvas.scale((float) width / blurredView.getWidth(), (float) height / blurredView.getHeight());
        blurredView.draw(bitmapCanvas);
        bitmapCanvas.restore();
        // getLeft and getTop are relative to each view's parent, so this offset lines up only when
        // both views share one parent.
        int left = blurredView.getLeft() - getLeft(), top = blurredView.getTop() - getTop();
        target.set(left, top, left + blurredView.getWidth(), top + blurredView.getHeight());
        canvas.drawBitmap(bitmap, null, target, paint);
    }
}
