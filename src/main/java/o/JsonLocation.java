package o;

import java.io.Serializable;

/**
 * Position in the input source. All fields are final except the cached description.
 */
public class JsonLocation implements Serializable
{
    /**
     * Must change whenever the serialized form changes.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Constant for undefined Location information
     */
    public final static JsonLocation NA = new JsonLocation(ContentReference.unknown(), -1L, -1L, -1, -1);

    /*
    /**********************************************************************
    /* Optional
    /**********************************************************************
     */

    /**
     * Lazily-constructed textual description of this information.
     */
    protected transient String _sourceDescription;

    /**
     * Reference that may be able to provide information about the source content
     */
    protected final ContentReference _contentReference;

    /**
     * Character offset within input source, if known; -1 if not.
     */
    final protected long _totalChars;

    /**
     * Byte offset within input source, if known; -1 if not.
     */
    final protected long _totalBytes;
    
    /**
     * Line number (first line is 1); -1 if not available.
     */
    final protected int _lineNr;

    /**
     * Column number (first column is 1); -1 if not available.
     */
    final protected int _columnNr;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */
    
    /**
     * @param srcRef Reference to resource being parsed, if available (or {@code null} if not)
     * @param totalBytes Scalar offset in logical stream of bytes (or octets), if known (or -1 if not)
     * @param lineNr Line number within text stream (if textual format; -1 if not)
     * @param columnNr Column number within line of text stream (if textual format; -1 if not)
     */
    public JsonLocation(ContentReference srcRef, long totalBytes, int lineNr, int columnNr) {
        // Character offset is not known here, so it is -1.
        this(srcRef, -1L, totalBytes, lineNr, columnNr);
    }

    /**
     * @param srcRef Reference to resource being parsed, if available (or {@code null} if not)
     * @param totalChars Scalar offset in logical stream of characters, if known (or -1 if not)
     * @param totalBytes Scalar offset in logical stream of bytes (or octets), if known (or -1 if not)
     * @param lineNr Line number within text stream (if textual format; -1 if not)
     * @param columnNr Column number within line of text stream (if textual format; -1 if not)
     */
    public JsonLocation(ContentReference srcRef,
            long totalChars, long totalBytes, int lineNr, int columnNr)
    {
        // null is replaced with the "unknown" reference
        _contentReference = (srcRef == null) ? ContentReference.unknown() : srcRef;
        _totalChars = totalChars;
        _totalBytes = totalBytes;
        _lineNr = lineNr;
        _columnNr = columnNr;
    }
    
    /*
    /**********************************************************************
    /* Simple accessors
    /**********************************************************************
     */

    /**
     * Accessor for the textual description of the input source.
     * 
     * @return Description of the input source, built lazily.
     */
    public String sourceDescription() {
        // Built on first use and cached in a transient field, so it is rebuilt after
        // deserialization. Nothing is synchronized, so concurrent first calls may each build it.
        if (_sourceDescription == null) {
            _sourceDescription = _contentReference.buildSourceDescription();
        }
        return _sourceDescription;
    }

    public StringBuilder appendDesc(StringBuilder sb)
    {
        // With a source name, line and column are always printed, with UNKNOWN for negative
        // values. Without one, line and column appear only when positive, and the column only
        // together with the line.
        if (_contentReference.includeSourceName()) {
            sb.append("line: ");
            if (_lineNr >= 0) {
                sb.append(_lineNr);
            } else {
                sb.append("UNKNOWN");
            }
            sb.append(", column: ");
            if (_columnNr >= 0) {
                sb.append(_columnNr);
            } else {
                sb.append("UNKNOWN");
            }
        } else {
            if (_lineNr > 0) {
                sb.append("line: ").append(_lineNr);
                if (_columnNr > 0) {
                    sb.append(", column: ").append(_columnNr);
                }
            } else {
                sb.append("byte offset: #");
                if (_totalBytes >= 0) {
                    sb.append(_totalBytes);
                } else {
                    sb.append("UNKNOWN");
                }
            }
        }
        return sb;
    }

    /*
    /**********************************************************************
    /* Equality etc
    /**********************************************************************
     */

    @Override
    public int hashCode() {
        // Every field compared in equals feeds the hash, which keeps the two consistent. The longs
        // are cast to int, so only their low 32 bits count.
        int hash = (_contentReference == null) ? 1 : 2;
        hash ^= _lineNr;
        hash += _columnNr;
        hash ^= (int) _totalBytes;
        hash += (int) _totalChars;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof JsonLocation)) return false;
        JsonLocation other = (JsonLocation) o;

        // The constructors never leave the reference null. This branch only covers instances built
        // some other way.
        if (_contentReference == null) {
            if (other._contentReference != null) {
                return false;
            }
        } else if (!_contentReference.equals(other._contentReference)) {
            return false;
        }
        // Offsets compare as longs here, even though the hash uses only their low bits.
        return (_lineNr == other._lineNr) && (_columnNr == other._columnNr)
                && (_totalBytes == other._totalBytes)
                && (_totalChars == other._totalChars);
    }

    /*
    /******************************************************************
    /* Overrides
    /******************************************************************
     */

    @Override
    public String toString() {
        String desc = sourceDescription();
        // The 40 extra characters leave room for the prefix and the line/column text, so the
        // builder usually does not need to grow.
        final StringBuilder sb = new StringBuilder(desc.length() + 40)
                .append("[Source: ")
                .append(desc)
                .append("; ");
        return appendDesc(sb).append(']').toString();
    }

}
