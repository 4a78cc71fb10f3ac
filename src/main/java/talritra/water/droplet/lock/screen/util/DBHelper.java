/*
 * Keeps notification records in one local SQLite table. addNotificationInfo inserts a row,
 * getNotificationData and getNotificationSelectedData turn rows back into NotificationInfo
 * objects, updateCount rewrites the count of matching rows, and deleteNotification empties the
 * table. SQLiteOpenHelper opens the database when a method first asks for it and runs onCreate
 * only if the file does not exist yet.
 */
package talritra.water.droplet.lock.screen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "Notification_DB";

    private static final String TABLE_NOTIFICATION = "Notification";


    private static final String KEY_ID = "id";
    private static final String KEY_APP_PACKAGE = "PackageName";
    private static final String KEY_TIME = "time";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_COUNT = "count";

    /**
     * Every data column, including count, is TEXT, so counts are stored and compared as strings.
     * The column order here fixes the cursor indexes 1 to 5 used by the read methods.
     */
    String CREATE_TABLE_APP = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_APP_PACKAGE + " TEXT,"
            + KEY_TIME + " TEXT," + KEY_TITLE + " TEXT," + KEY_BODY + " TEXT," + KEY_COUNT + " TEXT)";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, on the first open of a missing database file, so changes to the schema string do
     * not reach an existing install through this path.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_APP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Each call adds a new row with a fresh id, even if the same package and title are already
     * stored, so repeated inserts give duplicate rows.
     */
    public void addNotificationInfo(NotificationInfo notificationInfo) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_APP_PACKAGE, notificationInfo.getPacName());
        values.put(KEY_TIME, notificationInfo.getTime());
        values.put(KEY_TITLE, notificationInfo.getTitle());
        values.put(KEY_BODY, notificationInfo.getBody());
        values.put(KEY_COUNT, notificationInfo.getCount());

        db.insert(TABLE_NOTIFICATION, null, values);
    }


    /**
     * Returns every row in the order the query gives back, or an empty list if the table is empty.
     * Index 0, the id, is skipped; indexes 1 to 5 must stay in step with CREATE_TABLE_APP.
     */
    public List<NotificationInfo> getNotificationData() {
        List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();

        String selectQuery = "SELECT * FROM " + TABLE_NOTIFICATION;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        while (cursor.moveToNext()) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setPacName(cursor.getString(1));
            notificationInfo.setTime(cursor.getString(2));
            notificationInfo.setTitle(cursor.getString(3));
            notificationInfo.setBody(cursor.getString(4));
            notificationInfo.setCount(cursor.getString(5));

            notificationList.add(notificationInfo);
        }

        cursor.close();

        return notificationList;
    }

    /**
     * Removes all rows but keeps the table. Under AUTOINCREMENT, new ids continue from the highest
     * one used before.
     */
    public void deleteNotification() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NOTIFICATION);

    }

    /**
     * Returns only rows whose title equals the argument exactly. The comparison uses SQLite's
     * default case-sensitive text matching, so "Hi" does not match "hi".
     */
    public List<NotificationInfo> getNotificationSelectedData(String title) {
        List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();

        String selectQuery = "SELECT * FROM " + TABLE_NOTIFICATION + " where " + "title" + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // A null title becomes the text "null" here, so it only matches titles spelled that way.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(title)});


        while (cursor.moveToNext()) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setPacName(cursor.getString(1));
            notificationInfo.setTime(cursor.getString(2));
            notificationInfo.setTitle(cursor.getString(3));
            notificationInfo.setBody(cursor.getString(4));
            notificationInfo.setCount(cursor.getString(5));

            notificationList.add(notificationInfo);
        }

        cursor.close();

        return notificationList;
    }

    /**
     * Changes every row whose package and title both match, so duplicates all get the new count. A
     * null argument becomes the text "null". The method returns true even when no row matched,
     * because execSQL reports no row count.
     */
    public boolean updateCount(String pack, String title, String cnt) {
        String sql = "update " + TABLE_NOTIFICATION
                + " SET count=?"
                + " where PackageName=? AND title=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, new Object[]{String.valueOf(cnt), String.valueOf(pack), String.valueOf(title)});
        return true;
    }

}
