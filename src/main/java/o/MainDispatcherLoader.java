/*
 * Builds a main dispatcher from a factory. If creation throws, it returns a MissingMainDispatcher
 * built from the error and the factory's hint instead of letting the error escape. isMissing tells
 * such a result apart by the type of its immediate dispatcher. createMissingDispatcherDefault lets
 * callers drop the cause or the hint through mask bits before building one.
 */
package o;

import java.util.List;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
  /**
   * Decides in createMissingDispatcher between returning a MissingMainDispatcher and throwing.
   */
  private static final boolean ENABLED = true;
  
  public static final MainDispatcher tryCreateDispatcher(MainDispatcherFactory factory, List<? extends MainDispatcherFactory> factories) {
    MainDispatcher dispatcher;
    try {
      dispatcher = factory.createDispatcher(factories);
    } catch (Throwable throwable) {
      // The caught throwable and the factory's hintOnError are both passed on when the replacement
      // dispatcher is created.
      dispatcher = (MainDispatcher)createMissingDispatcher(throwable, factory.hintOnError());
    } 
    return dispatcher;
  }
  
  public static final boolean isMissing(MainDispatcher dispatcher) {
    // Only the class of getImmediate's result is tested, not the dispatcher passed in.
    return dispatcher.getImmediate() instanceof MissingMainDispatcher;
  }
  
  // Bit 1 of mask drops the cause, bit 2 drops the hint.
  static MissingMainDispatcher createMissingDispatcherDefault(Throwable cause, String hintOnError, int mask, Object ignored) {
    // For example, mask 3 builds the dispatcher with neither cause nor hint, and mask 2 keeps only
    // the cause.
    return createMissingDispatcher((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : hintOnError);
  }
  
  static final MissingMainDispatcher createMissingDispatcher(Throwable cause, String hintOnError) {
    if (ENABLED)
      return new MissingMainDispatcher(cause, hintOnError); 
    if (cause != null)
      throw MainDispatcherLoader.<RuntimeException>sneakyThrow(cause); 
    missingMainDispatcher();
    throw new KotlinNothingValueException();
  }
  
  public static final Void missingMainDispatcher() {
    throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
  }
  
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
