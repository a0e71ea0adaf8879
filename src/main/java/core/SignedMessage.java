/*
 * Plain holder of two public int fields, message and signature.
 */
package core;

public class SignedMessage {
    public int message;
    public int signature;
}
