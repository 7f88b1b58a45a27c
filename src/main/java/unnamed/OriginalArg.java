package unnamed;

/** Marks a parameter with its index in the original program's method. */
@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
@java.lang.annotation.Target(java.lang.annotation.ElementType.PARAMETER)
public @interface OriginalArg {
	int value();
}
