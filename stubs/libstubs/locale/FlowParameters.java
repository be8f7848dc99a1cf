// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package locale;

public class FlowParameters {
    public String termsOfServiceUrl;
    public String privacyPolicyUrl;
}
