package options;

/**
 * Whether pingback events are sent at all.
 */
public class GlobalOptions {

    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        GlobalOptions.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
