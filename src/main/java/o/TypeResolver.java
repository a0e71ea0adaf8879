/*
 * Abstract resolver from a type reference to a TypeDescription. resolve takes write settings and
 * resolveAll takes general mapper settings, and both receive a ClassMapper that maps classes.
 */
package o;

public abstract class TypeResolver {
  protected TypeResolver() {}
  
  public abstract TypeDescription resolve(WriteSettings settings, TypeRef type, ClassMapper mapper);
  
  public abstract TypeDescription resolveAll(MapperSettings<?> settings, TypeRef type, ClassMapper mapper);
  
  public static interface ClassMapper {
    Class<?> map(Class<?> type);
  }
}
