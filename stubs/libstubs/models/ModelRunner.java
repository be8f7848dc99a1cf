// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook on-device model runner; bodies return defaults.)
package models;

public class ModelRunner {
    public static String predict(String task, String text, float[] features) {
        return null;
    }
}
