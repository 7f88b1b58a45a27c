/*
 * Holds unrelated static helpers for the client. They copy launch values into global session
 * fields, turn path cost queries into a page's route fields, and hand out Transforms from a shared
 * pool. They also draw the minimap for an actor at either the default or a custom zoom, and check
 * characters against an allowed set.
 */
package unnamed;

public class ScriptFrame {

    static final int WORD_SHIFT = 4;
    long[] hashes;
    int seed = -672956533;
    Object[] pool;
    ClientScript cursor;
    int[] buffer;

    /**
     * Reads the launch values in a fixed order: both tokens are stored before applyTokens(-1)
     * runs, then the session id, character id and display name are read. Any RuntimeException is
     * rewrapped through ErrorWrapper.
     */
    static void loadCredentials(int noiseCheck) {
        try {
            SpanTable.statusText = client.getLaunchValue("JX_ACCESS_TOKEN");
            CollisionMap.refreshToken = client.getLaunchValue("JX_REFRESH_TOKEN");
            client.applyTokens(-1);
            RandomResponseTask.sessionName = client.getLaunchValue("JX_SESSION_ID");
            CharacterHolder.characterId = client.getLaunchValue("JX_CHARACTER_ID");
            ClanChannelDelta.storeDecodedText(client.getLaunchValue("JX_DISPLAY_NAME"), -1212307751);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bu.aj(" + ')');
        }
    }

    ScriptFrame() {
    }

    /**
     * The decoded page.width picks one of the four cost queries (values 0 to 3) at the page's
     * decoded coordinates, and any other width leaves nodeDistance at 0. A non-zero result is
     * packed with packRoute: routeCost comes from extractHash, routeDirection is the low 5 bits
     * and startDirection is bits 6–7. Example: packed 197 gives 5 and 3. With 0 distance the page
     * gets -1, 0 and 0, each stored scaled.
     */
    static final void resolveRouteStep(WorldViewImpl ctx, PageStore page, int noiseCheck) {
        try {
            SceneGraph pathFinder = ctx.pathFinder;
            long nodeDistance = 0L;
            int routeCost = -1;
            int routeDirection = 0;
            int startDirection = 0;
            if (0 == page.width * 1817906715) {
                if (noiseCheck == -49231404) {
                    throw new IllegalStateException();
                }

                nodeDistance = pathFinder.costA(
                    page.xOffset * 1498803255, -1851770009 * page.height, -1540718645 * page.depth
                );
            }

            if (1 == page.width * 1817906715) {
                if (noiseCheck == -49231404) {
                    throw new IllegalStateException();
                }

                nodeDistance = pathFinder.costB(
                    1498803255 * page.xOffset, -1851770009 * page.height, -1540718645 * page.depth
                );
            }

            if (2 == page.width * 1817906715) {
                if (noiseCheck == -49231404) {
                    throw new IllegalStateException();
                }

                nodeDistance = pathFinder.costC(
                    1498803255 * page.xOffset, -1851770009 * page.height, -1540718645 * page.depth
                );
            }

            if (page.width * 1817906715 == 3) {
                if (noiseCheck == -49231404) {
                    throw new IllegalStateException();
                }

                nodeDistance = pathFinder.costD(
                    1498803255 * page.xOffset, page.height * -1851770009, page.depth * -1540718645
                );
            }

            if (nodeDistance != 0L) {
                if (noiseCheck == -49231404) {
                    throw new IllegalStateException();
                }

                int packedStartCoord = pathFinder.packRoute(
                    1498803255 * page.xOffset, page.height * -1851770009, -1540718645 * page.depth, nodeDistance
                );
                routeCost = RenderHelper.extractHash(nodeDistance);
                routeDirection = packedStartCoord & 31;
                startDirection = packedStartCoord >> 6 & 3;
            }

            page.limit = -532529017 * routeCost;
            page.revision = 562445367 * routeDirection;
            page.version = -1905501509 * startDirection;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bu.dp(" + ')');
        }
    }

    /**
     * Under the Transform.items lock, an empty pool returns a new Transform unless noiseCheck is
     * at least 1393895745, which throws. Otherwise the count is lowered by one and the entry at
     * the new top is reset and returned.
     */
    public static Transform borrowFromPool(int noiseCheck) {
        try {
            synchronized (Transform.items) {
                if (0 == Transform.count * 1337319445) {
                    if (noiseCheck >= 1393895745) {
                        throw new IllegalStateException();
                    } else {
                        return new Transform();
                    }
                } else {
                    Transform.items[(Transform.count -= -417403075) * 1337319445].reset(-1057412685);
                    return Transform.items[1337319445 * Transform.count];
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bu.aq(" + ')');
        }
    }

    /**
     * Returns early when the actor has no mask for renderTarget. View modes 2 and 5 draw only the
     * marked border. Other modes draw the map rotated by minimapAngle masked to 0–2047, either
     * from the shared sprite at default zoom or from a re-rendered zoomedMinimap. Exceptions in
     * that drawing are logged at debug level and not rethrown.
     */
    static final void drawMinimap(Actor actor, int x, int y, byte noiseCheck) {
        LoggedInInput.minimapAt(actor, x, y);
        SpriteMask minimapSprite = actor.getMask(LayerIds.renderTarget, false);
        if (minimapSprite == null) {
            return;
        }

        if (ModeHolder.viewMode * -226351927 != 2 && ModeHolder.viewMode * -226351927 != 5) {
            int mapDiameter = client.minimapAngle * 1878030181 & 2047;

            try {
                if (client.minimapState == null) {
                    client.minimapState = client.createMinimapState();
                }

                if (!client.forceZoomedMinimap && client.minimapZoomLevel == client.defaultMinimapZoomLevel) {
                    TriangleRasterizer.markRect(x, y, x + minimapSprite.getBaseX(), y + minimapSprite.getPlane());
                    // The source centre is 48 plus fine X/32 and 464 minus fine Y/32, which flips
                    // Y. Example: fine X 3200 gives 148.
                    int objectCounter1 = 48 + client.playerFineX * -1859810731 / 32;
                    int objectCounter2 = 464 - client.playerFineY * -1462430951 / 32;
                    Minimap.hitsplatDefinitions.drawSprite(
                        x,
                        y,
                        minimapSprite.getBaseX(),
                        minimapSprite.getPlane(),
                        objectCounter1,
                        objectCounter2,
                        mapDiameter,
                        256,
                        x,
                        y,
                        minimapSprite.getStarts(),
                        minimapSprite.getSpans()
                    );
                    client.drawMinimapMarkers(actor, x, y, 0.03125F);
                } else {
                    double scaleFactor = client.minimapZoom;
                    double scaleFactorInv = scaleFactor / 128.0;
                    // The square canvas side is the larger mask dimension plus 16, and the canvas
                    // is reallocated only when that width changes.
                    int zoomWorldSize = Math.max(minimapSprite.getBaseX(), minimapSprite.getPlane()) + 16;
                    if (client.zoomedMinimap == null || client.zoomedMinimap.getWidth() != zoomWorldSize) {
                        client.zoomedMinimap = new Sprite(zoomWorldSize, zoomWorldSize);
                    }

                    // Half the canvas converted to world units: a side of 200 at zoom 256 (factor
                    // 2) gives 50.
                    int zoomMaskCenter = (int) (zoomWorldSize / 2 / scaleFactorInv);
                    int worldMinimapMaskMinX = client.playerFineX * -1859810731 - zoomMaskCenter;
                    int worldMinimapMaskMinY = client.playerFineY * -1462430951 - zoomMaskCenter;
                    // The tile origin is the world corner shifted right 7, clamped to no lower
                    // than -offset. The sub-tile remainder (&127) times the factor becomes a
                    // negative pixel shift.
                    int viewAreaXTile = Math.max(-Globals.scriptHandler.pathFinder.offset, worldMinimapMaskMinX >> 7);
                    int viewAreaYTile = Math.max(-Globals.scriptHandler.pathFinder.offset, worldMinimapMaskMinY >> 7);
                    client.renderMinimapRegion(
                        Globals.scriptHandler,
                        client.zoomedMinimap,
                        scaleFactor,
                        Globals.scriptHandler.plane * -634207825,
                        viewAreaXTile,
                        viewAreaYTile,
                        (int) (-(worldMinimapMaskMinX & 127) * scaleFactorInv),
                        (int) (-(worldMinimapMaskMinY & 127) * scaleFactorInv)
                    );
                    client.zoomedMinimap.drawSprite(
                        x,
                        y,
                        minimapSprite.getBaseX(),
                        minimapSprite.getPlane(),
                        zoomWorldSize / 2,
                        zoomWorldSize / 2,
                        mapDiameter,
                        256,
                        x,
                        y,
                        minimapSprite.getStarts(),
                        minimapSprite.getSpans()
                    );
                    client.drawMinimapMarkers(actor, x, y, (float) client.minimapZoom / 128.0F);
                }
            } catch (Exception e) {
                client.logger.debug("minimap", e);
            }
        } else {
            TriangleRasterizer.markRect(x, y, x + minimapSprite.getBaseX(), y + minimapSprite.getPlane());
            TriangleRasterizer.drawBorder(x, y, 0, minimapSprite.getStarts(), minimapSprite.getSpans());
        }
    }

    /**
     * True when c appears in CharacterSet.valid. noiseCheck -1039489871 throws, but only for valid
     * characters.
     */
    static boolean isValidChar(char c, int noiseCheck) {
        try {
            boolean isValidChar;
            if (CharacterSet.valid.indexOf(c) != -1) {
                if (noiseCheck == -1039489871) {
                    throw new IllegalStateException();
                }

                isValidChar = true;
            } else {
                isValidChar = false;
            }

            return isValidChar;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bu.al(" + ')');
        }
    }
}
