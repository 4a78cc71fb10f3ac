/*
 * Holds shared request codes, preference names and two mutable static ints that any class can read
 * or overwrite at runtime.
 */
package talritra.water.droplet.lock.screen.util;

public class Constants {
    public static final int REQUEST_CODE = 200;
    public static int FromActivity = 0;
    public static int StyleActivity = 0;
    public static final int PERMISSION_ALL = 200;
    public static String PRFS_NAME = "MyAppPrfs";
    public static String PRFS_ADS1 = "ads1";
    public static String PRFS_ADS2 = "ads2";

    public static void setFacebookTest() {
    }
}
