package unnamed;

/** Marks a member with the owner, name and descriptor it had in the original program. */
@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
@java.lang.annotation.Target({java.lang.annotation.ElementType.FIELD, java.lang.annotation.ElementType.METHOD, java.lang.annotation.ElementType.CONSTRUCTOR})
public @interface OriginalMember {
	String owner();

	String name();

	String descriptor();
}
