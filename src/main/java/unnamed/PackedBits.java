/*
 * Unpacks bit fields from a packed int and updates two kinds of per-actor state: the spot
 * animation of a PlayerActor, and an 11-slot table of byte buffers on an Actor.
 */
package unnamed;

public class PackedBits {

   static final int SHIFT_24 = 24;
   public static final int SIZE_LIMIT = 34;
   static final int MASK_11 = 2047;
   static final int VERSION = 1;
   static final int MASK_10 = 1023;
   static final int FIELD_BITS = 3;


   /**
    * Bits 24 and 25; getModeBits reads the same two bits. For packed =
    * (2<<24)|(5<<14)|(7<<3)|(1<<1), this returns 2.
    */
   public static int getTypeBits(int packed) {
      return packed >> 24 & 3;
   }

   public static int getModeBits(int packed) {
      return packed >> 24 & 3;
   }

   /**
    * Ten bits starting at bit 14, the same field as getIndexLow; the example value gives 5.
    */
   public static int getIndexHigh(int packed) {
      return packed >> 14 & 1023;
   }

   /**
    * Eleven bits starting at bit 3, the same field as getSizeBits; the example value gives 7.
    */
   public static int getOffsetBits(int packed) {
      return packed >> 3 & 2047;
   }

   public static int getIndexLow(int packed) {
      return packed >> 14 & 1023;
   }

   /**
    * Bits 1 and 2; the example value gives 1.
    */
   public static int getFlagBits(int packed) {
      return packed >> 1 & 3;
   }

   public static int getSizeBits(int packed) {
      return packed >> 3 & 2047;
   }

   public static int getMaskedBits(int packed) {
      return packed >> 3 & 0xedac129d;
   }

   PackedBits() throws Throwable {
      throw new Error();
   }

   /**
    * A null state is ignored. Replaying the current id follows its definition's replay mode; any
    * other id replaces the animation and resets delay and start tick. The animation is the actor's
    * action one (ActorBase.spotSequence, which FireEffect.updateNpcMovement plays after the delay).
    */
   static void updateSlot(PlayerActor state, int animationId, int delay, int guard) {
      try {
         if(null == state) {
            return;
         }

         // The definition of the animation currently playing is read before the id comparison,
         // because both the replay mode and the priority test use it.
         SequenceDefinition definition = state.spotSequence.getSequence((byte)-105);
         if(animationId == SequenceState.getSequenceId(state.spotSequence, (byte)2) && animationId != -1) {
            // Replay mode 1 restarts and resets the delay, mode 2 hands off to SequenceState.replay,
            // and other values change nothing.
            int replayMode = definition.restartMode * -2037546215;
            if(replayMode == 1) {
               state.spotSequence.resetAll();
               state.sequenceDelay = delay * 342156199;
            }

            if(replayMode == 2) {
               // Any guard other than -547989436 throws IllegalStateException, here and at every
               // later check.
               if(guard != -547989436) {
                  throw new IllegalStateException();
               }

               SequenceState.resetFrameTime(state.spotSequence, (byte)-106);
            }
         } else {
            // An id of -1 never takes the replay branch and skips the priority test, going
            // straight to applySequence.
            if(animationId != -1) {
               if(guard != -547989436) {
                  throw new IllegalStateException();
               }

               if(state.spotSequence.hasSequence(67640307)) {
                  if(guard != -547989436) {
                     throw new IllegalStateException();
                  }

                  // a running animation is only replaced by one of at least the same priority
                  if(ScriptRunner.lookup(animationId, -68207368).priorityRange * -4073031 < -4073031 * definition.priorityRange) {
                     return;
                  }

                  if(guard != -547989436) {
                     throw new IllegalStateException();
                  }
               }
            }

            // Replacing an animation resets its frame state and delay, and records the current
            // tick, scaled, as the start tick.
            state.spotSequence.applySequence(animationId, 337712395);
            state.spotSequence.resetAll();
            state.sequenceDelay = 342156199 * delay;
            state.startTick = state.tick * -1784741129;
         }
      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ErrorWrapper with a short tag naming this method.
         throw ErrorWrapper.wrap(e, "ps.bw(" + ')');
      }
   }

   static final void setFileBuffers(Actor actor, int slot, byte[] data, byte[] extra, int guard) {
      try {
         // The four 11-slot arrays are created lazily, and only once some non-null data arrives;
         // clearing a slot before that allocates nothing.
         if(null == actor.buffers) {
            if(guard == -1313422951) {
               throw new IllegalStateException();
            }

            if(data == null) {
               return;
            }

            actor.buffers = new byte[11][];
            actor.extraBuffers = new byte[11][];
            actor.bufferInts = new int[11];
            actor.extraInts = new int[11];
         }

         // slot must be 0 to 10, or the array access throws and is wrapped below.
         actor.buffers[slot] = data;
         if(null == data) {
            // Clearing a slot rescans every slot, so hasBuffers stays true while any other buffer
            // remains.
            actor.hasBuffers = false;

            for(int index = 0; index < actor.buffers.length; ++index) {
               if(guard == -1313422951) {
                  throw new IllegalStateException();
               }

               if(null != actor.buffers[index]) {
                  if(guard == -1313422951) {
                     throw new IllegalStateException();
                  }

                  actor.hasBuffers = true;
                  break;
               }
            }
         } else {
            if(guard == -1313422951) {
               throw new IllegalStateException();
            }

            actor.hasBuffers = true;
         }

         // The extra buffer is stored even when data is null, once the arrays exist.
         actor.extraBuffers[slot] = extra;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ps.au(" + ')');
      }
   }

}
