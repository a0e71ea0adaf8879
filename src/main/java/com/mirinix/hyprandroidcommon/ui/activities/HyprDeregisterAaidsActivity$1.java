/*
 * Builds a lookup table from each UafIntentType constant's ordinal to a case number from 1 to 7,
 * filled once when the class is loaded. A switch over the enum can then branch on a plain int
 * instead of on the constant itself. Each entry is set inside its own try block. A constant that
 * is absent from the enum at run time raises NoSuchFieldError, and that error only leaves its slot
 * unset rather than stopping the rest of the table.
 */
package com.mirinix.hyprandroidcommon.ui.activities;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;

/**
 * Holds only the static table and has no instances or other members.
 */
final class HyprDeregisterAaidsActivity$1 {

    /**
     * Indexed by UafIntentType ordinal. Any slot not assigned below keeps the default int value 0,
     * which matches no case number.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType;

    static {
        // Sized from values().length so that every ordinal present at run time has a slot, even if
        // the enum has more constants than the seven mapped here.
        $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType = new int[UafIntentType.values().length];
        try {
            // For example, if UAF_OPERATION_RESULT has ordinal 0, slot 0 becomes 1 and its switch
            // case is case 1.
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.UAF_OPERATION_RESULT.ordinal()] = 1;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.DISCOVER.ordinal()] = 2;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.DISCOVER_RESULT.ordinal()] = 3;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.CHECK_POLICY.ordinal()] = 4;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.CHECK_POLICY_RESULT.ordinal()] = 5;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.UAF_OPERATION.ordinal()] = 6;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}

        try {
            $SwitchMap$com$hypr$hyprandroidcommon$fidomodel$constants$UafIntentType[UafIntentType.UAF_OPERATION_COMPLETION_STATUS.ordinal()] = 7;
        }
        catch (NoSuchFieldError localNoSuchFieldError) {}
    }
}
