// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

public class ResourceClasses {

    public static Object resolve(char key, int length, int offset) {
        return ResourceClasses.class;
    }
}
