/*
 * Holds one static SharedState reference, read through getInstance.
 */
package o;

public final class InstanceHolder {
  private static SharedState instance;
  
  public static final SharedState getInstance() {
    return instance;
  }
}
