/*
 * Abstract BaseConfig subtype that exposes one static default, set to 0 when the class
 * initializes.
 */
package config;

public abstract class ConfigDefaults extends BaseConfig {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
