/*
 * Turns Java values into JSON output through a generator factory and a pair of write and read
 * configs. The constructor links factory and mapper to each other and builds both configs from one
 * settings object, mix-in resolver, root-name cache and override set. It also aligns alphabetical
 * property sorting with what the factory requires. Each write uses a writer provider made from the
 * current write config, toBytes gathers UTF-8 output in memory, and the write helpers decide
 * whether the generator and a Closeable value get closed and in which order.
 */
package core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.exc.StreamWriteException;
import com.fasterxml.jackson.databind.DatabindException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class JsonValueMapper extends ValueCodec implements Serializable {
    private static final long serialVersionUID = 2;
    /**
     * Static defaults shared by every instance; each constructor derives its settings from
     * defaultConfig, adding a new type inspector.
     */
    protected static final Introspector registry = new DefaultIntrospector();
    protected static final MapperSettings defaultConfig = new MapperSettings(null, registry, null, TypeRegistry.defaultInstance(), null, DefaultDateFormat.INSTANCE, null, Locale.getDefault(), null, EncodingVariants.defaultVariant(), SubtypeValidator.DEFAULT, new AccessorNaming.DefaultProvider());
    protected final ConcurrentHashMap<TypeKey, ValueReader<Object>> callbacksByKey = new ConcurrentHashMap<>(64, 0.6f, 2);
    protected final GeneratorFactory delegate;
    protected SubtypeRegistry dispatcher;
    protected TypeRegistry typeRegistry;
    protected MixInResolver reportConfig;
    protected final ConfigOverrideSet configOverrides;
    protected final CoercionSettings coercionSettings;
    protected WriteConfig contract;
    protected ReadConfig readConfig;
    protected WriterProvider writerProvider;
    protected ReadContext readContext;
    protected WriterFactory writerFactory;

    public JsonValueMapper() {
        this(null, null, null);
    }

    public JsonValueMapper(GeneratorFactory generatorFactory, WriterProvider provider, ReadContext context) {
        if (generatorFactory == null) {
            // The new factory gets this mapper as its codec, so the two point at each other.
            this.delegate = new MapperGeneratorFactory(this);
        } else {
            this.delegate = generatorFactory;
            // A factory that already has a codec keeps it.
            if (generatorFactory.getCodec() == null) {
                generatorFactory.setCodec(this);
            }
        }
        this.dispatcher = new StandardSubtypeRegistry();
        RootNameCache rootNames = new RootNameCache();
        this.typeRegistry = TypeRegistry.defaultInstance();
        MixInResolver mixIns = this.reportConfig = new MixInResolver(null);
        MapperSettings settings = defaultConfig.withTypeInspector(defaultTypeInspector());
        this.configOverrides = new ConfigOverrideSet();
        this.coercionSettings = new CoercionSettings();
        SubtypeRegistry subtypes = this.dispatcher;
        // The write and read configs are built on the same settings, subtype registry, mix-ins,
        // root names and overrides.
        this.contract = new WriteConfig(settings, subtypes, mixIns, rootNames, this.configOverrides, ViewMatcher.none());
        this.readConfig = new ReadConfig(settings, this.dispatcher, mixIns, rootNames, this.configOverrides,
                this.coercionSettings, ViewMatcher.none());
        boolean sortProperties = this.delegate.requiresPropertyOrdering();
        // XOR is true only when the option and the factory's requirement differ; for example, a
        // factory that requires ordering while the option is off switches it on, and a match
        // leaves both configs as they are.
        if (this.contract.hasMapperOption(MapperOption.SORT_PROPERTIES_ALPHABETICALLY) ^ sortProperties) {
            configure(MapperOption.SORT_PROPERTIES_ALPHABETICALLY, sortProperties);
        }
        // A null provider or context falls back to the standard one.
        this.writerProvider = provider == null ? new WriterProvider.Standard() : provider;
        this.readContext = context == null ? new ReadContext.Standard(ReaderFactory.INSTANCE) : context;
        this.writerFactory = BeanWriterFactory.INSTANCE;
    }

    public JsonValueMapper(GeneratorFactory generatorFactory) {
        this(generatorFactory, null, null);
    }

    protected TypeInspector defaultTypeInspector() {
        return new BasicTypeInspector();
    }

    public OutputGenerator createGenerator(OutputStream outputStream, OutputEncoding encoding) throws IOException {
        // For example, a null stream fails with the message: argument "out" is null.
        checkNotNull("out", outputStream);
        OutputGenerator generator = this.delegate.createGenerator(outputStream, encoding);
        // The generator is set up from the write config before it is handed out.
        this.contract.initialize(generator);
        return generator;
    }

    public WriteConfig getWriteConfig() {
        return this.contract;
    }

    @Deprecated
    public JsonValueMapper configure(MapperOption option, boolean state) {
        // Both configs are replaced by the result of with or without, so the read and write sides
        // stay in step.
        this.contract = (WriteConfig) (state ? this.contract.with(option)
                : this.contract.without(new MapperOption[]{option}));
        this.readConfig = (ReadConfig) (state ? this.readConfig.with(option)
                : this.readConfig.without(new MapperOption[]{option}));
        return this;
    }

    @Override
    public void writeValue(OutputGenerator generator, Object value) throws IOException, StreamWriteException, DatabindException {
        checkNotNull("g", generator);
        WriteConfig config = getWriteConfig();
        // An indenter already set on the generator is kept.
        if (config.hasWriteFeature(WriteFeature.INDENT_OUTPUT) && generator.getIndenter() == null) {
            generator.setIndenter(config.createIndenter());
        }
        // A Closeable value is closed after writing when CLOSE_CLOSEABLE is on; on this path the
        // generator stays open.
        if (config.hasWriteFeature(WriteFeature.CLOSE_CLOSEABLE) && value instanceof Closeable) {
            writeCloseable(generator, value, config);
        } else {
            providerFor(config).serialize(generator, value);
            if (config.hasWriteFeature(WriteFeature.FLUSH_AFTER_WRITE_VALUE)) {
                generator.flush();
            }
        }
    }

    public byte[] toBytes(Object value) throws JsonProcessingException {
        // try-with-resources closes the collector even when writing fails.
        try (ByteCollector collector = new ByteCollector(this.delegate.bufferPool())) {
            writeAndClose(createGenerator(collector, OutputEncoding.UTF8), value);
            byte[] bytes = collector.toByteArray();
            collector.release();
            return bytes;
        } catch (JsonProcessingException e) {
            throw e;
        } catch (IOException e) {
            throw JsonMappingException.fromUnexpectedIOE(e);
        }
    }

    protected WriterProvider providerFor(WriteConfig config) {
        // A new provider per call reflects the config as it stands at that call.
        return this.writerProvider.createInstance(config, this.writerFactory);
    }

    /** Writes the value and closes the generator; a failure closes it before the error is passed on. */
    protected final void writeAndClose(OutputGenerator generator, Object value) throws IOException {
        WriteConfig config = getWriteConfig();
        if (config.hasWriteFeature(WriteFeature.CLOSE_CLOSEABLE) && value instanceof Closeable) {
            writeCloseableAndClose(generator, value, config);
            return;
        }
        try {
            providerFor(config).serialize(generator, value);
        } catch (Exception e) {
            FailureCleanup.closeOnFailure(generator, e);
            return;
        }
        // Reached only after a successful write.
        generator.close();
    }

    private final void writeCloseableAndClose(OutputGenerator generator, Object value, WriteConfig config) throws IOException {
        Closeable closeable = (Closeable) value;
        try {
            providerFor(config).serialize(generator, value);
        } catch (Exception e) {
            FailureCleanup.closeAllOnFailure(generator, closeable, e);
            return;
        }
        try {
            // The value is closed before the generator; if that close fails, null is passed
            // instead of the value because its close has already been tried.
            closeable.close();
        } catch (Exception e) {
            FailureCleanup.closeAllOnFailure(generator, null, e);
            return;
        }
        generator.close();
    }

    private final void writeCloseable(OutputGenerator generator, Object value, WriteConfig config) throws IOException {
        Closeable closeable = (Closeable) value;
        try {
            providerFor(config).serialize(generator, value);
            if (config.hasWriteFeature(WriteFeature.FLUSH_AFTER_WRITE_VALUE)) {
                generator.flush();
            }
        } catch (Exception e) {
            // The generator is passed as null because this path never closes it, only the value.
            FailureCleanup.closeAllOnFailure(null, closeable, e);
            return;
        }
        closeable.close();
    }

    protected final void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("argument \"%s\" is null", name));
        }
    }
}
