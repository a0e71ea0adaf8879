/*
 * Generator capabilities as feature flags, each off by default, each with a bit mask taken from
 * its ordinal so that enabledIn can test a flags int.
 */
package core;

public enum WriteCapability implements FeatureFlag {
    CAN_WRITE_BINARY_NATIVELY(false),
    CAN_WRITE_FORMATTED_NUMBERS(false);
    
    private final boolean _defaultState;
    private final int _mask;

    WriteCapability(boolean defaultState) {
        this._defaultState = defaultState;
        // CAN_WRITE_BINARY_NATIVELY gets mask 1 and CAN_WRITE_FORMATTED_NUMBERS gets mask 2, so
        // reordering the constants changes their masks.
        this._mask = 1 << ordinal();
    }

    @Override // core.FeatureFlag
    public boolean enabledByDefault() {
        return this._defaultState;
    }

    @Override // core.FeatureFlag
    public boolean enabledIn(int flags) {
        return (flags & this._mask) != 0;
    }

    @Override // core.FeatureFlag
    public int getMask() {
        return this._mask;
    }
}
