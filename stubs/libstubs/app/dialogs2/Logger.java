// Stand-in name for a library internal that ReviewDialog's merged library code references; never called by the app.
// (Not the real library: a logging call outlined into the dialog; bodies return defaults.)
package app.dialogs2;

public final class Logger {
    public static void log() {
    }
}
