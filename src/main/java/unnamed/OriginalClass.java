package unnamed;

import java.lang.annotation.*;

/** Marks a class with the name it had in the original program. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OriginalClass {
	String value();
}
