package o;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Write context; the type code is 0 for root, 1 for array and 2 for object.
 */
public class WriteContext
    extends JsonStreamContext
{
    /*
    /**********************************************************************
    /* Configuration
    /**********************************************************************
     */
    
    /**
     * Parent context for this context; null for root context.
     */
    protected final WriteContext parent;

    /**
     * Helper object used for detecting duplicate property names, if enabled.
     */
    protected DupDetector dupDetector;

    /**
     * Assigned current value for this context.
     */
    protected Object currentValue;
    
    /*
    /**********************************************************************
    /* State changes
    /**********************************************************************
     */
    
    /**
     * Child context created if any; re-used across multiple siblings.
     */
    protected WriteContext child;

    /**
     * Name last accepted by writeFieldName. Writing its value does not clear it; only reset does.
     */
    protected String currentName;

    /**
     * True between a field name and its value. While set, writeFieldName refuses another name;
     * while clear, writeValue refuses a value in an object.
     */
    protected boolean hasCurrentName;
    
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected WriteContext(int type, WriteContext parent, DupDetector dups) {
        super();
        _type = type;
        this.parent = parent;
        dupDetector = dups;
        // -1 means no entry has been written yet. The first writeValue moves it to 0, and both
        // write methods use its sign to decide whether a separator is needed.
        _index = -1;
    }

    protected WriteContext(int type, WriteContext parent, DupDetector dups, Object currValue) {
        super();
        _type = type;
        this.parent = parent;
        dupDetector = dups;
        _index = -1;
        currentValue = currValue;
    }
    
    /**
     * Makes this instance ready for reuse by a new sibling. All per-entry state is cleared and the
     * detector forgets earlier names, so names seen in a previous sibling are not reported as
     * duplicates.
     */
    public WriteContext reset(int type) {
        _type = type;
        _index = -1;
        currentName = null;
        hasCurrentName = false;
        currentValue = null;
        if (dupDetector != null) {
            dupDetector.reset();
        }
        return this;
    }

    public WriteContext reset(int type, Object currValue) {
        _type = type;
        _index = -1;
        currentName = null;
        hasCurrentName = false;
        currentValue = currValue;
        if (dupDetector != null) {
            dupDetector.reset();
        }
        return this;
    }

    /**
     * Null turns off duplicate checks here. A child that already exists keeps its own detector;
     * only a child created afterwards copies this one.
     */
    public WriteContext withDupDetector(DupDetector dups) {
        dupDetector = dups;
        return this;
    }

    @Override
    public Object getCurrentValue() { return currentValue; }

    @Override
    public void setCurrentValue(Object v) { currentValue = v; }
    
    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static WriteContext createRootContext(DupDetector dd) {
        // The root has no parent and type 0. Its first value gets 0 from writeValue, and later
        // values get 3.
        return new WriteContext(0, null, dd);
    }
    
    public WriteContext createChildArrayContext()
    {
        // Each context holds one child and reuses it, so starting a new sibling overwrites a
        // context returned earlier. The caller must be done with the previous child first. A fresh
        // child gets its own copy of the detector, because names are tracked per object.
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(1, this,
                    (dupDetector == null) ? null : dupDetector.copy());
            return ctxt;
        }
        return ctxt.reset(1);
    }

    public WriteContext createChildArrayContext(Object currValue)
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(1, this,
                    (dupDetector == null) ? null : dupDetector.copy(),
                            currValue);
            return ctxt;
        }
        return ctxt.reset(1, currValue);
    }

    public WriteContext createChildObjectContext()
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(2, this,
                    (dupDetector == null) ? null : dupDetector.copy());
            return ctxt;
        }
        return ctxt.reset(2);
    }
    
    public WriteContext createChildObjectContext(Object currValue)
    {
        WriteContext ctxt = child;
        if (ctxt == null) {
            child = ctxt = new WriteContext(2, this,
                    (dupDetector == null) ? null : dupDetector.copy(),
                            currValue);
            return ctxt;
        }
        return ctxt.reset(2, currValue);
    }
    
    /*
    /**********************************************************************
    /* Public API overrides
    /**********************************************************************
     */
    
    @Override
    public JsonStreamContext getParent() { return getParentContext(); }

    public final WriteContext getParentContext() { return parent; }

    @Override
    public final String getCurrentName() { return currentName; }

    /**
     * The child stays cached on its parent, so the current value is dropped here. Otherwise the
     * cached child would keep that value reachable.
     */
    public WriteContext clearAndGetParent() {
        currentValue = null; // also be sure to drop ref
        return parent;
    }

    public DupDetector getDupDetector() { return dupDetector; }

    /**
     * Method called to check whether it is ok to write given property name,
     * given context we are in. If so, the name is remembered and, if duplicate
     * detection is enabled, checked against names written before.
     *
     * @throws JsonProcessingException To indicate duplicate name if duplicate detection
     *    is enabled and the name was already written
     * 
     * @return 4 if a name is not expected here; otherwise 0 for the first
     *    entry and 1 when a separator is to be prepended
     */
    public int writeFieldName(String name) throws JsonProcessingException
    {
        // Returns 4 outside an object, or when a name is already waiting for its value.
        if ((_type != 2) || hasCurrentName) {
            return 4;
        }
        hasCurrentName = true;
        currentName = name;
        if (dupDetector != null) {
            checkDup(dupDetector, name);
        }
        // _index counts completed name/value pairs. After the first pair it is 0, so the second
        // name gets 1 and a separator is prepended.
        return (_index < 0) ? 0 : 1;
    }

    private final void checkDup(DupDetector dd, String name) throws JsonProcessingException
    {
        if (dd.isDup(name)) {
            Object src = dd.getSource();
            String msg = "Duplicate field '"+name+"'";
            // The generator is attached only when the detector's source is a JsonGenerator;
            // otherwise null is passed.
            throw new JsonGenerationException(msg,
                    (src instanceof JsonGenerator) ? ((JsonGenerator) src) : null);
        }
    }

    /**
     * Method called to check whether it is ok to start writing a value.
     * In object context this means a name must have been written first,
     * and internal state is changed to note that.
     * 
     * @return 5 if a name is still expected; 2 after a name in an object;
     *    0 or 1 in an array (first entry or not); 0 or 3 at root (first value or not)
     */
    public int writeValue() {
        // Most likely, object:
        if (_type == 2) {
            // A value in an object needs a pending name first.
            if (!hasCurrentName) {
                return 5;
            }
            hasCurrentName = false;
            // Clears the pending name and counts the finished pair.
            ++_index;
            return 2;
        }

        // Ok, array?
        if (_type == 1) {
            int ix = _index;
            ++_index;
            // The returned value is based on the index before the increment: 0 for the first array
            // element and 1 for every later one.
            return (ix < 0) ? 0 : 1;
        }
        // Nope, root context
        // No commas within root context, but need space
        ++_index;
        // Root values get no comma. For example, the third root value takes _index to 2 and
        // returns 3.
        return (_index == 0) ? 0 : 3;
    }
}
