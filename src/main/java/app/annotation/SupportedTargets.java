/*
 * Meta-annotation for annotation types that lists element kinds. It is retained at runtime so
 * reflection can read it, and the list is empty unless one is given.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SupportedTargets {
    ElementType[] value() default {};
}
