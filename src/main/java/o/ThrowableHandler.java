/*
 * Abstract handler node that is also a Throwable-to-Unit function; subclasses supply handle.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler extends HandlerNode implements Function1<Throwable , Unit> {
	public abstract void handle(Throwable cause);
}
