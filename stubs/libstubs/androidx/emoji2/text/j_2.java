// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package androidx.emoji2.text;

public class j_2 implements Runnable {
    public j_2(int kind) {}
    public void run() {}
}
