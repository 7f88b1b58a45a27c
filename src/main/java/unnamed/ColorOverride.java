package unnamed;

/**
 * The colour an actor's model is tinted with while a colour-override update runs (between the
 * actor's colorStart and colorEnd cycles): the ModelColorOverride override (hue, saturation and lightness
 * targets and the blend amount) as the update blocks set it.
 */
public class ColorOverride extends ModelColorOverride {

	/**
	 * Takes the four bytes of the update as they arrive.
	 */
	void set(byte hue, byte saturation, byte lightness, byte amount) {
		this.hueTarget = hue;
		this.saturationTarget = saturation;
		this.lightnessTarget = lightness;
		this.blendAmount = amount;
	}

	/**
	 * The same as set (the NPC update's name for it).
	 */
	void setTint(byte hue, byte saturation, byte lightness, byte amount) {
		this.set(hue, saturation, lightness, amount);
	}

	/**
	 * Whether an override is set (a blend amount other than 0).
	 */
	boolean isSet() {
		return this.isActive();
	}
}
