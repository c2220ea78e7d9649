/*
 * Annotation for fields, kept at run time so reflection can read it. It carries a required name
 * and targets array, plus a description that defaults to empty.
 */
package app.telemetry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBinding {
    String[] targets();

    String description() default "";

    String name();
}
