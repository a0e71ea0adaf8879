/*
 * Plain holder of a public char registeredName and an int scheme.
 */
package core;

public class SchemeEntry {
    public char registeredName;
    public int scheme;
}
