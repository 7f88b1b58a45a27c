package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages written to a session's outbound side, in the order they were written (written from
 * MessageType2.sendTo, the only writer; nothing reads them back yet).
 */
public class MessageStream {

	final List<Message> written = new ArrayList<>();

	/** Appends message, unframed. */
	void write(Message message) {
		this.written.add(message);
	}
}
