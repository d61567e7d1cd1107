package jr.eecs1012.html2apk;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen: whether the page's console messages are also shown as toasts. */
public class EECS1012Settings extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
