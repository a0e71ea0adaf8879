// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

public class ClassTable {

    public static Object lookup(char key, int length, int offset) {
        return ClassTable.class;
    }
}
