/*
 * Abstract Serializable root with a fixed serialVersionUID and no other members.
 */
package core;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
    private static final long serialVersionUID = 2;
}
