// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package login;

public class FacebookLoginRequest {
    public Object url;
    public Object button;
    public FacebookLoginRequest(int kind, boolean flag) {}
}
