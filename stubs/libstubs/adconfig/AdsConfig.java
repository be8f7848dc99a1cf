// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package adconfig;

public final class AdsConfig {
    public static AdsConfig instance;
    public com.google.android.gms.internal.ads.zzbcl flags;
}
