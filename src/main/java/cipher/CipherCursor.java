// Stand-in for the hidden-code runtime: it decodes nothing.
package cipher;

public class CipherCursor {
    public int length;
    public int position;
}
