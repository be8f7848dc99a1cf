// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package app.dialogs;

public class DialogOwner {
}
