/*
 * Turns a WebView's browser-side requests into native Android UI on the activity returned by
 * EECS1012Application.getCurrentActivity(). JavaScript alert, confirm and prompt calls and
 * geolocation and media permission requests each become an AlertDialog, and file uploads open a
 * camera-or-gallery chooser. Most handlers check for that activity first; when it is null the page
 * gets an immediate answer instead (denied, cancelled or no file), while alerts show a toast and
 * are confirmed. While the chooser started with request code 1 is open, the page's upload callback
 * and the camera photo path stay in public fields. Console messages are logged and passed to
 * EECS1012Application.addToLog.
 */
package jr.eecs1012.html2apk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;

import java.io.File;
import java.io.IOException;

public class EECS1012WebChromeClient extends WebChromeClient {
    /**
     * When this static hook is non-null, every method passes its name-and-signature string and its
     * arguments (with this first) to it and returns what it returns, skipping its own body.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Request code given to startActivityForResult for the image chooser; whatever receives that
     * activity result has to match on this value.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    private static final String MODULE = "EECS1012WebChromeClient";
    public static final long serialVersionUID = 0L;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * file Uri where the camera app is asked to save its photo; onShowFileChooser replaces it on
     * each call.
     */
    public Uri mCameraPhotoPath;

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if ($change != null) {
            $change._access$dispatch("onGeolocationPermissionsShowPrompt.(Ljava/lang/String;Landroid/webkit/GeolocationPermissions$Callback;)V", new Object[]{this, origin, callback});
        } else {
            Log.v(MODULE, "onGeoLocationPermissionsShowPrompt " + origin);
            // With no foreground activity no dialog can be shown, so location is refused at once
            // and, with the third argument false, the choice is not remembered.
            final Activity curAp = EECS1012Application.getCurrentActivity();
            if (curAp == null) {
                callback.invoke(origin, false, false);
                return;
            }
            // Final copies let the anonymous listeners below capture the parameters, which are not
            // declared final.
            final String fOrigin = origin;
            final GeolocationPermissions.Callback fCallback = callback;
            new AlertDialog.Builder(curAp)
                    .setTitle(R.string.title_dialog_confirm)
                    .setMessage("Requesting access to location for " + origin)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Allows this request only; because retain is false, the page
                                    // is asked again on its next request.
                                    fCallback.invoke(fOrigin, true, false);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fCallback.invoke(fOrigin, false, false);
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Back or a tap outside still answers the callback, so the page gets a
                        // denial rather than no reply.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            fCallback.invoke(fOrigin, false, false);
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Holds the most recent permission dialog so onPermissionRequestCanceled can close it; an
     * earlier dialog is no longer referenced once a newer one is stored.
     */
    private AlertDialog alert = null;

    private Uri mCapturedImageURI = null;
    // callback for the Android 5.0 file chooser
    public ValueCallback<Uri[]> mFilePathCallback = null;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if ($change != null) {
            return (Boolean) $change._access$dispatch("onShowFileChooser.(Landroid/webkit/WebView;Landroid/webkit/ValueCallback;Landroid/webkit/WebChromeClient$FileChooserParams;)Z", new Object[]{this, webView, filePathCallback, fileChooserParams});
        } else {
            Log.v(MODULE, "onShowFileChooser");
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                // A request that is still waiting is answered with null (no file) before it is
                // replaced, so the page is not left waiting on it.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            File photoFile = null;
            try {
                // For example, currentTimeMillis() of 1234 gives a path ending in
                // Pictures/EECS1012/IMG_1234.jpg, which the camera intent below is told to write
                // to.
                photoFile = createImageFile();
                mCameraPhotoPath = Uri.fromFile(photoFile);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraPhotoPath);
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setType("image/*");
                Intent app = Intent.createChooser(pickIntent, "Image Chooser");
                app.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { takePictureIntent });

                if (EECS1012Application.getCurrentActivity() != null) {
                    EECS1012Application.getCurrentActivity().startActivityForResult(app, FILECHOOSER_RESULTCODE);
                } else {
                    // With no screen to start the chooser from, the page is answered with no file.
                    mFilePathCallback = null;
                    filePathCallback.onReceiveValue(null);
                }
            } catch (IOException e) {
                Log.e(MODULE, "Unable to create Image File", e);
            }
            // Returning true tells WebView that this client handles the request and will answer
            // filePathCallback itself.
            return true;
        }
    }

    /**
     * Builds the path for a new photo in the shared Pictures/EECS1012 folder, making the folder
     * first if it is missing; it only returns the File path and does not create the file, which
     * the camera app writes through EXTRA_OUTPUT.
     */
    private File createImageFile() throws IOException {
        if ($change != null) {
            return (File) $change._access$dispatch("createImageFile.()Ljava/io/File;", new Object[]{this});
        } else {
            Log.v(MODULE, "createImageFile called");
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EECS1012");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File imageFile = new File(folder + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");

            Log.v(MODULE, "createImageFile created " + imageFile);
            return imageFile;
        }
    }

    /**
     * Asks the user whether the page may use the resources named in the request; OK grants all of
     * them, while Cancel, back or a tap outside denies the request.
     */
    @SuppressLint("NewApi")
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        if ($change != null) {
            $change._access$dispatch("onPermissionRequest.(Landroid/webkit/PermissionRequest;)V", new Object[]{this, request});
        } else {
            Log.v(MODULE, "onPermissionRequest");
            final Activity curAp = EECS1012Application.getCurrentActivity();
            if (curAp != null) {
                String reason = "Requesting access to";
                // Appends each resource identifier with a leading space, so a request for two
                // resources R1 and R2 gives "Requesting access to R1 R2".
                for (String resource : request.getResources()) {
                    reason += " " + resource;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(curAp);
                builder.setTitle(R.string.title_dialog_confirm);
                builder.setMessage(reason);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Grants every resource that was asked for; there is no choice per
                                // resource.
                                request.grant(request.getResources());
                            }
                        });
                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        });
                // Dismissing with back or outside the dialog counts as a denial.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.deny();
                    }
                });
                // Stored before it is shown so that a withdrawal from the page can close this same
                // dialog.
                alert = builder.create();
                // pop up dialog
                alert.show();
            } else {
                // Without a visible activity the request is denied at once rather than left open.
                request.deny();
            }
        }
    }

    /**
     * Called when WebView withdraws a permission request; closing the stored dialog stops the user
     * from answering a request that no longer exists, and clearing the field avoids dismissing it
     * twice.
     */
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if ($change != null) {
            $change._access$dispatch("onPermissionRequestCanceled.(Landroid/webkit/PermissionRequest;)V", new Object[]{this, request});
        } else {
            Log.v(MODULE, "onPermissionRequestCanceled");
            if (alert != null) {
                alert.dismiss();
            }
            alert=null;
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        if ($change != null) {
            return (Boolean) $change._access$dispatch("onConsoleMessage.(Landroid/webkit/ConsoleMessage;)Z", new Object[]{this, cm});
        } else {
            Log.v(MODULE, "onConsoleMessage");
            String msg = cm.message() + " -- From line " +
                    cm.lineNumber() + " of " + cm.sourceId();
            Log.d(MODULE, msg);
            EECS1012Application.addToLog(msg);
            // Optionally show the message as a toast, when a screen is there to show it
            boolean showAlert = EECS1012Application.getCurrentActivity() != null && PreferenceManager
                    .getDefaultSharedPreferences(EECS1012Application.getCurrentActivity().getBaseContext())
                    .getBoolean("checkbox_show_alert", false);
            // The null check comes first, so the preference is never read without an activity; the
            // checkbox_show_alert setting is false when it is unset.
            if (showAlert) {
                Activity curAp = EECS1012Application.getCurrentActivity();
                android.widget.Toast.makeText(curAp, msg, android.widget.Toast.LENGTH_LONG).show();
            }
            // Returning true marks the message as handled by this client.
            return true;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        if ($change != null) {
            return (Boolean) $change._access$dispatch("onJsAlert.(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Landroid/webkit/JsResult;)Z", new Object[]{this, view, url, message, result});
        } else {
            // The activity is fetched once and reused, so the dialog and the check below refer to
            // the same screen.
            final Activity curAp = EECS1012Application.getCurrentActivity();
            Log.v(MODULE, "onJSAlert " + message);
            if (curAp != null) {
                // The dialog cannot be cancelled, so OK is the only way out and always confirms
                // the result, letting the script go on.
                new AlertDialog.Builder(curAp)
                        .setTitle(R.string.title_dialog_alert)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                // Without an activity, a toast with the fixed text "onJSAlert" (not the page's
                // message) is shown through the WebView's own context, and the alert is confirmed
                // at once.
                android.widget.Toast.makeText(view.getContext(), "onJSAlert", android.widget.Toast.LENGTH_LONG).show();
                result.confirm();
            }
            // Returning true tells WebView not to show its own alert dialog.
            return true;
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if ($change != null) {
            return (Boolean) $change._access$dispatch("onJsConfirm.(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Landroid/webkit/JsResult;)Z", new Object[]{this, view, url, message, result});
        } else {
            // OK maps to confirm(), so JavaScript confirm() returns true; Cancel or back maps to
            // cancel(), so it returns false.
            Activity curAp = EECS1012Application.getCurrentActivity();
            Log.v(MODULE, "onJsConfirm " + message);
            if (curAp != null) {
                new AlertDialog.Builder(curAp)
                        .setTitle(R.string.title_dialog_confirm)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // Closing the dialog with back counts as Cancel.
                                result.cancel();
                            }
                        })
                        .create()
                        .show();
            } else {
                // With no activity the confirm is answered with false at once.
                result.cancel();
            }
            return true;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if ($change != null) {
            return (Boolean) $change._access$dispatch("onJsPrompt.(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroid/webkit/JsPromptResult;)Z", new Object[]{this, view, url, message, defaultValue, result});
        } else {
            final Activity curAp = EECS1012Application.getCurrentActivity();
            Log.v(MODULE, "onJsPrompt " + message);
            if (curAp != null) {
                final JsPromptResult fResult = result;
                LayoutInflater factory = LayoutInflater.from(curAp);
                // Inflated with a null parent because the AlertDialog provides the container; the
                // message and the default value are filled in before the dialog is shown.
                final View promptView = factory.inflate(R.layout.javascript_prompt_dialog, null);
                TextView promptMessageText = (TextView) promptView.findViewById(R.id.prompt_message_text);
                promptMessageText.setText(message);
                EditText promptInputField = (EditText) promptView
                        .findViewById(R.id.prompt_input_field);
                promptInputField.setText(defaultValue);
                new AlertDialog.Builder(curAp)
                        .setTitle(R.string.title_dialog_prompt)
                        .setView(promptView)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The field is read only when OK is pressed, so the page
                                        // receives whatever the user typed, which may be an empty
                                        // string.
                                        String value = ((EditText) promptView
                                                .findViewById(R.id.prompt_input_field))
                                                .getText().toString();
                                        fResult.confirm(value);
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        fResult.cancel();
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // A back dismissal is handled like Cancel, so the prompt still
                                // gets an answer.
                                fResult.cancel();
                            }
                        })
                        .show();
            } else {
                // With no activity the prompt is cancelled right away.
                result.cancel();
            }
            return true;
        }
    }
}
