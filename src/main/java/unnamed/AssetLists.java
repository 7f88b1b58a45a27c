package unnamed;

/**
 * Names of the files the title screen loads, counted for the loading progress: the primary names
 * are read from the title archive, the secondary names from the sprite archive, and the
 * optional names (the mode logos) from the sprite archive only when the archive has them.
 */
public class AssetLists {
	static final String[] primaryNames = {"title.jpg"};

	static final String[] secondaryNames = {"logo", "titlebox", "titlebutton", "titlebutton_large", "play_now_text", "titlebutton_wide42,1", "runes", "title_mute", "options_radio_buttons,0", "options_radio_buttons,2", "options_radio_buttons,4", "options_radio_buttons,6"};

	static final String[] optionalNames = {"logo_deadman_mode", "logo_seasonal_mode", "logo_speedrunning", "logo_ugc_world"};
}
