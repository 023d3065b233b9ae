/*
 * Adds PKCS#1 v1.5-style block padding around a delegate Cipher. On encryption, processBytes
 * builds a padded block of type 1 (0xff filler, private key) or type 2 (nonzero random filler,
 * public key) and hands it to the delegate. On decryption it strips and checks the padding, or
 * returns a fixed-length tail chosen without branching when blockSize is set. init must run before
 * processBytes, because it sets the mode, the key kind, the random source and the scratch buffer.
 * The int arguments passed between methods are packed into longs, XOR-masked and split again, and
 * the masks cancel before each delegate call. Exception texts are decoded lazily from a static
 * string table.
 */
package com.jetbrains.crypto.cipher;

import support.reflect.ReflectionHelper;

import com.intellij.ide.a.t;
import com.jetbrains.security.crypto.lib.core.api.CipherException;
import com.jetbrains.security.crypto.lib.core.api.Cipher;
import com.jetbrains.security.crypto.lib.core.api.RandomSource;
import com.jetbrains.security.crypto.lib.core.api.CipherParameters;
import com.jetbrains.security.crypto.lib.core.api.params.KeyParameters;
import com.jetbrains.security.crypto.lib.core.api.params.ParametersWithRandom;
import com.jetbrains.security.crypto.lib.core.util.ByteWiper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

/**
 * Wraps another Cipher and owns no key material. The delegate does the raw block transform, and
 * this class adds and removes the padding around it.
 */
public class PaddedCipher implements Cipher {

  private Cipher delegate;
  private SecureRandom random;
  private boolean encrypting;
  /**
   * Set from KeyParameters.isPrivate() in init. True selects type-1 padding when encrypting, and
   * means type-2 blocks are expected when decrypting.
   */
  private boolean reversed;
  /**
   * -1 means no fixed output length, so decryptBlock strips the padding itself. Any other value
   * sends decryption through doFinal, which returns exactly this many bytes.
   */
  private int blockSize = -1;
  /**
   * Fallback bytes that doFinal returns when the padding is malformed. When null, doFinal draws
   * fresh random bytes instead.
   */
  private byte[] iv = null;
  /**
   * Result of selfTest, computed once in the constructor. It gates the length-mismatch checks in
   * decryptBlock and doFinal.
   */
  private boolean verified;
  /**
   * Zero-filled array sized to the delegate's input size in init. It is decoded in place of a
   * delegate result that is too short.
   */
  private byte[] buffer;

  /**
   * Shared by every instance and replaced wholesale through setTable.
   */
  private static int[] table;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // Seven slots are filled by two unpackStrings calls. The second call starts at the index the
    // first one returns, so the two packed sources fill the slots back to back.
    String[] strings = new String[7];
    setTable(new int[5]);
    int next = unpackStrings("", (char) 15, 9, strings, 0);
    unpackStrings("", (char) 20, 6, strings, next);
    encodedStrings = strings;
    decodedStrings = new String[7];
  }

  // Each chunk is preceded by its length; the first length is passed in.
  private static int unpackStrings(String packed, char firstLength, int seed, String[] out, int next) {
    // Layout: the first chunk length comes from the caller, and every later chunk is prefixed by
    // one length char. Decoding stops once the read position reaches the end.
    int length = packed.length();
    char chunkLength = firstLength;
    // Starts at -1 so the increment at the top of the loop lands on 0 for the first chunk, and on
    // the char after each length prefix later.
    int start = -1;
    while (true) {
      start++;
      char[] chars = packed.substring(start, start + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask cycles with period 7 over each chunk's characters. It restarts at index 0
        // for every chunk and is always combined with the caller's seed.
        switch (index % 7) {
          case 0: mask = 51; break;
          case 1: mask = 20; break;
          case 2: mask = 6; break;
          case 3: mask = 117; break;
          case 4: mask = 117; break;
          case 5: mask = 124; break;
          default: mask = 62; break;
        }
        // Decodes in place, so each character is XORed exactly once.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      out[next++] = new String(chars).intern();
      // Moves past the chunk just decoded. If input remains, the char there is the next chunk's
      // length, and the loop's increment skips over it.
      if ((start += chunkLength) < length) {
        chunkLength = packed.charAt(start);
      } else {
        return next;
      }
    }
  }

  /**
   * The constructor stores the delegate and records the selfTest result. The char and int
   * arguments only feed the key that selfTest and the string decoder use.
   */
  public PaddedCipher(Cipher cipher, char type, char mode, int stateKey) {
    // Packs type into bits 48-63, mode into bits 32-47 and stateKey into bits 0-31, then XOR-masks
    // the whole value. The top 16 bits and the low 48 bits are split off below and recombined in
    // selfTest.
    long key = ((long) type << 48 | (long) mode << 48 >>> 16 | (long) stateKey << 32 >>> 32) ^ 0x3a347eaa18c9L;
    int keyPart = (int) (key >>> 48);
    long lookupKey = key << 16 >>> 16;
    delegate = cipher;
    verified = selfTest((char) keyPart, lookupKey);
    // When the static check returns non-null, the table shared by all instances is replaced with a
    // new four-element array.
    if (t.i() != null)
      setTable(new int[4]);
  }

  /**
   * Looks up two flag strings through reflectively resolved static methods. The disable flag, when
   * present, decides the result alone. Otherwise the result is true if the enable flag is absent
   * or equals the expected decoded text.
   */
  private boolean selfTest(char keyPart, long key) {
    // Rebuilds the 64-bit key from the 16-bit part and the low 48 bits, undoing the split done in
    // the constructor.
    long lookupKey = (long) keyPart << 48 | key << 16 >>> 16;
    String enableFlag;
    String disableFlag;
    try {
      Object[] enableArgs = ReflectionHelper.pack(new EnableFlagLookup(this));
      // Both lookups resolve the same method id and key. Only the packed argument object differs
      // between them.
      Method enableMethod = ReflectionHelper.resolve(-1792882879711549841L, lookupKey);
      enableFlag = (String) enableMethod.invoke(null, enableArgs);
      Object[] disableArgs = ReflectionHelper.pack(new DisableFlagLookup(this));
      Method disableMethod = ReflectionHelper.resolve(-1792882879711549841L, lookupKey);
      disableFlag = (String) disableMethod.invoke(null, disableArgs);
    } catch (InvocationTargetException e) {
      // Unwraps reflective failures so the invoked method's own exception reaches the caller, with
      // checked exceptions passed through as well.
      throw sneakyThrow(e.getTargetException());
    } catch (Exception e) {
      throw sneakyThrow(e);
    }
    // the disabling flag takes precedence over the enabling one
    if (disableFlag != null) {
      // A non-null disable flag yields false only when it matches the decoded text. Any other
      // value yields true.
      return !disableFlag.equals(lc(912902550 + (char) -13892, -912902550 + -(char) -4750, (int) lookupKey));
    }
    return enableFlag == null
           || enableFlag.equals(lc(912902550 + (char) -13894, -912902550 + -(char) -4804, (int) lookupKey));
  }

  /**
   * Chooses the random source, initialises the delegate with the original parameters and records
   * the direction and the key kind. It must run before any processBytes call.
   */
  @Override
  public void init(
      int keyDerivationType, byte keyDerivationSalt, boolean forEncryption,
      CipherParameters parameters, int keyDerivationIterations) {
    // Keeps the full keyDerivationType, the salt byte in bits 24-31 and the low 24 bits of the
    // iteration count. So the delegate receives type and salt unchanged, but only the low 24 bits
    // of the iteration count.
    long key = (long) keyDerivationType << 32 | (long) keyDerivationSalt << 56 >>> 32
               | (long) keyDerivationIterations << 40 >>> 40;
    long delegateKey = key ^ 0L;
    int delegateHigh = (int) (delegateKey >>> 32);
    int delegateMid = (int) (delegateKey << 32 >>> 56);
    int delegateLow = (int) (delegateKey << 40 >>> 40);
    KeyParameters keyParameters;
    // A wrapper supplies its own random source, and the key is taken from the wrapped parameters.
    if (parameters instanceof ParametersWithRandom) {
      ParametersWithRandom parameterSpec = (ParametersWithRandom) parameters;
      this.random = parameterSpec.getRandom();
      keyParameters = (KeyParameters) parameterSpec.getParameters();
    } else {
      keyParameters = (KeyParameters) parameters;
      // Only public-key encryption needs filler randomness here. Private-key encryption uses 0xff
      // filler, so random may stay unset for it.
      if (!keyParameters.isPrivate() && forEncryption) {
        this.random = RandomSource.getInstance();
      }
    }
    delegate.init(delegateHigh, (byte) delegateMid, forEncryption, parameters, delegateLow);
    reversed = keyParameters.isPrivate();
    this.encrypting = forEncryption;
    // Reallocated on every init, so its size follows the delegate's current input size.
    buffer = new byte[delegate.getInputSize()];
    // Fixed-length decoding needs fallback bytes. Without an iv or a random source to produce
    // them, init fails.
    if (blockSize > 0 && iv == null && random == null) {
      throw new IllegalArgumentException(lc(997442700 + 3104, 997442700 - 3748, (int) key));
    }
  }

  @Override
  public int getOutputSize() {
    // While encrypting, this is the largest accepted message: the delegate block minus 10 bytes.
    // Those 10 bytes hold the type byte, at least eight filler bytes and the zero separator.
    return encrypting ? delegate.getOutputSize() - 10 : delegate.getOutputSize();
  }

  @Override
  public int getInputSize() {
    // While decrypting, the delegate's input size less the same 10 bytes of padding overhead.
    return encrypting ? delegate.getInputSize() : delegate.getInputSize() - 10;
  }

  /**
   * Routes to encryptBlock or decryptBlock according to the direction chosen in init.
   */
  @Override
  public byte[] processBytes(
      int type, int silencerKey, byte[] mode, int offset, int modeLength) throws CipherException {
    // The two ints are packed into one long and masked with a direction-specific constant. Each
    // callee XORs the same constant back, so the delegate receives the caller's original type and
    // silencerKey.
    long key = (long) type << 32 | (long) silencerKey << 32 >>> 32;
    long encryptKey = key ^ 0x372c91cd1b0cL;
    long decryptKey = key ^ 0x1d56d1762705L;
    return encrypting
           ? encryptBlock((int) (encryptKey >>> 32), encryptKey << 32 >>> 32, mode, offset, modeLength)
           : decryptBlock((int) (decryptKey >>> 32), (short) (int) (decryptKey << 32 >>> 48),
               (char) (int) (decryptKey << 48 >>> 48), mode, offset, modeLength);
  }

  /**
   * Lays out the block as the type byte, filler up to the zero separator, the separator, then the
   * message at the end, and passes it to the delegate.
   */
  private byte[] encryptBlock(
      int type, long silencerKey, byte[] mode, int offset, int modeLength) throws CipherException {
    long key = (long) type << 32 | silencerKey << 32 >>> 32;
    long delegateKey = key ^ 0x372c91cd1b0cL;
    // Rejects a message longer than getOutputSize(). This guarantees at least eight filler bytes
    // and keeps the != loop bounds reachable.
    if (modeLength > getOutputSize()) {
      throw new IllegalArgumentException(lc(-1689754440 - -(char) -16339, 1689754440 - (char) -17422, (int) key));
    }
    // The padded block is exactly the delegate's output size. Example: size 128 with a 118-byte
    // message gives filler at indices 1-8, the zero at index 9 and the data at indices 10-127.
    byte[] padded = new byte[delegate.getOutputSize()];
    if (reversed) {
      padded[0] = 1;
      for (int i = 1; i != padded.length - modeLength - 1; i++) {
        padded[i] = (byte) 0xff;
      }
    } else {
      // The whole block is filled with random bytes first. The message and separator then
      // overwrite the tail, and only filler bytes that came out zero are redrawn.
      random.nextBytes(padded);
      padded[0] = 2;
      // random padding bytes must not be zero
      for (int i = 1; i != padded.length - modeLength - 1; i++) {
        // Redraws until the byte is nonzero, because a zero here would be taken as the separator
        // during unpadding.
        while (padded[i] == 0) {
          padded[i] = (byte) random.nextInt();
        }
      }
    }
    padded[padded.length - modeLength - 1] = 0x00;
    System.arraycopy(mode, offset, padded, padded.length - modeLength, modeLength);
    // The key here equals the one processBytes built XOR its mask, so XORing the mask again
    // restores the caller's original pair for the delegate.
    return delegate.processBytes(
        (int) (delegateKey >>> 32), (int) (delegateKey << 32 >>> 32), padded, 0, padded.length);
  }

  /**
   * Handles fixed-length decryption for private keys only. It never throws on bad padding: it
   * returns either the last blockSize bytes or the fallback bytes, chosen by a mask.
   */
  private byte[] doFinal(
      byte[] mode, int padIndex, int state, int type, int nativeResult) throws CipherException {
    long key = (long) type << 32 | (long) nativeResult << 32 >>> 32;
    // This constant XORed with the fallback mask from decryptBlock equals processBytes's
    // decryption mask, so the delegate again gets the caller's original ints.
    long delegateKey = key ^ 0x9aa0d95675fL;
    if (!reversed) {
      throw new CipherException(lc(118618350 - (char) -24521, 118618350 - (char) -17805, (int) key));
    }
    byte[] padded = delegate.processBytes(
        (int) (delegateKey >>> 32), (int) (delegateKey << 32 >>> 32), mode, padIndex, state);
    byte[] fallback;
    // The fallback is prepared whether or not the padding turns out valid, so both outcomes do the
    // same work.
    if (iv == null) {
      fallback = new byte[blockSize];
      random.nextBytes(fallback);
    } else {
      fallback = iv;
    }
    boolean useBuffer;
    // Non-short-circuit & evaluates both operands every time.
    useBuffer = (verified & (padded.length != delegate.getInputSize()));
    byte[] tempBuffer = useBuffer ? buffer : padded;
    // The result is a mask, not an index: 0 means the padding is well-formed, -1 means it is
    // malformed.
    int delimiterIndex = unpadIndex(tempBuffer, blockSize);
    byte[] output = new byte[blockSize];
    // constant-time choice between the decoded tail and the fallback bytes
    for (int i = 0; i < blockSize; i++) {
      // A mask of 0 keeps the decoded tail byte, and -1 keeps the fallback byte. The tail is the
      // last blockSize bytes of the decoded block.
      output[i] = (byte) ((tempBuffer[i + (tempBuffer.length - blockSize)] & ~delimiterIndex) |
          (fallback[i] & delimiterIndex));
    }
    // Clears the decoded block after copying, so no padded plaintext remains in the buffer or the
    // delegate's result.
    ByteWiper.wipe(tempBuffer, (byte) 0x0);
    return output;
  }

  /**
   * Decrypts through the delegate, then checks the type byte, the filler and the separator before
   * returning the bytes after the separator.
   */
  private byte[] decryptBlock(
      int type, short state, char mode, byte[] data, int dataOffset, int dataLength) throws CipherException {
    long key = (long) type << 32 | (long) state << 48 >>> 32 | (long) mode << 48 >>> 48;
    long fallbackKey = key ^ 0x14fcdce3405aL;
    // Recovers the caller's original ints for the delegate, the same way encryptBlock does.
    long delegateKey = key ^ 0x1d56d1762705L;

    if (blockSize != -1)
      return doFinal(data, dataOffset, dataLength, (int) (fallbackKey >>> 32), (int) (fallbackKey << 32 >>> 32));
    byte[] result = delegate.processBytes(
        (int) (delegateKey >>> 32), (int) (delegateKey << 32 >>> 32), data, dataOffset, dataLength);
    // Only when selfTest passed is a result whose length differs from the delegate's input size
    // treated as an error.
    boolean lengthStatus = verified & (result.length != delegate.getInputSize());
    // A result shorter than getInputSize() is not parsed; the zero-filled buffer is parsed
    // instead, which then fails the type-byte check.
    byte[] tempResult = result.length < getInputSize() ? buffer : result;
    byte firstByte = tempResult[0];

    // Private keys expect type 2, the public-key encryption layout. Public keys expect type 1, the
    // 0xff-filled layout.
    boolean paddingStatus = reversed ? firstByte != 2 : firstByte != 1;

    // Adding one turns the separator position into the start of the message, and turns -1 (no
    // valid separator) into 0.
    int unpadIndex = findDelimiter(firstByte, tempResult);
    unpadIndex++;

    // Below 10 means fewer than eight filler bytes or no separator. Example: a zero at index 9
    // gives 10 and passes, while a zero at index 5 gives 6 and fails.
    if (paddingStatus | unpadIndex < 10) {
      ByteWiper.wipe(tempResult, (byte) 0x0);
      throw new CipherException(lc(-604888050 - 2847, -604888050 - -16570, (int) key));
    }
    // Checked after the padding, so a block with bad padding always reports the padding error
    // first. Both error paths wipe the block before throwing.
    if (lengthStatus) {
      ByteWiper.wipe(tempResult, (byte) 0x0);
      throw new CipherException(lc(-604888050 - 2852, -604888050 - 561, (int) key));
    }
    // Everything after the separator up to the end of the block is the message.
    byte[] output = new byte[tempResult.length - unpadIndex];
    System.arraycopy(tempResult, unpadIndex, output, 0, output.length);
    return output;
  }

  // Returns -1 if the padding is malformed, 0 otherwise, without branching on the data.
  private static int unpadIndex(
      byte[] paddedData, int mode) {
    // Any nonzero bit collected in verdict marks the block as malformed. The first contribution is
    // nonzero unless the type byte is 2.
    int verdict = 0;
    verdict |= paddedData[0] ^ 2;

    // mode is the expected message length. The separator sits just before the last mode bytes, and
    // the filler runs from index 1 up to it.
    int paddingLength = paddedData.length - (mode + 1);
    for (int i = 1; i < paddingLength; i++) {
      byte byteMask = paddedData[i];
      // The shifts fold bits 0-7 into bit 0, so after &1 and the decrement byteMask is 0 for a
      // nonzero byte and -1 for a zero one. Any zero filler byte therefore sets verdict to -1.
      byteMask |= byteMask >> 1;
      byteMask |= byteMask >> 2;
      byteMask |= byteMask >> 4;
      byteMask &= 1;
      byteMask--;
      verdict |= byteMask;
    }
    // Adds the separator byte, which must be zero, then folds the low eight bits once more.
    int byteMask = verdict | paddedData[paddedData.length - (mode + 1)];
    byteMask |= byteMask >> 1;
    byteMask |= byteMask >> 2;
    byteMask |= byteMask >> 4;
    // Example: type 2, all filler nonzero and separator 0 give byteMask 0. (0&1)-1 is -1, and its
    // complement is 0, the well-formed result.
    return ~((byteMask & 1) - 1);
  }

  // Finds the first zero byte after the block type; for type 1 every byte before it must be 0xff.
  private int findDelimiter(byte delimiter, byte[] bytes) throws CipherException {
    // -1 means no zero seen yet. The first zero's index is latched once and later zeros are
    // ignored.
    int initialValue = -1;
    int foundIndex = 0;

    // Scans the whole array even after a zero is found, so the loop's length does not depend on
    // where the separator lies.
    for (int i = 1; i != bytes.length; i++) {
      byte currentByte = bytes[i];
      if ((currentByte == 0) & (initialValue < 0)) {
        initialValue = i;
      }
      // For type 1, any byte other than 0xff before the first zero sets the failure flag. For
      // other types the flag never changes.
      foundIndex |= ((delimiter == 1) & (initialValue < 0) & (currentByte != -1)) ? 1 : 0;
    }

    // Returns -1 both for bad type-1 filler and when the array has no zero after index 0.
    return foundIndex == 0 ? initialValue : -1;
  }

  /**
   * Replaces the array shared by all instances. Readers through getTable see the new array
   * afterwards.
   */
  public static void setTable(int[] table0) {
    PaddedCipher.table = table0;
  }

  public static int[] getTable() {
    return PaddedCipher.table;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Returns the decoded exception text for a slot and caches it. The slot index depends on key1
   * and key3, so callers pass their runtime key as key3.
   */
  private static String lc(int key1, int key2, int key3) {
    int tableKey = (key1 ^ key3 ^ 0x0000747e) & 0xffff;

    // Each slot is decoded at most once per successful call and then served from decodedStrings.
    if (decodedStrings[tableKey] == null) {
      char[] chars = encodedStrings[tableKey].toCharArray();
      int resultKey;
      int index = 0;
      // The low byte of the first encoded char selects a substitution value, which seeds both
      // running keys below.
      switch (chars[index] & 0xff) { case 0: resultKey = 48; break; case 1: resultKey = 20; break; case 2: resultKey = 104; break; case 3: resultKey = 111; break; case 4: resultKey = 192; break; case 5: resultKey = 109; break; case 6: resultKey = 232; break; case 7: resultKey = 207; break; case 8: resultKey = 103; break; case 9: resultKey = 86; break; case 10: resultKey = 251; break; case 11: resultKey = 209; break; case 12: resultKey = 100; break; case 13: resultKey = 212; break; case 14: resultKey = 138; break; case 15: resultKey = 108; break; case 16: resultKey = 113; break; case 17: resultKey = 116; break; case 18: resultKey = 158; break; case 19: resultKey = 80; break; case 20: resultKey = 122; break; case 21: resultKey = 252; break; case 22: resultKey = 239; break; case 23: resultKey = 47; break; case 24: resultKey = 106; break; case 25: resultKey = 173; break; case 26: resultKey = 7; break; case 27: resultKey = 254; break; case 28: resultKey = 15; break; case 29: resultKey = 181; break; case 30: resultKey = 197; break; case 31: resultKey = 29; break; case 32: resultKey = 61; break; case 33: resultKey = 125; break; case 34: resultKey = 83; break; case 35: resultKey = 118; break; case 36: resultKey = 40; break; case 37: resultKey = 43; break; case 38: resultKey = 98; break; case 39: resultKey = 62; break; case 40: resultKey = 196; break; case 41: resultKey = 236; break; case 42: resultKey = 241; break; case 43: resultKey = 72; break; case 44: resultKey = 208; break; case 45: resultKey = 141; break; case 46: resultKey = 213; break; case 47: resultKey = 136; break; case 48: resultKey = 240; break; case 49: resultKey = 189; break; case 50: resultKey = 147; break; case 51: resultKey = 172; break; case 52: resultKey = 214; break; case 53: resultKey = 201; break; case 54: resultKey = 218; break; case 55: resultKey = 2; break; case 56: resultKey = 34; break; case 57: resultKey = 91; break; case 58: resultKey = 227; break; case 59: resultKey = 75; break; case 60: resultKey = 58; break; case 61: resultKey = 84; break; case 62: resultKey = 82; break; case 63: resultKey = 149; break; case 64: resultKey = 107; break; case 65: resultKey = 78; break; case 66: resultKey = 199; break; case 67: resultKey = 94; break; case 68: resultKey = 217; break; case 69: resultKey = 18; break; case 70: resultKey = 178; break; case 71: resultKey = 45; break; case 72: resultKey = 222; break; case 73: resultKey = 21; break; case 74: resultKey = 115; break; case 75: resultKey = 64; break; case 76: resultKey = 144; break; case 77: resultKey = 169; break; case 78: resultKey = 65; break; case 79: resultKey = 234; break; case 80: resultKey = 154; break; case 81: resultKey = 225; break; case 82: resultKey = 206; break; case 83: resultKey = 0; break; case 84: resultKey = 85; break; case 85: resultKey = 161; break; case 86: resultKey = 90; break; case 87: resultKey = 1; break; case 88: resultKey = 57; break; case 89: resultKey = 165; break; case 90: resultKey = 36; break; case 91: resultKey = 5; break; case 92: resultKey = 24; break; case 93: resultKey = 14; break; case 94: resultKey = 210; break; case 95: resultKey = 167; break; case 96: resultKey = 110; break; case 97: resultKey = 124; break; case 98: resultKey = 223; break; case 99: resultKey = 3; break; case 100: resultKey = 52; break; case 101: resultKey = 255; break; case 102: resultKey = 145; break; case 103: resultKey = 205; break; case 104: resultKey = 112; break; case 105: resultKey = 211; break; case 106: resultKey = 233; break; case 107: resultKey = 30; break; case 108: resultKey = 88; break; case 109: resultKey = 174; break; case 110: resultKey = 129; break; case 111: resultKey = 176; break; case 112: resultKey = 160; break; case 113: resultKey = 185; break; case 114: resultKey = 221; break; case 115: resultKey = 203; break; case 116: resultKey = 89; break; case 117: resultKey = 95; break; case 118: resultKey = 69; break; case 119: resultKey = 23; break; case 120: resultKey = 71; break; case 121: resultKey = 159; break; case 122: resultKey = 81; break; case 123: resultKey = 12; break; case 124: resultKey = 162; break; case 125: resultKey = 31; break; case 126: resultKey = 120; break; case 127: resultKey = 27; break; case 128: resultKey = 79; break; case 129: resultKey = 224; break; case 130: resultKey = 102; break; case 131: resultKey = 8; break; case 132: resultKey = 33; break; case 133: resultKey = 6; break; case 134: resultKey = 51; break; case 135: resultKey = 70; break; case 136: resultKey = 200; break; case 137: resultKey = 105; break; case 138: resultKey = 193; break; case 139: resultKey = 26; break; case 140: resultKey = 180; break; case 141: resultKey = 42; break; case 142: resultKey = 132; break; case 143: resultKey = 143; break; case 144: resultKey = 179; break; case 145: resultKey = 220; break; case 146: resultKey = 39; break; case 147: resultKey = 56; break; case 148: resultKey = 22; break; case 149: resultKey = 49; break; case 150: resultKey = 53; break; case 151: resultKey = 10; break; case 152: resultKey = 16; break; case 153: resultKey = 152; break; case 154: resultKey = 66; break; case 155: resultKey = 219; break; case 156: resultKey = 182; break; case 157: resultKey = 244; break; case 158: resultKey = 226; break; case 159: resultKey = 68; break; case 160: resultKey = 246; break; case 161: resultKey = 28; break; case 162: resultKey = 131; break; case 163: resultKey = 228; break; case 164: resultKey = 191; break; case 165: resultKey = 215; break; case 166: resultKey = 150; break; case 167: resultKey = 101; break; case 168: resultKey = 11; break; case 169: resultKey = 195; break; case 170: resultKey = 137; break; case 171: resultKey = 76; break; case 172: resultKey = 139; break; case 173: resultKey = 50; break; case 174: resultKey = 54; break; case 175: resultKey = 74; break; case 176: resultKey = 188; break; case 177: resultKey = 242; break; case 178: resultKey = 63; break; case 179: resultKey = 247; break; case 180: resultKey = 55; break; case 181: resultKey = 87; break; case 182: resultKey = 73; break; case 183: resultKey = 99; break; case 184: resultKey = 59; break; case 185: resultKey = 97; break; case 186: resultKey = 41; break; case 187: resultKey = 230; break; case 188: resultKey = 166; break; case 189: resultKey = 13; break; case 190: resultKey = 128; break; case 191: resultKey = 171; break; case 192: resultKey = 186; break; case 193: resultKey = 119; break; case 194: resultKey = 153; break; case 195: resultKey = 19; break; case 196: resultKey = 249; break; case 197: resultKey = 142; break; case 198: resultKey = 184; break; case 199: resultKey = 123; break; case 200: resultKey = 168; break; case 201: resultKey = 175; break; case 202: resultKey = 237; break; case 203: resultKey = 235; break; case 204: resultKey = 134; break; case 205: resultKey = 9; break; case 206: resultKey = 32; break; case 207: resultKey = 37; break; case 208: resultKey = 202; break; case 209: resultKey = 156; break; case 210: resultKey = 130; break; case 211: resultKey = 243; break; case 212: resultKey = 140; break; case 213: resultKey = 117; break; case 214: resultKey = 96; break; case 215: resultKey = 155; break; case 216: resultKey = 146; break; case 217: resultKey = 250; break; case 218: resultKey = 148; break; case 219: resultKey = 164; break; case 220: resultKey = 248; break; case 221: resultKey = 133; break; case 222: resultKey = 60; break; case 223: resultKey = 198; break; case 224: resultKey = 177; break; case 225: resultKey = 46; break; case 226: resultKey = 194; break; case 227: resultKey = 231; break; case 228: resultKey = 187; break; case 229: resultKey = 35; break; case 230: resultKey = 77; break; case 231: resultKey = 44; break; case 232: resultKey = 170; break; case 233: resultKey = 238; break; case 234: resultKey = 93; break; case 235: resultKey = 114; break; case 236: resultKey = 163; break; case 237: resultKey = 25; break; case 238: resultKey = 216; break; case 239: resultKey = 121; break; case 240: resultKey = 204; break; case 241: resultKey = 4; break; case 242: resultKey = 92; break; case 243: resultKey = 183; break; case 244: resultKey = 126; break; case 245: resultKey = 17; break; case 246: resultKey = 67; break; case 247: resultKey = 38; break; case 248: resultKey = 151; break; case 249: resultKey = 245; break; case 250: resultKey = 229; break; case 251: resultKey = 157; break; case 252: resultKey = 127; break; case 253: resultKey = 253; break; case 254: resultKey = 135; break; default: resultKey = 190; break; }
      int keyMix = key2 ^ key3;
      // Two 8-bit running keys come from the low byte and the next byte of key2^key3. Each has the
      // substitution value subtracted and is wrapped into 0-255.
      int factorResult = (keyMix & 0xff) - resultKey;
      if (factorResult < 0) {
        factorResult += 256;
      }
      int magic = ((keyMix & 0xffff) >>> 8) - resultKey;
      if (magic < 0) {
        magic += 256;
      }

      // Even positions use the first running key and odd positions the second. After each char,
      // its key is rotated right by three within 8 bits and XORed with the decoded char.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ factorResult);
          factorResult = (((factorResult >>> 3) | (factorResult << 5)) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ magic);
          magic = (((magic >>> 3) | (magic << 5)) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[tableKey] = new String(chars).intern();
    }

    return decodedStrings[tableKey];
  }
}
