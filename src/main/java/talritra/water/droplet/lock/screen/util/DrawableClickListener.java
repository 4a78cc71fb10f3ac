/*
 * Callback interface that receives one of four DrawablePosition sides when a click is reported.
 */
package talritra.water.droplet.lock.screen.util;

public interface DrawableClickListener {

    public static enum DrawablePosition {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    public void onClick(DrawablePosition target);
}
