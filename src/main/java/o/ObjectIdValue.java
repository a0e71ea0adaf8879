package o;

import java.io.IOException;

/**
 * Container that holds an Object Id value, the generator used to create it,
 * and whether it has been written already.
 */
public final class ObjectIdValue
{
    /**
     * If Object Id values are serialized, we may just do that right away
     */
    public Object value;
    
    /**
     * Flag set when the value has been written first time as a reference
     */
    protected boolean valueWritten = false;

    /**
     * Generator used for generating Object Ids, if any needed.
     */
    public final ObjectIdGenerator<?> generator;
    
    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public ObjectIdValue(ObjectIdGenerator<?> gen) {
        generator = gen;
    }

    /*
    /**********************************************************************
    /* Methods
    /**********************************************************************
     */

    /**
     * Method that may need to be called to write the Object Id when the properties
     * of POJO are being serialized.
     * 
     * @param gen Generator used for serialization
     * 
     * @return True if Object Id was written; false if there is no id, or it
     *   has not been written before and writing is not always required
     */
    public boolean writeIfNeeded(JsonGenerator gen, SerializerProvider provider,
            WriterOwner wo)
        throws IOException
    {
        // Nothing is written until an id exists. After that, it is written only when the id was
        // already written as a reference, or when the owner requires it always.
        if (value != null) {
            // Ok: may or may not have been written
            if (valueWritten || wo.alwaysWrite) {
                if (gen.canWriteObjectId()) {
                    // Native id output writes the string form of the id as a reference.
                    gen.writeObjectRef(String.valueOf(value));
                } else {
                    wo.serializer.serialize(value, gen, provider);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The id is generated once. Later calls return the same value, whatever pojo is passed.
     */
    public Object generateId(Object forPojo) {
        if (value == null) {
            value = generator.generateId(forPojo);
        }
        return value;
    }

    /**
     * Method called when (forward) reference to POJO is being serialized
     */
    public void writeAsId(JsonGenerator gen, SerializerProvider provider,
            WriterOwner wo)
        throws IOException
    {
        // First: simple case; natural Object Id mode: just write it out
        valueWritten = true;
        // The flag is set before writing, so a later writeIfNeeded writes the id even if the write
        // below fails.
        if (gen.canWriteObjectId()) {
            // A null id is passed through as null instead of the text "null".
            gen.writeObjectId((value == null) ? (Object) null : (Object) String.valueOf(value));
            return;
        }
        // Otherwise need custom type tag/wrapping
        JavaType idType = wo.type;
        // Without an id type, nothing is written when the generator has no native ids.
        if (idType != null) {
            gen.writeTypePrefix(idType);
            wo.serializer.serialize(value, gen, provider);
        }
    }
}
