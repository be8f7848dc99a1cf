// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Measurement service task; bodies return defaults.)
package transport;

public class ServiceTask implements Runnable {
    public ServiceTask(Object connector, Object first, Object second, Object third, Object fourth, int kind) {
    }

    @Override
    public void run() {
    }
}
