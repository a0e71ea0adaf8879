// Stand-in for the hidden-code runtime: it decodes nothing.
package runtime;

public class IndexHolder {
    public int index;
}
