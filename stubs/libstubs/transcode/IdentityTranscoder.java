// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package transcode;

public class IdentityTranscoder extends Transcoder {
    public static final Transcoder instance = new IdentityTranscoder();
}
