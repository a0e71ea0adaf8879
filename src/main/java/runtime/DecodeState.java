// Stand-in for the hidden-code runtime: it decodes nothing.
package runtime;

public class DecodeState {
    public int index;
    public int position;
    public int shift;
    public char current;
    public char previous;
    public char value;
}
