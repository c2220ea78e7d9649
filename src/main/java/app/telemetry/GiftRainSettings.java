/*
 * Holds an immutable value made of a CountdownState, an enabled flag and a label. It is checked on
 * construction and compared by all three fields. GiftRainSettingsViewModel builds it after loading
 * the countdown state.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

public final class GiftRainSettings {
    @NotNull
    private final CountdownState config;

    private final boolean enabled;

    @NotNull
    private final String label;

    public GiftRainSettings(@NotNull CountdownState config,
                            boolean enabled,
                            @NotNull String label) {
        // Both object arguments go through Preconditions2.checkParam before any field is assigned.
        Preconditions2.checkParam(config, StringDecryptor.decode(""));
        Preconditions2.checkParam(label, StringDecryptor.decode(""));
        this.config = config;
        this.enabled = enabled;
        this.label = label;
    }

    @NotNull
    public final CountdownState getConfig() {
        return config;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof GiftRainSettings) {
            GiftRainSettings settings = (GiftRainSettings) other;
            // Two settings are equal only when config, enabled and label all match; config and
            // label are compared through Preconditions2.areEqual.
            if (Preconditions2.areEqual(this.config, settings.config)
                    && this.enabled == settings.enabled
                    && Preconditions2.areEqual(this.label, settings.label)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The 31-multiplier fold is consistent with equals. For example, a config hash of 5,
        // enabled true and a label hash of 97 give 31*5+1=156, then 31*156+97=4933.
        int result = this.config != null ? this.config.hashCode() : 0;
        int highbit = this.enabled ? 1 : 0;
        result = 31 * result + highbit;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text alternates decoded literals with the three field values, in field order.
        return StringDecryptor.decode("")
                + this.config
                + StringDecryptor.decode("")
                + this.enabled
                + StringDecryptor.decode("")
                + this.label
                + StringDecryptor.decode("");
    }
}
