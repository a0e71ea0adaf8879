// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package loader;

public class ClassDecoder {

    public static Object decode(char key, int length, int offset) {
        return ClassDecoder.class;
    }
}
