/*
 * Moves a step count toward a fixed limit and recomputes value from Interpolation.interpolate each
 * time the count moves. The inputs are the step count, the limit and the entry
 * LoadPriorityComparator.getEntry gives for the level. The constructor sets the starting value,
 * and step or advance then move the count only while it is below the limit.
 */
package unnamed;

public abstract class Meter {

   int stepCount;
   double value;
   int level;
   int limit = 0;
   static final int DEFAULT_DEPTH = 4;

    /**
     * Steps like advance, but when a step is due the caller must pass callDepth above 855721196,
     * or an IllegalStateException is thrown. That exception and any other RuntimeException are
     * rethrown through ErrorWrapper.wrap.
     */
    public void step(int callDepth) {
        try {
            if (-2134271147 * this.stepCount < 1440915245 * this.limit) {
                if (callDepth <= 855721196) {
                    throw new IllegalStateException();
                }
                this.stepCount += 1277004285;
                this.value = Interpolation.interpolate(this.stepCount * -2134271147,
                        1440915245 * this.limit,
                        LoadPriorityComparator.getEntry(this.level * -37264971, (byte) -125),
                        -439443012);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ua.af(" + ')');
        }
    }

   double getValue(byte flag) {
      try {
         return this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ua.ab(" + ')');
        }
    }

   Meter(int limit, int level) {
      this.stepCount = 0;
      this.value = 0.0D;
      this.level = 0;
      this.limit = limit * 2039351461;
      this.stepCount = 0;
      // A level outside 0..27 falls back to 0, so 30 and -1 both become 0.
      this.level = 1523664029 * (level >= 0 && level <= 27?level:0);
      // Setting value here gives the getters a result before the first step.
      this.value = Interpolation.interpolate(this.stepCount * -2134271147, this.limit * 1440915245, LoadPriorityComparator.getEntry(this.level * -37264971, (byte) -124), -541379718);
   }

   public static double readValue(Meter meter) {
      return meter.value;
   }

   double getProgress(byte flag) {
      return this.value;
   }

   double getCurrentValue() {
      return this.value;
   }

   double getRawValue() {
      return this.value;
   }

    /**
     * Once the step count is no longer below the limit, the call changes nothing and value stays
     * as it was.
     */
    public void advance() {
        if (-2134271147 * this.stepCount < 1440915245 * this.limit) {
            this.stepCount += 1277004285;
            this.value = Interpolation.interpolate(this.stepCount * -2134271147,
                    1440915245 * this.limit,
                    LoadPriorityComparator.getEntry(this.level * -37264971, (byte) -98),
                    105879740);
        }
    }
}
