/*
 * Generator factory whose codec is a JsonValueMapper; when no mapper is given it builds one bound
 * back to itself, and getMapper casts the codec to that type.
 */
package core;

public class MapperGeneratorFactory extends GeneratorFactory {
    private static final long serialVersionUID = -1;

    @Override
    public ValueCodec getCodec() {
        return getMapper();
    }

    public MapperGeneratorFactory() {
        this(null);
    }

    public MapperGeneratorFactory(JsonValueMapper mapper) {
        super(mapper);
        if (mapper == null) {
            setCodec(new JsonValueMapper(this));
        }
    }

    public final JsonValueMapper getMapper() {
        return (JsonValueMapper) codec;
    }
}
