// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package coroutines;

public class ResumableContinuation {
    public void resumeWith(Object result) {}
    public void cancel(Object cause) {}
}
