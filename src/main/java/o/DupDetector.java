package o;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.HashSet;

/**
 * Helper class used to keep track of possible duplicate JSON Object
 * property names.
 */
public class DupDetector
{
    /**
     * Lazily-constructed set of all property names seen, used once
     * more than two names have been checked.
     */
    protected HashSet<String> seen;

    /**
     * The first two names live in fields, so small objects never allocate a set. For example, a
     * third distinct name creates the set holding all three.
     */
    protected String firstName;

    protected String secondName;

    /**
     * Object that we use as the source for locations.
     */
    protected final Object source;
    
    /**
     * Instances come only from rootDetector or copy, and always share the same source.
     */
    private DupDetector(Object src) {
        source = src;
    }
    
    public static DupDetector rootDetector(JsonGenerator gen) {
        return new DupDetector(gen);
    }

    /**
     * Same source, but no names are remembered.
     */
    public DupDetector copy() {
        return new DupDetector(source);
    }

    public void reset() {
        firstName = null;
        secondName = null;
        seen = null;
    }

    public JsonLocation getLocation() {
        // Null when the source cannot report a location.
        if (source instanceof JsonLocatable) {
            return ((JsonLocatable) source).currentLocation();
        }
        return null;
    }

    public Object getSource() {
        return source;
    }
    
    /**
     * Method to call to see if an Object property is a duplicate or not.
     */
    public boolean isDup(String name) throws JsonParseException
    {
        if (firstName == null) {
            firstName = name;
            return false;
        }
        if (name.equals(firstName)) {
            return true;
        }
        if (secondName == null) {
            secondName = name;
            return false;
        }
        if (name.equals(secondName)) {
            return true;
        }
        if (seen == null) {
            seen = new HashSet<String>(16);
            seen.add(firstName);
            seen.add(secondName);
        }
        // add returns false for a name already in the set, which marks it as a duplicate.
        return !seen.add(name);
    }
}
