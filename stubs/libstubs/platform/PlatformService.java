// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package platform;

public interface PlatformService {
    long currentTime();
}
