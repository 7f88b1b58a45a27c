package unnamed;

import java.lang.annotation.*;

/** Marks a parameter with its index in the original program's method. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface OriginalArg {
	int value();
}
