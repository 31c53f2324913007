/*
 * Two config option keys, one for a target's class and one for its name.
 */
package cameraconfig;

import cameracore.ConfigOption;

public final class TargetOptions {
    public static final ConfigOption TARGET_CLASS = new ConfigOption();
    public static final ConfigOption TARGET_NAME = new ConfigOption();
}
