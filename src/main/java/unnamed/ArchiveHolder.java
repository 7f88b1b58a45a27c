package unnamed;

/**
 * The archive of font metrics files, read by the font script ops (one file per font id).
 */
public class ArchiveHolder {

	static ArchiveLoader fontMetrics;
}
