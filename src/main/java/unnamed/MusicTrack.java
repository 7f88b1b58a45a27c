/*
 * Rebuilds a standard MIDI file in data from a packed form. In that form, status bytes, delta
 * times, controller numbers and each kind of event parameter lie in separate byte sections, with
 * the track count and time division stored at the end. The constructor first passes over the
 * status bytes to count events per type. It uses the counts to size the output and to find where
 * each parameter section starts. A second pass then writes the header and one track chunk per
 * track, undoing the delta coding of notes, velocities, controller values and pitch bends. While
 * writing note-ons with nonzero velocity, it records in cache which keys each program plays; the
 * static loaders fetch bytes from an ArchiveLoader and return null when none come back.
 */
package unnamed;

public class MusicTrack extends BaseCodec {
	byte[] data;
	/**
	 * Keyed by program (bank select bits plus program number). Each value is a ProgramNoteSet
	 * whose bits mark the keys played.
	 */
	ItemContainerMap cache = new ItemContainerMap(16);

	MusicTrack(Buffer buffer) {
		// The header values sit at the end: position is set from data.length - 3 before reading
		// the track-count byte and the little-endian division.
		buffer.position = (buffer.data.length - 3) * 1044177923;
		int trackCount = Buffer.readOpcode(buffer, 1458974663);
		int division = buffer.readUshortLe(431102802);
		// Fixed output bytes are 14 for the header chunk (4 tag, 4 length, three 2-byte fields).
		// Each track adds 8 for its chunk tag and length, plus the two bytes after its end
		// marker's 255. Example: 2 tracks start size at 34.
		int size = 14 + trackCount * 10;
		buffer.position = 0;
		int tempoCount = 0;
		int controllerCount = 0;
		int noteOnCount = 0;
		int noteOffCount = 0;
		int pitchBendCount = 0;
		int channelPressureCount = 0;
		int keyPressureCount = 0;
		int programChangeCount = 0;

		// first pass: count the events of each type
		for (int track = 0; track < trackCount; ++track) {
			int lastStatus = -1;

			while (true) {
				int status = Buffer.readOpcode(buffer, 1458974663);
				// Running status: an output status byte is counted only when this byte differs
				// from the previous event type, matching statusChanged in the second pass.
				if (status != lastStatus) {
					++size;
				}

				// The low nibble is the event type. A whole byte of 7 ends the track, and 23 is a
				// tempo event.
				lastStatus = status & 15;
				if (status == 7) {
					break;
				}

				if (status == 23) {
					++tempoCount;
				} else {
					if (lastStatus == 0) {
						++noteOnCount;
						continue;
					}

					if (lastStatus == 1) {
						++noteOffCount;
						continue;
					}

					if (lastStatus == 2) {
						++controllerCount;
						continue;
					}

					if (lastStatus == 3) {
						++pitchBendCount;
						continue;
					}

					if (lastStatus == 4) {
						++channelPressureCount;
						continue;
					}

					if (lastStatus == 5) {
						++keyPressureCount;
						continue;
					}

					// Any other type throws RuntimeException, including 7 with a high nibble other
					// than 0.
					if (lastStatus != 6) {
						throw new RuntimeException();
					}

					++programChangeCount;
				}
			}
		}

		// Data bytes per event: tempo takes 5 (81, 3 and three tempo bytes), the two-byte channel
		// events take 2 each, and channel pressure and program change take 1 each.
		size += tempoCount * 5 + (noteOnCount + noteOffCount + controllerCount + pitchBendCount + keyPressureCount) * 2 + (channelPressureCount + programChangeCount);
		int eventStart = buffer.position * -288102741;
		// One delta time precedes every event, and each track's end marker counts as an event,
		// hence trackCount in the sum. The deltas are added to size at the length they take in the
		// input.
		int eventCount = trackCount + tempoCount + controllerCount + noteOnCount + noteOffCount + pitchBendCount + channelPressureCount + keyPressureCount + programChangeCount;

		for (int i = 0; i < eventCount; ++i) {
			buffer.readVarintRaw(-1486700441);
		}

		size += buffer.position * -288102741 - eventStart;
		int controllerOffset = buffer.position * -288102741;

		int modWheelMsbCount = 0;
		int modWheelLsbCount = 0;
		int volumeMsbCount = 0;
		int volumeLsbCount = 0;
		int panMsbCount = 0;
		int panLsbCount = 0;
		int nrpnMsbCount = 0;
		int nrpnLsbCount = 0;
		int rpnMsbCount = 0;
		int rpnLsbCount = 0;
		int switchCount = 0;
		int otherControllerCount = 0;
		int controller = 0;
		for (int i = 0; i < controllerCount; ++i) {
			// Controller numbers are delta-coded: each byte is added to the previous number and
			// kept to 7 bits. Example: previous 7 and byte 3 give 10.
			controller = controller + Buffer.readOpcode(buffer, 1458974663) & 127;
			if (controller != 0 && controller != 32) {
				if (controller == 1) {
					++modWheelMsbCount;
				} else if (controller == 33) {
					++modWheelLsbCount;
				} else if (controller == 7) {
					++volumeMsbCount;
				} else if (controller == 39) {
					++volumeLsbCount;
				} else if (controller == 10) {
					++panMsbCount;
				} else if (controller == 42) {
					++panLsbCount;
				} else if (controller == 99) {
					++nrpnMsbCount;
				} else if (controller == 98) {
					++nrpnLsbCount;
				} else if (controller == 101) {
					++rpnMsbCount;
				} else if (controller == 100) {
					++rpnLsbCount;
				} else if (controller != 64 && controller != 65 && controller != 120 && controller != 121 && controller != 123) {
					++otherControllerCount;
				} else {
					++switchCount;
				}
			} else {
				// Controllers 0 and 32 take their values from the program-change section, so they
				// widen it. size was already fixed above, so this only shifts the offsets after
				// that section.
				++programChangeCount;
			}
		}

		// Status bytes start at index 0, ahead of the deltas. The parameter sections follow the
		// controller numbers in the order below: each offset is the index where its section
		// starts, and each skip is its byte count.
		int statusOffset = 0;
		int switchOffset = buffer.position * -288102741;
		buffer.position += switchCount * 1044177923;
		int keyPressureOffset = buffer.position * -288102741;
		buffer.position += keyPressureCount * 1044177923;
		int channelPressureOffset = buffer.position * -288102741;
		buffer.position += channelPressureCount * 1044177923;
		int pitchBendMsbOffset = buffer.position * -288102741;
		buffer.position += pitchBendCount * 1044177923;
		int modWheelMsbOffset = buffer.position * -288102741;
		buffer.position += modWheelMsbCount * 1044177923;
		int volumeMsbOffset = buffer.position * -288102741;
		buffer.position += volumeMsbCount * 1044177923;
		int panMsbOffset = buffer.position * -288102741;
		buffer.position += panMsbCount * 1044177923;
		// Note numbers for note-on, note-off and key pressure share one section because they share
		// one running note value.
		int noteOffset = buffer.position * -288102741;
		buffer.position += (noteOnCount + noteOffCount + keyPressureCount) * 1044177923;
		int noteOnVelocityOffset = buffer.position * -288102741;
		buffer.position += noteOnCount * 1044177923;
		int otherControllerOffset = buffer.position * -288102741;
		buffer.position += otherControllerCount * 1044177923;
		int noteOffVelocityOffset = buffer.position * -288102741;
		buffer.position += noteOffCount * 1044177923;
		int modWheelLsbOffset = buffer.position * -288102741;
		buffer.position += modWheelLsbCount * 1044177923;
		int volumeLsbOffset = buffer.position * -288102741;
		buffer.position += volumeLsbCount * 1044177923;
		int panLsbOffset = buffer.position * -288102741;
		buffer.position += panLsbCount * 1044177923;
		int programChangeOffset = buffer.position * -288102741;
		buffer.position += programChangeCount * 1044177923;
		int pitchBendLsbOffset = buffer.position * -288102741;
		buffer.position += pitchBendCount * 1044177923;
		int nrpnMsbOffset = buffer.position * -288102741;
		buffer.position += nrpnMsbCount * 1044177923;
		int nrpnLsbOffset = buffer.position * -288102741;
		buffer.position += nrpnLsbCount * 1044177923;
		int rpnMsbOffset = buffer.position * -288102741;
		buffer.position += rpnMsbCount * 1044177923;
		int rpnLsbOffset = buffer.position * -288102741;
		buffer.position += rpnLsbCount * 1044177923;
		// The tempo section comes last, with three bytes per tempo event.
		int tempoOffset = buffer.position * -288102741;
		buffer.position += tempoCount * -1162433527;
		this.data = new byte[size];
		Buffer out = new Buffer(this.data);
		// header chunk "MThd"
		out.writeIntBe(1297377380, 369176363);
		out.writeIntBe(6, 369176363);
		// Format 1 when there are several tracks, otherwise format 0.
		out.writeShortBeChecked(trackCount > 1 ? 1 : 0, (byte) -27);
		out.writeShortBeChecked(trackCount, (byte) -47);
		out.writeShortBeChecked(division, (byte) 52);
		buffer.position = eventStart * 1044177923;
		int channel = 0;
		int note = 0;
		int noteOnVelocity = 0;
		int noteOffVelocity = 0;
		int pitchBend = 0;
		int channelPressure = 0;
		int keyPressure = 0;
		int[] controllerValues = new int[128];
		int controllerNumber = 0;
		int[] bankSelects = new int[16];
		int[] programs = new int[16];
		// Channel 9 starts at 128 in both arrays, so its programs key the cache apart from the
		// other channels, which start at 0.
		programs[9] = bankSelects[9] = 128;

		for (int track = 0; track < trackCount; ++track) {
			// track chunk "MTrk", followed by room for its length
			out.writeIntBe(1297379947, 369176363);
			out.position -= 118255604;
			int trackStart = out.position * -288102741;
			int time = trackStart;
			int lastType = -1;

			while (true) {
				int delta = buffer.readVarintRaw(-1486700441);
				Buffer.writeVarintChecked(out, delta, 1730451306);
				time += delta;
				// Status bytes are read in sequence across all tracks from one shared index.
				int status = buffer.data[statusOffset++] & 255;
				boolean statusChanged = status != lastType;
				lastType = status & 15;
				if (status == 7) {
					if (statusChanged) {
						// 255 opens a meta event; followed by 47 and length 0, it marks the end of
						// the track.
						Buffer.writeByteChecked(out, 255, 129985731);
					}

					Buffer.writeByteChecked(out, 47, -1258841633);
					Buffer.writeByteChecked(out, 0, -892184611);
					// The track length passed is the number of bytes written since trackStart.
					Buffer.writeIntStatic(out, out.position * -288102741 - trackStart, (byte) 9);
					break;
				}

				if (status == 23) {
					if (statusChanged) {
						Buffer.writeByteChecked(out, 255, 41447271);
					}

					// Meta type 81 with length 3 is a tempo change; its three bytes are copied
					// unchanged.
					Buffer.writeByteChecked(out, 81, 137087014);
					Buffer.writeByteChecked(out, 3, -1694652631);
					Buffer.writeByteChecked(out, buffer.data[tempoOffset++], -1122403091);
					Buffer.writeByteChecked(out, buffer.data[tempoOffset++], 36978476);
					Buffer.writeByteChecked(out, buffer.data[tempoOffset++], -1492346343);
				} else {
					// The high nibble is XOR-coded: it toggles channel bits, so 0 keeps the
					// channel. Example: channel 2 and status 0x10 (type 0) give channel 3 and
					// status byte 147.
					channel ^= status >> 4;
					if (lastType == 0) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 144 + channel, -1986047098);
						}

						// Note and velocity are running sums of signed byte deltas, masked to 7
						// bits on output.
						note += buffer.data[noteOffset++];
						noteOnVelocity += buffer.data[noteOnVelocityOffset++];
						int key = note & 127;
						int velocity = noteOnVelocity & 127;
						Buffer.writeByteChecked(out, key, -1277228000);
						Buffer.writeByteChecked(out, velocity, -1400650216);
						// A velocity of 0 writes a note-on but is not recorded. The first note
						// seen for a program creates its set, stamped with the current time.
						if (velocity > 0) {
							int program = programs[channel];
							ProgramNoteSet notes = (ProgramNoteSet) this.cache.findNodeByKey(program);
							if (notes == null) {
								notes = new ProgramNoteSet(time);
								this.cache.linkNode(notes, program);
							}

							notes.bits.set(key);
						}
					} else if (lastType == 1) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 128 + channel, -629946537);
						}

						note += buffer.data[noteOffset++];
						noteOffVelocity += buffer.data[noteOffVelocityOffset++];
						Buffer.writeByteChecked(out, note & 127, -467021013);
						Buffer.writeByteChecked(out, noteOffVelocity & 127, -1666686513);
					} else if (lastType == 2) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 176 + channel, -612141045);
						}

						// Decoded as in the counting pass, so both reach the same controller
						// numbers and the section offsets stay in step.
						controllerNumber = controllerNumber + buffer.data[controllerOffset++] & 127;
						Buffer.writeByteChecked(out, controllerNumber, -326661330);
						byte change;
						if (controllerNumber != 0 && controllerNumber != 32) {
							if (controllerNumber == 1) {
								change = buffer.data[modWheelMsbOffset++];
							} else if (controllerNumber == 33) {
								change = buffer.data[modWheelLsbOffset++];
							} else if (controllerNumber == 7) {
								change = buffer.data[volumeMsbOffset++];
							} else if (controllerNumber == 39) {
								change = buffer.data[volumeLsbOffset++];
							} else if (controllerNumber == 10) {
								change = buffer.data[panMsbOffset++];
							} else if (controllerNumber == 42) {
								change = buffer.data[panLsbOffset++];
							} else if (controllerNumber == 99) {
								change = buffer.data[nrpnMsbOffset++];
							} else if (controllerNumber == 98) {
								change = buffer.data[nrpnLsbOffset++];
							} else if (controllerNumber == 101) {
								change = buffer.data[rpnMsbOffset++];
							} else if (controllerNumber == 100) {
								change = buffer.data[rpnLsbOffset++];
							} else if (controllerNumber != 64 && controllerNumber != 65 && controllerNumber != 120 && controllerNumber != 121 && controllerNumber != 123) {
								change = buffer.data[otherControllerOffset++];
							} else {
								change = buffer.data[switchOffset++];
							}
						} else {
							change = buffer.data[programChangeOffset++];
						}

						// Values are running sums per controller number, shared across all
						// channels. The stored sum stays unmasked; only the written byte is cut to
						// 7 bits.
						int value = change + controllerValues[controllerNumber];
						controllerValues[controllerNumber] = value;
						value &= 127;
						Buffer.writeByteChecked(out, value, -1967295560);
						// bank select MSB and LSB
						if (controllerNumber == 0) {
							// Bank select MSB goes into bits 14 to 20 and LSB into bits 7 to 13,
							// leaving bits 0 to 6 for the program number. Example: MSB 1 and
							// program 5 give a programs value of 16389.
							bankSelects[channel] = bankSelects[channel] & -2080769 | value << 14;
						}

						if (controllerNumber == 32) {
							bankSelects[channel] = bankSelects[channel] & -16257 | value << 7;
						}
					} else if (lastType == 3) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 224 + channel, -1315627694);
						}

						// Both halves are deltas: the LSB plus the MSB shifted by 7 is added to
						// the running bend, which is then written as its low and high 7 bits.
						// Example: running 8192 with LSB 1 and MSB 0 gives 8193, written as 1 and
						// 64.
						pitchBend = pitchBend + buffer.data[pitchBendLsbOffset++] + (buffer.data[pitchBendMsbOffset++] << 7);
						Buffer.writeByteChecked(out, pitchBend & 127, -748712250);
						Buffer.writeByteChecked(out, pitchBend >> 7 & 127, -1212254626);
					} else if (lastType == 4) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 208 + channel, -1200842083);
						}

						channelPressure += buffer.data[channelPressureOffset++];
						Buffer.writeByteChecked(out, channelPressure & 127, 68907100);
					} else if (lastType == 5) {
						if (statusChanged) {
							Buffer.writeByteChecked(out, 160 + channel, -49222831);
						}

						note += buffer.data[noteOffset++];
						keyPressure += buffer.data[keyPressureOffset++];
						Buffer.writeByteChecked(out, note & 127, -1374612289);
						Buffer.writeByteChecked(out, keyPressure & 127, -137412081);
					} else {
						if (lastType != 6) {
							throw new RuntimeException();
						}

						if (statusChanged) {
							Buffer.writeByteChecked(out, 192 + channel, -292622926);
						}

						// Program numbers are stored raw, not as deltas, and are combined with the
						// channel's bank bits for later cache lookups.
						byte program = buffer.data[programChangeOffset++];
						programs[channel] = bankSelects[channel] + program;
						Buffer.writeByteChecked(out, program, -1193758415);
					}
				}
			}
		}

	}

	/**
	 * Returns null when the archive gives no data for groupId and fileId; otherwise parses the
	 * bytes into a new track.
	 */
	public static MusicTrack loadSound(ArchiveLoader archive, int groupId, int fileId) {
		byte[] bytes = ArchiveLoader.loadFileData(archive, groupId, fileId, 409847397);
		return bytes == null ? null : new MusicTrack(new Buffer(bytes));
	}

	/**
	 * Same as loadSound.
	 */
	public static MusicTrack loadSoundAlt(ArchiveLoader archive, int groupId, int fileId) {
		byte[] bytes = ArchiveLoader.loadFileData(archive, groupId, fileId, 409847397);
		return bytes == null ? null : new MusicTrack(new Buffer(bytes));
	}

	/**
	 * Same as loadSound.
	 */
	public static MusicTrack loadSoundFile(ArchiveLoader archive, int groupId, int fileId) {
		byte[] bytes = ArchiveLoader.loadFileData(archive, groupId, fileId, 409847397);
		return bytes == null ? null : new MusicTrack(new Buffer(bytes));
	}
}
