package unnamed;

import lombok.Getter;
import net.runelite.api.PendingLogin;

/**
 * An internal object which maintains a reference to the player whose login is
 * pending, and the time the login attempt was started.
 */
public class LoginRequest extends ListNode implements PendingLogin
{
	static final int MAX_ATTEMPTS = 7;
	// The time the login attempt was started, or the last time a time extension was given.
	public int loginTime = (int) (ActorBase.currentTimeMillis((short) (-32550)) / 1000L) * 1766677035;
	// The World the Player is assigned to.
	@Getter
	public short world;
	// The player data of the account whose login is pending.
	@Getter
	public NameBuffer player;

	static final int DEFAULT_SIZE =	16;

	/**
	 * Pushes the login time forward by five seconds.
	 */
	public void updateLoginTime(NameBuffer buffer, int world)
	{
		this.loginTime = (this.loginTime * -1663134589 + 5) * 1766677035;
	}

	/**
	 * Field initializers run before this body, so the start time is already set when
	 * updateLoginTime applies one extension to it.
	 */
	LoginRequest(NameBuffer player, int world)
	{
		this.player = player;
		this.world = (short) world;
		this.updateLoginTime(player, world);
	}

	@Override
	public String getName()
	{
		return getPlayer().getName();
	}

	public static ChatLine getEntry(ChatBuffer buffer, int line) {
		if (buffer == null) return buffer.getLine(line);
		// A line index outside the buffer's range gives null instead of throwing.
		return line >= 0 && line < buffer.size * -1547807523 ? buffer.lines[line] : null;
	}
}
