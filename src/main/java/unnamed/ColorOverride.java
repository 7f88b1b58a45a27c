package unnamed;

/**
 * The colour an actor's model is tinted with while a colour-override update runs (between the
 * actor's colorStart and colorEnd cycles): hue, saturation, lightness and the blend amount.
 */
public class ColorOverride {

	byte hue;
	byte saturation;
	byte lightness;
	byte amount;

	/**
	 * Takes the four bytes of the update as they arrive.
	 */
	void set(byte hue, byte saturation, byte lightness, byte amount) {
		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
		this.amount = amount;
	}

	/**
	 * The same as set (the NPC update's name for it).
	 */
	void setTint(byte hue, byte saturation, byte lightness, byte amount) {
		this.set(hue, saturation, lightness, amount);
	}
}
