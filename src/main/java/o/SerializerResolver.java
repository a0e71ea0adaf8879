package o;

import com.fasterxml.jackson.databind.SerializerProvider;

import com.fasterxml.jackson.databind.JsonMappingException;

/**
 * Implemented by objects that complete their setup using a {@link SerializerProvider}.
 */
public interface SerializerResolver {
    /**
     * Called with the provider once it is available. Setup failures are reported as
     * JsonMappingException.
     */
    void resolve(SerializerProvider context) throws JsonMappingException;
}
