/*
 * Creates text generators over output streams and holds the settings that each new generator
 * receives: feature bitmasks, read limits, stream and writer wrappers, an escape table, a root
 * separator, a quote character, a codec and the highest unescaped character. createGenerator
 * builds a context with a buffer pool, then picks a byte-level UTF-8 generator or a generator over
 * a Writer for other encodings, passing the output through any configured wrapper first. Each
 * instance creates its own symbol tables, which are transient. After deserialization, readResolve
 * swaps the object for one built by the copy constructor, which creates new tables. The nested
 * Feature enum assigns each constant one bit by ordinal.
 */
package util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;

public class StreamFactory
  extends BaseStreamFactory
  implements Serializable
{
  private static final long serialVersionUID = 2L;
  /**
   * With every Feature default set to true, this is all five bits, i.e. 31.
   */
  protected static final int DEFAULT_FEATURES = Feature.collectDefaults();
  protected static final int DEFAULT_PARSER_FEATURES = ((Parser.Feature) null).collectDefaults();
  protected static final int DEFAULT_GENERATOR_FEATURES = Generator.Feature.collectDefaults();
  /**
   * createWriterGenerator and createUtf8Generator compare against this instance by identity, so
   * only a different separator object is passed on.
   */
  public static final SeparatorString DEFAULT_ROOT_SEPARATOR = SeparatorDefaults.ROOT_VALUE;
  /**
   * The transient final tables are null in a deserialized object until readResolve replaces it.
   */
  protected final transient CharSymbolTable charSymbols;
  protected final transient ByteSymbolTable byteSymbols;
  protected int features;
  protected int parserFeatures;
  protected int generatorFeatures;
  protected ReadLimits readLimits;
  protected InputWrapper inputWrapper;
  protected OutputWrapper outputWrapper;
  protected EscapeTable escapes;
  protected SeparatorString rootSeparator;
  protected final char quoteChar;
  protected Codec codec;
  protected int maxNonEscapedChar;
  
  protected StreamFactory(StreamFactory source, Codec codec)
  {
    // Defaults are assigned first and then overwritten from source. The symbol tables, though, are
    // always new roots, never shared with source.
    this.charSymbols = CharSymbolTable.createRoot();
    this.byteSymbols = ByteSymbolTable.createRoot();
    this.features = DEFAULT_FEATURES;
    this.parserFeatures = DEFAULT_PARSER_FEATURES;
    this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    this.rootSeparator = DEFAULT_ROOT_SEPARATOR;

    this.codec = codec;
    this.features = source.features;
    this.parserFeatures = source.parserFeatures;
    this.generatorFeatures = source.generatorFeatures;
    this.inputWrapper = source.inputWrapper;
    this.outputWrapper = source.outputWrapper;
    this.readLimits = source.readLimits;
    // A source with no limits, such as one restored from an older serialized form, gets the
    // defaults.
    if (this.readLimits == null) {
      this.readLimits = ReadLimits.defaults();
    }
    this.escapes = source.escapes;
    this.rootSeparator = source.rootSeparator;
    this.maxNonEscapedChar = source.maxNonEscapedChar;
    this.quoteChar = source.quoteChar;
  }

  public StreamFactory() {
    this.charSymbols = CharSymbolTable.createRoot();
    this.byteSymbols = ByteSymbolTable.createRoot();
    this.features = DEFAULT_FEATURES;
    this.parserFeatures = DEFAULT_PARSER_FEATURES;
    this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    this.rootSeparator = DEFAULT_ROOT_SEPARATOR;

    // With no codec given, codec stays null until setCodec is called.
    this.quoteChar = '\"';
    this.readLimits = ReadLimits.defaults();
  }

  public StreamFactory(Codec codec) {
    this.charSymbols = CharSymbolTable.createRoot();
    this.byteSymbols = ByteSymbolTable.createRoot();
    this.features = DEFAULT_FEATURES;
    this.parserFeatures = DEFAULT_PARSER_FEATURES;
    this.generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    this.rootSeparator = DEFAULT_ROOT_SEPARATOR;

    this.codec = codec;
    this.quoteChar = '\"';
    this.readLimits = ReadLimits.defaults();
  }

  protected Object readResolve()
  {
    // Rebuilds through the copy constructor so that the transient symbol tables exist again. The
    // serialized codec is kept.
    return new StreamFactory(this, this.codec);
  }
  
  public StreamFactory setCodec(Codec codec)
  {
    // Changes the factory in place and returns it for chaining; generators created later get the
    // new codec.
    this.codec = codec;
    return this;
  }
  
  public Codec getCodec()
  {
    return this.codec;
  }
  
  public boolean acceptsBinaryContent()
  {
    // Returning false makes createContentSource mark content as textual.
    return false;
  }
  
  public boolean isSpecialized()
  {
    return false;
  }
  
  public Generator createGenerator(OutputStream out, Encoding encoding)
    throws IOException
  {
    // The context gets the encoding before a generator or writer is built from it.
    StreamContext context = createContext(createContentSource(out), false);
    context.setEncoding(encoding);
    // UTF-8 writes bytes straight to the stream wrapper. Any other encoding first gets a Writer,
    // and the writer wrapper is applied to that.
    if (encoding == Encoding.UTF8) {
      return createUtf8Generator(applyStreamWrapper(out, context), context);
    }
    return createWriterGenerator(applyWriterWrapper(createWriter(out, encoding, context), context), context);
  }
  
  protected Generator createWriterGenerator(Writer writer, StreamContext context)
    throws IOException
  {
    WriterGenerator generator = new WriterGenerator(context, this.generatorFeatures, this.codec, writer, this.quoteChar);
    // Zero or a negative value leaves the generator's own escaping limit in place.
    int i = this.maxNonEscapedChar;
    if (i > 0) {
      generator.setHighestNonEscapedChar(i);
    }
    EscapeTable escapeTable = this.escapes;
    if (escapeTable != null) {
      generator.setEscapes(escapeTable);
    }
    SeparatorString separator = this.rootSeparator;
    // Compared by identity with the default instance, so an equal but distinct separator object is
    // still passed on.
    if (separator != DEFAULT_ROOT_SEPARATOR) {
      generator.setRootSeparator(separator);
    }
    return generator;
  }
  
  protected Generator createUtf8Generator(OutputStream out, StreamContext context)
    throws IOException
  {
    Utf8Generator generator = new Utf8Generator(context, this.generatorFeatures, this.codec, out, this.quoteChar);
    int i = this.maxNonEscapedChar;
    if (i > 0) {
      generator.setHighestNonEscapedChar(i);
    }
    EscapeTable escapeTable = this.escapes;
    if (escapeTable != null) {
      generator.setEscapes(escapeTable);
    }
    SeparatorString separator = this.rootSeparator;
    if (separator != DEFAULT_ROOT_SEPARATOR) {
      generator.setRootSeparator(separator);
    }
    return generator;
  }
  
  protected Writer createWriter(OutputStream out, Encoding encoding, StreamContext context)
    throws IOException
  {
    if (encoding == Encoding.UTF8) {
      return new Utf8Writer(context, out);
    }
    // A name that is not a supported charset makes OutputStreamWriter throw
    // UnsupportedEncodingException, which is an IOException.
    return new OutputStreamWriter(out, encoding.getJavaName());
  }
  
  protected final OutputStream applyStreamWrapper(OutputStream out, StreamContext context)
    throws IOException
  {
    if (this.outputWrapper != null)
    {
      OutputStream wrapped = this.outputWrapper.wrapStream(context, out);
      // A wrapper returning null means the original stream is kept.
      if (wrapped != null) {
        return wrapped;
      }
    }
    return out;
  }
  
  protected final Writer applyWriterWrapper(Writer writer, StreamContext context)
    throws IOException
  {
    if (this.outputWrapper != null)
    {
      Writer wrapped = this.outputWrapper.wrapWriter(context, writer);
      if (wrapped != null) {
        return wrapped;
      }
    }
    return writer;
  }
  
  public BufferPool createBufferPool()
  {
    // When enabled, pools come from a per-thread source. Otherwise every context gets a fresh
    // pool.
    if (Feature.USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING.enabledIn(this.features)) {
      return BufferPools.threadLocalPool();
    }
    return new BufferPool();
  }
  
  protected StreamContext createContext(ContentSource source, boolean managed)
  {
    // A null source is replaced by an absent placeholder, so the context always has one.
    ContentSource actualSource = source == null ? ContentSource.absent() : source;
    return new StreamContext(this.readLimits, createBufferPool(), actualSource, managed);
  }
  
  protected ContentSource createContentSource(Object content)
  {
    return ContentSource.of(!acceptsBinaryContent(), content);
  }

  public enum Feature
          implements FeatureFlag {
    INTERN_FIELD_NAMES(true),
    CANONICALIZE_FIELD_NAMES(true),
    FAIL_ON_SYMBOL_HASH_OVERFLOW(true),
    USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING(true),
    CHARSET_DETECTION(true);

    private final boolean _defaultState;

    // Combines the masks of all features that are enabled by default.
    public static int collectDefaults() {
      int flags = 0;
      // ORs the mask of each constant that is on by default, e.g. bits 0..4 give 31.
      for (Feature f : values()) {
        if (f.enabledByDefault()) {
          flags |= f.getMask();
        }

      }

      return flags;
    }

    Feature(boolean defaultState) {
      this._defaultState = defaultState;
    }

    public boolean enabledByDefault() {
      return this._defaultState;
    }

    public boolean enabledIn(int flags) {
      // For example, flags 31 and the fourth constant's mask 8 give true.
      return (flags & getMask()) != 0;
    }

    public int getMask() {
      // Masks follow declaration order, so reordering or inserting constants changes the meaning
      // of stored flag ints, and an int holds at most 32 constants.
      return 1 << ordinal();
    }
  }
}
