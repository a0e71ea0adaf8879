/*
 * Plain holder of three public int fields, with no behavior.
 */
package core;

public class VersionInfo {
    public int parameter;
    public int patch;
    public int version;
}
