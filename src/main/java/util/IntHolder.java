package util;

/**
 * Simple class for creating a mutable integer
 */
public class IntHolder {
    /**
     * value of the integer
     */
    public int value;
}
