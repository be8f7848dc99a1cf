// Stand-in name for a library internal that SuggestedEventsHistory's merged library code references; never called by the app.
package sdkutil;

public final class SdkValidation {
    public static void requireInitialized() {
    }
}
