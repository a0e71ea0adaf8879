// Stand-in for the hidden-code runtime: it decodes nothing.
package decoder;

public class DecodeCursor {
    public int index;
}
