/*
 * Produces SecureRandom instances, either directly or as the result of call(), so the work can run
 * on a Callable executor. It also decodes a packed object list for a map area and reports whether
 * the cache data of every in-bounds object is ready. The three creation methods are identical.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

public class RandomResponseTask implements Callable {

	static final int CHUNK_SIZE = 2340;
	static String sessionName;
	public static final int FLAG_56 = 56;
	static int pendingCount;
	static int maxAttempts;

	@Override
	public Object call() {
		try {
			return createRandomSource();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "db.call(" + ')');
		}
	}

	RandomResponseTask() {
	}

	static SecureRandom createRandomSource() {
		SecureRandom r = new SecureRandom();
		// The first nextInt makes the generator seed itself now rather than at its first later
		// use.
		r.nextInt();
		return r;
	}

	/**
	 * Reports only whether the first argument is positive; the second is ignored.
	 */
	static boolean isPositive(int dummy, int dummy2) {
		try {
			return dummy > 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "db.ah(" + ')');
		}
	}

	static SecureRandom createRandomSource2() {
		SecureRandom r = new SecureRandom();
		r.nextInt();
		return r;
	}

	static SecureRandom createRandomSource3() {
		SecureRandom r = new SecureRandom();
		r.nextInt();
		return r;
	}

	public Object fetchResult() {
		return createRandomSource();
	}

	/**
	 * Reads varint id deltas, starting from -1, until a zero delta. For each id it reads smart
	 * position deltas until a zero. For every object inside 0..maxX and 0..maxY it checks whether
	 * its CacheGroup is ready. Any unready group makes the result false and adds to
	 * client.missingModelCount.
	 */
	static boolean decodeMapRegions(byte[] data, int baseX, int baseY, int maxX, int maxY, byte dummy) {
		try {
			boolean wasSuccessful = true;
			Buffer buffer = new Buffer(data);
			int hash = -1;

			while (true) {
				int increment = Buffer.readVarInt(buffer, 619011167);
				if (increment == 0) {
					if (dummy == 1) {
						throw new IllegalStateException();
					}

					return wasSuccessful;
				}

				// The ids accumulate, so a first increment of 5 from -1 gives id 4.
				hash += increment;
				int height = 0;
				// once an entry of this id has been checked, the remaining entries are only skipped
				boolean skipRemaining = false;

				while (true) {
					if (skipRemaining) {
						if (dummy == 1) {
							throw new IllegalStateException();
						}

						// Skipped entries still consume their position smart and attribute byte,
						// keeping the buffer aligned with the next entry.
						if (buffer.readSmart(1404685364) == 0) {
							if (dummy == 1) {
								throw new IllegalStateException();
							}
							break;
						}

						Buffer.readUnsignedByte(buffer, 1458974663);
					} else {
						int heightDelta = buffer.readSmart(-676676039);
						if (heightDelta == 0) {
							break;
						}

						// Positions accumulate delta-1 from 0. For example, a delta of 66 gives
						// 65, which splits into localX 1 (low six bits) and localY 1 (next six
						// bits).
						height += heightDelta - 1;
						int localX = height & 63;
						int localY = height >> 6 & 63;
						// Drops the low two bits of the attribute byte, leaving the upper six as
						// the type compared below.
						int flags = Buffer.readUnsignedByte(buffer, 1458974663) >> 2;
						// localY is added to baseX and localX to baseY, so the two axes are
						// swapped relative to the packed order.
						int worldX = localY + baseX;
						int worldY = localX + baseY;
						if (worldX >= 0) {
							if (dummy == 1) {
								throw new IllegalStateException();
							}

							if (worldY >= 0) {
								if (dummy == 1) {
									throw new IllegalStateException();
								}

								if (worldX <= maxX) {
									if (dummy == 1) {
										throw new IllegalStateException();
									}

									if (worldY <= maxY) {
										CacheGroup region = Checker.lookup(hash, (byte) 12);
										int isClue;
										if (flags == FontKind.KIND_TWENTY_TWO.id * 1449768971) {
											if (dummy == 1) {
												throw new IllegalStateException();
											}

											isClue = 1;
										} else {
											isClue = 0;
										}

										if (isClue != 0) {
											if (dummy == 1) {
												throw new IllegalStateException();
											}

											// With filterObjects set, an object of that type with
											// interactType 0, a clipType other than 1 and no
											// keepInLowDetail is passed over. skipRemaining stays
											// false, so the next entry of the same id is still
											// checked.
											if (client.filterObjects) {
												if (dummy == 1) {
													throw new IllegalStateException();
												}

												if (region.interactType * 1894896399 == 0 && 1 != -1692572025 * region.clipType) {
													if (dummy == 1) {
														throw new IllegalStateException();
													}

													if (!region.keepInLowDetail) {
														if (dummy == 1) {
															throw new IllegalStateException();
														}
														continue;
													}
												}
											}
										}

										if (!CacheGroup.isReady(region, (byte) 18)) {
											if (dummy == 1) {
												throw new IllegalStateException();
											}

											client.missingModelCount += 889981379;
											wasSuccessful = false;
										}

										// Once one in-bounds object of this id has been checked,
										// the remaining entries for the id are only read past.
										skipRemaining = true;
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "db.ab(" + ')');
		}
	}
}
