// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.model.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The placeholder answers SecretWatcher's default callbacks: the secret typed so far goes nowhere,
 * and each shown character is masked.
 */
public class dispatchDisplayHint {
    public static final Function1<String, Unit> nextFloat = message -> Unit.INSTANCE;
    public static final Function1<Character, Character> dispatchDisplayHint = character -> '*';

    public static Object CipherOutputStream(int length, char key, int offset) {
        return dispatchDisplayHint.class;
    }
}
