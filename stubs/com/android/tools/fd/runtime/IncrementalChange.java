/*
 * Stand-in for Instant Run's runtime type of this name, which no package registry serves. The app's
 * classes hold one in $change; a patch set there receives each call as its signature and arguments.
 */
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String methodSignature, Object... args);
}
