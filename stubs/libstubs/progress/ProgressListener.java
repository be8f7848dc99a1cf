// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package progress;

public interface ProgressListener {
    void onStateChanged(int state);

    void onScrolled(int position, float offset);

    void onSelected(int position);
}
