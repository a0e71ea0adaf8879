// Stand-in for the hidden-code runtime: it decodes nothing.
package runtime;

public class CharCursor {
    public int index;
    public int offset;

    // Hands the characters back unchanged.
    public static char[] unpack(long key, char[] encoded, int seed) {
        return encoded.clone();
    }
}
