package jr.eecs1012.html2apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The page's requests, played through the client that the main screen's WebView holds. */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientTest {
    private final List<Object> answers = new ArrayList<>();
    private EECS1012Main main;
    private EECS1012WebChromeClient client;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(EECS1012Main.class).setup().get();
        client = (EECS1012WebChromeClient) shadowOf(main.webView).getWebChromeClient();
    }

    @Test
    public void alertShowsMessageAndOkConfirms() {
        JsResult result = new JsResult(answers::add);
        assertTrue(client.onJsAlert(main.webView, "file:///index.html", "Hello", result));
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.title_dialog_alert), shadowOf(dialog).getTitle().toString());
        assertEquals("Hello", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(result), answers);
        assertTrue(result.getResult());
    }

    @Test
    public void confirmOkConfirmsAndCancelOrBackCancel() {
        JsResult ok = new JsResult(answers::add);
        client.onJsConfirm(main.webView, "file:///index.html", "Sure?", ok);
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.title_dialog_confirm), shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        JsResult cancelled = new JsResult(answers::add);
        client.onJsConfirm(main.webView, "file:///index.html", "Sure?", cancelled);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        JsResult backed = new JsResult(answers::add);
        client.onJsConfirm(main.webView, "file:///index.html", "Sure?", backed);
        latestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ok), answers);
        assertTrue(ok.getResult());
        assertTrue(shadowOf(cancelled).wasCancelled() && shadowOf(backed).wasCancelled());
    }

    @Test
    public void promptReturnsWhatWasTypedAndCancelOrBackCancel() {
        JsPromptResult typed = new JsPromptResult(answers::add);
        client.onJsPrompt(main.webView, "file:///index.html", "Your name?", "Ann", typed);
        AlertDialog dialog = latestDialog();
        assertEquals(main.getString(R.string.title_dialog_prompt), shadowOf(dialog).getTitle().toString());
        assertEquals("Your name?", ((TextView) dialog.findViewById(R.id.prompt_message_text)).getText().toString());
        EditText field = dialog.findViewById(R.id.prompt_input_field);
        assertEquals("Ann", field.getText().toString());
        field.setText("Bob");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bob", typed.getStringResult());

        JsPromptResult cancelled = new JsPromptResult(answers::add);
        client.onJsPrompt(main.webView, "file:///index.html", "Your name?", "Ann", cancelled);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        JsPromptResult backed = new JsPromptResult(answers::add);
        client.onJsPrompt(main.webView, "file:///index.html", "Your name?", "Ann", backed);
        latestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(typed), answers);
        assertTrue(shadowOf(cancelled).wasCancelled() && shadowOf(backed).wasCancelled());
    }

    @Test
    public void locationOkAllowsCancelAndBackDeny() {
        GeolocationPermissions.Callback callback =
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);
        client.onGeolocationPermissionsShowPrompt("http://a.example", callback);
        AlertDialog dialog = latestDialog();
        assertEquals("Requesting access to location for http://a.example", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        client.onGeolocationPermissionsShowPrompt("http://b.example", callback);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        client.onGeolocationPermissionsShowPrompt("http://c.example", callback);
        latestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("http://a.example true false", "http://b.example false false",
                "http://c.example false false"), answers);
    }

    @Test
    public void cameraAndMicrophoneOkGrantsCancelOrBackDeniesWithdrawnCloses() {
        Request granted = new Request();
        client.onPermissionRequest(granted);
        AlertDialog dialog = latestDialog();
        assertEquals("Requesting access to " + PermissionRequest.RESOURCE_VIDEO_CAPTURE + " "
                + PermissionRequest.RESOURCE_AUDIO_CAPTURE, shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Request denied = new Request();
        client.onPermissionRequest(denied);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        client.onPermissionRequest(new Request());
        latestDialog().onBackPressed();
        Request withdrawn = new Request();
        client.onPermissionRequest(withdrawn);
        dialog = latestDialog();
        client.onPermissionRequestCanceled(withdrawn);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(granted.getResources(), "deny", "deny"), answers);
    }

    @Test
    public void withNoScreenResumedEveryRequestIsAnsweredWithoutACrash() {
        EECS1012Application.setCurrentActivity(null);
        JsResult alerted = new JsResult(answers::add);
        client.onJsAlert(main.webView, "file:///index.html", "Hello", alerted);
        JsResult confirmed = new JsResult(answers::add);
        client.onJsConfirm(main.webView, "file:///index.html", "Sure?", confirmed);
        JsPromptResult prompted = new JsPromptResult(answers::add);
        client.onJsPrompt(main.webView, "file:///index.html", "Your name?", "Ann", prompted);
        client.onPermissionRequest(new Request());
        client.onShowFileChooser(main.webView, answers::add, null);
        client.onConsoleMessage(new ConsoleMessage("quiet", "file:///index.html", 3, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(alerted, "deny", null), answers);
        assertTrue(shadowOf(confirmed).wasCancelled() && shadowOf(prompted).wasCancelled());
        assertEquals("quiet -- From line 3 of file:///index.html",
                EECS1012Application.log.get(EECS1012Application.log.size() - 1));
    }

    @Test
    public void fileUploadHandsThePagePickedFilePhotoOrNull() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> callback = received::add;
        assertTrue(client.onShowFileChooser(main.webView, callback, null));
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EECS1012WebChromeClient.FILECHOOSER_RESULTCODE, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        Intent photo = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        assertTrue(client.mCameraPhotoPath.getPath(),
                client.mCameraPhotoPath.getPath().matches(".*/Pictures/EECS1012/IMG_\\d+\\.jpg"));

        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertNull(client.mFilePathCallback);

        client.onShowFileChooser(main.webView, callback, null);
        chooser = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{client.mCameraPhotoPath}, received.get(1));

        client.onShowFileChooser(main.webView, callback, null);
        chooser = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(received.get(2));
        assertEquals(3, received.size());
        assertNull(client.mFilePathCallback);
    }

    @Test
    public void consoleMessagesAreLoggedAndToastedOnlyWhenTheSettingIsChecked() {
        client.onConsoleMessage(new ConsoleMessage("quiet", "file:///index.html", 3, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("quiet -- From line 3 of file:///index.html",
                EECS1012Application.log.get(EECS1012Application.log.size() - 1));
        assertEquals(0, ShadowToast.shownToastCount());

        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        EECS1012Settings settings = Robolectric.buildActivity(EECS1012Settings.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.getListView().performItemClick(null, 0, 0);

        client.onConsoleMessage(new ConsoleMessage("loud", "file:///index.html", 4, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loud -- From line 4 of file:///index.html",
                EECS1012Application.log.get(EECS1012Application.log.size() - 1));
        assertEquals("loud -- From line 4 of file:///index.html", ShadowToast.getTextOfLatestToast());
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The device's media store, which Android asks to scan the photo's file:// Uri into a content://
    // Uri for apps that target below 30.
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // The page's request for camera and microphone; what it is answered goes to answers.
    private class Request extends PermissionRequest {
        private final String[] resources = {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};

        @Override
        public Uri getOrigin() {
            return Uri.parse("http://a.example");
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] granted) {
            answers.add(granted);
        }

        @Override
        public void deny() {
            answers.add("deny");
        }
    }
}
