package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The GMT calendar and the English day and month names used to write cookie expiry dates
 * ("Thu, 01-Jan-1970 00:00:00 GMT"), plus two stray statics: the radio-button sprite of the login
 * box and an archive that is dropped on reset.
 */
public class CalendarHelper {

	/** Shared GMT calendar; callers set its time before reading fields. */
	static final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	/** Day names indexed by Calendar.DAY_OF_WEEK - 1, from Sunday. */
	static final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

	/** Month names per language; row 0 is English, indexed by the zero-based Calendar.MONTH. */
	static final String[][] monthNames = {
		{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}
	};

	/** The login box's radio-button sprite (options_radio_buttons,0). */
	static PixelSprite radioButtonsA;

	/** Cleared with the other cached data on reset. */
	static ArchiveLoader cachedArchive;

	CalendarHelper() throws Throwable {
		throw new Error();
	}
}
