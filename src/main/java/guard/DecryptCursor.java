// Stand-in for the hidden-code runtime: it decodes nothing.
package guard;

public class DecryptCursor {
    public int index;
    public int length;
}
