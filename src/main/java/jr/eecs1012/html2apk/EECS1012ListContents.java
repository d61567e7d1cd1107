/*
 * Activity that sets the directory layout once on creation and, each time it resumes, fills that
 * layout's listing text view with the string form of the inherited ls_LR() result.
 */
package jr.eecs1012.html2apk;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class EECS1012ListContents extends BaseActivity {
    private static final String MODULE = "EECS1012ListContents";
    public EECS1012ListContents() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(MODULE, "onCreate()");
        setContentView(R.layout.activity_directory);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show the recursive directory listing
        TextView dirListTextView = (TextView) findViewById(R.id.directoryListing);
        // Building the text here rather than in onCreate refreshes the listing whenever the
        // activity returns to the foreground.
        String dirList = ls_LR().toString();
        dirListTextView.setText(dirList);
    }
}
