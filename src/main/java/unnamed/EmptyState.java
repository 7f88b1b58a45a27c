package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared state of a JSON config request (RemoteJsonConfig.setSession): the request's name, method and
 * body, and the ids that item widgets ask about (contains). One shared instance, reset when the
 * game state is rebuilt.
 */
public class EmptyState {

	static final EmptyState INSTANCE = new EmptyState();

	String name;
	String method;
	String body;
	final Set<Integer> ids = new HashSet<>();

	static void populate(EmptyState state, String name, String method, String body, int guard) {
		state.name = name;
		state.method = method;
		state.body = body;
	}

	void reset(int guard) {
		name = null;
		method = null;
		body = null;
		ids.clear();
	}

	boolean contains(int id, int guard) {
		return ids.contains(id);
	}
}
