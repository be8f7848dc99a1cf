/*
 * Receives the end of ad SDK setup and does nothing with it, so setup finishing or failing changes
 * no state here.
 */
package adlisteners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion listener for MobileAds.initialize; the app loads its ads later, so nothing waits on it.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
