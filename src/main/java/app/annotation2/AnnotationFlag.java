package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * 仅用于修饰注解类型的元注解
 */
@Retention(RetentionPolicy.RUNTIME)
@TargetRestriction(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AnnotationFlag {
}
