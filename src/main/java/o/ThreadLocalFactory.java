/*
 * Returns a new empty ThreadLocal each call; the key argument is not consulted.
 */
package o;

public final class ThreadLocalFactory {
    public static final <T> ThreadLocal<T> create(NamedSymbol key) {
        return new ThreadLocal<>();
    }
}
