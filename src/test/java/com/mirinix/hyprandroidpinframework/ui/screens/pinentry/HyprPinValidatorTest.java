package com.mirinix.hyprandroidpinframework.ui.screens.pinentry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The complex PIN's predefined rules: no run of three ascending or descending digits, no digit
 * three times in a row; an empty PIN is never valid.
 */
@RunWith(RobolectricTestRunner.class)
public class HyprPinValidatorTest {

    @Test
    public void predefinedRulesRefuseRunsAndRepeats() {
        HyprPinValidator validator = new HyprPinValidator();
        validator.setFirst(HyprPinValidator.PredefinedRules.SequenceRule.asCustomRule(RuntimeEnvironment.getApplication()));
        validator.setSecond(HyprPinValidator.PredefinedRules.RepeatRule.asCustomRule(RuntimeEnvironment.getApplication()));

        assertTrue(validator.isValid("135790"));
        assertTrue(validator.isValid("1122a9"));
        assertFalse(validator.isValid("904567"));
        assertFalse(validator.isValid("a9876"));
        assertFalse(validator.isValid("20001"));
        assertFalse(validator.isValid(""));
        assertFalse(validator.getFirst().getPrompt().isEmpty());
    }
}
