// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
// (Not the real library: an RxJava operator observer that holds its upstream Disposable; bodies return defaults.)
package observers;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public class Wrapper extends AtomicReference<Disposable> {
    public MaybeObserver delegate;
}
