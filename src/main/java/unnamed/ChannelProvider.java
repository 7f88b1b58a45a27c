/*
 * Supplies audio mixers: one chosen by a byte value, plus a primary and a secondary.
 */
package unnamed;

public interface ChannelProvider {

	AudioMixer getChannel(byte value);

	AudioMixer getPrimary();

	AudioMixer getSecondary();

}
