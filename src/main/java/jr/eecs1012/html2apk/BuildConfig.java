package jr.eecs1012.html2apk;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig {
    public static final String APPLICATION_ID = "jr.eecs1012.html2apk";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public BuildConfig() {
        initialize();
    }

    BuildConfig(Object[] initArgs, InstantReloadException exception) {
        initialize(initArgs, exception);
    }

    // Gives Instant Run patches access to the superclass methods.
    public static Object access$super(BuildConfig config, String methodSignature, Object... args) {
        try {
            Object result;
            switch (methodSignature.hashCode()) {
                case -2128160755:
                    result = config.super$toString();
                    break;
                case -1554832987:
                    config.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    config.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 201261558:
                    result = config.super$getClass();
                    break;
                case 1403628309:
                    {
                        int hashCode = config.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = config.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = config.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodSignature, Integer.valueOf(methodSignature.hashCode()), "jr/eecs1012/html2apk/BuildConfig"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Lets an Instant Run patch take over the constructor when one is installed.
    private void initialize() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljr/eecs1012/html2apk/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;",
                    new Object[]{null, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];
            initialize(initArgs, null);
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Ljr/eecs1012/html2apk/BuildConfig;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    // Runs the constructor chosen by the patch, identified by its signature hash.
    private void initialize(Object[] initArgs, InstantReloadException exception) {
        String signature = (String) initArgs[1];
        switch (signature.hashCode()) {
            case -1968665286:
                break;
            case -1053722347:
                initialize();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "jr/eecs1012/html2apk/BuildConfig"));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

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
