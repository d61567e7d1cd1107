package jr.eecs1012.html2apk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: knows the screen last resumed, which hosts the page's dialogs, and keeps the
 * page's console messages.
 */
public class EECS1012Application extends Application {
    private static Activity currentActivity;
    static final List<String> log = new ArrayList<>();

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void addToLog(String message) {
        log.add(message);
    }
}
