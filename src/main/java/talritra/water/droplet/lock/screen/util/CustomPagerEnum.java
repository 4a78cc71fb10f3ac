/*
 * Lists two pager pages, each storing a layout resource id in its constructor and returning it
 * through getLayoutResId.
 */
package talritra.water.droplet.lock.screen.util;

import talritra.water.droplet.lock.screen.R;

public enum CustomPagerEnum {

    One(R.layout.layout_lock_one),
    Two(R.layout.layout_lock_two);

    private int mLayoutResId;

    CustomPagerEnum(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

}
