// Stand-in for the hidden-code runtime: it decodes nothing.
package decoder;

public class DecodeState {
    public int index;
    public int position;
    public char current;
    public char previous;
}
