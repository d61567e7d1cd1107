package jr.eecs1012.html2apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Loading a zipped site from a URL into www, and listing www. */
@RunWith(RobolectricTestRunner.class)
public class LoadSiteTest {
    private final Map<String, byte[]> served = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private EECS1012Main main;
    private File www;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = served.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        served.put("/first.zip", zip("index.html", "<h1>first</h1>", "css/style.css", "h1 {}",
                "js/lib/util.js", "var a;", "img/", null));
        served.put("/second.zip", zip("index.html", "<h1>second</h1>", "pages/about.html", "about"));
        BaseActivity.LAST_URL = "";
        main = Robolectric.buildActivity(EECS1012Main.class).setup().get();
        www = new File(main.getFilesDir(), "www");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loadsZipIntoWwwAndShowsItsIndex() throws Exception {
        load(url("/first.zip"));
        assertEquals(Set.of("index.html", "css", "css/style.css", "js", "js/lib", "js/lib/util.js", "img"),
                filesUnder(www));
        assertEquals("<h1>first</h1>", Files.readString(new File(www, "index.html").toPath()));
        assertEquals(Uri.fromFile(new File(www, "index.html")).toString(),
                shadowOf(main.webView).getLastLoadedUrl());

        // A second site replaces the first one whole.
        load(url("/second.zip"));
        assertEquals(Set.of("index.html", "pages", "pages/about.html"), filesUnder(www));
        assertEquals("<h1>second</h1>", Files.readString(new File(www, "index.html").toPath()));

        // Opened again, the dialog starts with the last URL loaded.
        assertEquals(url("/second.zip"), urlField(openUrlDialog(main)).getText().toString());
    }

    @Test
    public void emptyUrlIsRefusedAndCancelCloses() {
        submitUrl(main, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No URL provided", ShadowToast.getTextOfLatestToast());
        assertEquals("", BaseActivity.LAST_URL);

        AlertDialog dialog = openUrlDialog(main);
        urlField(dialog).setText(url("/first.zip"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, requests.get());
        assertEquals("", BaseActivity.LAST_URL);
    }

    @Test
    public void failedDownloadSaysSoAndLeavesWwwEmpty() throws Exception {
        String missing = url("/missing.zip");
        submitUrl(main, missing);
        waitFor(() -> ("Unable to load " + missing).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(), filesUnder(www));
    }

    @Test
    public void listContentsShowsEveryFileAndFolderAndRefreshesOnResume() throws Exception {
        load(url("/first.zip"));
        shadowOf(main).clickMenuItem(R.id.list_contents);
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<EECS1012ListContents> list =
                Robolectric.buildActivity(EECS1012ListContents.class, listIntent).setup();
        String listing = ((TextView) list.get().findViewById(R.id.directoryListing)).getText().toString();
        assertTrue(listing, listing.startsWith("www:\n"));
        for (String line : new String[]{"www/css:", "www/js:", "www/js/lib:", "www/img:",
                " index.html", " style.css", " util.js", " lib"}) {
            assertTrue(line + " missing from\n" + listing, listing.contains(line));
        }
        assertTrue(listing, listing.matches("(?s).*\nd\\S* +\\d+ \\S+ \\S+ css\n.*"));
        assertTrue(listing, listing.matches("(?s).*\n-\\S* +14 \\S+ \\S+ index.html\n.*"));

        list.pause();
        load(url("/second.zip"));
        list.resume();
        listing = ((TextView) list.get().findViewById(R.id.directoryListing)).getText().toString();
        assertTrue(listing, listing.contains("www/pages:") && listing.contains(" about.html"));
        assertFalse(listing, listing.contains("css"));
    }

    @Test
    public void loadingFromTheListingBringsBackTheMainScreen() throws Exception {
        EECS1012ListContents list = Robolectric.buildActivity(EECS1012ListContents.class).setup().get();
        submitUrl(list, url("/second.zip"));
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EECS1012Main.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(Set.of("index.html", "pages", "pages/about.html"), filesUnder(www));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static AlertDialog openUrlDialog(BaseActivity screen) {
        assertTrue(shadowOf(screen).clickMenuItem(R.id.load_url));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText urlField(AlertDialog dialog) {
        return (EditText) shadowOf(dialog).getView();
    }

    // Types the URL in the dialog, presses OK and waits until the main screen shows the site.
    private void load(String url) throws InterruptedException {
        main.webView.loadUrl("about:blank");
        submitUrl(main, url);
        waitFor(() -> shadowOf(main.webView).getLastLoadedUrl().endsWith("/www/index.html"));
    }

    private static void submitUrl(BaseActivity screen, String url) {
        AlertDialog dialog = openUrlDialog(screen);
        urlField(dialog).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Set<String> filesUnder(File dir) throws IOException {
        try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
            return paths.filter(p -> !p.equals(dir.toPath()))
                    .map(p -> dir.toPath().relativize(p).toString())
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    // Pairs of entry name and text; a name ending in / with null text is a folder entry.
    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                if (namesAndTexts[i + 1] != null) {
                    zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
