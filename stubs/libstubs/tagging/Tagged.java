// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package tagging;

public interface Tagged {
}
