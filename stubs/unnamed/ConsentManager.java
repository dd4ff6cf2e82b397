package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad consent service, which is not rebuilt: start() records the request in the
 * app's log and shows no consent form.
 */
public class ConsentManager {
    private final Activity activity;
    private ConsentProvider provider;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public ConsentManager setProvider(ConsentProvider provider) {
        this.provider = provider;
        return this;
    }

    public void start() {
        AppUtils.log("ad consent requested from " + provider + " for " + activity.getLocalClassName());
    }
}
