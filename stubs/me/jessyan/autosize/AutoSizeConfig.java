// Stand-in for the AndroidAutoSize library (me.jessyan.autosize, not served here): the global configuration,
// whose fluent setters store the values.
package me.jessyan.autosize;

/**
 * The setters here only store their values, and nothing in this stub reads them, so unlike the
 * library they change no scaling.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();
    private boolean isExcludeFontScale;
    private float privateFontScale;
    private boolean isLog = true;
    private boolean isUseDeviceSize = true;
    private boolean isBaseOnWidth = true;

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setPrivateFontScale(float fontScale) {
        privateFontScale = fontScale;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        isLog = log;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        isUseDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        isBaseOnWidth = baseOnWidth;
        return this;
    }
}
