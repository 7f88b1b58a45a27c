package unnamed;

/**
 * The unit of data that a ChannelBase decoder reads its blocks, header, frames and tail from.
 * ChannelBase has no implementation in the tree, so nothing reads from one yet.
 */
public class Packet {
}
