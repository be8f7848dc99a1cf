// Helper of the Google Mobile Ads stand-in (not part of any real library): the one result every
// ad load gets, "no fill", delivered on the main looper like a real failed load.
package standin;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public static void report(Consumer<LoadAdError> onFailed) {
        StandIn.post(() -> onFailed.accept(error()));
    }
}
