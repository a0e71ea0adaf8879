/*
 * Declares a count query and a reset operation, with no implementation here.
 */
package o;

public interface ResettableCounter {
    int count();

    void reset();
}
