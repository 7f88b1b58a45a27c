/*
 * Carries eight plain settings, sizes, offsets, depth, a style reference and visibility, which the
 * copy methods duplicate from another instance. The static applyLoginSettings switches client
 * globals to a chosen WorldInfo: it updates the free-to-play state when it differs, reloads the
 * logo when the world type mask changes, stores the world's address, id, flags and region, derives
 * two ports, and finishes with client.onWorldChanged.
 */
package unnamed;

public class QueuedSoundEffect {
    public int offsetX;
    public int offsetY;
    public int width;
    public SoundEffect style;
    public int depthOffset;
    public int height;
    public int depth;
    public boolean visible;

    /**
     * The six-digit authenticator code the player entered (VorbisDecoder.submitNumberEntry); stored
     * encoded: written times -831031267, read times -361821643.
     */
    static int enteredCode;

    /**
     * Field-by-field copy; style is a reference, so both objects then share one SoundEffect, and
     * the multiplications by 1 leave values unchanged.
     */
    void copyFields(QueuedSoundEffect source) {
        this.width = 1 * source.width;
        this.style = source.style;
        this.height = source.height * 1;
        this.depth = source.depth * 1;
        this.offsetX = 1 * source.offsetX;
        this.depthOffset = 1 * source.depthOffset;
        this.offsetY = 1 * source.offsetY;
        this.visible = source.visible;
    }

    QueuedSoundEffect() {
    }

    /**
     * The free-to-play value reaches ConfigDefinition.applyFreeToPlay only when it differs from
     * client.freeToPlayWorld; a guard at or below -1784721241 makes several branches call
     * onWorldChanged and return before the later steps.
     */
    static void applyLoginSettings(WorldInfo world, int guard) {
        try {
            if(world.isFreeToPlay(-955420543) != client.freeToPlayWorld) {
                if (guard <= -1784721241) {
                    client.onWorldChanged();
                    return;
                }
                client.freeToPlayWorld = world.isFreeToPlay(-456821837);
                ConfigDefinition.applyFreeToPlay(world.isFreeToPlay(1048540188), 1982742721);
            }

            int value;
            // The logo is reloaded only when the type mask differs from client.worldFlags; the
            // first set bit in the order deadman, seasonal, speedrunning, UGC picks it, so a mask
            // with both the seasonal and speedrunning bits loads logo_seasonal_mode, and no
            // matching bit loads logo.
            if(world.typeMask * -2029810937 != 1646991613 * client.worldFlags) {
                if (guard <= -1784721241) {
                    client.onWorldChanged();
                    return;
                }
                ResourceGroup resources = SplineMath.sharedState;
                value = world.typeMask * -2029810937;
                if((value & BitFlag.FLAG_DEADMAN.getValue(-1789814879)) != 0) {
                    LinkedNode.cachedContainer = ArchiveLoader.loadNamed(resources, "logo_deadman_mode", "", 1515894319);
                } else if((value & BitFlag.SEASONAL_MODE.getValue(-1261425309)) != 0) {
                    if (guard <= -1784721241) {
                        client.onWorldChanged();
                        return;
                    }
                    LinkedNode.cachedContainer = ArchiveLoader.loadNamed(resources, "logo_seasonal_mode", "", 1867702916);
                } else if((value & BitFlag.SPEEDRUNNING.getValue(-1408579893)) != 0) {
                    if (guard <= -1784721241) {
                        client.onWorldChanged();
                        return;
                    }
                    LinkedNode.cachedContainer = ArchiveLoader.loadNamed(resources, "logo_speedrunning", "", 1638318458);
                } else if((value & BitFlag.UGC_WORLD.getValue(-1429407738)) != 0) {
                    if (guard <= -1784721241) {
                        throw new IllegalStateException();
                    }
                    LinkedNode.cachedContainer = ArchiveLoader.loadNamed(resources, "logo_ugc_world", "", 1556181057);
                } else {
                    LinkedNode.cachedContainer = ArchiveLoader.loadNamed(resources, "logo", "", 1089674467);
                }
            }

            LayerIds.lastServerName = world.address;
            client.currentWorld = -804816287 * world.id;
            client.worldFlags = -1141144237 * world.typeMask;
            Context.label = world.region;
            // Environment 0 uses fixed ports 43594 and 443; any other environment uses 40000 and
            // 50000 plus world.id read through its multiplier, e.g. an id of 302 gives 40302 and
            // 50302.
            primary: {
                if(0 == 510884129 * client.environment) {
                    if (guard <= -1784721241) {
                        client.onWorldChanged();
                        return;
                    }
                    value = 43594;
                    break primary;
                }

                value = 40000 + world.id * -1629157461;
            }

            WallDecoration.primaryPort = value * 1649849295;
            secondary: {
                if(0 == client.environment * 510884129) {
                    if (guard <= -1784721241) {
                        throw new IllegalStateException();
                    }
                    value = 443;
                    break secondary;
                }

                value = 50000 + world.id * -1629157461;
            }

            TextLayoutUtil.secondaryPort = -1119977653 * value;
            // ClientCache.currentPort starts on the primary port value just stored.
            ClientCache.currentPort = -193710643 * WallDecoration.primaryPort;
            client.onWorldChanged();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "td.an(" + ')');
        }
    }

    /**
     * Delegates to copySettings, which copies the same fields as copyFields but rethrows runtime
     * errors through ErrorWrapper.
     */
    public void copy(QueuedSoundEffect source) {
        copySettings(source, 1368574172);
    }

    void copySettings(QueuedSoundEffect source, int guard) {
        try {
            this.width = 1 * source.width;
            this.style = source.style;
            this.height = source.height * 1;
            this.depth = source.depth * 1;
            this.offsetX = 1 * source.offsetX;
            this.depthOffset = 1 * source.depthOffset;
            this.offsetY = 1 * source.offsetY;
            this.visible = source.visible;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "td.aq(" + ')');
        }
    }
}
