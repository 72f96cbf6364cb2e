/*
 * Stand-in for fastjson2's field annotation under its renamed name: the JSON name of a field and
 * whether a getter is written. fastjson2 reads it through com.alibaba.fastjson2.RenamedAnnotations.
 */
package t7;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String name() default "";

    boolean serialize() default true;
}
