/*
 * Keeps an ordered list of AuthenticatorInfo entries that callers fill by index and read back as
 * an array or test for emptiness, while subclasses supply lookups by index or AAID and the list of
 * indexes. Each public method also advances the two static counters shared by all instances and
 * subclasses, so which branch a call takes depends on the values that earlier calls left behind.
 */
package com.mirinix.hyprandroidcommon.asm;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class HyprBaseAsmAuthenticators implements Serializable {
    private static final long serialVersionUID = 42l;
    // counters threaded through every call; their parity picks the branch taken
    private static int MSDR = 1;
    private static int DR = 0;
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    private List<AuthenticatorInfo> authenticatorList = new ArrayList<>();

    public void addAuthenticatorInfo(short index, AuthenticatorInfo authInfo) {
        // The expression equals MSDR + 3: with the initial MSDR of 1 it gives 4, so DR becomes 4
        // and the even step lets the insert proceed.
        int step = ((MSDR | 3) << 1) - (MSDR ^ 3);
        DR = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Recreates the list when it is null so that the insert below has a target.
        if (this.authenticatorList == null) {
            this.authenticatorList = new ArrayList<>();
            MSDR = (((DR | 7) << 1) - (DR ^ 7)) % 128;
        }
        // ArrayList.add(int, E) inserts at the index and shifts later entries right; a negative
        // index or one greater than the current size throws IndexOutOfBoundsException, so the
        // indexes must be filled without gaps.
        this.authenticatorList.add(index, authInfo);
        MSDR = (((DR | 53) << 1) - (DR ^ 53)) % 128;
    }

    public boolean isEmpty() {
        MSDR = (((DR | 45) << 1) - (DR ^ 45)) % 128;
        int size = this.authenticatorList.size();
        boolean bool = false;
        // When it returns on the empty path the result is true: DR + 77 and DR + 13 have the same
        // parity, so an odd DR makes the second check throw, while an even DR leaves step odd,
        // bool false and !bool true.
        if (size <= 0) {
            int counter = DR;
            int step = ((counter | 77) << 1) - (counter ^ 77);
            MSDR = step % 128;
            if (step % 2 == 0) {
                bool = true;
            }
            counter += 13;
            MSDR = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return !bool;
        }
        int counter = DR;
        // On the non-empty path step equals DR + 69, and false is returned only when that sum is
        // odd, that is, when DR is even.
        int step = (counter ^ 69) + ((counter & 69) << 1);
        MSDR = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return false;
    }

    public AuthenticatorInfo[] getAuthenticatorInfos() {
        // step equals DR + 37, and the copy proceeds only when that sum is odd.
        int step = ((DR | 37) << 1) - (DR ^ 37);
        int next = step % 128;
        MSDR = next;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<AuthenticatorInfo> list = this.authenticatorList;
        int i = 0;
        // A null list yields null rather than an empty array.
        if (list == null) {
            next += 115;
            DR = next % 128;
            if (next % 2 != 0) {
                int trap = 39 / 0;
            }
            return null;
        }
        AuthenticatorInfo[] authenticatorInfos;
        if (list.size() > 0) {
            int branch = MSDR + 17;
            DR = branch % 128;
            if (branch % 2 != 0) {
                authenticatorInfos = new AuthenticatorInfo[this.authenticatorList.size()];
                i = 1;
            } else {
                authenticatorInfos = new AuthenticatorInfo[this.authenticatorList.size()];
            }
            while (i < this.authenticatorList.size()) {
                int loopStep = DR + 59;
                MSDR = loopStep % 128;
                if (loopStep % 2 == 0) {
                    authenticatorInfos[i] = this.authenticatorList.get(i);
                    i = (i ^ 88) + ((i & 88) << 1);
                    continue;
                }
                authenticatorInfos[i] = this.authenticatorList.get(i);
                // Since 0xffffffca is ~0x35, this adds -54 to i and the next line adds 55, so i
                // advances by exactly one; for example i = 2 gives -52 and then 3.
                int shifted = (i ^ 0xffffffca) + ((i & ~0x35) << 1);
                i = ((shifted | 55) << 1) - (shifted ^ 55);
            }
        } else {
            // An empty list also yields null, so callers must handle null even when the list
            // exists.
            authenticatorInfos = null;
        }
        int current = MSDR;
        // (a & b) + (a | b) equals a + b, so tail is MSDR + 73, and the array is returned only
        // when that sum is even.
        int tail = (current & 73) + (current | 73);
        DR = tail % 128;
        if (tail % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return authenticatorInfos;
    }

    public abstract HyprAuthenticator getHyprAuthenticator(int index);

    public abstract HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid);

    public abstract List<Short> getIndexList();

}
