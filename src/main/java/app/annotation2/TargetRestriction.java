/*
 * Documented meta-annotation, kept at runtime and allowed only on annotation types, that lists
 * which Kotlin AnnotationTarget kinds an annotation may apply to.
 */
package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * 元注解：表示注解的目标类型 & 限制对应的注解仅能修饰特定的成员
 */
@AnnotationMarker
@TargetRestriction(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface TargetRestriction {
    // Has no default, so every use must spell out the array.
    AnnotationTarget[] allowedTargets();
}
