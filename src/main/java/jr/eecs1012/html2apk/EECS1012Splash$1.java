/*
 * Holds nothing beyond the Instant Run hooks: a static $change slot, a constructor that only works
 * through a patch rebuild, and access$super with its super$ helpers for reaching the inherited
 * Object methods.
 */
package jr.eecs1012.html2apk;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class EECS1012Splash$1 {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    // Only the Object constructor signature is accepted from a patch.
    EECS1012Splash$1(Object[] initArgs, InstantReloadException exception) {
        // The constructor sets no state. A matching signature hash simply returns, and any other
        // hash throws InstantReloadException naming the signature, its hash and this class.
        String signature = (String) initArgs[1];
        switch (signature.hashCode()) {
            case -1968665286:
                return;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "jr/eecs1012/html2apk/EECS1012Splash$1"));
        }
    }

    // Gives Instant Run patches access to the superclass methods.
    public static Object access$super(EECS1012Splash$1 instance, String methodSignature, Object... args) {
        try {
            Object result;
            // A matching hash runs one inherited Object method on instance. For example, the
            // hashCode case calls super.hashCode, boxes the int into an Integer and returns it as
            // the result.
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout is read through Number.longValue, so any boxed numeric type
                    // works. A missing argument or one that is not a Number throws, and the catch
                    // below rethrows it unchanged.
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
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "jr/eecs1012/html2apk/EECS1012Splash$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every Throwable, checked ones included, passes through rethrow$ so it leaves this
            // method as it was thrown.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause. Nothing is
        // ever returned.
        throw (T) thrown;
    }

    /**
     * These private helpers give access$super a way to make super calls, which only code inside
     * this class may do.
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
