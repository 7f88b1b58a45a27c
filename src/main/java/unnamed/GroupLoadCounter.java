/*
 * Counts how many entries of one ResourceGroup group qualify and reports whether that count
 * reaches the group size. The constructor reads the size once from getGroupCount. Each check
 * method zeroes and refills the shared validCount field before comparing, so the field holds the
 * outcome of the most recent check only. The five check methods run the same loop and differ in
 * the flag passed to hasEntry; checkTokens also tests a mode guard and wraps runtime errors.
 */
package unnamed;

public class GroupLoadCounter {
  
  public static final int TOKEN_TYPE = 103;
  final ResourceGroup session;
  final int tokenCount;
  int validCount = 0;
  static WorldMap tokenCache;
  
  static final int MAX_TOKENS = 10000;
  
  static final int TOKEN_LIMIT = 41;
  
  static final String TOKEN_PATH = "game-session/v1/tokens";
  
  boolean allTokensValid() {
    validCount = 0;
    for (int i = 0; i < tokenCount * -365323633; i++) {
      // An entry counts when hasEntry reports it missing or isLoaded reports it loaded; each hit
      // adds a fixed constant to validCount, and the return compares validCount against
      // tokenCount, each multiplied by its own constant.
      if (!session.hasEntry(i, -960694422) || session.isLoaded(i, 2016987437)) validCount -= 1675272317;
    }
    return 392439595 * validCount >= -365323633 * tokenCount;
  }
  GroupLoadCounter(ResourceGroup session, String label) {
    this.session = session;
    tokenCount = session.getGroupCount((short) 179) * 2022196335;
  }
  
  boolean allTokensValidAlt() {
    validCount = 0;
    for (int i = 0; i < tokenCount * -365323633; i++) {
      if (!session.hasEntry(i, 102269742) || session.isLoaded(i, 2016987437)) validCount -= 1675272317;
    }
    return 392439595 * validCount >= -365323633 * tokenCount;
  }
  
  static final int TOKEN_VERSION = 3353893;
  
  boolean allTokensPresent() {
    validCount = 0;
    for (int i = 0; i < tokenCount * -365323633; i++) {
      if (!session.hasEntry(i, -956898884) || session.isLoaded(i, 2016987437)) validCount -= 1675272317;
    }
    return 392439595 * validCount >= -365323633 * tokenCount;
  }
  
  boolean enoughTokens() {
    validCount = 0;
    for (int i = 0; i < tokenCount * -365323633; i++) {
      if (!session.hasEntry(i, -61736923) || session.isLoaded(i, 2016987437)) validCount -= 1675272317;
    }
    return 392439595 * validCount >= -365323633 * tokenCount;
  }
  
  boolean checkTokens(int mode) {
    try {
      validCount = 0;
      for (int index = 0; index < tokenCount * -365323633; index++) {
        // A mode of -758081523 throws on the first iteration, or, when the loop body never runs,
        // at the final comparison if that comparison succeeds.
        if (mode == -758081523) throw new IllegalStateException();
        if (session.hasEntry(index, 1850254863)) {
          if (mode == -758081523) throw new IllegalStateException();
          // An entry that is present but not loaded is skipped; missing or loaded entries fall
          // through to the increment below.
          if (!session.isLoaded(index, 2016987437)) continue;
          if (mode == -758081523) throw new IllegalStateException();
        }
        validCount -= 1675272317;
      }
      boolean result;
      if (392439595 * validCount >= -365323633 * tokenCount) {
        if (mode == -758081523) throw new IllegalStateException();
        result = true;
      } else result = false;
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "dk.aq(" + ')');
    }
  }
}
