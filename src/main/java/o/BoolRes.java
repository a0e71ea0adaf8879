// Stand-in for the hidden-code runtime: it decodes nothing.
package o;

public class BoolRes {
    public int cancelAll;
}
