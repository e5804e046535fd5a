/*
 * Marker meta-annotation usable only on annotation types. Its uses appear in Javadoc, and with no
 * @Retention it keeps CLASS retention.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface DocumentedMarker {
}
