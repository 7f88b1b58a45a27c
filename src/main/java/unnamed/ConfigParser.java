package unnamed;

import org.json.JSONObject;

/**
 * Builds the message of a version-2 JSON config (RemoteJsonConfig): populate takes the parsed root, its
 * version and the loader for its images; build then parses them into a new message, or gives null
 * when the root holds no message. One shared instance.
 */
public class ConfigParser {

	static final ConfigParser instance = new ConfigParser();

	JSONObject root;
	int version;
	ImageLoader loader;

	static void populate(ConfigParser parser, JSONObject root, int version, ImageLoader loader, int guard) {
		parser.root = root;
		parser.version = version;
		parser.loader = loader;
	}

	/** The message read from the populated root; url is where the config was fetched from. */
	static JsonMessage build(ConfigParser parser, String url, int guard) {
		JsonMessage message = new JsonMessage();
		boolean parsed = JsonMessage.parseMessageInto(message, parser.root, parser.version, parser.loader, 2067489989);
		parser.root = null;
		parser.loader = null;
		return parsed ? message : null;
	}
}
