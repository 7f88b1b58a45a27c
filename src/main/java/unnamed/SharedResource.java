package unnamed;

/**
 * A resource shared by the friend records (FriendRecord.sharedResource), dropped on client reset.
 */
public class SharedResource {
}
