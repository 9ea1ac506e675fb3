package e.i.d.z;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Remote Config's setConfigSettingsAsync task under its obfuscated name
 * (not served), run on the config's executor. The settings keep nothing (see p), so there is
 * nothing to apply.
 */
public final class a implements Callable<Void> {

    public a(k_2 config, p settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
