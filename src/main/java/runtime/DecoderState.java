// Stand-in for the hidden-code runtime: it decodes nothing.
package runtime;

public class DecoderState {
    public int index;
    public int offset;

    // Hands the characters back unchanged.
    public static char[] decode(long key, char[] encoded, int offset) {
        return encoded.clone();
    }
}
