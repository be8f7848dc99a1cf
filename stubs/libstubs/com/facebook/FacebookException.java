// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package com.facebook;

public class FacebookException extends RuntimeException {
}
