package unnamed;

/**
 * A message that MessageType2.sendTo writes, unframed, to a session's outbound stream. Nothing in
 * the tree builds one or reads one back, so it holds nothing yet.
 */
public class Message {
}
