/*
 * Matches SSH-config style glob patterns against names, with both held as byte arrays. The
 * patterns use '*', '?' and backslash escapes, and the code steps over each character by its UTF-8
 * sequence length. glob applies a leading-dot rule and then hands off to the recursive matchFrom,
 * which calls utf8SequenceLength to advance through multi-byte characters. str2byte produces the
 * byte arrays and falls back to UTF-8 when the requested encoding is unknown.
 */
package com.intellij.ssh.config;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

class Util {
  static boolean glob(byte[] pattern, byte[] name) {
    return matchWithLeadingDot(pattern, 0, name, 0);
  }

  /**
   * A name starting with '.' can only match a pattern that also starts with '.'. Both dots are
   * then skipped, and ".*" matches any dotted name outright. For example, "*" against ".ssh" gives
   * false, while ".s*" against ".ssh" continues as "s*" against "ssh" and gives true.
   */
  private static boolean matchWithLeadingDot(byte[] pattern, int patternStart, byte[] name, int nameStart) {
    if (!(name.length > 0 && name[0] == '.')) {
      return matchFrom(pattern, patternStart, name, nameStart);
    }
    if (pattern.length > 0 && pattern[0] == '.') {
      if (pattern.length == 2 && pattern[1] == '*') {
        return true;
      }
      return matchFrom(pattern, patternStart + 1, name, nameStart + 1);
    }

    return false;
  }

  private static boolean matchFrom(byte[] pattern, int patternStart, byte[] name, int nameStart) {
    int patternIndex = patternStart;
    int patternLength = pattern.length;
    // An empty pattern matches nothing, not even an empty name.
    if (patternLength == 0)
      return false;
    int nameIndex = nameStart;
    int nameLength = name.length;

    // Each pass consumes one pattern token and one name character. Leaving the loop because either
    // side ran out hands control to the tail checks below.
    while (patternIndex < patternLength && nameIndex < nameLength) {
      if (pattern[patternIndex] == '\\') {
        // escaped char, normal compare
        if (patternIndex + 1 == patternLength) {
          return false;
        }
        patternIndex++;
        if (pattern[patternIndex] != name[nameIndex]) {
          return false;
        }
        // Only the lead bytes were compared; both indexes then advance past a whole character.
        patternIndex += utf8SequenceLength(pattern[patternIndex]);
        nameIndex += utf8SequenceLength(name[nameIndex]);
      }
      else if (pattern[patternIndex] == '*') {
        // found star, skip some name chars and compare
        // eat all stars
        while (patternIndex < patternLength && pattern[patternIndex] == '*')
          patternIndex++;
        // if pattern ends with stars, we found a match
        if (patternLength == patternIndex)
          return true;
        //current char after stars
        byte firstAfterStars = pattern[patternIndex];
        // Because '?' accepts any character, every remaining name position is tried recursively
        // from the '?'.
        if (firstAfterStars == '?') {
          //just skip name chars
          for (; nameIndex < nameLength; nameIndex += utf8SequenceLength(name[nameIndex])) {
            if (matchFrom(pattern, patternIndex, name, nameIndex))
              return true;
          }
          return false;
        }
        else if (firstAfterStars == '\\') {
          if (patternIndex + 1 == patternLength) {
            // escape not valid without second char
            return false;
          }

          patternIndex++;
          firstAfterStars = pattern[patternIndex];
          // A literal must follow the escape, so recursion happens only where the name's lead byte
          // equals it. It resumes just past that character on both sides.
          for (; nameIndex < nameLength; nameIndex += utf8SequenceLength(name[nameIndex])) {
            if (firstAfterStars == name[nameIndex]
                && matchFrom(pattern, patternIndex + utf8SequenceLength(firstAfterStars), name,
                             nameIndex + utf8SequenceLength(name[nameIndex]))) {
              return true;
            }
          }
          return false;
        }
        else {
          //skip until next matching char
          for (; nameIndex < nameLength; nameIndex += utf8SequenceLength(name[nameIndex])) {
            // Positions are pruned to those whose byte equals the first literal after the stars.
            // The recursive call re-compares that character in the simple-compare branch.
            if (firstAfterStars == name[nameIndex]) {
              if (matchFrom(pattern, patternIndex, name, nameIndex))
                return true;
            }
          }
          // After break, nameIndex equals nameLength and the pattern still holds a literal, so the
          // tail returns false. For example, "*x" against "ab" finds no 'x' and fails.
          break;
        }
      }
      else if (pattern[patternIndex] == '?') {
        // always match, just step to next char
        patternIndex++;
        // '?' consumes exactly one name character, however many bytes it spans.
        nameIndex += utf8SequenceLength(name[nameIndex]);
      }
      else {
        // simple char compare
        if (pattern[patternIndex] != name[nameIndex]) {
          return false;
        }
        patternIndex += utf8SequenceLength(pattern[patternIndex]);
        nameIndex += utf8SequenceLength(name[nameIndex]);
        if (nameIndex < nameLength)
          continue;
        // here: end of name

        if (patternIndex >= patternLength) {
          return true;
        }
        // Once the name is used up, only trailing stars may remain. For example, "ab*" against
        // "ab" reaches here and then passes the star-only check below.
        if (pattern[patternIndex] != '*') {
          return false;
        }
        // here: start of stars, just walk up to the end of pattern
        break;
      }
    }
    // when reached end of pattern and end of name
    if (patternIndex == patternLength && nameIndex == nameLength)
      return true;

    // if run to the end of name, check remaining wildcards
    if (nameIndex >= nameLength && pattern[patternIndex] == '*') {
      // we ran out of name, chars are matching, left are stars
      boolean match = true;
      // Any non-star left in the pattern means the name was too short.
      while (patternIndex < patternLength) {
        if (pattern[patternIndex++] != '*') {
          match = false;
          break;
        }
      }
      return match;
    }

    return false;
  }

  static byte[] str2byte(String str, String encoding) {
    if (str == null)
      return null;
    try {
      return str.getBytes(encoding);
    }
    catch (UnsupportedEncodingException e) {
      // An unsupported encoding name falls back to UTF-8 instead of failing.
      return str.getBytes(StandardCharsets.UTF_8);
    }
  }

  static byte[] str2byte(String str) {
    return str2byte(str, "UTF-8");
  }

  /**
   * The lead byte's high bits give the length: 0xxxxxxx gives 1, 110xxxxx gives 2 and 1110xxxx
   * gives 3. Any other byte, including continuation bytes, counts as 1. For example, 0xC3 & 0xE0 =
   * 0xC0, which gives 2. The masks and results are cast to byte because Java bytes are signed.
   */
  private static int utf8SequenceLength(byte src) {
    byte mask = (byte)0x80;
    if ((byte)(src & mask) == 0) {
      // single byte utf8
      return 1;
    }
    mask = (byte)0xe0;
    if ((byte)(src & mask) ==  (byte)0xc0) {
      return 2;
    }
    mask = (byte)0xf0;
    if ((byte)(src & mask) ==  (byte)0xe0) {
      return 3;
    }
    return 1;
  }
}
