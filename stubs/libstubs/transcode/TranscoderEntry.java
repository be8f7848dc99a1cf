// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package transcode;

public class TranscoderEntry {
    public Class from;
    public Class to;
    public Transcoder transcoder;
}
