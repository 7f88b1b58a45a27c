package unnamed;

/**
 * The type of TypeFourNode.archiveNode; no member of it is used.
 */
public class ArchiveNode {
}
