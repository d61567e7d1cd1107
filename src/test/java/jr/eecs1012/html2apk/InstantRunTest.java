package jr.eecs1012.html2apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.tools.fd.runtime.InstantReloadException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The Instant Run hooks that the app's classes keep. */
@RunWith(RobolectricTestRunner.class)
public class InstantRunTest {
    private final List<Object[]> dispatched = new ArrayList<>();

    @Test
    public void patchRunsInsteadOfTheBody() {
        EECS1012Main main = Robolectric.buildActivity(EECS1012Main.class).setup().get();
        EditText editText = new EditText(main);
        editText.setText("http://127.0.0.1:1/site.zip");
        BaseActivity$2 ok = new BaseActivity$2(main, editText);
        BaseActivity.LAST_URL = "";
        BaseActivity$2.$change = (signature, args) -> dispatched.add(new Object[]{signature, args[0], args[2]});
        EECS1012WebChromeClient.$change = (signature, args) -> Boolean.FALSE;
        try {
            ok.onClick(null, DialogInterface.BUTTON_POSITIVE);
            assertFalse(main.chromeClient.onJsAlert(main.webView, "file:///index.html", "Hello", null));
        } finally {
            BaseActivity$2.$change = null;
            EECS1012WebChromeClient.$change = null;
        }
        assertEquals("", BaseActivity.LAST_URL);
        assertEquals(1, dispatched.size());
        assertEquals("onClick.(Landroid/content/DialogInterface;I)V", dispatched.get(0)[0]);
        assertSame(ok, dispatched.get(0)[1]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, dispatched.get(0)[2]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void patchedConstructorRunsThePatchBodyOnTheNewInstance() {
        BaseActivity$1.$change = (signature, args) -> {
            dispatched.add(args);
            return signature.startsWith("init$args.")
                    ? new Object[]{new Object[]{null, args[1], new Object[0]}, "java/lang/Object.()V"} : null;
        };
        BaseActivity$1 cancel;
        try {
            cancel = new BaseActivity$1(null);
        } finally {
            BaseActivity$1.$change = null;
        }
        assertEquals(2, dispatched.size());
        assertSame(cancel, dispatched.get(1)[0]);
    }

    @Test
    public void accessSuperReachesObjectAndUnknownSignaturesThrow() throws Exception {
        Object[] patchArgs = {null, "java/lang/Object.()V"};
        Object[] instances = {new BaseActivity$1(null), new BaseActivity$2((BaseActivity) null, null), new BuildConfig(),
                new EECS1012Splash$1(patchArgs, null)};
        for (Object instance : instances) {
            Method accessSuper = instance.getClass().getMethod("access$super", instance.getClass(),
                    String.class, Object[].class);
            assertEquals(instance.toString(), accessSuper.invoke(null, instance, "toString.()Ljava/lang/String;", new Object[0]));
            assertEquals(System.identityHashCode(instance), accessSuper.invoke(null, instance, "hashCode.()I", new Object[0]));
            assertEquals(true, accessSuper.invoke(null, instance, "equals.(Ljava/lang/Object;)Z", new Object[]{instance}));
            assertSame(instance.getClass(), accessSuper.invoke(null, instance, "getClass.()Ljava/lang/Class;", new Object[0]));
            assertTrue(thrownBy(accessSuper, instance, "clone.()Ljava/lang/Object;") instanceof CloneNotSupportedException);
            Throwable unknown = thrownBy(accessSuper, instance, "unknown.()V");
            assertTrue(unknown instanceof InstantReloadException);
            assertTrue(unknown.getMessage(), unknown.getMessage().contains("'unknown.()V' with hashcode " + "unknown.()V".hashCode()));
        }
        Object[] unknownConstructor = {null, "unknown.()V"};
        assertThrows(InstantReloadException.class, () -> new BaseActivity$1(unknownConstructor, null));
        assertThrows(InstantReloadException.class, () -> new BaseActivity$2(unknownConstructor, null));
        assertThrows(InstantReloadException.class, () -> new BuildConfig(unknownConstructor, null));
        assertThrows(InstantReloadException.class, () -> new EECS1012Splash$1(unknownConstructor, null));
    }

    private static Throwable thrownBy(Method accessSuper, Object instance, String signature) throws Exception {
        try {
            accessSuper.invoke(null, instance, signature, new Object[0]);
        } catch (InvocationTargetException e) {
            return e.getCause();
        }
        throw new AssertionError(signature + " threw nothing");
    }
}
