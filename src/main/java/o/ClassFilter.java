/*
 * Wraps a field writer so that a value is written normally only while the context's active type is
 * one of the given classes or a subclass of one. Otherwise the delegate's omitted-field or
 * placeholder output is used instead. filter chooses a single-class or multi-class variant. Both
 * variants forward writer assignments to the delegate. Both also rebuild themselves around a
 * transformed delegate, so the filtering stays in place after a transform.
 */
package o;

import java.io.Serializable;

public abstract class ClassFilter
{
  public static FieldWriter filter(FieldWriter writer, Class<?>[] classes) {
    // A one-element array gets the single-class variant, which skips the loop. Any other length,
    // including zero, goes to the multi-class variant. With an empty array its matches passes only
    // a null active type.
    if (classes.length == 1) {
      return new SingleClassFilter(writer, classes[0]);
    }
    return new MultiClassFilter(writer, classes);
  }
  
  static final class MultiClassFilter extends FieldWriter implements Serializable {
    private static final long serialVersionUID = 1L;
    
    protected final FieldWriter delegate;
    
    @Override
    public FieldWriter transform(WriterTransform transform) {
      return wrap(transform);
    }
    
    protected final Class<?>[] classes;
    
    protected MultiClassFilter(FieldWriter writer, Class<?>[] classes) {
      super(writer);
      delegate = writer;
      this.classes = classes;
    }
    
    /**
     * The transform is applied to the inner writer, and a new filter with the same classes is
     * built around the result. Returning the bare transformed delegate would drop the filtering.
     */
    public MultiClassFilter wrap(WriterTransform transform) {
      return new MultiClassFilter(delegate.transform(transform), classes);
    }
    
    @Override
    public void assignValueWriter(ValueWriter<Object> valueWriter) {
      delegate.assignValueWriter(valueWriter);
    }
    
    @Override
    public void assignNullWriter(ValueWriter<Object> valueWriter) {
      delegate.assignNullWriter(valueWriter);
    }
    
    @Override
    public void writeAsField(Object value, OutputGenerator generator, WriteContext context) throws Exception {
      // For example, with classes {Number.class} and active type Integer, isAssignableFrom is
      // true, so the field is written normally. With active type String it falls through to
      // writeAsOmittedField.
      if (matches(context.activeType())) {
        delegate.writeAsField(value, generator, context);
        return;
      }
      delegate.writeAsOmittedField(value, generator, context);
    }
    
    @Override
    public void writeAsElement(Object value, OutputGenerator generator, WriteContext context) throws Exception {
      if (matches(context.activeType())) {
        delegate.writeAsElement(value, generator, context);
        return;
      }
      // An element that fails the check is not skipped. The delegate writes its placeholder in its
      // place.
      delegate.writeAsPlaceholder(value, generator, context);
    }
    
    // A missing active type matches every filter class.
    private final boolean matches(Class<?> activeType) {
      if (activeType == null) {
        return true;
      }
      int length = classes.length;
      // Stops at the first class that is a supertype of, or equal to, the active type, so class
      // order matters only for speed.
      for (int i = 0; i < length; i++) {
        if (classes[i].isAssignableFrom(activeType)) {
          return true;
        }
      }
      return false;
    }
  }
  
  static final class SingleClassFilter extends FieldWriter implements Serializable {
    private static final long serialVersionUID = 1L;
    
    protected final FieldWriter delegate;
    
    @Override
    public FieldWriter transform(WriterTransform transform) {
      return wrap(transform);
    }
    
    protected final Class<?> type;
    
    protected SingleClassFilter(FieldWriter writer, Class<?> type) {
      super(writer);
      delegate = writer;
      this.type = type;
    }
    
    /**
     * Like MultiClassFilter.wrap, this keeps the single class around the transformed delegate.
     */
    public SingleClassFilter wrap(WriterTransform transform) {
      return new SingleClassFilter(delegate.transform(transform), type);
    }
    
    @Override
    public void assignValueWriter(ValueWriter<Object> valueWriter) {
      delegate.assignValueWriter(valueWriter);
    }
    
    @Override
    public void assignNullWriter(ValueWriter<Object> valueWriter) {
      delegate.assignNullWriter(valueWriter);
    }
    
    @Override
    public void writeAsField(Object value, OutputGenerator generator, WriteContext context) throws Exception {
      Class<?> clazz = context.activeType();
      // Same rule as the multi-class check: a null active type always passes, and a subclass of
      // type passes.
      if (clazz == null || type.isAssignableFrom(clazz)) {
        delegate.writeAsField(value, generator, context);
        return;
      } 
      delegate.writeAsOmittedField(value, generator, context);
    }
    
    @Override
    public void writeAsElement(Object value, OutputGenerator generator, WriteContext context) throws Exception {
      Class<?> clazz = context.activeType();
      if (clazz == null || type.isAssignableFrom(clazz)) {
        delegate.writeAsElement(value, generator, context);
        return;
      } 
      delegate.writeAsPlaceholder(value, generator, context);
    }
  }
}
