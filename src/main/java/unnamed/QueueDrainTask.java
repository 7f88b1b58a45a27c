/*
 * Drains a shared priority queue of SampleLoadRequest items from a MidiPlaybackStream and runs
 * each owner's execute step until the queue is empty or the shared cancel flag is set. The queue
 * lock is held only while checking and removing an item, so producers can keep adding while a task
 * runs. The class also carries standalone helpers for UTF-8 length, type classification and field
 * setters.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class QueueDrainTask implements Callable {

   QueueDrainTask(MidiPlaybackStream stream, AtomicBoolean cancelled) {
      this.stream = stream;
      this.cancelled = cancelled;
   }
   /**
    * Counts the UTF-8 byte length: 1 for chars up to 127, 2 up to 2047, 3 otherwise. For example,
    * "aé€" gives 1 + 2 + 3 = 6. Each half of a surrogate pair counts as 3, so one supplementary
    * character totals 6. A guard of 3 or more throws on any 2-byte char.
    */
   public static int utf8Length(CharSequence string, byte guard) {
      try {
         int len = string.length();
         int utf8len = 0;

         for(int e = 0; e < len; ++e) {
            char i = string.charAt(e);
            if(i <= 127) {
               ++utf8len;
            } else if(i <= 2047) {
               if(guard >= 3) {
                  throw new IllegalStateException();
               }

               utf8len += 2;
            } else {
               utf8len += 3;
            }
         }

         return utf8len;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "lz.aq(" + ')');
      }
   }

   /**
    * With guard 0 it returns true for 14, 15 and 44 through 51. Any nonzero guard throws for every
    * type except 14.
    */
   static final boolean isBlockedType(int type, byte guard) {
      try {
         if(type != 14) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            if(15 != type) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(type >= 44) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(type <= 51) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }

               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lz.ah(" + ')');
      }
   }

	public Object drainQueue() {
      PriorityQueue queue = this.stream.pendingNotes;
      Object result = null;

      while(true) {
         SampleLoadRequest task;
         synchronized(queue) {
            // The cancel flag is read once per item, so cancelling stops the drain only after the
            // current execute call finishes.
            if(queue.isEmpty() || this.cancelled.get()) {
               return null;
            }

            task = (SampleLoadRequest)queue.remove();
         }

         // Runs outside the synchronized block, so a slow task does not block other threads that
         // use the queue.
         task.owner.execute(-2143675712);
      }
	}

	public static void setSlotValue(NpcActor polygon, int val) {
		if(polygon == null) {
		polygon.reset();
		}

		// Stores val times a fixed int multiplier; the product wraps on overflow.
		polygon.slotValue = val * 2046412369;
	}

	public static void setDefaultTexture(PlayerActor state) {
		if(state == null) {
		state.getName();
		}

		// Replaces moveState with the shared JsonUtil.INSTANCE_1 object.
		state.moveState = JsonUtil.INSTANCE_1;
	}
	/**
	 * Does the same drain as drainQueue, but wraps failures with the "lz.call" tag; it returns
	 * null once the queue is empty or cancelled is true.
	 */
	public Object call() {
		try {
			PriorityQueue queue = this.stream.pendingNotes;
			Object result = null;

			while(true) {
				SampleLoadRequest task;
				synchronized(queue) {
					if(queue.isEmpty() || this.cancelled.get()) {
						return null;
					}

					task = (SampleLoadRequest)queue.remove();
				}

				task.owner.execute(-2077584729);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lz.call(" + ')');
		}
	}

   final MidiPlaybackStream stream;
   /**
    * Shared with whoever created the task; setting it to true ends the drain at the next loop
    * check.
    */
   final AtomicBoolean cancelled;
   static final int MAX_TOKENS = 65;
   public static final int DEFAULT_CAPACITY = 28;
   static Vec2[] spriteCache;
   static int pendingCount;

}
