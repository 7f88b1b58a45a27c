package unnamed;

import java.lang.annotation.*;

/** A marker on a class; it carries no elements. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Annotation {
}
