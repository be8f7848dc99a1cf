// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package sheets;

public class TabsHolder {
}
