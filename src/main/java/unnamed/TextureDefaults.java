package unnamed;

/**
 * Names the three states of the cached yes/no answers (JsonUtil's shared instances) as
 * PlayerActor reads them: UNKNOWN until the first lookup, then YES or NO until the next reset.
 * ChatLine uses the same instances for its pending and current state.
 */
public final class TextureDefaults {

	static final JsonUtil UNKNOWN = JsonUtil.INSTANCE_1;

	static final JsonUtil YES = JsonUtil.INSTANCE_2;

	static final JsonUtil NO = JsonUtil.INSTANCE_3;

	TextureDefaults() throws Throwable {
		throw new Error();
	}
}
