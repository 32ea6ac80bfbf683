package com.ralterel.sdk;

/**
 * Frame filter that accepts COMM and MLLT frame ids.
 */
public final class PrefixMatcher implements TagDecoder.FrameFilter {

  /**
   * Static holder for this object.
   */
  public static final PrefixMatcher instance = new PrefixMatcher();

  /**
   * Ids arrive as four character codes; the delegate is fetched but not used.
   */
  @Override
  public final boolean evaluate(
      final int type, final int matcherOne, final int matcherTwo, final int matcherThree,
      final int matcherFour) {
    // Matches COMM or MLLT; when type is 2 the fourth character is not checked.
    final TagDecoder.FrameFilter delegate = FrameFilters.defaultFilter;

    boolean blockCodeMatches = false;

    // With type 2, "COM" alone matches, so any fourth character is accepted.
    final boolean codeCOMM = matcherOne == 'C' && matcherTwo == 'O'
        && matcherThree == 'M' && (matcherFour == 'M' || type == 2);

    if (codeCOMM) {
      blockCodeMatches = true;
    }

    // Likewise, with type 2 any "MLL" id matches.
    final boolean codeMETL = matcherOne == 'M' && matcherTwo == 'L'
        && matcherThree == 'L' && (matcherFour == 'T' || type == 2);

    if (codeMETL) {
      blockCodeMatches = true;
    }

    return blockCodeMatches;
  }
}
