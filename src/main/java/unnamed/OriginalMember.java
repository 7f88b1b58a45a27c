package unnamed;

import java.lang.annotation.*;

/** Marks a member with the owner, name and descriptor it had in the original program. */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface OriginalMember {
	String owner();

	String name();

	String descriptor();
}
