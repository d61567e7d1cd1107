/*
 * Stand-in for Instant Run's runtime type of this name, which no package registry serves: thrown
 * when a patch names a signature that a class does not know.
 */
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
