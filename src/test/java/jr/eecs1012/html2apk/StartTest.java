package jr.eecs1012.html2apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The launcher's splash opens the main screen, which shows www/index.html. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOnToMainScreenShowingIndex() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(EECS1012Splash.class.getName(), launch.getComponent().getClassName());
        EECS1012Splash splash = Robolectric.buildActivity(EECS1012Splash.class, launch).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EECS1012Splash.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EECS1012Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        EECS1012Main main = Robolectric.buildActivity(EECS1012Main.class, next).setup().get();
        assertEquals(Uri.fromFile(new File(main.getFilesDir(), "www/index.html")).toString(),
                shadowOf(main.webView).getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
        assertEquals(main, EECS1012Application.getCurrentActivity());
    }
}
