/*
 * Drives one key through up to three archive loads on the owning ArchiveLoader and reports
 * progress as a number. The key setters reset progress and make a first attempt, and the
 * advance-style methods resume from the stage recorded in state. A failed load returns the current
 * progress without changing it, so a caller can poll repeatedly until done turns true. The class
 * also holds a few unrelated static helpers: a script stack operation, a reference clearer and a
 * length helper.
 */
package unnamed;

public class StateTracker {
   static final int STATE_INIT = 0;
   /**
    * Compared by reference in the setters, so an equal but distinct String still restarts loading.
    */
   String key;
   static final int STATE_LIMIT = 100;
   static final int STATE_LATE = 66;
   // Encoded progress; decode with * 1848029505.
   int state = 0;
   /**
    * Supplies tryLoad and hasEntry for every stage; it is set once by the constructor.
    */
   ArchiveLoader owner;
   static final int STATE_MID = 33;
   /**
    * Set true only together with the final state value, either after the last stage loads or when
    * the key is null.
    */
   boolean done = false;

   /**
    * Guarded form of setPath: it ignores null or empty keys and keeps the current key if the same
    * String object is passed again. For a new key, it clears progress and calls advance once.
    */
   void setKey(String key, int token) {
      try {
         if(null != key) {
            if(token == 700756985) throw new IllegalStateException();
            if(!key.isEmpty()) {
               if(this.key == key) {
                  if(token == 700756985) return;
                  return;
               }

               this.key = key;
               this.state = 0;
               this.done = false;
               advance(this, 1496442756);
            } else if(token == 700756985) {
               throw new IllegalStateException();
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.aq(").append(')').toString());
      }
   }

   /**
    * Returns done; the try wrapper only rewraps runtime errors.
    */
   boolean isDoneChecked(int token) {
      try {
         return done;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.ae(").append(')').toString());
      }
   }

   // Loads the stages in order and returns the decoded progress.
   public static int advance(StateTracker tracker, int token) {
      if (tracker == null) return tracker.resolveWith(token);
      try {
         // With no key there is nothing to load, so progress jumps straight to the final value and
         // done is set.
         if(tracker.key == null) {
            if(token <= -1378002815) throw new IllegalStateException();
            tracker.state = -1576074396;
            tracker.done = true;
         } else {
            // Progress below 33 means stage one has not loaded yet. Each later stage is checked
            // against the stored state, so a call that resumes after a failure skips the stages
            // that already finished.
            if(tracker.state * 1848029505 < 33) {
               if(token <= -1378002815) throw new IllegalStateException();
               if(!ArchiveLoader.tryLoad(tracker.owner, ArchiveGroupIds.STAGE_ONE.id, tracker.key, (byte)79)) {
                  // A failed load leaves state unchanged, and the same stage is attempted again on
                  // the next call.
                  return 1848029505 * tracker.state;
               }

               // Records stage one as loaded, so the next check falls into the stage-two branch in
               // this same call.
               tracker.state = -176507167;
            }

            if(tracker.state * 1848029505 == 33) {
               if(token <= -1378002815) throw new IllegalStateException();
               // Stage two is optional: if the owner has no STAGE_TWO entry for the key, the stage
               // counts as passed without loading anything.
               if(tracker.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, tracker.key, 65536)) {
                  if(token <= -1378002815) throw new IllegalStateException();
                  if(!ArchiveLoader.tryLoad(tracker.owner, ArchiveGroupIds.STAGE_TWO.id, tracker.key, (byte)-44)) {
                     if(token <= -1378002815) throw new IllegalStateException();
                     return tracker.state * 1848029505;
                  }
               }

               tracker.state = -353014334;
            }

            // Only reached with progress exactly 66, either carried over from an earlier call or
            // just set above, so one call can pass all three stages when every load succeeds.
            if(1848029505 * tracker.state == 66) {
               if(token <= -1378002815) throw new IllegalStateException();
               // This tryLoad takes the key before the group id, unlike the calls for the first
               // two stages.
               if(!ArchiveLoader.tryLoad(tracker.owner, tracker.key, ArchiveGroupIds.STAGE_THREE.id, (byte)25)) {
                  if(token <= -1378002815) throw new IllegalStateException();
                  return tracker.state * 1848029505;
               }

               tracker.state = -1576074396;
               tracker.done = true;
            }
         }

         return tracker.state * 1848029505;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.ah(").append(')').toString());
      }
   }

   /**
    * State starts at 0 and done at false, so a new tracker reports no progress until a key is set.
    */
   StateTracker(ArchiveLoader owner) {
      this.owner = owner;
   }

   /**
    * Unguarded twin of setKey. It keeps the old key and progress when given null, an empty string
    * or the same reference, and otherwise resets and makes one loading attempt.
    */
   void setPath(String key) {
      if (null != key && !key.isEmpty()) {
         if(this.key == key) {
            return;
         }

         this.key = key;
         this.state = 0;
         this.done = false;
         advance(this, 8911111);
      }

   }

   /**
    * Same reset-and-advance behaviour as setPath.
    */
   void setTag(String key) {
      if(null != key && !key.isEmpty()) {
         if(this.key == key) {
            return;
         }

         this.key = key;
         this.state = 0;
         this.done = false;
         advance(this, -1326110707);
      }

   }


   /**
    * True only when unit is the same object as tracker.previous; reference identity is used, not
    * equals.
    */
   public static boolean matchesKind(TargetTracker tracker, Actor unit) {
      return unit == tracker.previous;
   }



   /**
    * The same three-stage sequence as advance, without the token checks or error wrapping; the
    * methods down to stepState are further copies that differ only in the byte arguments passed to
    * tryLoad.
    */
   int pollState() {
      if(this.key == null) {
         this.state = -1576074396;
         this.done = true;
      } else {
         if(this.state * 1848029505 < 33) {
            if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_ONE.id, this.key, (byte)-8)) {
               return 1848029505 * this.state;
            }

            this.state = -176507167;
         }

         if(this.state * 1848029505 == 33) {
            if(this.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, this.key, 65536)) {
               if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_TWO.id, this.key, (byte)-11)) {
                  return this.state * 1848029505;
               }
            }

            this.state = -353014334;
         }

         if(1848029505 * this.state == 66) {
            if(!ArchiveLoader.tryLoad(this.owner, this.key, ArchiveGroupIds.STAGE_THREE.id, (byte)-5)) {
               return this.state * 1848029505;
            }

            this.state = -1576074396;
            this.done = true;
         }
      }

      return this.state * 1848029505;
   }

   int tryResolve() {
      if(this.key == null) {
         this.state = -1576074396;
         this.done = true;
      } else {
         if(this.state * 1848029505 < 33) {
            if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_ONE.id, this.key, (byte)-47)) {
               return 1848029505 * this.state;
            }

            this.state = -176507167;
         }

         if(this.state * 1848029505 == 33) {
            if(this.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, this.key, 65536)) {
               if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_TWO.id, this.key, (byte)11)) {
                  return this.state * 1848029505;
               }
            }

            this.state = -353014334;
         }

         if(1848029505 * this.state == 66) {
            if(!ArchiveLoader.tryLoad(this.owner, this.key, ArchiveGroupIds.STAGE_THREE.id, (byte)87)) {
               return this.state * 1848029505;
            }

            this.state = -1576074396;
            this.done = true;
         }
      }

      return this.state * 1848029505;
   }

   /**
    * Returns one more than the string length, so an empty string gives 1.
    */
   public static int textLength(String text, int token) {
      try {
         return text.length() + 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.bt(").append(')').toString());
      }
   }

   int evaluateState() {
      if(this.key == null) {
         this.state = -1576074396;
         this.done = true;
      } else {
         if(this.state * 1848029505 < 33) {
            if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_ONE.id, this.key, (byte)-53)) {
               return 1848029505 * this.state;
            }

            this.state = -176507167;
         }

         if(this.state * 1848029505 == 33) {
            if(this.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, this.key, 65536)) {
               if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_TWO.id, this.key, (byte)-95)) {
                  return this.state * 1848029505;
               }
            }

            this.state = -353014334;
         }

         if(1848029505 * this.state == 66) {
            if(!ArchiveLoader.tryLoad(this.owner, this.key, ArchiveGroupIds.STAGE_THREE.id, (byte)-44)) {
               return this.state * 1848029505;
            }

            this.state = -1576074396;
            this.done = true;
         }
      }

      return this.state * 1848029505;
   }

   int stepState() {
      if(this.key == null) {
         this.state = -1576074396;
         this.done = true;
      } else {
         if(this.state * 1848029505 < 33) {
            if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_ONE.id, this.key, (byte)25)) {
               return 1848029505 * this.state;
            }

            this.state = -176507167;
         }

         if(this.state * 1848029505 == 33) {
            if(this.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, this.key, 65536)) {
               if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_TWO.id, this.key, (byte)65)) {
                  return this.state * 1848029505;
               }
            }

            this.state = -353014334;
         }

         if(1848029505 * this.state == 66) {
            if(!ArchiveLoader.tryLoad(this.owner, this.key, ArchiveGroupIds.STAGE_THREE.id, (byte)82)) {
               return this.state * 1848029505;
            }

            this.state = -1576074396;
            this.done = true;
         }
      }

      return this.state * 1848029505;
   }

   /**
    * Reads the flag without attempting any load, so it stays false until an advance-style call
    * finishes the last stage.
    */
   boolean isDone() {
      return this.done;
   }

   public static int getStateValue(StateTracker tracker, int token) {
      if (tracker == null) return tracker.getStateRaw(token);
      try {
         return tracker.state * 1848029505;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.az(").append(')').toString());
      }
   }

   /**
    * Same reset-and-advance behaviour as setPath, for a label value.
    */
   void setLabel(String label) {
      if (null != label && !label.isEmpty()) {
         if(this.key == label) {
            return;
         }

         this.key = label;
         this.state = 0;
         this.done = false;
         advance(this, -1223847293);
      }

   }

   int getStateInt() {
      return state * 1848029505;
   }

   /**
    * Script operation that always pushes one int and returns 1. When the decoded actor type is 11,
    * it pops a String from the object stack and pushes actor.lookup of that string.
    */
   static int execStringOp(Actor actor, byte mode) {
      try {
         if(11 != actor.type * 2140737509) {
            // The popped object is discarded, but it is still removed so the object stack stays
            // balanced for the next operation.
            Interpreter.objectStackSize -= -972663295;
            // Counter.counter is the int stack's encoded size; it is raised before indexing, so
            // the value goes into the new top slot.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
            return 1;
         } else {
            // The size is lowered first and then decoded, so this reads the old top slot of the
            // object stack.
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.lookup(text, (byte) 8);
            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.av(").append(')').toString());
      }
   }

   public static int stateOf(StateTracker tracker) {
      return tracker.state * 1848029505;
   }

   /**
    * Drops the four cached references so their targets are no longer held by this cache.
    */
   public static void clearRefs(Cache cache) {
      if (cache == null) cache.clear();
      cache.primaryRef = null;
      cache.secondaryRef = null;
      cache.tertiaryRef = null;
      cache.extraRef = null;

   }

   int getStateCount() {
      return this.state * 1848029505;
   }

   /**
    * This follows advance, but uses the ALTERNATE group for the final load.
    */
   int resolveWith(int token) {
      try {
         if(this.key == null) {
            if(token <= -1378002815) throw new IllegalStateException();
            this.state = -1576074396;
            this.done = true;
         } else {
            if(this.state * 1848029505 < 33) {
               if(token <= -1378002815) throw new IllegalStateException();
               if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_ONE.id, this.key, (byte)79)) {
                  return 1848029505 * this.state;
               }

               this.state = -176507167;
            }

            if(this.state * 1848029505 == 33) {
               if(token <= -1378002815) throw new IllegalStateException();
               // The existence check and the load below both use STAGE_TWO.
               if(this.owner.hasEntry(ArchiveGroupIds.STAGE_TWO.id, this.key, 65536)) {
                  if(token <= -1378002815) throw new IllegalStateException();
                  if(!ArchiveLoader.tryLoad(this.owner, ArchiveGroupIds.STAGE_TWO.id, this.key, (byte)-44)) {
                     if(token <= -1378002815) throw new IllegalStateException();
                     return this.state * 1848029505;
                  }
               }

               this.state = -353014334;
            }

            if(1848029505 * this.state == 66) {
               if(token <= -1378002815) throw new IllegalStateException();
               if(!ArchiveLoader.tryLoad(this.owner, this.key, ArchiveGroupIds.ALTERNATE.id, (byte)25)) {
                  if(token <= -1378002815) throw new IllegalStateException();
                  return this.state * 1848029505;
               }

               this.state = -1576074396;
               this.done = true;
            }
         }

         return this.state * 1848029505;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.ah(").append(')').toString());
      }
   }

   int getStateRaw(int token) {
      try {
         return this.state * 1848029505;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("vq.az(").append(')').toString());
      }
   }
}
