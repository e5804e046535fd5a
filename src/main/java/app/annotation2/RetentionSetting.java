/*
 * Meta-annotation that is kept at runtime and may be placed only on annotation types. It records a
 * Kotlin AnnotationRetention choice, which is RUNTIME when left out.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * 注解的保留期设置
 */
@Retention(RetentionPolicy.RUNTIME)
@TargetRestriction(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Target({ElementType.ANNOTATION_TYPE})
public @interface RetentionSetting {
    AnnotationRetention value() default AnnotationRetention.RUNTIME;
}
