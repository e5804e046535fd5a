/*
 * Opt-in marker applied to the contract interfaces in this package. RequiresOptIn asks Kotlin
 * callers to opt in before using them, and CLASS retention keeps the marker in class files but not
 * at runtime.
 */
package app.contracts;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.annotation2.AnnotationMarker;
import app.annotation2.RetentionSetting;
import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

@AnnotationMarker
@RetentionSetting(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(
        version = "1.3"
)
public @interface ExperimentalContractApi {
}
