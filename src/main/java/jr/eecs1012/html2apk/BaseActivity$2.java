/*
 * Dialog click listener that reads a URL typed into an EditText. If the URL is non-empty, it
 * stores it in BaseActivity.LAST_URL, calls cleanOutWWW on the owning activity, passes it to
 * BaseActivity.access$000 and then cancels the dialog. The activity and the text field are
 * captured at construction in this$0 and val$editText. When a patch is stored in $change, it takes
 * over the constructor and onClick. access$super routes patch calls to the inherited Object
 * methods.
 */
package jr.eecs1012.html2apk;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class BaseActivity$2 implements DialogInterface.OnClickListener {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public BaseActivity this$0;
    /**
     * The field is read when the button is clicked, not at construction, so the text typed by then
     * is what gets used.
     */
    public EditText val$editText;

    public BaseActivity$2(BaseActivity baseActivity, EditText editText) {
        initialize(baseActivity, editText);
    }

    BaseActivity$2(Object[] initArgs, InstantReloadException exception) {
        initialize(initArgs, exception);
    }

    // Lets an Instant Run patch take over the constructor when one is installed.
    private void initialize(BaseActivity baseActivity, EditText editText) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = baseActivity;
        // Both fields are assigned before the patch check, so a patched init$body finds them
        // already set.
        this.val$editText = editText;
        if (incrementalChange != null) {
            // The arguments carry null in the slot for this, then the activity, the text field and
            // an empty array. Element 0 of the reply becomes the body arguments and element 1 the
            // signature.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljr/eecs1012/html2apk/BaseActivity$2;Ljr/eecs1012/html2apk/BaseActivity;Landroid/widget/EditText;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, baseActivity, editText, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            initialize(initArgs, null);
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Ljr/eecs1012/html2apk/BaseActivity$2;Ljr/eecs1012/html2apk/BaseActivity;Landroid/widget/EditText;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Runs the constructor chosen by the patch, identified by its signature hash.
    private void initialize(Object[] initArgs, InstantReloadException exception) {
        String signature = (String) initArgs[1];
        // A hash matching neither case throws InstantReloadException. The first case reruns the
        // two-argument initialize with the activity and text field taken from initArgs[2] and
        // initArgs[3].
        switch (signature.hashCode()) {
            case -2049356041:
                initialize((BaseActivity) initArgs[2], (EditText) initArgs[3]);
                break;
            case -1968665286:
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "jr/eecs1012/html2apk/BaseActivity$2"));
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The int id is boxed into an Integer because the patch receives its arguments as an
            // Object array.
            incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", new Object[]{this, dialogInterface, new Integer(id)});
            return;
        }
        // The text is taken exactly as typed, with no trimming. For example, input of three spaces
        // is not equal to "" and goes on to LAST_URL and access$000.
        String zipFileURL = this.val$editText.getText().toString();
        Log.v("BaseActivity", "onclick " + zipFileURL);
        Log.v("BaseActivity", "text " + this.val$editText.getText());
        // Empty input shows a long toast and returns before LAST_URL, cleanOutWWW, access$000 or
        // cancel are reached.
        if (zipFileURL == null || zipFileURL.equals("")) {
            Toast.makeText(this.this$0.getApplicationContext(), "No URL provided", Toast.LENGTH_LONG).show();
            return;
        }
        // Setting the static field first means it keeps the new URL even if cleanOutWWW or
        // access$000 then throws.
        BaseActivity.LAST_URL = zipFileURL;
        // cleanOutWWW runs before the URL is passed to access$000, and the dialog is cancelled
        // only after both return.
        this.this$0.cleanOutWWW();
        BaseActivity.access$000(this.this$0, zipFileURL);
        dialogInterface.cancel();
    }

    // Gives Instant Run patches access to the superclass methods.
    public static Object access$super(BaseActivity$2 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // The signature hash selects one inherited Object method. Results from hashCode and
            // equals are boxed so that every branch returns an Object.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "jr/eecs1012/html2apk/BaseActivity$2"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Exceptions from the chosen method, and InstantReloadException from the default
            // branch, leave through rethrow$ unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper exists so access$super can make a super call that is only allowed from
     * inside this class.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
