package e.i.d.z;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Remote Config's setConfigSettingsAsync task under its obfuscated name
 * (not served): run on the config's executor, it applies the settings.
 */
public final class a implements Callable<Void> {

    private final k_2 config;

    private final p settings;

    public a(k_2 config, p settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
