package jr.eecs1012.html2apk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: starts the app in its host, Robolectric, as the launcher does, lets the splash hand
 * on, and prints what the main screen shows. Run it with: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = start(intent);
        System.out.println("Launcher started " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        EECS1012Main main = (EECS1012Main) start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("Main screen shows: " + main.webView.getUrl());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
