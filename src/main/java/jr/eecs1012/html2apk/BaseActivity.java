package jr.eecs1012.html2apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Base of every screen: the options menu, the dialog that loads a zipped web site from a URL into
 * the www folder, and the listing of that folder.
 */
public class BaseActivity extends Activity {
    private static final String MODULE = "BaseActivity";
    /** The URL last given in the URL dialog, which starts with it. */
    public static String LAST_URL = "";

    @Override
    protected void onResume() {
        super.onResume();
        EECS1012Application.setCurrentActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.load_url) {
            askForURL();
        } else if (id == R.id.list_contents) {
            startActivity(new Intent(this, EECS1012ListContents.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, EECS1012Settings.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void askForURL() {
        EditText editText = new EditText(this);
        editText.setText(LAST_URL);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_dialog_url)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new BaseActivity$2(this, editText))
                .setNegativeButton(android.R.string.cancel, new BaseActivity$1(this))
                .show();
    }

    File wwwDir() {
        File www = new File(getFilesDir(), "www");
        www.mkdirs();
        return www;
    }

    /** Empties www, keeping the folder itself. */
    public void cleanOutWWW() {
        deleteContents(wwwDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    /** Lets BaseActivity$2, compiled out of this class, reach the private download. */
    static void access$000(BaseActivity activity, String zipFileURL) {
        activity.download(zipFileURL);
    }

    // Fetches the zip off the main thread, unpacks it into www, then shows its index.html.
    private void download(String zipFileURL) {
        File www = wwwDir();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(zipFileURL).openConnection();
                try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                    byte[] buffer = new byte[8192];
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        File file = new File(www, entry.getName());
                        if (entry.isDirectory()) {
                            file.mkdirs();
                            continue;
                        }
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            for (int n; (n = zip.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                runOnUiThread(this::showIndex);
            } catch (IOException e) {
                Log.e(MODULE, "Unable to load " + zipFileURL, e);
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Unable to load " + zipFileURL,
                        Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    /** Shows www/index.html: here by bringing back the main screen, which loads it anew. */
    protected void showIndex() {
        startActivity(new Intent(this, EECS1012Main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Lists www and each folder under it, in the manner of ls -lR. */
    public StringBuilder ls_LR() {
        StringBuilder listing = new StringBuilder();
        listDirectory(wwwDir(), "www", listing);
        return listing;
    }

    private static void listDirectory(File dir, String path, StringBuilder listing) {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        listing.append(path).append(":\n");
        for (File file : files) {
            listing.append(String.format(Locale.US, "%c%c%c%c %8d %tF %<tR %s%n",
                    file.isDirectory() ? 'd' : '-', file.canRead() ? 'r' : '-', file.canWrite() ? 'w' : '-',
                    file.canExecute() ? 'x' : '-', file.length(), file.lastModified(), file.getName()));
        }
        for (File file : files) {
            if (file.isDirectory()) {
                listing.append('\n');
                listDirectory(file, path + "/" + file.getName(), listing);
            }
        }
    }
}
