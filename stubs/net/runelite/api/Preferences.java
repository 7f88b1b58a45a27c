// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The settings the client keeps between runs.
 */
public interface Preferences
{
	String getRememberedUsername();
	void setRememberedUsername(String username);
	boolean getHideUsername();
	int getSoundEffectVolume();
	void setSoundEffectVolume(int volume);
	int getAreaSoundEffectVolume();
	void setAreaSoundEffectVolume(int volume);
}
