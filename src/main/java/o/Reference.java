/*
 * Runtime-retained annotation for annotation types, fields and methods, whose name is
 * defaultReference when not given.
 */
package o;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface Reference {
    String name() default "defaultReference";
}
