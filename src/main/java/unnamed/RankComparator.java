/*
 * Compares two Buddy objects by their status field, each multiplied by a fixed constant, with the
 * ascending flag choosing which operand is subtracted from which. compare and its compareForward,
 * compareBackward and compareDefault variants go through the static compareRanks, which also
 * checks a guard argument and wraps runtime errors. compareStatic, compareDescending and
 * compareAscending compute the same subtraction inline. sendPrefixed is a separate helper that
 * sends a string between a message prefix and suffix as a system message.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders Buddy objects by status. The ascending flag, fixed at construction, reverses the order.
 */
public class RankComparator implements Comparator {
  
  static final int MAX_VALUE = 32768;
  static int counter;
  
  static final int DEFAULT_LEVEL = 40;
  public static final int PRIORITY = 4;
  public static final String RETRY_MESSAGE = "persists, please contact Acme Support.";
  /**
   * Both arguments must be Buddy. Any other type fails the cast, and the error is wrapped.
   */
  @Override
  public int compare(Object o, Object o1) {
    try {
      return compareRanks(this, (Buddy) o, (Buddy) o1, 2027110233);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dn.compare(" + ')');
    }
  }
  static int pendingCount;
  public boolean identityEquals(Object o) {
    // Uses Object equality, so only the same instance is equal; equals and identityEqualsAlt
    // behave the same way.
    return super.equals(o);
  }
  public static int compareRanks(RankComparator comparator, Buddy a, Buddy b, int i) {
    if (comparator == null) comparator.compareByAmount(a, a, i);
    try {
      int result;
      if (comparator.ascending) {
        // An i of -229314314 throws only in ascending mode.
        if (i == -229314314) throw new IllegalStateException();
        // Ascending subtracts b from a, and descending subtracts a from b, so the two modes return
        // negated results for the same pair.
        result = -290735899 * a.status - -290735899 * b.status;
      } else result = -290735899 * b.status - -290735899 * a.status;
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dn.aq(" + ')');
    }
  }
  static final void sendPrefixed(String s, byte b) {
    try {
      // The prefix and suffix are read from MathUtil on each call, so changes to them show up in
      // later messages.
      TileRotation.sendSystemMessage(new StringBuilder().append(MathUtil.messagePrefix).append(s).append(MathUtil.messageSuffix).toString(), -566821460);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dn.ae(" + ')');
    }
  }
  final boolean ascending;
  public RankComparator(boolean ascending) {
    this.ascending = ascending;
  }
  @Override
  public boolean equals(Object o) {
    try {
      return super.equals(o);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dn.equals(" + ')');
    }
  }
  public int compareForward(Object o, Object o1) {
    return compareRanks(this, (Buddy) o, (Buddy) o1, 1952225529);
  }
  public int compareBackward(Object o, Object o1) {
    return compareRanks(this, (Buddy) o, (Buddy) o1, -382169256);
  }
  public static int compareStatic(RankComparator comparator, Buddy a, Buddy b) {
    return (comparator.ascending ? -290735899 * a.status - -290735899 * b.status : -290735899 * b.status - -290735899 * a.status);
  }
  public int compareDefault(Object o, Object o1) {
    return compareRanks(this, (Buddy) o, (Buddy) o1, 761103708);
  }
  public boolean identityEqualsAlt(Object o) {
    return super.equals(o);
  }
  int compareDescending(Buddy a, Buddy b) {
    return (ascending ? -290735899 * a.status - -290735899 * b.status : -290735899 * b.status - -290735899 * a.status);
  }
  int compareAscending(Buddy a, Buddy b) {
    return (ascending ? -290735899 * a.status - -290735899 * b.status : -290735899 * b.status - -290735899 * a.status);
  }
  int compareByAmount(Buddy a, Buddy b, int i) {
    try {
      int result;
      if (ascending) {
        if (i == -229314314) throw new IllegalStateException();
        result = -290735899 * a.rank - -290735899 * b.rank;
      } else result = -290735899 * b.status - -290735899 * a.world;
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dn.aq(" + ')');
    }
  }
}
