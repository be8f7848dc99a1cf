/*
 * Singleton whose getValue forwards to PlatformValues.getPrimary on every call.
 */
package app.values;

import platform.PlatformValues;

public final class ConstantSourceA {
    public static final ConstantSourceA INSTANCE = new ConstantSourceA();

    public final int getValue() {
        return PlatformValues.getPrimary();
    }
}
