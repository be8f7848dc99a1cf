// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package io.reactivex.exceptions;

public class CompositeException extends RuntimeException {
    public CompositeException(Throwable... errors) {}
}
