/*
 * Wraps one private SharedPreferences file, MyPref, that holds string settings under the key
 * constants below. getData and setData open that file by name on every call, so both always use
 * the same store.
 */
package talritra.water.droplet.lock.screen.util;

import android.content.Context;
import android.content.SharedPreferences;

public class sharedPref {

    public static final String MyPref = "MyPref";

    public static final String hour24Format = "hour24Format";
    public static final String notification = "notification";
    public static final String doubleTap = "doubleTap";
    public static final String vibrate = "vibrate";
    public static final String oneTime = "oneTime";
    public static final String activateLock = "activateLock";
    public static final String styleLock = "styleLock";
    public static final String themeLock = "themeLock";
    public static final String pinLock = "pinLock";

    public static final String securityQue = "securityQue";
    public static final String securityAns = "securityAns";

    /**
     * Returns "0" when the key was never written, so an unset key and a stored "0" look the same.
     */
    public static String getData(Context c, String name) {
        SharedPreferences sharedpreferences = c.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return sharedpreferences.getString(name, "0");
    }

    /**
     * commit writes to disk before returning and blocks the calling thread until then; its success
     * flag is ignored.
     */
    public static void setData(Context c, String name, String data) {
        SharedPreferences sharedpreferences = c.getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(name, data);
        editor.commit();

    }


}
