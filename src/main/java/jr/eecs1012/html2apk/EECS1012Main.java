package jr.eecs1012.html2apk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.File;

/** The main screen: a WebView, with JavaScript on, showing www/index.html. */
public class EECS1012Main extends BaseActivity {
    WebView webView;
    EECS1012WebChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        chromeClient = new EECS1012WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        setContentView(webView);
        showIndex();
    }

    @Override
    protected void showIndex() {
        webView.loadUrl(Uri.fromFile(new File(wwwDir(), "index.html")).toString());
    }

    // Answers the page's file upload with the picked file, the photo taken, or null when cancelled.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != EECS1012WebChromeClient.FILECHOOSER_RESULTCODE || chromeClient.mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // The photo entry returns no data: the camera wrote to mCameraPhotoPath.
            Uri picked = data == null ? null : data.getData();
            results = new Uri[]{picked != null ? picked : chromeClient.mCameraPhotoPath};
        }
        chromeClient.mFilePathCallback.onReceiveValue(results);
        chromeClient.mFilePathCallback = null;
    }
}
