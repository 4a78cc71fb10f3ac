/*
 * Holds one lock-screen style as three ints with getters and setters: an index, an image resource
 * shown in the style grid, and a layout id.
 */
package talritra.water.droplet.lock.screen.model;

public class Style {
    int Position, Image, Layout;

    public Style(int position, int image, int layout) {
        Position = position;
        Image = image;
        Layout = layout;

    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public int getLayout() {
        return Layout;
    }

    public void setLayout(int layout) {
        Layout = layout;
    }
}
