/*
 * Holds one theme as three ints with getters and setters: an index, the ThemeImg that
 * GridThemeAdapter loads as the grid thumbnail, and a second Image value.
 */
package talritra.water.droplet.lock.screen.model;

public class Theme {
    int Position, ThemeImg, Image;

    public Theme(int position, int themeImg, int image) {
        Position = position;
        ThemeImg = themeImg;
        Image = image;

    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getThemeImg() {
        return ThemeImg;
    }

    public void setThemeImg(int themeImg) {
        ThemeImg = themeImg;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}
