/*
 * Dialog click listener that cancels the dialog it belongs to and keeps a reference to the owning
 * BaseActivity. Each entry point first copies the static $change field. When an Instant Run patch
 * is installed there, the constructor and onClick hand their work to it through _access$dispatch
 * instead of running their own bodies. access$super lets a patch reach the Object methods this
 * class inherits.
 */
package jr.eecs1012.html2apk;

import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class BaseActivity$1 implements DialogInterface.OnClickListener {
    /**
     * Null until a patch is installed. Each method copies it into a local once, so the null check
     * and the dispatch use the same value.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Assigned before the patch check, so a patched init$body finds it already set.
     */
    public BaseActivity this$0;

    public BaseActivity$1(BaseActivity baseActivity) {
        initialize(baseActivity);
    }

    /**
     * Used when a patch rebuilds the object; initArgs[1] holds the signature string that the
     * second initialize switches on.
     */
    BaseActivity$1(Object[] initArgs, InstantReloadException exception) {
        initialize(initArgs, exception);
    }

    // Lets an Instant Run patch take over the constructor when one is installed.
    private void initialize(BaseActivity baseActivity) {
        IncrementalChange incrementalChange = $change;
        this.this$0 = baseActivity;
        if (incrementalChange != null) {
            // In the reply array, element 0 becomes the argument array for the body and element 1
            // is the signature read by the switch in the other initialize.
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljr/eecs1012/html2apk/BaseActivity$1;Ljr/eecs1012/html2apk/BaseActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, baseActivity, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            initialize(initArgs, null);
            // The body array's first slot gets this only after the switch has run, so init$body
            // works on the object just set up.
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Ljr/eecs1012/html2apk/BaseActivity$1;Ljr/eecs1012/html2apk/BaseActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Runs the constructor chosen by the patch, identified by its signature hash.
    private void initialize(Object[] initArgs, InstantReloadException exception) {
        String signature = (String) initArgs[1];
        // A hash matching neither case throws InstantReloadException carrying the signature, its
        // hash and the class name. The second case reruns the one-argument initialize with the
        // activity from initArgs[2].
        switch (signature.hashCode()) {
            case -1968665286:
                break;
            case -485211031:
                initialize((BaseActivity) initArgs[2]);
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "jr/eecs1012/html2apk/BaseActivity$1"));
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", new Object[]{this, dialogInterface, new Integer(id)});
            return;
        }
        // With no patch, any button press just cancels the dialog; the id of the pressed button is
        // ignored.
        dialogInterface.cancel();
    }

    // Gives Instant Run patches access to the superclass methods.
    public static Object access$super(BaseActivity$1 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // The signature hash picks one inherited Object method to run on instance. wait takes
            // its timeout from args[0] as any Number, and int and boolean results are boxed so
            // that every branch yields an Object.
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "jr/eecs1012/html2apk/BaseActivity$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every Throwable, checked ones included, passes through rethrow$ unchanged even
            // though this method declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown as it is at run time.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Each super$ helper exposes one Object method to access$super, because a super call can only
     * be made from inside this class.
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
