// Stand-in for the hidden-code runtime: it decodes nothing.
package cipher;

public class CipherState {
    public int index;
    public int key;
}
