/*
 * Turns an Actor into a Drawable in one of several ways, chosen by which EntityFactory method is
 * called: from its NPC definition (optionally transformed), from an item definition at its
 * quantity, from the local player's model, from an object definition, or from a linked NPC's
 * config and animation override. Most paths end in actor.createModel, passing
 * LayerIds.renderTarget and the local player's composition, which is null when there is no local
 * player. Many methods come in pairs: a guarded form that validates a check argument and rethrows
 * failures through ErrorReporter.wrap with a tag, and an unguarded form that otherwise follows the
 * same steps.
 */
package unnamed;

/*
 * The extra int/byte parameters are check values: the guarded throws only
 * fire when a caller passes an unexpected one.
 */
public class RenderSourceFactory implements EntityFactory {
	static int loadCounter;
	public static final int DEFAULT_PADDING = 20;
	static final int ICON_SIZE = 24;
	static final int MAX_CACHE_SIZE = 200;
	static final int SLOT_HEIGHT = 33;


	RenderSourceFactory() {
	}

	/**
	 * Loads the NPC definition for the actor's id and, when it has configs, swaps in the result of
	 * getTransformed before building. A null definition from the loader would throw here, and the
	 * exception propagates unwrapped because this method has no try block.
	 */
	@Override
	public Drawable createTransformedNpcModel(Actor actor, SequenceDefinition block,
								 int frame, boolean flag) {
		NpcDefinition definition = AudioOutputProvider.loadNodeDefinition(
				actor.definitionId * 1824984899, (byte) 55);
		// The transform happens before createModel, so the built model reflects the replacement
		// definition rather than the base one.
		if (definition.configs != null) {
			definition = definition.getTransformed(1798571806);
		}
		PlayerActor state = ActorManager.localPlayer;
		PlayerAppearance composition = null == state
				? null : state.composition;
		return actor.createModel(LayerIds.renderTarget, block, frame, flag, composition, definition, null, 1330061052);
	}

	/**
	 * Looks up the item by the actor's item id, picks the variant for the actor's quantity with
	 * forQuantity, then takes its model. An unknown item yields null instead of a model.
	 */
	@Override
	public Drawable getItemModel(Actor actor, byte check) {
		try {
			ItemDefinition item = DefinitionLoader.loadItem(
					actor.itemId * 1760477243, -843376044);
			if (item != null) {
				return item
						.forQuantity(-1095523709 * actor.itemQuantity, (byte) -10)
						.getModel(1, -1345814195);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.aq(").append(')').toString());
		}
	}

	/**
	 * Two sources are possible. An actor whose definition id reads 0 gets a model composed from
	 * client.defaultModelSource with no sequence. Any other id gets the local player's animated
	 * model, or null when there is no local player. Check 1536457891 passes both guards, while
	 * 1536457890 throws unless the id is nonzero and there is no local player.
	 */
	@Override
	public Drawable getLocalPlayerModel(Actor actor, int check) {
		try {
			if (1824984899 * actor.definitionId == 0) {
				if (check <= 1536457890) {
					throw new IllegalStateException();
				}
				return PlayerAppearance.composeModel(client.defaultModelSource, null,
						-1, null, -1, -1484805992);
			}
			PlayerActor state = ActorManager.localPlayer;
			if (null != state) {
				if (check <= 1536457890) {
					throw new IllegalStateException();
				}
				return state.getAnimatedModel(-1098105585);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.ah(").append(')').toString());
		}
	}

	/**
	 * An id of -1 means there is no NPC definition and gives null. Any other id loads the
	 * definition and asks it for the model at the given sequence and frame.
	 */
	@Override
	public Drawable getAnimatedModel(Actor actor, SequenceDefinition block,
								 int frame, int check) {
		try {
			if (-1 != actor.definitionId * 1824984899) {
				if (check == 793612023) {
					throw new IllegalStateException();
				}
				return AudioOutputProvider.loadNodeDefinition(
						actor.definitionId * 1824984899, (byte) 76)
						.getModel(block, frame, null, -1, null, -181884897);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.aj(").append(')').toString());
		}
	}

	/**
	 * Uses the same -1 test as the NPC form, but resolves the id as an object definition and
	 * builds through buildModel, with fixed placement arguments plus the sequence and frame.
	 */
	@Override
	public Drawable getAnimatedObjectModel(Actor actor, SequenceDefinition block,
							   int frame, int check) {
		try {
			if (actor.definitionId * 1824984899 != -1) {
				if (check >= 1885444783) {
					throw new IllegalStateException();
				}
				return Checker.getObjectDefinition(
						actor.definitionId * 1824984899, (byte) 30)
						.buildModel(10, 0, (int[][]) null, 0, 0, 0,
								block, frame, -1050875960);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.az(").append(')').toString());
		}
	}

	/**
	 * A non-negative definition id is used as a key into the script handler's NPC table. If that
	 * NPC exists and has a config, its config (transformed when it has configs) and its animation
	 * override feed createModel. A negative id, a missing NPC or a missing config leaves both
	 * null, so createModel gets no definition. The cast throws ClassCastException if the table
	 * holds another type, and that exception is wrapped with the tag.
	 */
	@Override
	public Drawable getNpcHeadModel(Actor actor,
				   SequenceDefinition block, int frame, boolean flag, int check) {
		try {
			NpcDefinition def = null;
			NpcModelOverride animSeq = null;

			int crtId = 1824984899 * actor.definitionId;
			if (crtId >= 0) {
				if (check >= -1564060875) {
					throw new IllegalStateException();
				}
				NpcActor crt = (NpcActor) Globals.scriptHandler.npcs.get(crtId);
				if (null != crt) {
					if (check >= -1564060875) {
						throw new IllegalStateException();
					}
					if (crt.config != null) {
						def = crt.config;
						if (def.configs != null) {
							def = def.getTransformed(1798571806);
						}
						animSeq = crt.getAnimation(-100646410);
					}
				}
			}

			PlayerActor clientState = ActorManager.localPlayer;
			PlayerAppearance composition;
			if (null == clientState) {
				if (check >= -1564060875) {
					throw new IllegalStateException();
				}
				composition = null;
			} else {
				composition = clientState.composition;
			}
			return actor.createModel(LayerIds.renderTarget,
					block, frame, flag,
					composition, def, animSeq, -1476003746);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.ap(").append(')').toString());
		}
	}

	/**
	 * Works like createTransformedNpcModel, but the check is tested only when the definition has
	 * configs: check 3 passes and any other value throws. A definition without configs skips the
	 * test.
	 */
	@Override
	public Drawable getNpcModel(Actor actor, SequenceDefinition block,
								 int frame, boolean flag, byte check) {
		try {
			NpcDefinition def = AudioOutputProvider.loadNodeDefinition(
					actor.definitionId * 1824984899, (byte) 21);
			if (def.configs != null) {
				if (check != 3) {
					throw new IllegalStateException();
				}
				def = def.getTransformed(1798571806);
			}

			PlayerActor state = ActorManager.localPlayer;
			PlayerAppearance composition = null == state
					? null : state.composition;
			return actor.createModel(LayerIds.renderTarget, block, frame, flag, composition, def, null, 1944787169);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.aa(").append(')').toString());
		}
	}

	/**
	 * Builds straight from the actor with no definition and no override, so only the sequence,
	 * frame, flag and the local player's composition shape the result.
	 */
	@Override
	public Drawable getDefaultModel(Actor actor, SequenceDefinition block,
								   int frame, boolean flag, byte check) {
		try {
			PlayerActor state = ActorManager.localPlayer;
			PlayerAppearance composition;
			if (state == null) {
				if (check >= 14) {
					throw new IllegalStateException();
				}
				composition = null;
			} else {
				composition = state.composition;
			}
			return actor.createModel(LayerIds.renderTarget,
					block, frame, flag, composition,
					null, null, 1359794766);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.ai(").append(')').toString());
		}
	}

	/**
	 * Composes a model from the actor's own model source, animated by the local player's idle
	 * sequence (resolved through ScriptRunner) and the current frame of its movement sequence.
	 * Without a local player it returns null.
	 */
	@Override
	public Drawable getPlayerHeadModel(Actor actor, int check) {
		try {
			PlayerActor clientState = ActorManager.localPlayer;
			if (null != clientState) {
				if (check <= -717375960) {
					throw new IllegalStateException();
				}
				return PlayerAppearance.composeModel(
						actor.modelSource, null, -1,
						ScriptRunner.resolve(1104680723 * clientState.idleSequence, -68207368),
						clientState.movementSequence.getFrame(-753938152),
						-1460019420);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bp.ae(").append(')').toString());
		}
	}

	/**
	 * Follows the same item lookup and quantity variant as getItemModel, without the wrapping;
	 * makeItemModel repeats it.
	 */
	@Override
	public Drawable buildItemModel(Actor actor) {
		ItemDefinition item = DefinitionLoader.loadItem(
				actor.itemId * 1760477243, -67348949);
		if (item != null) {
			return item
					.forQuantity(-1095523709 * actor.itemQuantity, (byte) -97)
					.getModel(1, -136619703);
		}
		return null;
	}

	/**
	 * Uses the same two sources as getLocalPlayerModel: id 0 gives the default composed model,
	 * otherwise the local player's animated model or null. makePlayerModel and renderPlayerModel
	 * match it step for step.
	 */
	@Override
	public Drawable buildPlayerModel(Actor actor) {
		if (1824984899 * actor.definitionId == 0) {
			return PlayerAppearance.composeModel(client.defaultModelSource,
					null, -1, null, -1, -56817278);
		}
		PlayerActor clientState = ActorManager.localPlayer;
		if (null != clientState) {
			return clientState.getAnimatedModel(-1098105585);
		}
		return null;
	}

	@Override
	public Drawable makePlayerModel(Actor actor) {
		if (1824984899 * actor.definitionId == 0) {
			return PlayerAppearance.composeModel(client.defaultModelSource,
					null, -1, null, -1, -1009215877);
		}
		PlayerActor clientState = ActorManager.localPlayer;
		if (null != clientState) {
			return clientState.getAnimatedModel(-1098105585);
		}
		return null;
	}

	@Override
	public Drawable renderPlayerModel(Actor actor) {
		if (1824984899 * actor.definitionId == 0) {
			return PlayerAppearance.composeModel(client.defaultModelSource,
					null, -1, null, -1, 247971501);
		}
		PlayerActor clientState = ActorManager.localPlayer;
		if (null != clientState) {
			return clientState.getAnimatedModel(-1098105585);
		}
		return null;
	}

	/**
	 * An unknown item id returns null, so callers need to handle a missing model.
	 */
	@Override
	public Drawable makeItemModel(Actor actor) {
		ItemDefinition item = DefinitionLoader.loadItem(
				actor.itemId * 1760477243, 318030438);
		if (item != null) {
			return item
					.forQuantity(-1095523709 * actor.itemQuantity, (byte) -123)
					.getModel(1, 206857521);
		}
		return null;
	}

	/**
	 * Unguarded twin of getPlayerHeadModel; makeStateModel repeats the same steps.
	 */
	@Override
	public Drawable buildStateModel(Actor actor) {
		PlayerActor clientState = ActorManager.localPlayer;
		if (null != clientState) {
			return PlayerAppearance.composeModel(
					actor.modelSource, null, -1,
					ScriptRunner.resolve(1104680723 * clientState.idleSequence, -68207368),
					clientState.movementSequence.getFrame(-753938152),
					293616126);
		}
		return null;
	}

	/**
	 * Unguarded twin of getAnimatedObjectModel: an id of -1 yields null, otherwise the object
	 * definition builds the model.
	 */
	@Override
	public Drawable buildObjectModel(Actor actor, SequenceDefinition block, int frame) {
		if (actor.definitionId * 1824984899 != -1) {
			return Checker.getObjectDefinition(
					actor.definitionId * 1824984899, (byte) 58)
					.buildModel(10, 0, (int[][]) null, 0, 0, 0,
							block, frame, -1050875960);
		}
		return null;
	}

	/**
	 * Unguarded twin of getAnimatedModel; makeNpcDefinitionModel below follows the same steps.
	 */
	@Override
	public Drawable buildNpcDefinitionModel(Actor actor, SequenceDefinition block, int frame) {
		if (-1 != actor.definitionId * 1824984899) {
			return AudioOutputProvider.loadNodeDefinition(
					actor.definitionId * 1824984899, (byte) 24)
					.getModel(block, frame, null, -1, null, 121590500);
		}
		return null;
	}

	/**
	 * Unguarded twin of getNpcHeadModel; makeLinkedNpcModel repeats it with the same lookups.
	 */
	@Override
	public Drawable buildLinkedNpcModel(Actor actor,
				   SequenceDefinition block, int frame, boolean flag) {
		NpcDefinition def = null;
		NpcModelOverride animSeq = null;

		int crtId = 1824984899 * actor.definitionId;
		if (crtId >= 0) {
			NpcActor crt = (NpcActor) Globals.scriptHandler.npcs.get(crtId);
			// The NPC and its config are tested together, so an NPC without a config contributes
			// neither a definition nor an override.
			if (null != crt && crt.config != null) {
				def = crt.config;
				if (def.configs != null) {
					def = def.getTransformed(1798571806);
				}
				animSeq = crt.getAnimation(1462513695);
			}
		}

		PlayerActor clientState = ActorManager.localPlayer;
		PlayerAppearance composition = null == clientState
				? null : clientState.composition;
		return actor.createModel(LayerIds.renderTarget,
				block, frame, flag,
				composition, def, animSeq, -1324841499);
	}

	@Override
	public Drawable makeNpcDefinitionModel(Actor actor, SequenceDefinition block, int frame) {
		if (-1 != actor.definitionId * 1824984899) {
			return AudioOutputProvider.loadNodeDefinition(
					actor.definitionId * 1824984899, (byte) 95)
					.getModel(block, frame, null, -1, null, 1561277691);
		}
		return null;
	}

	@Override
	public Drawable makeLinkedNpcModel(Actor actor,
				   SequenceDefinition block, int frame, boolean flag) {
		NpcDefinition def = null;
		NpcModelOverride animSeq = null;

		int crtId = 1824984899 * actor.definitionId;
		if (crtId >= 0) {
			NpcActor crt = (NpcActor) Globals.scriptHandler.npcs.get(crtId);
			if (null != crt && crt.config != null) {
				def = crt.config;
				if (def.configs != null) {
					def = def.getTransformed(1798571806);
				}
				animSeq = crt.getAnimation(1194206888);
			}
		}

		PlayerActor clientState = ActorManager.localPlayer;
		PlayerAppearance composition = null == clientState
				? null : clientState.composition;
		return actor.createModel(LayerIds.renderTarget,
				block, frame, flag,
				composition, def, animSeq, 1252088464);
	}

	@Override
	public Drawable makeStateModel(Actor actor) {
		PlayerActor clientState = ActorManager.localPlayer;
		if (null != clientState) {
			return PlayerAppearance.composeModel(
					actor.modelSource, null, -1,
					ScriptRunner.resolve(1104680723 * clientState.idleSequence, -68207368),
					clientState.movementSequence.getFrame(-753938152),
					-740495663);
		}
		return null;
	}

	/**
	 * makeTransformedNpcModel and renderTransformedNpcModel repeat the steps of
	 * createTransformedNpcModel: load, transform when configs exist, then createModel with no
	 * override.
	 */
	@Override
	public Drawable makeTransformedNpcModel(Actor actor, SequenceDefinition block,
								int frame, boolean flag) {
		NpcDefinition def = AudioOutputProvider.loadNodeDefinition(
				actor.definitionId * 1824984899, (byte) 100);
		if (def.configs != null) {
			def = def.getTransformed(1798571806);
		}
		PlayerActor state = ActorManager.localPlayer;
		PlayerAppearance composition = null == state
				? null : state.composition;
		return actor.createModel(LayerIds.renderTarget, block, frame, flag, composition, def, null, 271454068);
	}

	@Override
	public Drawable renderTransformedNpcModel(Actor actor, SequenceDefinition block,
								int frame, boolean flag) {
		NpcDefinition def = AudioOutputProvider.loadNodeDefinition(
				actor.definitionId * 1824984899, (byte) 95);
		if (def.configs != null) {
			def = def.getTransformed(1798571806);
		}
		PlayerActor state = ActorManager.localPlayer;
		PlayerAppearance composition = null == state
				? null : state.composition;
		return actor.createModel(LayerIds.renderTarget, block, frame, flag, composition, def, null, 1211739948);
	}

	/**
	 * Unguarded twin of getDefaultModel: no definition and no override, only the local player's
	 * composition when one exists.
	 */
	@Override
	public Drawable buildPlainActorModel(Actor actor, SequenceDefinition block, int frame,
							   boolean flag) {
		PlayerActor state = ActorManager.localPlayer;
		PlayerAppearance composition = state == null
				? null : state.composition;
		return actor.createModel(LayerIds.renderTarget,
				block, frame,
				flag, composition,
				null, null, -725844609);
	}
}
