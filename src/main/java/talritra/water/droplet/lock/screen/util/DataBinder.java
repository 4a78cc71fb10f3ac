/*
 * Builds fresh in-memory catalogs for the UI: eight styles that each pair a drawable thumbnail
 * with a layout, twelve themes that each pair a thumbnail drawable with a second drawable, and
 * five security questions. Each call creates a new list, so a caller can change its copy without
 * affecting later calls.
 */
package talritra.water.droplet.lock.screen.util;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.model.Style;
import talritra.water.droplet.lock.screen.model.Theme;

import java.util.ArrayList;

public class DataBinder {

    /**
     * Ids run from 0 to 7 and equal the list position, so get(3) gives the style with id 3,
     * thumbnail 4 and layout 4.
     */
    public static ArrayList<Style> fetchStyle() {
        ArrayList<Style> TypeList = new ArrayList<Style>();

        TypeList.add(new Style(0, R.drawable.style_thumb_1, R.layout.style_layout_1));
        TypeList.add(new Style(1, R.drawable.style_thumb_2, R.layout.style_layout_2));
        TypeList.add(new Style(2, R.drawable.style_thumb_3, R.layout.style_layout_3));
        TypeList.add(new Style(3, R.drawable.style_thumb_4, R.layout.style_layout_4));
        TypeList.add(new Style(4, R.drawable.style_thumb_5, R.layout.style_layout_5));
        TypeList.add(new Style(5, R.drawable.style_thumb_6, R.layout.style_layout_6));
        TypeList.add(new Style(6, R.drawable.style_thumb_7, R.layout.style_layout_7));
        TypeList.add(new Style(7, R.drawable.style_thumb_8, R.layout.style_layout_8));


        return TypeList;
    }

    /**
     * Ids run from 0 to 11 and match the list position, so each numbered thumbnail sits next to
     * the drawable with the same number.
     */
    public static ArrayList<Theme> fetchTheme() {
        ArrayList<Theme> TypeList = new ArrayList<Theme>();

        TypeList.add(new Theme(0, R.drawable.theme_thumb_1, R.drawable.theme_1));
        TypeList.add(new Theme(1, R.drawable.theme_thumb_2, R.drawable.theme_2));
        TypeList.add(new Theme(2, R.drawable.theme_thumb_3, R.drawable.theme_3));
        TypeList.add(new Theme(3, R.drawable.theme_thumb_4, R.drawable.theme_4));
        TypeList.add(new Theme(4, R.drawable.theme_thumb_5, R.drawable.theme_5));
        TypeList.add(new Theme(5, R.drawable.theme_thumb_6, R.drawable.theme_6));
        TypeList.add(new Theme(6, R.drawable.theme_thumb_7, R.drawable.theme_7));
        TypeList.add(new Theme(7, R.drawable.theme_thumb_8, R.drawable.theme_8));
        TypeList.add(new Theme(8, R.drawable.theme_thumb_9, R.drawable.theme_9));
        TypeList.add(new Theme(9, R.drawable.theme_thumb_10, R.drawable.theme_10));
        TypeList.add(new Theme(10, R.drawable.theme_thumb_11, R.drawable.theme_11));
        TypeList.add(new Theme(11, R.drawable.theme_thumb_12, R.drawable.theme_12));

        return TypeList;
    }


    /**
     * A question here has no id apart from its position, so changing the order of these lines
     * changes which text each index refers to.
     */
    public static ArrayList<String> fetchQue() {
        ArrayList<String> que = new ArrayList<String>();

        que.add("What was your childhood nickname?");
        que.add("What is your favorite color?");
        que.add("In which city were you born?");
        que.add("What is your dream job?");
        que.add("What is your favorite movie?");

        return que;
    }

}
