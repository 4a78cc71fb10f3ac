/*
 * Carries one notification's app package, time, title, body and count between DBHelper and the
 * screens that show it, with a getter and setter for each field.
 */
package talritra.water.droplet.lock.screen.util;

/**
 * One captured notification, as DBHelper stores it; every field is text, count included.
 */
public class NotificationInfo {
    /**
     * Package-private, so code in the same package can read them without the getters. count holds
     * a number as text, such as "2" after the same notification arrived twice.
     */
    String pacName, time, title, body, count;

    public NotificationInfo() {
    }

    public NotificationInfo(String pacName, String time, String title, String body, String count) {
        this.pacName = pacName;
        this.time = time;
        this.title = title;
        this.body = body;
        this.count = count;
    }

    public String getPacName() {
        return pacName;
    }

    public void setPacName(String pacName) {
        this.pacName = pacName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
