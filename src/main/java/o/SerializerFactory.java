/*
 * Declares one factory method per kind of type (arrays, collections, references, maps, map-like
 * types, enums and a general case); each takes a bean description, the specific type and the
 * serialization config, and returns a serializer whose value type is left open.
 */
package o;

/**
 * Factory that creates serializers for the different kinds of types.
 */
public interface SerializerFactory
{
    /**
     * Array and collection variants also take the property being serialized and a parent
     * serializer of Object values.
     */
    JsonSerializer<?> createArraySerializer(BeanDescription beanDesc,
            ArrayType type,
            SerializationConfig serializationConfig,
            BeanProperty beanProperty,
            JsonSerializer<Object> parentSerializer);

    JsonSerializer<?> createCollectionSerializer(BeanDescription beanDesc,
            CollectionType type,
            SerializationConfig serializationConfig,
            BeanProperty beanProperty,
            JsonSerializer<Object> parentSerializer);

    /**
     * The reference variant takes only the description, type and config, with no property or
     * serializer.
     */
    JsonSerializer<?> createReferenceSerializer(BeanDescription beanDesc,
            ReferenceType type,
            SerializationConfig serializationConfig);

    /**
     * Map and enum variants take a key serializer before the property and a value serializer after
     * it.
     */
    JsonSerializer<?> createMapSerializer(BeanDescription beanDesc,
            MapType type,
            SerializationConfig serializationConfig,
            JsonSerializer<Object> keySerializer,
            BeanProperty BeanProperty,
            JsonSerializer<Object> valSerializer);

    /**
     * The general and map-like variants take the property before a single serializer argument
     * named keySerializer.
     */
    JsonSerializer<?> createSerializer(BeanDescription beanDesc,
            JavaType type,
            SerializationConfig serializationConfig,
            BeanProperty BeanProperty,
            JsonSerializer<Object> keySerializer);

    JsonSerializer<?> createEnumSerializer(BeanDescription beanDesc,
            EnumType type,
            SerializationConfig serializationConfig,
            JsonSerializer<Object> keySerializer,
            BeanProperty BeanProperty,
            JsonSerializer<Object> valJsonSerializer);

    JsonSerializer<?> createMapLikeSerializer(BeanDescription beanDesc2,
            MapLikeType type,
            SerializationConfig serializationConfig,
            BeanProperty BeanProperty,
            JsonSerializer<Object> keySerializer);
}
