// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

public class ResourceClassResolver {

    public static Object resolveClass(char key, int length, int offset) {
        return ResourceClassResolver.class;
    }
}
