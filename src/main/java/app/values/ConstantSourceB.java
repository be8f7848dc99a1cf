/*
 * Singleton whose getValue forwards to PlatformValues.getSecondary on every call.
 */
package app.values;

import platform.PlatformValues;

public final class ConstantSourceB {
    public static final ConstantSourceB INSTANCE = new ConstantSourceB();

    public final int getValue() {
        return PlatformValues.getSecondary();
    }
}
