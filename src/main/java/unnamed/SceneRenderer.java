/*
 * Draws one frame of the 3D game scene into the viewport, and answers the other drawing callbacks
 * by forwarding them to ScriptFrame, RenderBridge or FireEffect. Each of the three frame methods
 * runs the same sequence on shared static state: world and pathing updates, layer and entity
 * refreshes, a camera pose built from the focus point, a zoom distance and two angles, optional
 * camera shake, mouse picking, the scene graph's render pass, entity and hint overlays, a landmark
 * flag from the local player's tile, and a final restore of the unshaken camera. The camera
 * holders are overwritten mid-frame and restored at the end, so anything that reads them between
 * those points sees the shaken pose. The static helpers serve a script interpreter: executeOpcode
 * applies widget opcodes with operands popped from Interpreter.intStack, and loadScript parses a
 * compiled script byte array into a ClientScript.
 */
package unnamed;

import java.util.Iterator;

/**
 * Holds no instance state: every method reads and writes static fields on client, the camera
 * holders and other globals, so any instance behaves the same and the result of a frame depends on
 * what earlier calls left in those fields.
 */
public class SceneRenderer implements SceneCallbacks {
    /**
     * Equal to 0x7ff. The methods below mask with the literal instead, which keeps every angle in
     * 0..2047; for example 2048 - 300 masks to 1748, and 2048 - 0 masks to 0.
     */
    public static final int ANGLE_MASK = 2047;
    static final int CHUNK_SHIFT = 12;
    static final int VIEW_SHIFT = 16;

    /**
     * Draws one complete frame with no early exit. The camera holders are overwritten by shake for
     * the render pass and overlays, then put back to this frame's unshaken values before the
     * return. This matters most in freeCamera mode, where the next frame does not recompute the
     * live camera fields.
     */
    @Override
    public void renderSceneFull(int parallax1x, int parallax1y, int parallax2x, int parallax2y) {
        // The first parallax pair is stored on client as viewX and viewY; the second pair is used
        // only by Matrix4x4.setViewBounds further down.
        client.viewX = -1917225637 * parallax1x;
        client.viewY = -1646697385 * parallax1y;
        // frameTick advances by one fixed step on every call, whether or not the frame has
        // anything to draw.
        client.frameTick += 1855690399;

        // The scene cache takes the current game cycle, and the frame timer is advanced, before
        // any pathing, layer or entity step runs.
        Cache.updateScene(Globals.scriptHandler.pathFinder, -41736171 * client.gameCycle);
        FrameTimer.advance(-1608856391);

        WorldViewImpl lp = Globals.scriptHandler;
        // A pending target is walked to only while targetActive is positive. moveTo gets a value
        // computed from compassMarkerDirection and the pending target as its destination.
        if (null != CharClass.pendingTarget && client.targetActive * 1468628899 > 0) {
            Pathing.moveTo(lp, client.compassMarkerDirection * -1414478976, CharClass.pendingTarget, -1665811059);
        }

        lp = Globals.scriptHandler;
        // menuIndex points at the last menu entry. With an empty menu it is -1, and the menuIndex
        // >= 0 test stops the opcodes array from being indexed at -1.
        int menuIndex = -1121321945 * client.menu.count - 1;
        // A hover marker plus opcode 60 on the last entry moves towards the marker, passing the
        // entry's param0 times 128. 128 is 1 << 7, the factor the >> 7 shifts below use to turn
        // fine coordinates into tiles, so param0 4 becomes 512.
        if (null != Markers.hoverMarker && Globals.scriptHandler == lp && menuIndex >= 0 && client.menu.opcodes[menuIndex] == 60) {
            // The move is skipped only when a target is already active and the compass value
            // equals param0; if either differs, the path is issued again this frame.
            if (client.targetActive * 1468628899 <= 0 || 257384839 * client.compassMarkerDirection != client.menu.param0s[menuIndex]) {
                Pathing.moveTo(lp, 128 * client.menu.param0s[menuIndex], Markers.hoverMarker, -1163207835);
            }
        }

        // Per-view updates run in a fixed order on the current script handler: clip, pending
        // random slot, span table, sound sources for ZERO and LOW, then the BASE layer. Visible
        // entities are refreshed between BASE and TOP.
        ClipConfig.applyClip(Globals.scriptHandler, -1863254838);
        RandomSeeder.applyPendingSlot(Globals.scriptHandler, -619844448);
        SpanTable.applyFromSlot(Globals.scriptHandler, 477077662);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.ZERO, 725128209);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.LOW, 725128209);
        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.BASE, -816430833);

        lp = Globals.scriptHandler;
        // Every visible id is refreshed except the focus id and the local player index. Those two
        // are drawn on their own after the main entity pass, and each is searched for across all
        // world views.
        int visibleCount = 603907057 * client.visibleSet.count;
        int[] visibleIds = client.visibleSet.ids;
        for (int idx = 0; idx < visibleCount; idx++) {
            if (visibleIds[idx] != client.focusId * -1234451827 && visibleIds[idx] != client.localPlayerIndex * 609536135) {
                UpdateProcessor.refreshEntity(lp, visibleIds[idx], true, -224142588);
            }
        }

        // TOP and SIDE are drawn only after every visible entity has been refreshed.
        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.TOP, -1876545670);
        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.SIDE, -441679230);

        // Spawns, lighting and the HIGH sound level are updated after all three layers. The view
        // bounds come last, right before the viewport fields are read.
        SampleLoadRequest.updateSpawns(-2100087590);
        Lighting.apply(Globals.scriptHandler, (byte) -35);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.HIGH, 725128209);
        Matrix4x4.setViewBounds(parallax1x, parallax1y, parallax2x, parallax2y, true, (byte) 80);

        // clipx and clipy are the viewport's origin. The local named height holds viewportWidth,
        // and width holds viewportHeight. The code uses them that way throughout, as in clipx +
        // height for the right edge and clipy + width for the bottom.
        int clipx = 724948767 * client.clipX;
        int clipy = -1013279227 * client.clipY;
        int height = client.viewportWidth * 291571121;
        int width = 1455319513 * client.viewportHeight;
        // setDefaultViewport is called while the 2D clip is the viewport rectangle, and only then
        // is the clip reset; moving it after resetClip changes the clip state it runs under.
        Rasterizer2D.setClipRect(clipx, clipy, clipx + height, clipy + width);
        Rasterizer.setDefaultViewport();
        Rasterizer2D.resetClip();

        // yaw starts from client.cameraPitch and can only be raised: first to targetPitch / 256,
        // then to shakeOffset[4] + 128 while shake channel 4 is active. Example: cameraPitch 200
        // and targetPitch 61440 give 240; with channel 4 active and offset 150 the value becomes
        // 278.
        int yaw = 1891900481 * client.cameraPitch;
        if (client.targetPitch * 227322139 / 256 > yaw) {
            yaw = 227322139 * client.targetPitch / 256;
        }

        if (client.shakeActive[4] && 128 + client.shakeOffset[4] > yaw) {
            yaw = client.shakeOffset[4] + 128;
        }

        // pitch is minimapAngle kept in 0..2047 by the mask, so a value of 2100 becomes 52.
        int pitch = client.minimapAngle * 1878030181 & 0x7ff;
        // The camera is placed relative to this focus point. centerY is its height, and centerX
        // and centerZ are the two ground axes that the later >> 7 tile shifts use.
        int centerX = -230095565 * ClientScript.focusX;
        int centerY = -454106401 * Scroll.focusHeight;
        int centerZ = Minimap.focusY * -413964071;

        // The zoom distance starts from a base that BaseNode.computeBase derives from yaw.
        int zoom = BaseNode.computeBase(yaw, (byte) -120);
        // zoomFactor is width minus 334 clamped to 0..100, where width is the viewport height.
        // Example: 384 gives 50, 300 gives 0 and 500 gives 100.
        int zoomFactor = width - 334;
        if (zoomFactor < 0) {
            zoomFactor = 0;
        } else if (zoomFactor > 100) {
            zoomFactor = 100;
        }

        // The base is scaled by a value that moves linearly from minHeight to maxHeight as
        // zoomFactor goes from 0 to 100, then divided by 256. Example: base 600, minHeight 256,
        // maxHeight 320 and zoomFactor 50 give 64 * 50 / 100 + 256 = 288, and 600 * 288 / 256 =
        // 675. Integer division truncates at each step.
        zoom = zoom * ((client.maxHeight - client.minHeight) * zoomFactor / 100 + client.minHeight) / 256;

        // Both angles are negated modulo 2048, so the offset turns the opposite way to the camera
        // angle. A yaw of 300 gives 1748; an angle of 0 gives 0, which skips its rotation block
        // entirely.
        int yawAngle = 2048 - yaw & 0x7ff;
        int pitchAngle = 2048 - pitch & 0x7ff;

        // The offset vector starts as (0, zoom, 0) in (cx, cy, cz). After the two rotations it is
        // subtracted from the focus point to give the camera position.
        int cx = 0;
        int cz = 0;
        int cy = zoom;

        // Rotate the zoom offset by both camera angles (16.16 fixed point).
        int yy;
        int xx;
        // The first rotation mixes cy and cz by yawAngle. Because cz is still 0, it reduces to cz
        // = -(zoom * sin) >> 16 and cy = (zoom * cos) >> 16, with sin and cos read from the
        // Rasterizer tables.
        if (0 != yawAngle) {
            xx = Rasterizer.sinTable[yawAngle];
            yy = Rasterizer.cosTable[yawAngle];
            // rotated holds the new cz because the next line overwrites cy, which this product
            // still needs. Computing them in the other order would use the already rotated cy.
            int rotated = yy * cz - cy * xx >> 16;
            cy = cy * yy + cz * xx >> 16;
            cz = rotated;
        }

        // The second rotation mixes cx and cy by pitchAngle, starting from the cy left by the
        // first rotation. Since cx is 0, it becomes cx = (sin * cy) >> 16 and cy = (cos * cy) >>
        // 16.
        if (pitchAngle != 0) {
            xx = Rasterizer.sinTable[pitchAngle];
            yy = Rasterizer.cosTable[pitchAngle];
            // The same temporary as above: the new cx must be computed from the old cy before cy
            // is replaced.
            int rotated = yy * cx + xx * cy >> 16;
            cy = yy * cy - xx * cx >> 16;
            cx = rotated;
        }

        // With freeCamera, the pose goes to the Target holders, with the height in
        // RankComparator.counter, and the live camera fields keep whatever they held; the shake,
        // the mode test and the render pass then use those kept values. Otherwise the live camera
        // is set directly. Either way, the position is the focus point minus the rotated offset.
        if (client.freeCamera) {
            TargetX.value = -1392042833 * (centerX - cx);
            RankComparator.counter = (centerY - cz) * 315988549;
            TargetZ.value = 1085576331 * (centerZ - cy);
            TargetYaw.value = yaw * 1333509945;
            TargetPitch.value = -153403083 * pitch;
        } else {
            CameraX.value = 1538272197 * (centerX - cx);
            CameraY.value = (centerY - cz) * 1436171249;
            WidgetSlot.cameraZ = 2015670001 * (centerZ - cy);
            CameraYaw.value = yaw * -1623049183;
            CameraPitch.value = 1552246177 * pitch;
        }

        // In cameraMode 1, a position is read from QueuedWidgetOp.position. On every 50th game
        // cycle, with pointerMode at least 2, the focus tile is sent through
        // ChainedComparator.sendWidgetPacket. It goes as world coordinates (view base plus focus
        // >> 7), with the position's z as dir, but only when the focus tile differs from the
        // position's tile on either axis.
        if (client.cameraMode * -1633883917 == 1) {
            Vector3f point = QueuedWidgetOp.position(254855173);
            int mx = (int) point.x;
            int my = (int) point.y;

            // Example: focusX 6400 and point.x 6500 both shift to tile 50, so only a differing y
            // tile would send; focusX 6528 gives tile 51 and sends on its own.
            if (client.pointerMode * -1901417513 >= 2 && client.gameCycle * -41736171 % 50 == 0
                    && (ClientScript.focusX * -230095565 >> 7 != mx >> 7 || -413964071 * Minimap.focusY >> 7 != my >> 7)) {
                int dir = (int) point.z;
                ChainedComparator.sendWidgetPacket(
                        Globals.scriptHandler.baseX * 1129685275 + (ClientScript.focusX * -230095565 >> 7),
                        -1011578259 * Globals.scriptHandler.baseY + (Minimap.focusY * -413964071 >> 7), dir, true, 1283977919);
            }
            // The position object is released after every pass through this block, whether or not
            // a packet was sent.
            point.release(-38910404);
        }

        // mode is the plane value handed to renderPass. Without freeCamera it comes from
        // ZoneUpdateType.computeWalkDirection. With freeCamera it is the current plane when
        // HideRoofsSetting.active reports active or the camera tile is out of bounds. It is also
        // the current plane when the ground is close and the tile has flag bit 4, and 3 in every
        // other case.
        int mode;
        if (!client.freeCamera) {
            mode = ZoneUpdateType.computeWalkDirection((byte) -71);
        } else if (HideRoofsSetting.active.isActive(1735310065)) {
            mode = Globals.scriptHandler.plane * -634207825;
        } else {
            // tx and ty turn the camera's fine x and z into tile indices, for example 6500 >> 7 =
            // 50; the same pair later indexes flags for the current plane.
            int tx = CameraX.value * -1129309427 >> 7;
            int ty = 609911313 * WidgetSlot.cameraZ >> 7;
            // Bounds are tested first, so only a tile that isInBounds accepts ever reaches the
            // flags array.
            if (!Globals.scriptHandler.isInBounds(tx, ty, 1043186464)) {
                mode = Globals.scriptHandler.plane * -634207825;
            } else if (SceneGraph.getHeight(Globals.scriptHandler, CameraX.value * -1129309427, 609911313 * WidgetSlot.cameraZ, -634207825 * Globals.scriptHandler.plane, (byte) 26) - CameraY.value * 2139837713 < 800) {
                if ((Globals.scriptHandler.flags[Globals.scriptHandler.plane * -634207825][tx][ty] & 4) != 0) {
                    mode = Globals.scriptHandler.plane * -634207825;
                } else {
                    mode = 3;
                }
            } else {
                mode = 3;
            }
        }

        // Keep the camera so it can be restored after the shaken frame is drawn.
        int savedX = CameraX.value * -1129309427;
        int savedY = 2139837713 * CameraY.value;
        int savedZ = WidgetSlot.cameraZ * 609911313;
        int savedYaw = CameraYaw.value * -2070132767;
        int savedPitch = CameraPitch.value * 614973025;
        // There are five shake channels: 0 moves X, 1 moves Y, 2 moves Z, 3 moves pitch and 4
        // moves yaw, and inactive channels leave their value alone. The pose saved above is taken
        // before this loop, so the shake reaches only the render pass and overlays of this frame.
        for (int shake = 0; shake < 5; shake++) {
            if (client.shakeActive[shake]) {
                // Each offset is a random term in [-amplitude, amplitude + 1) plus sin(period /
                // 100 * phase) * shakeOffset, truncated toward zero by the int cast. Example:
                // amplitude 2 and a random draw of 0.5 give 0.5 * 5 - 2 = 0.5, so with a zero sine
                // term the offset is 0.
                int shakeOffset = (int) (Math.random() * (2 * client.shakeAmplitude[shake] + 1) - client.shakeAmplitude[shake] + Math.sin(client.shakePeriod[shake] / 100.0 * client.shakePhase[shake]) * client.shakeOffset[shake]);
                if (0 == shake) {
                    CameraX.value += shakeOffset * 1538272197;
                }

                if (shake == 1) {
                    CameraY.value += 1436171249 * shakeOffset;
                }

                if (shake == 2) {
                    WidgetSlot.cameraZ += shakeOffset * 2015670001;
                }

                if (3 == shake) {
                    // Pitch shake wraps instead of clamping, since + binds tighter than &: pitch
                    // 2040 plus 20 gives 2060 & 0x7ff = 12.
                    CameraPitch.value = 1552246177 * (shakeOffset + 614973025 * CameraPitch.value & 0x7ff);
                }

                if (shake == 4) {
                    CameraYaw.value += shakeOffset * -1623049183;
                    // After the yaw shake, a value below 128 or above 383 is replaced by a fixed
                    // value; the two checks run in order on the updated field.
                    if (CameraYaw.value * -2070132767 < 128) {
                        CameraYaw.value = -1591865216;
                    }

                    if (CameraYaw.value * -2070132767 > 383) {
                        CameraYaw.value = 1142420831;
                    }
                }
            }
        }

        // Picking runs only while the mouse lies inside the viewport, with the right and bottom
        // edges excluded. RenderHelper is then reset to one sentinel entry (key -1, priority
        // Integer.MAX_VALUE), its origin is set to the mouse point relative to clipx and clipy,
        // and aborted is set to true. Outside the viewport, aborted is false and the entry count
        // is 0.
        int mx = MouseHandler.mouseX * -1818046081;
        int my = MouseHandler.mouseY * 357784577;
        // Example: clipx 4 with a horizontal extent of 512 accepts mouse x from 4 through 515 and
        // rejects 516.
        if (mx >= clipx && mx < clipx + height && my >= clipy && my < width + clipy) {
            int relX = mx - clipx;
            int relY = my - clipy;
            RenderHelper.originX = relX * 421131217;
            RenderHelper.originY = -1881238165 * relY;
            RenderHelper.aborted = true;
            RenderHelper.entryCount = 0;
            RenderHelper.entryKeys[0] = -1L;
            RenderHelper.entryPriorities[0] = Integer.MAX_VALUE;
            RenderHelper.frozen = false;

            // Each world view is picked at its own plane with the same relative mouse point.
            // Picker.tileX and tileY are handed to that view right after its own pick call, before
            // the next view's pick runs.
            for (WorldViewImpl player : (Iterable<WorldViewImpl>) client.entities) {
                Picker.pick(player.pathFinder, -634207825 * player.plane,
                        mx - clipx,
                        my - clipy);
                player.view.picked(Picker.tileX, Picker.tileY);
            }
        } else {
            RenderHelper.aborted = false;
            RenderHelper.entryCount = 0;
        }

        WorldMapLoc.doNothing(788355361);
        // client.updateClip gets the viewport rectangle and 0 before the 3D pass; it is called
        // again later only while pendingRefresh stays set.
        client.updateClip(clipx, clipy, height, width, 0);
        WorldMapLoc.doNothing(-47888644);

        // The value from Rasterizer.getHeight is kept and written back into renderState.scale
        // after the pass, so the renderScale set next applies only between here and that restore.
        int savedBias = Rasterizer.getHeight();
        // Acceleration follows the active client's zbuffer flag for the pass and is switched off
        // right after SceneState.apply, before any 2D overlay is drawn.
        Rasterizer.setAccelerated(ClientHolder.activeClient.zbuffer);
        Rasterizer.renderState.scale = 831615137 * client.renderScale;

        // selectedIndex 0 picks DisplayMode.ENABLED; any other value, negative included, picks
        // DISABLED.
        DisplayMode token = 0 == 919109735 * client.selectedIndex ? DisplayMode.ENABLED : DisplayMode.DISABLED;
        Globals.scriptHandler.pathFinder.setMode(token);
        // renderPass receives the shaken camera pose, the mode chosen above, the player's fine
        // position and the freeCamera flag, all read at this point.
        Globals.scriptHandler.pathFinder.renderPass(-1129309427 * CameraX.value, 2139837713 * CameraY.value, 609911313 * WidgetSlot.cameraZ, CameraYaw.value * -2070132767, 614973025 * CameraPitch.value, mode, client.playerFineX * -1859810731, client.playerFineY * -1462430951, client.freeCamera);
        SceneState.apply((byte) 42);
        Rasterizer.setAccelerated(false);
        if (client.debugOverlay) {
            Rasterizer2D.flushCanvas();
        }

        Rasterizer.renderState.scale = savedBias;
        WorldMapLoc.doNothing(414244205);

        lp = Globals.scriptHandler;
        // frame is the game cycle passed to every overlay draw below, and labelCount is zeroed
        // before the first entity is drawn.
        int frame = client.gameCycle * -41736171;
        WorldRenderer.labelCount = 0;

        VisibleSet set = client.visibleSet;
        int focus = client.focusId * -1234451827;
        int pressed = client.localPlayerIndex * 609536135;
        int count = 603907057 * set.count;
        int[] ids = set.ids;
        // One index walks two lists. Indices below count take npcs by visible id, skipping the
        // focus and local player ids; the rest take players by their position in playerIds, at idx
        // - count. Example: count 3 and two players give npcs at 0 to 2, and players at positions
        // 0 and 1 for idx 3 and 4. drawEntity gets this combined idx, and skipped ids still use up
        // their index.
        for (int idx = 0; idx < count + lp.playerIds.size(769598618); idx++) {
            ScriptRunner render;
            if (idx < count) {
                render = (ScriptRunner) lp.npcs.get(ids[idx]);
                if (focus == ids[idx] || pressed == ids[idx]) {
                    continue;
                }
            } else {
                render = (ScriptRunner) lp.players.get(lp.playerIds.getIndex(idx - count, (byte) -28));
            }
            FilterTables.drawEntity(lp, render, idx, clipx, clipy, height, width, frame, 1424221857);
        }

        // Each world entity carries its own world view, and that view's entities are drawn the
        // same way. The visible ids, focus id and local player id are still read from client's
        // shared visibleSet, not from that view.
        for (int objectIdx = 0; objectIdx < lp.worldEntityIds.size(769598618); objectIdx++) {
            WorldEntity object = (WorldEntity) lp.worldEntities.get(lp.worldEntityIds.getIndex(objectIdx, (byte) -110));
            if (null != object) {
                WorldViewImpl objectPlayer = object.worldView;
                VisibleSet objectSet = client.visibleSet;

                int objectFocus = -1234451827 * client.focusId;
                int objectPressed = 609536135 * client.localPlayerIndex;
                int objectCount = 603907057 * objectSet.count;
                int[] objectIds = objectSet.ids;
                for (int entry = 0; entry < objectCount + objectPlayer.playerIds.size(769598618); entry++) {
                    ScriptRunner render;
                    if (entry < objectCount) {
                        render = (ScriptRunner) objectPlayer.npcs.get(objectIds[entry]);
                        if (objectIds[entry] == objectFocus || objectIds[entry] == objectPressed) {
                            continue;
                        }
                    } else {
                        render = (ScriptRunner) objectPlayer.players.get(objectPlayer.playerIds.getIndex(entry - objectCount, (byte) -42));
                    }
                    FilterTables.drawEntity(objectPlayer, render, entry, clipx, clipy, height, width, frame, -1912588885);
                }
            }
        }

        // With showEntityLabels set and a non-negative local player index, that entity is drawn
        // after all the others.
        if (client.showEntityLabels) {
            int pressedId = 609536135 * client.localPlayerIndex;
            if (pressedId >= 0) {
                WorldViewManager bucket = client.entities;
                Iterator iterator = bucket.iterator();
                WorldViewImpl found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = bucket.getTopLevel(-2144585245);
                        break;
                    }
                    WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                    // The first non-top-level view holding an npc under that id wins. When none
                    // does, getTopLevel supplies the view, so found is always assigned before use.
                    if (null != (ActorBase) candidate.npcs.get(pressedId) && !candidate.isTopLevel(2019704802)) {
                        found = candidate;
                        break;
                    }
                }

                // getSprite can return null and is checked. The index passed is the id's slot from
                // visibleSet.getSlot rather than a loop position.
                ActorBase component = found.getSprite(pressedId, 1126183127);
                if (component != null) {
                    FilterTables.drawEntity(found, component, client.visibleSet.getSlot(pressedId, (byte) 0), clipx, clipy, height, width, frame, 310892329);
                }
            }
        }

        // The focus entity is searched for the same way and needs only a non-negative focusId,
        // with no showEntityLabels flag. Its draw is the last drawEntity call of the frame.
        if (-1234451827 * client.focusId >= 0) {
            int focusId = -1234451827 * client.focusId;
            WorldViewManager bucket = client.entities;
            Iterator iterator = bucket.iterator();
            WorldViewImpl found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = bucket.getTopLevel(-2109635266);
                    break;
                }
                WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                if (candidate.npcs.get(focusId) != null && !candidate.isTopLevel(1022156219)) {
                    found = candidate;
                    break;
                }
            }

            ActorBase component = found.getSprite(focusId, 1599901085);
            if (component != null) {
                FilterTables.drawEntity(found, component, client.visibleSet.getSlot(focusId, (byte) 0), clipx, clipy, height, width, frame, -575846731);
            }
        }

        // Polygons and the player marker are drawn after every entity; the marker gets the hint
        // cache, all world views and the current cycle.
        PolygonRenderer.render(clipx, clipy, height, width, frame, 382344007);
        AssetLoader.drawPlayerMarker(client.hintCache, client.entities, clipx, clipy, client.gameCycle * -41736171, (byte) -7);

        HintArrowState hint = client.hintCache;
        WorldViewImpl player = Globals.scriptHandler;
        int cycle = client.gameCycle * -41736171;
        // Hint type 4 points at a world entity. Its world view's base, scaled, goes to
        // handleWidgetAction along with twice the hint height. WorldRenderer.projectedX and
        // currentY are read after that call to place the arrow.
        if (hint.getType(-2004241111) == 4) {
            WorldEntity hintTarget = (WorldEntity) player.worldEntities.get(HintArrowState.targetIndex(hint, -1540613219));
            if (null != hintTarget) {
                int x = -281472576 * hintTarget.worldView.baseX;
                int y = -490203712 * hintTarget.worldView.baseY;
                InterfaceHandler.handleWidgetAction(hintTarget.worldView, x, y, HintArrowState.hintHeight(hint, -1890030750) * 2, 0, 1782766112);
                // A projectedX of 0 or more places sprite 0 at 12 left of and 28 above the
                // projected point. The test cycle % 20 < 10 makes it blink: cycle 125 gives 5 and
                // draws, while cycle 135 gives 15 and skips.
                if (251055571 * WorldRenderer.projectedX > -1 && cycle % 20 < 10) {
                    Layer.sprites[0].draw(clipx + 251055571 * WorldRenderer.projectedX - 12, clipy + WorldRenderer.currentY * -1463737071 - 28);
                }
            }
        }

        ((TextureManager) Rasterizer.renderState.texture).flushTextures(677365881 * client.cursorTick, 66203742);

        // landmarkState is cleared every frame. It is then set when the local player's world tile
        // (view base plus fine position >> 7) lies in the first or second rectangle.
        client.landmarkState = 0;
        ActorBase component = ActorManager.localPlayer;
        if (component != null) {
            // Example: baseX 3072 and fine x 6400 give 3072 + 50 = 3122, inside the first
            // rectangle's x range of 3053 to 3156.
            int locx = 1129685275 * Globals.scriptHandler.baseX + (222126483 * component.x >> 7);
            int locy = Globals.scriptHandler.baseY * -1011578259 + (1232115851 * component.y >> 7);
            if (locx >= 3053 && locx <= 3156 && locy >= 3056 && locy <= 3136) {
                client.landmarkState = 57473009;
            }

            if (locx >= 3072 && locx <= 3118 && locy >= 9492 && locy <= 9535) {
                client.landmarkState = 57473009;
            }

            // The third rectangle clears the state only when it reads as 1. It overlaps the first
            // at x 3139 to 3156 and y 3056 to 3062, so a tile such as (3140, 3060) matches both.
            if (1 == client.landmarkState * -10675951 && locx >= 3139 && locx <= 3199 && locy >= 3008 && locy <= 3062) {
                client.landmarkState = 0;
            }
        }

        // The unshaken pose saved before the shake loop is written back, so code that runs after
        // this frame reads the pose without shake.
        CameraX.value = savedX * 1538272197;
        CameraY.value = savedY * 1436171249;
        WidgetSlot.cameraZ = savedZ * 2015670001;
        CameraYaw.value = savedYaw * -1623049183;
        CameraPitch.value = savedPitch * 1552246177;

        // pendingRefresh clears once WorkerPool.pendingBatch reports nothing pending. While it
        // stays set, the clip is updated again and a text box with MathUtil.DEFAULT_TEXT is drawn
        // after the scene.
        if (client.pendingRefresh && WorkerPool.pendingBatch.countPending(true, false, (short) -450) == 0) {
            client.pendingRefresh = false;
        }

        if (client.pendingRefresh) {
            client.updateClip(clipx, clipy, height, width, 0);
            ColorMath.drawStringBox(MathUtil.DEFAULT_TEXT, false, -1860542647);
        }

        // Each frame ends by moving the world map to the player's tile (its only per-frame update).
        FireEffect.drawMinimapIcon(-1080890773);
    }

    /**
     * Runs the same frame sequence as renderSceneFull, with a guard on show before many steps.
     * Each guard compares show with -1205613639; when show is at or above it, the guard returns or
     * throws IllegalStateException, so the frame completes only when show is below that bound. The
     * entity passes also differ: visible ids are looked up in players and the rest in npcs through
     * npcIds, the local player draw is gated by renderSelf, and both single-entity searches check
     * players.
     */
    @Override
    public void renderScene(int parallax1x, int parallax1y, int parallax2x, int parallax2y, int show) {
        // Everything runs inside one try, so the guard exceptions and any other RuntimeException
        // leave through ErrorWrapper.wrap at the end.
        try {
            client.viewX = -1917225637 * parallax1x;
            client.viewY = -1646697385 * parallax1y;
            client.frameTick += 1855690399;

            Cache.updateScene(Globals.scriptHandler.pathFinder, -41736171 * client.gameCycle);
            FrameTimer.advance(-1608856391);

            WorldViewImpl lp = Globals.scriptHandler;
            if (null != CharClass.pendingTarget) {
                // This is reached only with a pending target. With show at or above the bound, the
                // method returns here, after the cache and timer updates but before any layer is
                // drawn.
                if (show >= -1205613639) {
                    return;
                }

                if (client.targetActive * 1468628899 > 0) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    Pathing.moveTo(lp, client.compassMarkerDirection * -1414478976, CharClass.pendingTarget, 724248466);
                }
            }

            lp = Globals.scriptHandler;
            int menuIndex = -1121321945 * client.menu.count - 1;
            // The nested tests give the same result as the single condition in renderSceneFull:
            // the move runs for opcode 60 on the last entry when no target is active or the
            // compass value differs from param0.
            if (null != Markers.hoverMarker) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                if (Globals.scriptHandler == lp) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    if (menuIndex >= 0) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        if (client.menu.opcodes[menuIndex] == 60) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            if (client.targetActive * 1468628899 > 0) {
                                if (show >= -1205613639) {
                                    throw new IllegalStateException();
                                }

                                if (257384839 * client.compassMarkerDirection == client.menu.param0s[menuIndex]) {
                                    if (show >= -1205613639) {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    Pathing.moveTo(lp, 128 * client.menu.param0s[menuIndex], Markers.hoverMarker, -1116682968);
                                }
                            } else {
                                Pathing.moveTo(lp, 128 * client.menu.param0s[menuIndex], Markers.hoverMarker, -1116682968);
                            }
                        }
                    }
                }
            }

            ClipConfig.applyClip(Globals.scriptHandler, -1835106135);
            RandomSeeder.applyPendingSlot(Globals.scriptHandler, -2017745811);
            SpanTable.applyFromSlot(Globals.scriptHandler, -575122658);
            SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.ZERO, 725128209);
            SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.LOW, 725128209);
            WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.BASE, 1584379955);
            lp = Globals.scriptHandler;
            int visibleCount = 603907057 * client.visibleSet.count;
            int[] visibleIds = client.visibleSet.ids;
            for (int idx = 0; idx < visibleCount; idx++) {
                // With show at or above the bound, the first visible id that is not the focus id
                // ends the whole method, not only the loop.
                if (visibleIds[idx] != client.focusId * -1234451827) {
                    if (show >= -1205613639) {
                        return;
                    }

                    if (visibleIds[idx] == client.localPlayerIndex * 609536135) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }
                    } else {
                        UpdateProcessor.refreshEntity(lp, visibleIds[idx], true, -224142588);
                    }
                }
            }

            WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.TOP, -604131932);
            WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.SIDE, -87437659);

            SampleLoadRequest.updateSpawns(546692206);
            Lighting.apply(Globals.scriptHandler, (byte) -34);
            SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.HIGH, 725128209);
            Matrix4x4.setViewBounds(parallax1x, parallax1y, parallax2x, parallax2y, true, (byte) 80);

            int clipx = 724948767 * client.clipX;
            int clipy = -1013279227 * client.clipY;
            int height = client.viewportWidth * 291571121;
            int width = 1455319513 * client.viewportHeight;

            Rasterizer2D.setClipRect(clipx, clipy, clipx + height, clipy + width);
            Rasterizer.setDefaultViewport();
            Rasterizer2D.resetClip();
            // yaw gets the same two floors as in renderSceneFull, here split into nested tests
            // with guards between them.
            int yaw = 1891900481 * client.cameraPitch;

            if (client.targetPitch * 227322139 / 256 > yaw) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                yaw = 227322139 * client.targetPitch / 256;
            }

            if (client.shakeActive[4]) {
                if (show >= -1205613639) {
                    return;
                }

                if (128 + client.shakeOffset[4] > yaw) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    yaw = client.shakeOffset[4] + 128;
                }
            }

            int pitch = client.minimapAngle * 1878030181 & 0x7ff;
            int centerX = -230095565 * ClientScript.focusX;
            int centerY = -454106401 * Scroll.focusHeight;
            int centerZ = Minimap.focusY * -413964071;

            int zoom = BaseNode.computeBase(yaw, (byte) 50);
            // The zoomFactor clamp matches renderSceneFull, except that a clamp at either end
            // meets a guard first.
            int zoomFactor = width - 334;
            if (zoomFactor < 0) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                zoomFactor = 0;
            } else if (zoomFactor > 100) {
                if (show >= -1205613639) {
                    return;
                }

                zoomFactor = 100;
            }

            zoom = zoom * ((client.maxHeight - client.minHeight) * zoomFactor / 100 + client.minHeight) / 256;
            int yawAngle = 2048 - yaw & 0x7ff;
            int pitchAngle = 2048 - pitch & 0x7ff;

            int cx = 0;
            int cz = 0;
            int cy = zoom;

            // Rotate the zoom offset by both camera angles (16.16 fixed point).
            int yy;
            int xx;
            if (0 != yawAngle) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                xx = Rasterizer.sinTable[yawAngle];
                yy = Rasterizer.cosTable[yawAngle];
                int rotated = yy * cz - cy * xx >> 16;
                cy = cy * yy + cz * xx >> 16;
                cz = rotated;
            }

            if (pitchAngle != 0) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                xx = Rasterizer.sinTable[pitchAngle];
                yy = Rasterizer.cosTable[pitchAngle];
                int rotated = yy * cx + xx * cy >> 16;
                cy = yy * cy - xx * cx >> 16;
                cx = rotated;
            }

            if (client.freeCamera) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                TargetX.value = -1392042833 * (centerX - cx);
                RankComparator.counter = (centerY - cz) * 315988549;
                TargetZ.value = 1085576331 * (centerZ - cy);
                TargetYaw.value = yaw * 1333509945;
                TargetPitch.value = -153403083 * pitch;
            } else {
                CameraX.value = 1538272197 * (centerX - cx);
                CameraY.value = (centerY - cz) * 1436171249;
                WidgetSlot.cameraZ = 2015670001 * (centerZ - cy);
                CameraYaw.value = yaw * -1623049183;
                CameraPitch.value = 1552246177 * pitch;
            }

            if (client.cameraMode * -1633883917 == 1) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                Vector3f point = QueuedWidgetOp.position(544348108);
                int mx = (int) point.x;
                int my = (int) point.y;

                // The labelled block lets the tile comparison leave without sending. break
                // sendPosition runs only when both tile coordinates equal the position's; any
                // other case reaches the send.
                sendPosition: {
                    if (client.pointerMode * -1901417513 >= 2) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        if (client.gameCycle * -41736171 % 50 == 0) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            if (ClientScript.focusX * -230095565 >> 7 == mx >> 7) {
                                if (-413964071 * Minimap.focusY >> 7 == my >> 7) {
                                    break sendPosition;
                                }

                                if (show >= -1205613639) {
                                    return;
                                }
                            }

                            int dir = (int) point.z;
                            ChainedComparator.sendWidgetPacket(Globals.scriptHandler.baseX * 1129685275 + (ClientScript.focusX * -230095565 >> 7), -1011578259 * Globals.scriptHandler.baseY + (Minimap.focusY * -413964071 >> 7), dir, true, 1283977919);
                        }
                    }
                }

                point.release(-38910404);
            }

            int mode;
            if (!client.freeCamera) {
                mode = ZoneUpdateType.computeWalkDirection((byte) 17);
            } else {
                if (HideRoofsSetting.active.isActive(159369980)) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    mode = Globals.scriptHandler.plane * -634207825;
                } else {
                    int tx = CameraX.value * -1129309427 >> 7;
                    int ty = 609911313 * WidgetSlot.cameraZ >> 7;
                    if (!Globals.scriptHandler.isInBounds(tx, ty, 290725546)) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        mode = -634207825 * Globals.scriptHandler.plane;
                    } else if (SceneGraph.getHeight(Globals.scriptHandler, CameraX.value * -1129309427, 609911313 * WidgetSlot.cameraZ, -634207825 * Globals.scriptHandler.plane, (byte) -22) - CameraY.value * 2139837713 >= 800) {
                        mode = 3;
                    } else {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        if ((Globals.scriptHandler.flags[Globals.scriptHandler.plane * -634207825][tx][ty] & 4) != 0) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            mode = -634207825 * Globals.scriptHandler.plane;
                        } else {
                            mode = 3;
                        }
                    }
                }
            }

            // Keep the camera so it can be restored after the shaken frame is drawn.
            int savedX = CameraX.value * -1129309427;
            int savedY = 2139837713 * CameraY.value;
            int savedZ = WidgetSlot.cameraZ * 609911313;
            int savedYaw = CameraYaw.value * -2070132767;
            int savedPitch = CameraPitch.value * 614973025;
            // The guard sits at the top of every iteration, so with show at or above the bound
            // this loop throws on its first pass even when no shake channel is active.
            for (int shake = 0; shake < 5; shake++) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                if (client.shakeActive[shake]) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    // This uses the same offset formula as renderSceneFull, stored in amount.
                    int amount = (int) (Math.random() * (2 * client.shakeAmplitude[shake] + 1) - client.shakeAmplitude[shake] + Math.sin(client.shakePeriod[shake] / 100.0 * client.shakePhase[shake]) * client.shakeOffset[shake]);
                    if (0 == shake) {
                        CameraX.value += amount * 1538272197;
                    }

                    if (shake == 1) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        CameraY.value += 1436171249 * amount;
                    }

                    if (shake == 2) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        WidgetSlot.cameraZ += amount * 2015670001;
                    }

                    if (3 == shake) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        CameraPitch.value = 1552246177 * (amount + 614973025 * CameraPitch.value & 0x7ff);
                    }

                    if (shake == 4) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        CameraYaw.value += amount * -1623049183;
                        if (CameraYaw.value * -2070132767 < 128) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            CameraYaw.value = -1591865216;
                        }

                        if (CameraYaw.value * -2070132767 > 383) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            CameraYaw.value = 1142420831;
                        }
                    }
                }
            }

            int mx = MouseHandler.mouseX * -1818046081;
            int my = MouseHandler.mouseY * 357784577;
            // This throws for any mouse x at or to the right of clipx, before the full viewport
            // test below runs.
            if (mx >= clipx && show >= -1205613639) {
                throw new IllegalStateException();
            }

            if (mx >= clipx
                    && mx < clipx + height
                    && my >= clipy
                    && my < width + clipy) {
                int relX = mx - clipx;
                int relY = my - clipy;
                RenderHelper.originX = relX * 421131217;
                RenderHelper.originY = -1881238165 * relY;
                RenderHelper.aborted = true;
                RenderHelper.entryCount = 0;
                RenderHelper.entryKeys[0] = -1L;
                RenderHelper.entryPriorities[0] = Integer.MAX_VALUE;
                RenderHelper.frozen = false;

                Iterator iterator = client.entities.iterator();
                while (iterator.hasNext()) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    WorldViewImpl player = (WorldViewImpl) iterator.next();
                    Picker.pick(player.pathFinder, -634207825 * player.plane, mx - clipx, my - clipy);
                    player.view.picked(Picker.tileX, Picker.tileY);
                }
            } else {
                RenderHelper.aborted = false;
                RenderHelper.entryCount = 0;
            }

            WorldMapLoc.doNothing(-643170947);
            client.updateClip(clipx, clipy, height, width, 0);
            WorldMapLoc.doNothing(-254228690);

            // This is the same save of the Rasterizer.getHeight value as in renderSceneFull; it is
            // written back into renderState.scale after the pass.
            int savedBias = Rasterizer.getHeight();
            Rasterizer.setAccelerated(ClientHolder.activeClient.zbuffer);
            Rasterizer.renderState.scale = 831615137 * client.renderScale;

            DisplayMode token;
            if (0 == 919109735 * client.selectedIndex) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                token = DisplayMode.ENABLED;
            } else {
                token = DisplayMode.DISABLED;
            }
            Globals.scriptHandler.pathFinder.setMode(token);
            Globals.scriptHandler.pathFinder.renderPass(-1129309427 * CameraX.value, 2139837713 * CameraY.value, 609911313 * WidgetSlot.cameraZ, CameraYaw.value * -2070132767, 614973025 * CameraPitch.value, mode, client.playerFineX * -1859810731, client.playerFineY * -1462430951, client.freeCamera);
            SceneState.apply((byte) 45);
            Rasterizer.setAccelerated(false);
            if (client.debugOverlay) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                Rasterizer2D.flushCanvas();
            }

            Rasterizer.renderState.scale = savedBias;
            WorldMapLoc.doNothing(-1968565891);

            lp = Globals.scriptHandler;
            int frame = client.gameCycle * -41736171;
            WorldRenderer.labelCount = 0;

            VisibleSet visibleSet = client.visibleSet;
            int focus = client.focusId * -1234451827;
            int pressed = client.localPlayerIndex * 609536135;
            int count = 603907057 * visibleSet.count;
            int[] ids = visibleSet.ids;

            // Here the first count indices read players by visible id, and the later ones read
            // npcs through npcIds at idx - count. This is the reverse of the lookup in
            // renderSceneFull and renderSceneFast.
            for (int idx = 0; idx < count + lp.npcIds.size(769598618); idx++) {
                ScriptRunner render;
                if (idx < count) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    render = (ScriptRunner) lp.players.get(ids[idx]);
                    if (focus == ids[idx]) {
                        continue;
                    }

                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    if (pressed == ids[idx]) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                } else {
                    render = (ScriptRunner) lp.npcs.get(lp.npcIds.getIndex(idx - count, (byte) 48));
                }
                FilterTables.drawEntity(lp, render, idx, clipx, clipy, height, width, frame, 1464060867);
            }

            // With show at or above the bound, the method returns at the first world entity, so
            // none of their views are drawn.
            for (int idx = 0; idx < lp.worldEntityIds.size(769598618); idx++) {
                if (show >= -1205613639) {
                    return;
                }

                WorldEntity object = (WorldEntity) lp.worldEntities.get(lp.worldEntityIds.getIndex(idx, (byte) -18));
                if (null != object) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    WorldViewImpl objectPlayer = object.worldView;
                    // As in the main pass, the ids come from client's shared visibleSet rather
                    // than from the world entity's own view.
                    VisibleSet lookupSet = client.visibleSet;
                    int objectFocus = -1234451827 * client.focusId;
                    int objectPressed = 609536135 * client.localPlayerIndex;
                    int objectCount = 603907057 * lookupSet.count;
                    int[] objectIds = lookupSet.ids;
                    for (int idx2 = 0; idx2 < objectCount + objectPlayer.npcIds.size(769598618); idx2++) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        ScriptRunner render;
                        if (idx2 < objectCount) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            render = (ScriptRunner) objectPlayer.players.get(objectIds[idx2]);
                            if (objectIds[idx2] == objectFocus) {
                                continue;
                            }

                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            if (objectIds[idx2] == objectPressed) {
                                if (show >= -1205613639) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        } else {
                            render = (ScriptRunner) objectPlayer.npcs.get(objectPlayer.npcIds.getIndex(idx2 - objectCount, (byte) 68));
                        }

                        FilterTables.drawEntity(objectPlayer, render, idx2, clipx, clipy, height, width, frame, 518330938);
                    }
                }
            }

            // The local player entry is drawn when renderSelf is set and the index is
            // non-negative. A negative index with show at or above the bound throws rather than
            // skipping.
            if (client.renderSelf) {
                int pressedId = 609536135 * client.localPlayerIndex;
                if (pressedId >= 0) {
                    WorldViewManager characters = client.entities;
                    Iterator iterator = characters.iterator();
                    WorldViewImpl found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = characters.getTopLevel(-2139688878);
                            break;
                        }

                        WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                        // A view is passed over when it has no player under that id or is
                        // top-level; the top-level view is used only when the iterator runs out.
                        if (null == (ActorBase) candidate.players.get(pressedId) || candidate.isTopLevel(-751479340)) {
                            continue;
                        }

                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        found = candidate;
                        break;
                    }

                    ActorBase sprite = found.getSprite(pressedId, 1237058379);
                    if (sprite != null) {
                        FilterTables.drawEntity(found, sprite, client.visibleSet.getSlot(pressedId, (byte) 0), clipx, clipy, height, width, frame, 1725624763);
                    }
                } else if (show >= -1205613639) {
                    throw new IllegalStateException();
                }
            }

            int focusId = -1234451827 * client.focusId;
            if (focusId >= 0) {
                WorldViewManager bucket = client.entities;
                Iterator iterator = bucket.iterator();
                WorldViewImpl found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = bucket.getTopLevel(-2110193612);
                        break;
                    }

                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                    if (candidate.players.get(focusId) == null) {
                        continue;
                    }

                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    if (candidate.isTopLevel(168832787)) {
                        continue;
                    }

                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    found = candidate;
                    break;
                }

                ActorBase component = found.getSprite(focusId, 1599713443);
                if (component != null) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    FilterTables.drawEntity(found, component, client.visibleSet.getSlot(focusId, (byte) 0), clipx, clipy, height, width, frame, -1951800532);
                }
            } else if (show >= -1205613639) {
                return;
            }

            PolygonRenderer.render(clipx, clipy, height, width, frame, 382344007);
            AssetLoader.drawPlayerMarker(client.hintCache, client.entities, clipx, clipy, client.gameCycle * -41736171, (byte) 35);

            HintArrowState hint = client.hintCache;
            WorldViewImpl player = Globals.scriptHandler;
            int cycle = client.gameCycle * -41736171;
            // Any hint type other than 4 meets a guard. A missing target meets a return guard, and
            // a projected arrow meets another return guard before the blink test.
            if (hint.getType(-2044174130) != 4) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }
            } else {
                WorldEntity hintTarget = (WorldEntity) player.worldEntities.get(HintArrowState.targetIndex(hint, -624103604));
                if (null == hintTarget) {
                    if (show >= -1205613639) {
                        return;
                    }
                } else {
                    int x = -281472576 * hintTarget.worldView.baseX;
                    int y = -490203712 * hintTarget.worldView.baseY;
                    InterfaceHandler.handleWidgetAction(hintTarget.worldView, x, y, HintArrowState.hintHeight(hint, -1890030750) * 2, 0, 1782766112);
                    if (251055571 * WorldRenderer.projectedX > -1) {
                        if (show >= -1205613639) {
                            return;
                        }

                        if (cycle % 20 < 10) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            Layer.sprites[0].draw(clipx + 251055571 * WorldRenderer.projectedX - 12, clipy + WorldRenderer.currentY * -1463737071 - 28);
                        }
                    }
                }
            }

            ((TextureManager) Rasterizer.renderState.texture).flushTextures(677365881 * client.cursorTick, 730128215);

            client.landmarkState = 0;
            ActorBase component = ActorManager.localPlayer;
            if (component != null) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                int locx = 1129685275 * Globals.scriptHandler.baseX + (222126483 * component.x >> 7);
                int locy = -1011578259 * Globals.scriptHandler.baseY + (1232115851 * component.y >> 7);
                // This is the first landmark rectangle, x 3053 to 3156 and y 3056 to 3136, split
                // into nested tests with a guard at each level.
                if (locx >= 3053) {
                    if (show >= -1205613639) {
                        throw new IllegalStateException();
                    }

                    if (locx <= 3156 && locy >= 3056) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        if (locy <= 3136) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            client.landmarkState = 57473009;
                        }
                    }
                }

                if (locx >= 3072) {
                    if (show >= -1205613639) {
                        return;
                    }

                    if (locx <= 3118) {
                        if (show >= -1205613639) {
                            return;
                        }

                        if (locy >= 9492) {
                            if (show >= -1205613639) {
                                return;
                            }

                            if (locy <= 9535) {
                                if (show >= -1205613639) {
                                    throw new IllegalStateException();
                                }

                                client.landmarkState = 57473009;
                            }
                        }
                    }
                }

                // The clearing test checks the same third rectangle as renderSceneFull, one bound
                // per level.
                if (1 == client.landmarkState * -10675951) {
                    if (show >= -1205613639) {
                        return;
                    }

                    if (locx >= 3139) {
                        if (show >= -1205613639) {
                            throw new IllegalStateException();
                        }

                        if (locx <= 3199) {
                            if (show >= -1205613639) {
                                throw new IllegalStateException();
                            }

                            if (locy >= 3008) {
                                if (show >= -1205613639) {
                                    throw new IllegalStateException();
                                }

                                if (locy <= 3062) {
                                    if (show >= -1205613639) {
                                        throw new IllegalStateException();
                                    }

                                    client.landmarkState = 0;
                                }
                            }
                        }
                    }
                }
            }

            // The camera restore runs only if no earlier guard ended the method, since the return
            // guards above leave before this point.
            CameraX.value = savedX * 1538272197;
            CameraY.value = savedY * 1436171249;
            WidgetSlot.cameraZ = savedZ * 2015670001;
            CameraYaw.value = savedYaw * -1623049183;
            CameraPitch.value = savedPitch * 1552246177;

            if (client.pendingRefresh) {
                if (show >= -1205613639) {
                    throw new IllegalStateException();
                }

                if (WorkerPool.pendingBatch.countPending(true, false, (short) -8866) == 0) {
                    client.pendingRefresh = false;
                }
            }

            if (client.pendingRefresh) {
                if (show >= -1205613639) {
                    return;
                }

                client.updateClip(clipx, clipy, height, width, 0);
                ColorMath.drawStringBox(MathUtil.DEFAULT_TEXT, false, -2088316644);
            }

            FireEffect.drawMinimapIcon(-1496842679);
        } catch (RuntimeException runtimeexception) {
            // Every RuntimeException, including the IllegalStateExceptions from the guards, is
            // rethrown as the throwable that ErrorWrapper.wrap returns, tagged with a fixed
            // string.
            throw ErrorWrapper.wrap(runtimeexception,
                    "cz.aq(" + ')');
        }
    }

    /**
     * Runs the same steps and reaches the same outcome as renderSceneFull, with no guards and no
     * try block. The only change in form is the mode test: it joins the height and flag conditions
     * with && and sends every other case to 3, which yields the same value as the nested version.
     */
    @Override
    public void renderSceneFast(int parallax1x, int parallax1y, int parallax2x, int parallax2y) {
        client.viewX = -1917225637 * parallax1x;
        client.viewY = -1646697385 * parallax1y;
        client.frameTick += 1855690399;

        Cache.updateScene(Globals.scriptHandler.pathFinder, -41736171 * client.gameCycle);
        FrameTimer.advance(-1608856391);

        WorldViewImpl lp = Globals.scriptHandler;
        // The pathing and menu tests here match renderSceneFull, with only the last argument of
        // each moveTo call changed.
        if (null != CharClass.pendingTarget && client.targetActive * 1468628899 > 0) {
            Pathing.moveTo(lp, client.compassMarkerDirection * -1414478976, CharClass.pendingTarget, -1703300336);
        }

        lp = Globals.scriptHandler;
        int menuIndex = -1121321945 * client.menu.count - 1;
        if (null != Markers.hoverMarker && Globals.scriptHandler == lp && menuIndex >= 0 && client.menu.opcodes[menuIndex] == 60) {
            if (client.targetActive * 1468628899 <= 0 || 257384839 * client.compassMarkerDirection != client.menu.param0s[menuIndex]) {
                Pathing.moveTo(lp, 128 * client.menu.param0s[menuIndex], Markers.hoverMarker, -797216329);
            }
        }

        ClipConfig.applyClip(Globals.scriptHandler, -2029975345);
        RandomSeeder.applyPendingSlot(Globals.scriptHandler, -1880327225);
        SpanTable.applyFromSlot(Globals.scriptHandler, 717452147);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.ZERO, 725128209);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.LOW, 725128209);
        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.BASE, 1081226882);

        lp = Globals.scriptHandler;
        int visibleCount = 603907057 * client.visibleSet.count;
        int[] visibleIds = client.visibleSet.ids;
        // The focus and local player ids are left out of the refresh here as well.
        for (int idx = 0; idx < visibleCount; idx++) {
            if (visibleIds[idx] != client.focusId * -1234451827 && visibleIds[idx] != client.localPlayerIndex * 609536135) {
                UpdateProcessor.refreshEntity(lp, visibleIds[idx], true, -224142588);
            }
        }

        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.TOP, 1961421604);
        WidgetExtra.drawLayer(Globals.scriptHandler, LayerType.SIDE, 1952130522);

        SampleLoadRequest.updateSpawns(-233620189);
        Lighting.apply(Globals.scriptHandler, (byte) -122);
        SoundEngine.refreshSoundSources(Globals.scriptHandler, Level.HIGH, 725128209);
        Matrix4x4.setViewBounds(parallax1x, parallax1y, parallax2x, parallax2y, true, (byte) 80);

        int clipx = 724948767 * client.clipX;
        int clipy = -1013279227 * client.clipY;
        int height = client.viewportWidth * 291571121;
        int width = 1455319513 * client.viewportHeight;
        Rasterizer2D.setClipRect(clipx, clipy, clipx + height, clipy + width);
        Rasterizer.setDefaultViewport();
        Rasterizer2D.resetClip();

        int yaw = 1891900481 * client.cameraPitch;
        if (client.targetPitch * 227322139 / 256 > yaw) {
            yaw = 227322139 * client.targetPitch / 256;
        }

        if (client.shakeActive[4] && 128 + client.shakeOffset[4] > yaw) {
            yaw = client.shakeOffset[4] + 128;
        }

        int pitch = client.minimapAngle * 1878030181 & 0x7ff;
        int centerX = -230095565 * ClientScript.focusX;
        int centerY = -454106401 * Scroll.focusHeight;
        int centerZ = Minimap.focusY * -413964071;

        int zoom = BaseNode.computeBase(yaw, (byte) 68);
        // Example with the clamp: a viewport height of 400 gives zoomFactor 66, so the height term
        // is (maxHeight - minHeight) * 66 / 100 + minHeight.
        int zoomFactor = width - 334;
        if (zoomFactor < 0) {
            zoomFactor = 0;
        } else if (zoomFactor > 100) {
            zoomFactor = 100;
        }

        // With minHeight equal to maxHeight, zoomFactor drops out and the zoom is base * minHeight
        // / 256.
        zoom = zoom * ((client.maxHeight - client.minHeight) * zoomFactor / 100 + client.minHeight) / 256;

        int yawAngle = 2048 - yaw & 0x7ff;
        int pitchAngle = 2048 - pitch & 0x7ff;

        int cx = 0;
        int cz = 0;
        int cy = zoom;

        // Rotate the zoom offset by both camera angles (16.16 fixed point).
        int yy;
        int xx;
        if (0 != yawAngle) {
            xx = Rasterizer.sinTable[yawAngle];
            yy = Rasterizer.cosTable[yawAngle];
            int rotated = yy * cz - cy * xx >> 16;
            cy = cy * yy + cz * xx >> 16;
            cz = rotated;
        }

        if (pitchAngle != 0) {
            xx = Rasterizer.sinTable[pitchAngle];
            yy = Rasterizer.cosTable[pitchAngle];
            int rotated = yy * cx + xx * cy >> 16;
            cy = yy * cy - xx * cx >> 16;
            cx = rotated;
        }

        if (client.freeCamera) {
            TargetX.value = -1392042833 * (centerX - cx);
            RankComparator.counter = (centerY - cz) * 315988549;
            TargetZ.value = 1085576331 * (centerZ - cy);
            TargetYaw.value = yaw * 1333509945;
            TargetPitch.value = -153403083 * pitch;
        } else {
            CameraX.value = 1538272197 * (centerX - cx);
            CameraY.value = (centerY - cz) * 1436171249;
            WidgetSlot.cameraZ = 2015670001 * (centerZ - cy);
            CameraYaw.value = yaw * -1623049183;
            CameraPitch.value = 1552246177 * pitch;
        }

        // The cameraMode 1 check sends on the same 50-cycle rhythm: cycles 100 and 150 can send,
        // 125 cannot.
        if (client.cameraMode * -1633883917 == 1) {
            Vector3f point = QueuedWidgetOp.position(1185208110);
            int mx = (int) point.x;
            int my = (int) point.y;

            if (client.pointerMode * -1901417513 >= 2 && client.gameCycle * -41736171 % 50 == 0
                    && (ClientScript.focusX * -230095565 >> 7 != mx >> 7 || -413964071 * Minimap.focusY >> 7 != my >> 7)) {
                int dir = (int) point.z;
                ChainedComparator.sendWidgetPacket(
                        Globals.scriptHandler.baseX * 1129685275 + (ClientScript.focusX * -230095565 >> 7),
                        -1011578259 * Globals.scriptHandler.baseY + (Minimap.focusY * -413964071 >> 7), dir, true, 1283977919);
            }
            point.release(-38910404);
        }

        int mode;
        if (!client.freeCamera) {
            mode = ZoneUpdateType.computeWalkDirection((byte) -30);
        } else if (HideRoofsSetting.active.isActive(817254969)) {
            mode = Globals.scriptHandler.plane * -634207825;
        } else {
            int tx = CameraX.value * -1129309427 >> 7;
            int ty = 609911313 * WidgetSlot.cameraZ >> 7;
            // An out-of-bounds camera tile falls back to the current plane before getHeight or
            // flags is touched. Inside, only a close ground height with flag bit 4 keeps the
            // current plane.
            if (!Globals.scriptHandler.isInBounds(tx, ty, -1836263957)) {
                mode = Globals.scriptHandler.plane * -634207825;
            } else if (SceneGraph.getHeight(Globals.scriptHandler, CameraX.value * -1129309427, 609911313 * WidgetSlot.cameraZ, -634207825 * Globals.scriptHandler.plane, (byte) 67) - CameraY.value * 2139837713 < 800 &&
                    (Globals.scriptHandler.flags[Globals.scriptHandler.plane * -634207825][tx][ty] & 4) != 0) {
                mode = Globals.scriptHandler.plane * -634207825;
            } else {
                mode = 3;
            }
        }

        // Keep the camera so it can be restored after the shaken frame is drawn.
        int savedX = CameraX.value * -1129309427;
        int savedY = 2139837713 * CameraY.value;
        int savedZ = WidgetSlot.cameraZ * 609911313;
        int savedYaw = CameraYaw.value * -2070132767;
        int savedPitch = CameraPitch.value * 614973025;
        // The order within each channel fixes the result: channel 4 clamps yaw after adding its
        // own offset, and channel 3 wraps pitch. Both work on top of the pose saved above.
        for (int shake = 0; shake < 5; shake++) {
            if (client.shakeActive[shake]) {
                int shakeOffset = (int) (Math.random() * (2 * client.shakeAmplitude[shake] + 1) - client.shakeAmplitude[shake] + Math.sin(client.shakePeriod[shake] / 100.0 * client.shakePhase[shake]) * client.shakeOffset[shake]);
                if (0 == shake) {
                    CameraX.value += shakeOffset * 1538272197;
                }

                if (shake == 1) {
                    CameraY.value += 1436171249 * shakeOffset;
                }

                if (shake == 2) {
                    WidgetSlot.cameraZ += shakeOffset * 2015670001;
                }

                if (3 == shake) {
                    CameraPitch.value = 1552246177 * (shakeOffset + 614973025 * CameraPitch.value & 0x7ff);
                }

                if (shake == 4) {
                    CameraYaw.value += shakeOffset * -1623049183;
                    if (CameraYaw.value * -2070132767 < 128) {
                        CameraYaw.value = -1591865216;
                    }

                    if (CameraYaw.value * -2070132767 > 383) {
                        CameraYaw.value = 1142420831;
                    }
                }
            }
        }

        int mx = MouseHandler.mouseX * -1818046081;
        int my = MouseHandler.mouseY * 357784577;
        // Inside the viewport, picking resets RenderHelper. Outside, only aborted and entryCount
        // are touched, so entryKeys and entryPriorities keep their old contents.
        if (mx >= clipx
                && mx < clipx + height
                && my >= clipy
                && my < width + clipy) {
            int relX = mx - clipx;
            int relY = my - clipy;
            RenderHelper.originX = relX * 421131217;
            RenderHelper.originY = -1881238165 * relY;
            RenderHelper.aborted = true;
            RenderHelper.entryCount = 0;
            RenderHelper.entryKeys[0] = -1L;
            RenderHelper.entryPriorities[0] = Integer.MAX_VALUE;
            RenderHelper.frozen = false;

            for (WorldViewImpl player : (Iterable<WorldViewImpl>) client.entities) {
                Picker.pick(player.pathFinder, -634207825 * player.plane,
                        mx - clipx,
                        my - clipy);
                player.view.picked(Picker.tileX, Picker.tileY);
            }
        } else {
            RenderHelper.aborted = false;
            RenderHelper.entryCount = 0;
        }

        WorldMapLoc.doNothing(-1260558229);
        client.updateClip(clipx, clipy, height, width, 0);
        WorldMapLoc.doNothing(-1157824964);

        // Scale and acceleration are set for the render pass only and put back before the entity
        // overlays.
        int savedBias = Rasterizer.getHeight();
        Rasterizer.setAccelerated(ClientHolder.activeClient.zbuffer);
        Rasterizer.renderState.scale = 831615137 * client.renderScale;

        DisplayMode token = 0 == 919109735 * client.selectedIndex ? DisplayMode.ENABLED : DisplayMode.DISABLED;
        Globals.scriptHandler.pathFinder.setMode(token);
        Globals.scriptHandler.pathFinder.renderPass(-1129309427 * CameraX.value, 2139837713 * CameraY.value, 609911313 * WidgetSlot.cameraZ, CameraYaw.value * -2070132767, 614973025 * CameraPitch.value, mode, client.playerFineX * -1859810731, client.playerFineY * -1462430951, client.freeCamera);
        SceneState.apply((byte) 12);
        Rasterizer.setAccelerated(false);
        if (client.debugOverlay) {
            Rasterizer2D.flushCanvas();
        }

        Rasterizer.renderState.scale = savedBias;
        WorldMapLoc.doNothing(1365626912);

        lp = Globals.scriptHandler;
        int frame = client.gameCycle * -41736171;
        WorldRenderer.labelCount = 0;

        VisibleSet set = client.visibleSet;
        int focus = client.focusId * -1234451827;
        int pressed = client.localPlayerIndex * 609536135;
        int count = 603907057 * set.count;
        int[] ids = set.ids;
        // Npcs by visible id come first and players after, as in renderSceneFull; each drawEntity
        // call gets the combined index.
        for (int idx = 0; idx < count + lp.playerIds.size(769598618); idx++) {
            ScriptRunner render;
            if (idx < count) {
                render = (ScriptRunner) lp.npcs.get(ids[idx]);
                if (focus == ids[idx] || pressed == ids[idx]) {
                    continue;
                }
            } else {
                render = (ScriptRunner) lp.players.get(lp.playerIds.getIndex(idx - count, (byte) 2));
            }
            FilterTables.drawEntity(lp, render, idx, clipx, clipy, height, width, frame, 462097395);
        }

        // Views belonging to world entities are drawn after the main view, in the order of
        // worldEntityIds; entries whose lookup returns null are skipped.
        for (int objectIdx = 0; objectIdx < lp.worldEntityIds.size(769598618); objectIdx++) {
            WorldEntity object = (WorldEntity) lp.worldEntities.get(lp.worldEntityIds.getIndex(objectIdx, (byte) 71));
            if (null != object) {
                WorldViewImpl objectPlayer = object.worldView;
                VisibleSet objectSet = client.visibleSet;

                int objectFocus = -1234451827 * client.focusId;
                int objectPressed = 609536135 * client.localPlayerIndex;
                int objectCount = 603907057 * objectSet.count;
                int[] objectIds = objectSet.ids;
                for (int entry = 0; entry < objectCount + objectPlayer.playerIds.size(769598618); entry++) {
                    ScriptRunner render;
                    if (entry < objectCount) {
                        render = (ScriptRunner) objectPlayer.npcs.get(objectIds[entry]);
                        if (objectIds[entry] == objectFocus || objectIds[entry] == objectPressed) {
                            continue;
                        }
                    } else {
                        render = (ScriptRunner) objectPlayer.players.get(objectPlayer.playerIds.getIndex(entry - objectCount, (byte) -104));
                    }
                    FilterTables.drawEntity(objectPlayer, render, entry, clipx, clipy, height, width, frame, -1064286398);
                }
            }
        }

        // The local player index and the focus id are each drawn once more, after all views, from
        // the first non-top-level view that holds them as an npc.
        if (client.showEntityLabels) {
            int pressedId = 609536135 * client.localPlayerIndex;
            if (pressedId >= 0) {
                WorldViewManager bucket = client.entities;
                Iterator iterator = bucket.iterator();
                WorldViewImpl found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = bucket.getTopLevel(-2128163320);
                        break;
                    }
                    WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                    if (null != (ActorBase) candidate.npcs.get(pressedId) && !candidate.isTopLevel(1849043701)) {
                        found = candidate;
                        break;
                    }
                }

                ActorBase component = found.getSprite(pressedId, 506339253);
                if (component != null) {
                    FilterTables.drawEntity(found, component, client.visibleSet.getSlot(pressedId, (byte) 0), clipx, clipy, height, width, frame, 1461260324);
                }
            }
        }

        if (-1234451827 * client.focusId >= 0) {
            int focusId = -1234451827 * client.focusId;
            WorldViewManager bucket = client.entities;
            Iterator iterator = bucket.iterator();
            WorldViewImpl found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = bucket.getTopLevel(-2124621512);
                    break;
                }
                WorldViewImpl candidate = (WorldViewImpl) iterator.next();
                if (candidate.npcs.get(focusId) != null && !candidate.isTopLevel(207928528)) {
                    found = candidate;
                    break;
                }
            }

            ActorBase component = found.getSprite(focusId, 995439107);
            if (component != null) {
                FilterTables.drawEntity(found, component, client.visibleSet.getSlot(focusId, (byte) 0), clipx, clipy, height, width, frame, -1211616617);
            }
        }

        PolygonRenderer.render(clipx, clipy, height, width, frame, 382344007);
        AssetLoader.drawPlayerMarker(client.hintCache, client.entities, clipx, clipy, client.gameCycle * -41736171, (byte) -94);

        HintArrowState hint = client.hintCache;
        WorldViewImpl player = Globals.scriptHandler;
        int cycle = client.gameCycle * -41736171;
        // The hint arrow is drawn only for type 4, and only when its target entity is found in
        // worldEntities.
        if (hint.getType(-1999762129) == 4) {
            WorldEntity hintTarget = (WorldEntity) player.worldEntities.get(HintArrowState.targetIndex(hint, -1419508559));
            if (null != hintTarget) {
                int x = -281472576 * hintTarget.worldView.baseX;
                int y = -490203712 * hintTarget.worldView.baseY;
                InterfaceHandler.handleWidgetAction(hintTarget.worldView, x, y, HintArrowState.hintHeight(hint, -1890030750) * 2, 0, 1782766112);
                if (251055571 * WorldRenderer.projectedX > -1 && cycle % 20 < 10) {
                    Layer.sprites[0].draw(clipx + 251055571 * WorldRenderer.projectedX - 12, clipy + WorldRenderer.currentY * -1463737071 - 28);
                }
            }
        }

        ((TextureManager) Rasterizer.renderState.texture).flushTextures(677365881 * client.cursorTick, -1277423827);

        client.landmarkState = 0;
        ActorBase component = ActorManager.localPlayer;
        if (component != null) {
            // World tiles combine the view base with fine coordinates shifted right by 7. Fine y
            // 9600 on base 9450 gives 9525, inside the second rectangle's y range of 9492 to 9535.
            int locx = 1129685275 * Globals.scriptHandler.baseX + (222126483 * component.x >> 7);
            int locy = Globals.scriptHandler.baseY * -1011578259 + (1232115851 * component.y >> 7);
            if (locx >= 3053 && locx <= 3156 && locy >= 3056 && locy <= 3136) {
                client.landmarkState = 57473009;
            }

            if (locx >= 3072 && locx <= 3118 && locy >= 9492 && locy <= 9535) {
                client.landmarkState = 57473009;
            }

            if (1 == client.landmarkState * -10675951 && locx >= 3139 && locx <= 3199 && locy >= 3008 && locy <= 3062) {
                client.landmarkState = 0;
            }
        }

        // The unshaken pose is put back before the refresh check and the minimap icon.
        CameraX.value = savedX * 1538272197;
        CameraY.value = savedY * 1436171249;
        WidgetSlot.cameraZ = savedZ * 2015670001;
        CameraYaw.value = savedYaw * -1623049183;
        CameraPitch.value = savedPitch * 1552246177;

        // pendingRefresh is cleared first, so the box below is drawn only while work remains
        // pending.
        if (client.pendingRefresh && WorkerPool.pendingBatch.countPending(true, false, (short) -31900) == 0) {
            client.pendingRefresh = false;
        }

        if (client.pendingRefresh) {
            client.updateClip(clipx, clipy, height, width, 0);
            ColorMath.drawStringBox(MathUtil.DEFAULT_TEXT, false, -1941390209);
        }

        // drawMinimapIcon runs after the camera restore, as the last call of every frame.
        FireEffect.drawMinimapIcon(-361890061);
    }

    /**
     * This method and the three drawComponent variants make the same ScriptFrame.drawMinimap call
     * with the actor and point, differing only in the byte constant. Only this one rethrows
     * failures through ErrorWrapper.wrap.
     */
    @Override
    public void drawComponent(Actor nonce, int x, int y, int i) {
        try {
            ScriptFrame.drawMinimap(nonce, x, y, (byte) 107);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "cz.ah(" + ')');
        }
    }

    /**
     * This is the same forwarding as drawComponent, without the try block.
     */
    @Override
    public void drawComponentAt(Actor character, int x, int y) {
        ScriptFrame.drawMinimap(character, x, y, (byte) 89);
    }

    /**
     * Package-private no-argument constructor; the class has no instance fields to set.
     */
    SceneRenderer() {
    }

    /**
     * This method and drawComponentOffset forward like drawComponentAt, each with its own byte
     * constant.
     */
    @Override
    public void drawComponentBounds(Actor character, int x, int y) {
        ScriptFrame.drawMinimap(character, x, y, (byte) 13);
    }

    @Override
    public void drawComponentOffset(Actor character, int x, int y) {
        ScriptFrame.drawMinimap(character, x, y, (byte) 20);
    }

    /**
     * The four view updates each fetch a bridge with RenderBridge.get, using their own int, and
     * pass all six values unchanged to updateViewSync.
     */
    @Override
    public void updateView(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate) {
        RenderBridge.get(-2010978763).updateViewSync(rotation, yaw, offset_1x, offset_1y, offset_2x, rotation_rate);
    }

    @Override
    public void updateViewAlt(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate) {
        RenderBridge.get(782949965).updateViewSync(rotation, yaw, offset_1x, offset_1y, offset_2x, rotation_rate);
    }

    @Override
    public void updateViewBlend(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double rotation_rate) {
        RenderBridge.get(1109018310).updateViewSync(rotation, yaw, offset_1x, offset_1y, offset_2x, rotation_rate);
    }

    /**
     * Only this variant wraps failures through ErrorWrapper.wrap. Its last parameter reaches
     * updateViewSync in the same position as rotation_rate in the other three.
     */
    @Override
    public void updateViewScaled(int rotation, int yaw, int offset_1x, int offset_1y, int offset_2x, double pitch_scale) {
        try {
            RenderBridge.get(-1572771925).updateViewSync(rotation, yaw, offset_1x, offset_1y, offset_2x, pitch_scale);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "cz.ae(" + ')');
        }
    }

    /**
     * drawLine, drawRect and fillRect all reach drawRectFast with their four ints in the order
     * given, each with its own short constant.
     */
    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        RenderBridge.get(1166980535).drawRectFast(x1, y1, x2, y2, (short) -22598);
    }

    @Override
    public void drawRect(int x, int y, int width, int height) {
        RenderBridge.get(777417080).drawRectFast(x, y, width, height, (short) -25133);
    }

    /**
     * This works like drawRect, but failures are rethrown through ErrorWrapper.wrap.
     */
    @Override
    public void fillRect(int x, int y, int width, int height, int i) {
        try {
            RenderBridge.get(-561207489).drawRectFast(x, y, width, height, (short) -32153);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "cz.az(" + ')');
        }
    }

    /**
     * Only id and count reach FireEffect.drawFireAt (x and cycle of the flames), and opt is unused.
     */
    @Override
    public void setCursor(int id, int count, short opt) {
        // Language.localeCache is passed as the first argument, and failures are rethrown through
        // ErrorWrapper.wrap.
        try {
            FireEffect.drawFireAt(Language.localeCache, id, count, 775698377);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "cz.aj(" + ')');
        }
    }

    /**
     * Applies one widget opcode from a client script. Returns 1 when the opcode is 1200, 1201,
     * 1202, 1205, 1207 to 1210, 1212, 1214 or 1215, and 2 otherwise. Opcodes of 2000 and above
     * first pop a widget id, look it up in LayerIds.renderTarget and are handled as opcode - 1000.
     * Lower opcodes use ClanMemberRankUpdate.activeWidget when isClient is true and
     * MapZone.hostLevel when it is false. Every guard on i throws IllegalStateException when i
     * equals -1740429060.
     */
    static int executeOpcode(int opcode, ClientScript cursor, boolean isClient, int i) {
        try {
            Actor widget;
            // The widget id is popped before the opcode is matched, so a 2000-range opcode that
            // returns 2 has still consumed one stack value. Example: 2201 is handled as 1201.
            if (opcode >= 2000) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                opcode -= 1000;
                widget = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) -49);
            } else {
                widget = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
            }

            // With that value of i, every opcode except 1200 throws here before any match.
            if (opcode != 1200) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }
            }

            // Item opcodes pop two values. The counter drops by twice the single-pop step, then
            // the item id is read at the new position and the quantity just above it. Model
            // angles, offsets and zoom are copied from the item definition.
            if (opcode == 1200 || opcode == 1212 || 1205 == opcode) {
                Counter.counter -= 2134979978;
                int itemId = Interpreter.intStack[1086968845 * Counter.counter];
                int quantity = Interpreter.intStack[1086968845 * Counter.counter + 1];
                widget.itemId = -1636951821 * itemId;
                widget.itemQuantity = -1967178709 * quantity;

                ItemDefinition definition = DefinitionLoader.load(itemId, 1977987309);
                widget.angleX = definition.angle * -1056407149;
                widget.angleY = definition.shadowX * -1837581757;
                widget.angleZ = definition.angleZ * 379554637;
                widget.offsetX = 1198437599 * definition.offsetX;
                widget.offsetY = definition.offsetY * -636041891;
                widget.zoom = definition.zoom * 1296148979;
                // For itemMode, 1205 sets 0. Opcode 1212, or a stackable definition under 1200,
                // sets one stored value; a plain 1200 with a non-stackable item sets another.
                if (1205 == opcode) {
                    widget.itemMode = 0;
                } else {
                    int other = 0;
                    if (opcode == 1212) {
                        if (i == -1740429060) {
                            throw new IllegalStateException();
                        }

                        other = 1;
                    }

                    int is_stackable = 0;
                    if (1 == definition.stackable * 961914871) {
                        if (i == -1740429060) {
                            throw new IllegalStateException();
                        }

                        is_stackable = 1;
                    }

                    // other | is_stackable is non-zero when either flag is 1, so 1200 with a
                    // stackable item takes the same branch as 1212.
                    if ((other | is_stackable) != 0) {
                        if (i == -1740429060) {
                            throw new IllegalStateException();
                        }

                        widget.itemMode = 1676446609;
                    } else {
                        widget.itemMode = -942074078;
                    }
                }

                // Zoom is then divided by the widget's original width when that is positive, else
                // by its original height when that is positive. With neither, the definition's
                // zoom stays, so a zero divisor never reaches the division.
                if (256061307 * widget.originalWidth > 0) {
                    if (i == -1740429060) {
                        throw new IllegalStateException();
                    }

                    widget.zoom = 2072586159 * (widget.zoom * 1674701280 / (256061307 * widget.originalWidth));
                } else if (widget.originalHeight * -1760398569 > 0) {
                    if (i == -1740429060) {
                        throw new IllegalStateException();
                    }

                    widget.zoom = 1674701280 * widget.zoom / (widget.originalHeight * -1760398569) * 2072586159;
                }

                return 1;
            }
            // 1201, 1214 and 1215 share one pattern: set kind to a fixed value and take
            // definitionId from one popped value.
            if (1201 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                widget.kind = 833436862;
                widget.definitionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 556889451;
                return 1;
            }
            // 1202 uses the local player's appearance index, or -1 when there is no local player.
            if (opcode == 1202) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                widget.kind = -897328355;
                ActorBase component = ActorManager.localPlayer;
                widget.definitionId = (null != component ? PlayerAppearance.indexOf(((PlayerActor) component).composition, (byte) 7) : -1) * 556889451;
                return 1;
            }

            if (1207 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                // A popped value of exactly 1 means hidden; any other value means not hidden. With
                // no local player, setUi receives null for the appearance.
                boolean hidden = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
                ActorBase component = ActorManager.localPlayer;
                PlayerAppearance script = null != component ? ((PlayerActor) component).composition : null;

                widget.setUi(script, hidden, (short) 53);
                return 1;
            }

            if (1208 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                int maxScroll = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                // The value is popped before this check. A widget without modelState therefore
                // still loses it, and the empty-message RuntimeException is caught below and
                // rethrown through ErrorWrapper.wrap.
                if (null == widget.modelState) {
                    if (i == -1740429060) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }

                PlayerAppearance.setFrame(widget.modelState, maxScroll, 1167113139);
                return 1;
            }

            if (1209 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                // Two values are popped the same way as for the item opcodes: the first at the new
                // position, the second just above it.
                Counter.counter -= 2134979978;

                int first = Interpreter.intStack[1086968845 * Counter.counter];
                int second = Interpreter.intStack[1086968845 * Counter.counter + 1];
                if (widget.modelState == null) {
                    if (i == -1740429060) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }

                PlayerAppearance.setFrames(widget.modelState, first, second, -1474606466);
                return 1;
            }

            if (1210 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                int pixels = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                if (null == widget.modelState) {
                    if (i == -1740429060) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }

                ActorBase component = ActorManager.localPlayer;
                // The local player's appearance gender becomes the first argument to apply, or 0
                // with no local player; the popped value is the second argument.
                int maxPixels = null != component ? ((PlayerActor) component).composition.gender * 205813425 : 0;
                widget.modelState.apply(maxPixels, pixels, (byte) -107);
                return 1;
            }

            if (1214 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                widget.kind = -961219848;
                widget.definitionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 556889451;
                return 1;
            }
            if (1215 == opcode) {
                if (i == -1740429060) {
                    throw new IllegalStateException();
                }

                widget.kind = 1602982231;
                widget.definitionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] * 556889451;
                return 1;
            }

            // Returning 2 means no opcode here matched; for 2000-range opcodes the widget lookup
            // and its pop have already happened.
            return 2;
        } catch (RuntimeException runtimeexception) {
            // Every RuntimeException, including the empty-message ones above, is rethrown through
            // ErrorWrapper.wrap with a fixed tag.
            throw ErrorWrapper.wrap(runtimeexception,
                    "cz.ax(" + ')');
        }
    }

    /**
     * Parses a compiled script into a ClientScript. The instruction stream starts at offset 0, and a
     * trailer sits at the end of the array. The trailer holds counts and switch tables, and the
     * last two bytes hold the footer length. For example, with a 100-byte array, a footer length
     * of 10 and revision 237 or later, end = 100 - 2 - 10 - 16 = 72, so bytes 0 to 71 are header
     * plus instructions.
     */
    static ClientScript loadScript(byte[] script, byte junk) {
        // All parsing happens inside one try, so any RuntimeException raised while reading is
        // rethrown through ErrorWrapper.wrap.
        try {
            // cursor collects every parsed field and is returned only once the instruction stream
            // has been read up to end.
            ClientScript cursor = new ClientScript();
            Buffer buffer = new Buffer(script);
            buffer.position = (buffer.data.length - 2) * 1044177923;

            // The footer length is stored in the last two bytes.
            int footerLength = buffer.readUnsignedShort(431102802);
            int end;
            // From revision 237 the trailer is 4 bytes longer, because it also carries the long
            // local and long argument counts read below. The 16 or 12 here must match the number
            // of fields read after it, or every later read is shifted: the instruction count is an
            // int and each count an unsigned short (4 + 4 * 2 = 12, 4 + 6 * 2 = 16). The footer
            // holds the switch tables (their count byte included).
            if (VersionInfo.revision * -522197821 >= 237) {
                // end also bounds the instruction loop below, so trailer bytes are never parsed as
                // instructions.
                end = buffer.data.length - 2 - footerLength - 16;
            } else {
                end = buffer.data.length - 2 - footerLength - 12;
            }

            // The trailer fields are read in a fixed order, and the two revision checks here must
            // match the one that chose 16 or 12 above.
            buffer.position = 1044177923 * end;
            // instructionCount sizes all four operand arrays. A stream holding more instructions
            // than this before end overruns them with an ArrayIndexOutOfBoundsException, which the
            // catch wraps.
            int instructionCount = buffer.readInt(-1417433909);
            cursor.localCount = buffer.readUnsignedShort(431102802) * 1706138949;
            cursor.intArgCount = buffer.readUnsignedShort(431102802) * 2014082817;
            if (-522197821 * VersionInfo.revision >= 237) {
                // Every guard on junk throws IllegalStateException when junk is 17 or more;
                // smaller values parse normally.
                if (junk >= 17) {
                    throw new IllegalStateException();
                }

                cursor.headerFlags = buffer.readUnsignedShort(431102802) * 783481973;
            }

            cursor.stringArgCount = buffer.readUnsignedShort(431102802) * 1698391141;
            cursor.argCount = buffer.readUnsignedShort(431102802) * -500805083;
            if (-522197821 * VersionInfo.revision >= 237) {
                if (junk >= 17) {
                    throw new IllegalStateException();
                }

                cursor.codeLength = buffer.readUnsignedShort(431102802) * -1402044677;
            }

            // groupCount is the number of switch tables; when it is 0, switchTables is not
            // assigned here.
            int groupCount = Buffer.readCount(buffer, 1458974663);
            if (groupCount > 0) {
                if (junk >= 17) {
                    throw new IllegalStateException();
                }

                cursor.switchTables = ClientScript.newSwitchTableArray(cursor, groupCount, (byte) 32);
                for (int group = 0; group < groupCount; group++) {
                    if (junk >= 17) {
                        throw new IllegalStateException();
                    }

                    // Each table starts with its entry count. An empty table still gets a
                    // NodeHashTable of capacity 1, and a non-empty one gets
                    // MathUtil.capacityFor(entries).
                    int entries = buffer.readUnsignedShort(431102802);
                    int capacity;
                    if (entries > 0) {
                        if (junk >= 17) {
                            throw new IllegalStateException();
                        }

                        capacity = MathUtil.capacityFor(entries, (byte) -107);
                    } else {
                        capacity = 1;
                    }

                    NodeHashTable map = new NodeHashTable(capacity);
                    cursor.switchTables[group] = map;
                    // entries-- > 0 runs exactly entries times and leaves entries at -1
                    // afterwards.
                    while (entries-- > 0) {
                        if (junk >= 17) {
                            throw new IllegalStateException();
                        }

                        // Each entry is a key followed by a value, both unsigned shorts; the value
                        // is wrapped in an IntNode and stored under the key.
                        int key = buffer.readUnsignedShort(-1342283708);
                        int raw = buffer.readUnsignedShort(-1648212835);
                        IntNode value = new IntNode(raw);
                        map.put(value, key);
                    }
                }
            }

            // Reading goes back to the start: the first int is the hash, and the instructions
            // follow immediately after it.
            buffer.position = 0;
            cursor.hash = buffer.readIntValue(1390546343);
            // The operand arrays are parallel: index i in each one belongs to instruction i.
            cursor.opcodes = new int[instructionCount];
            cursor.intOperands = new int[instructionCount];
            cursor.stringOperands = new String[instructionCount];
            cursor.longOperands = new long[instructionCount];
            int index = 0;

            // The loop stops at end, not at instructionCount, so the byte length of the stream
            // sets how many instructions are actually parsed.
            while (buffer.position * -288102741 < end) {
                if (junk >= 17) {
                    throw new IllegalStateException();
                }

                // Operand size depends on the opcode: 61 reads a long and 3 a string. Opcodes 21,
                // 38, 39, 62 and 63, and every opcode above 99, use Buffer.readCount; all others
                // read an unsigned short. Example: opcode 100 uses readCount, while 99 reads an
                // unsigned short.
                int opcode = buffer.readSmart(431102802);
                switch (opcode) {
                    case 61:
                        cursor.longOperands[index] = buffer.readLong(-1881946655);
                        break;
                    case 38:
                    case 39:
                    case 62:
                    case 63:
                    case 21:
                        cursor.intOperands[index] = Buffer.readCount(buffer, 1458974663);
                        break;
                    case 3:
                        cursor.stringOperands[index] = Buffer.readString(buffer, -20199284);
                        break;
                    default:
                        if (opcode > 99) {
                            cursor.intOperands[index] = Buffer.readCount(buffer, 1458974663);
                        } else {
                            if (junk >= 17) {
                                throw new IllegalStateException();
                            }

                            cursor.intOperands[index] = buffer.readUnsignedShort(-1125878373);
                        }
                }

                // Only one operand array is written per instruction; the others keep their
                // defaults of 0, null or 0L at that index.
                cursor.opcodes[index++] = opcode;
            }

            return cursor;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "cz.az(" + ')');
        }
    }
}
