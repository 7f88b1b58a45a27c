/*
 * Pairs a value with a key and two long fields, weight and rank. Equality and hashing use only the
 * key, while compareTo and its variants order by weight, ascending. compareByMode sorts WorldInfo
 * records by a chosen column. setSlot writes one pair into an actor's parallel slot arrays.
 * Equality throws rather than returning false when given another type.
 */
package unnamed;

public final class WeightedKey implements Comparable {
	
	Object value;
	Object key;
	long weight;
	/**
	 * Read by LastUseComparator for its rank order.
	 */
	long rank;
	static final int FIELD_ID_5 = 5;
	static final int FIELD_ID_10 = 10;
	static final int FIELD_ID_93 = 93;

	public int compareKeyAsc(Object tKey) {
		return compareWeights(this, (WeightedKey) tKey, -2024543738);
	}

	public int keyHash() {
		return key.hashCode();
	}

	public int keyHashAlt() {
		return key.hashCode();
	}

	@Override
	public int compareTo(Object tKey) {
		try {
			return compareWeights(this, (WeightedKey) tKey, -1515513014);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qo.compareTo(" + ')');
		}
	}

	public int compareKeyAlt(Object tKey) {
		return compareWeights(this, (WeightedKey) tKey, -1495341011);
	}

	/**
	 * Seeds from the callers here are all below -1330552084, so the guard does not throw.
	 */
	public static int compareWeights(WeightedKey a, WeightedKey b, 
                                    int seed) {
		if (a == null) {
			a.compareWeightAndRank(a, seed);
		}

		try {
			// Only weight takes part, so equal weights give 0 even when keys differ. This order
			// does not agree with key-based equals.
			if (a.weight * 4615669255705907099L < (b.weight
					* 4615669255705907099L)) {
				if (seed >= -1330552084) throw new IllegalStateException();
				return -1;
			} else {
				return a.weight * 4615669255705907099L > b.weight
						* 4615669255705907099L ? 1 : 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qo.aq(" + ')');
		}
	}

	// Orders two worlds by the column selected in mode
	static int compareByMode(WorldInfo a, WorldInfo b, int mode, 
                                       boolean reversed, int dummy) {
		// Mode picks the field: 1 player count, 2 location, 3 activity, 4 tournament, 5 high risk,
		// 6 league and 7 free to play. Any other mode orders by id. A dummy of 435052037 throws on
		// most branches.
		try {
			if (1 == mode) {
				int amin = a.playerCount * -1577918565;
				int bmin = b.playerCount * -1577918565;
				if (!reversed) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					// An unknown player count (-1) is placed after all others
					if (amin == -1) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						// Example: a unknown and b at 500 give 2001 - 500 = 1501, so a sorts after
						// b. When reversed is set, the raw -1 is kept.
						amin = 2001;
					}
					if (bmin == -1) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						bmin = 2001;
					}
				}
				return amin - bmin;
			}
			if (mode == 2) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				return a.location * -1287536749 - -1287536749 * b.location;
			}
			if (mode == 3) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				// A "-" activity returns 1 against any other activity, or -1 when reversed is set.
				// Two dashes tie.
				if (a.activity.equals("-")) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					if (b.activity.equals("-")) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						return 0;
					}
					return reversed ? -1 : 1;
				}
				if (b.activity.equals("-")) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					int result;
					if (reversed) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						result = 1;
					} else {
						result = -1;
					}
					return result;
				}
				// Other activities compare with String.compareTo, which is case-sensitive.
				return a.activity.compareTo(b.activity);
			}
			if (mode == 4) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				int result;
				// In modes 4 to 7, a world with the flag sorts after one without. If a is flagged
				// and b is not, the result is 1. Both or neither give 0.
				if (a.isTournamentWorld((byte) 0)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					if (b.isTournamentWorld((byte) 0)) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						result = 0;
					} else {
						result = 1;
					}
				} else if (b.isTournamentWorld((byte) 0)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					result = -1;
				} else {
					result = 0;
				}
				return result;
			}
			if (5 == mode) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				int result;
				if (WorldInfo.isHighRiskWorld(a, 626578423)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					if (WorldInfo.isHighRiskWorld(b, 626578423)) {
						if (dummy == 435052037) {
							throw new IllegalStateException();
						}
						result = 0;
					} else {
						result = 1;
					}
				} else if (WorldInfo.isHighRiskWorld(b, 626578423)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					result = -1;
				} else {
					result = 0;
				}
				return result;
			}
			if (6 == mode) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				int result;
				if (a.isLeague(1654693930)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					result = b.isLeague(1771856460) ? 0 : 1;
				} else if (b.isLeague(1674867870)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					result = -1;
				} else {
					result = 0;
				}
				return result;
			}
			if (7 == mode) {
				if (dummy == 435052037) {
					throw new IllegalStateException();
				}
				int result;
				if (a.isFreeToPlay(511064784)) {
					if (dummy == 435052037) {
						throw new IllegalStateException();
					}
					result = b.isFreeToPlay(809902931) ? 0 : 1;
				} else {
					result = b.isFreeToPlay(-951629259) ? -1 : 0;
				}
				return result;
			}
			// Default order is the id difference; for example, ids 302 and 301 give 1.
			return a.id * -1629157461 - b.id * -1629157461;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "qo.ap(" + ')');
		}
	}

	public static boolean equalsKey(WeightedKey entry, Object other) {
		if (entry == null) {
			entry.equals(other);
		}
		if (other instanceof WeightedKey) {
			return entry.key.equals(((WeightedKey) other).key);
		}
		throw new IllegalArgumentException();
	}

	WeightedKey(Object value, Object key) {
		this.value = value;
		this.key = key;
	}

	/**
	 * Writes oldSlot into slotValues and oldField into slotParams at the same index, newField, so
	 * the parallel arrays stay aligned. A null slotValues throws before either write.
	 */
	static final void setSlot(Actor newSlot, int newField, int oldSlot,
			int oldField, int dummy) {
		try {
			if (null == newSlot.slotValues) {
				throw new RuntimeException();
			}
			newSlot.slotValues[newField] = oldSlot;
			newSlot.slotParams[newField] = oldField;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qo.al(" + ')');
		}
	}

	/**
	 * Each compareWeight variant is the same ascending weight comparison, with no guard or
	 * wrapping.
	 */
	int compareWeightDesc(WeightedKey o) {
		long own = this.weight * 4615669255705907099L;
		long other = o.weight * 4615669255705907099L;
		return own < other ? -1 : (own > other ? 1 : 0);
	}

	int compareWeightAsc(WeightedKey o) {
		long own = this.weight * 4615669255705907099L;
		long other = o.weight * 4615669255705907099L;
		return own < other ? -1 : (own > other ? 1 : 0);
	}

	int compareWeightRank(WeightedKey o) {
		long own = this.weight * 4615669255705907099L;
		long other = o.weight * 4615669255705907099L;
		return own < other ? -1 : (own > other ? 1 : 0);
	}
	
	int compareWeight(WeightedKey o) {
		long own = this.weight * 4615669255705907099L;
		long other = o.weight * 4615669255705907099L;
		return own < other ? -1 : (own > other ? 1 : 0);
	}

	/**
	 * Returns -1 when this weight is smaller. Otherwise the rank products alone decide between 1
	 * and 0.
	 */
	int compareWeightAndRank(WeightedKey other, int seed) {
		try {
			if (this.weight * 4615669255705907099L < other.weight
					* 4615669255705907099L) {
				if (seed >= -1330552084) throw new IllegalStateException();
				return -1;
			}
			return this.rank * 4615669255705907099L > other.rank
					* 4615669255705907099L ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e,
					"qo.aq(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			// Hashes by key alone, matching equals. A null key throws NullPointerException, which
			// is wrapped.
			return this.key.hashCode();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qo.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Any argument that is not a WeightedKey, null included, throws
			// IllegalArgumentException instead of returning false.
			if (other instanceof WeightedKey) {
				return this.key.equals(((WeightedKey) other).key);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qo.equals(" + ')');
		}
	}

	public boolean keyEquals(Object other) {
		if (other instanceof WeightedKey) {
			return this.key.equals(((WeightedKey) other).key);
		}
		throw new IllegalArgumentException();
	}
}
