package unnamed;

/**
 * The archives bound for building channel operations (Channels.bindContext: source) and for
 * overlays (OverlayLoader.installState: layer).
 */
public class DownloadHolder {

	static ArchiveLoader source;
	static ArchiveLoader layer;
}
