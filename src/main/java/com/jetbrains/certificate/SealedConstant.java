/*
 * Holds one interned string built once at class load by XOR-unmasking a character array, and
 * passes it with fields unpacked from argument bits to the superclass constructor. create packs
 * its three numeric arguments into one long, XORs it with a key and splits the result for the
 * private constructor. The constructor then repacks and XORs again through unseal, passing the
 * upper 48 bits and the low 16 bits on to super.
 */
package com.jetbrains.certificate;

public final class SealedConstant extends EncodedBytes {
  private static int[] table;

  private static final String value;

  static {
    if (getTable() == null) {
      setTable(new int[4]);
    }

    // Each char is XORed with 121 and a mask that repeats every 7 chars
    char[] chars = "".toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 105;
          break;
        case 1:
          mask = 62;
          break;
        case 2:
          mask = 51;
          break;
        case 3:
          mask = 115;
          break;
        case 4:
          mask = 52;
          break;
        case 5:
          mask = 76;
          break;
        default:
          mask = 32;
          break;
      }
      chars[i] ^= 121 ^ mask;
      i++;
    } while (i < chars.length);

    value = new String(chars).intern();
  }

  private SealedConstant(char alias, int password, String fType, int provider) {
    super(value, unseal(alias, password, provider) >>> 16, fType, (short) (unseal(alias, password, provider) << 48 >>> 48));
  }

  // Packs the arguments into one long and XORs it with a fixed mask
  private static long unseal(char alias, int password, int provider) {
    // alias fills bits 48 to 63, the low 32 bits of password land in bits 16 to 47, and the low 16
    // bits of provider in bits 0 to 15.
    return ((long) alias << 48 | (long) password << 32 >>> 16 | (long) provider << 48 >>> 48) ^ 0x747f9744d720L;
  }

  public static SealedConstant create(int alias, char password, short fType, String provider) {
    // alias fills bits 32 to 63, password bits 16 to 31 and fType bits 0 to 15; the split below
    // reads the same long as bits 48 to 63, 16 to 47 and 0 to 15.
    long sealed = ((long) alias << 32 | (long) password << 48 >>> 32 | (long) fType << 48 >>> 48) ^ 0x2b3750bb181cL;
    return new SealedConstant((char) (sealed >>> 48), (int) (sealed << 16 >>> 32), provider, (int) (sealed << 48 >>> 48));
  }

  public static void setTable(int[] table) {
    SealedConstant.table = table;
  }

  public static int[] getTable() {
    return table;
  }
}
