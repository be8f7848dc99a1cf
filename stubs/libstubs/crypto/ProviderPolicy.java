// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package crypto;

public interface ProviderPolicy {
    Object initProvider(String name) throws java.security.GeneralSecurityException;
}
