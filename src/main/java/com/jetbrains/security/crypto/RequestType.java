package com.jetbrains.security.crypto;

import com.jetbrains.b.b.a.a.c.d.a_2;

public abstract class RequestType {
    static volatile String endpoint;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    private static int mode;
    public static RequestType defaultSuite;
    public static RequestType fallbackSuite;
    public static RequestType legacySuite;
    public static RequestType modernSuite;

    // unpacks the two packed string tables into encodedStrings
    static {
        String[] strings = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\r';
        setMode(110);
        int position = -1;
        int key = 72;
        boolean lastTable = false;
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0: {
                        salt = 83;
                        break;
                    }
                    case 1: {
                        salt = 2;
                        break;
                    }
                    case 2: {
                        salt = 105;
                        break;
                    }
                    case 3: {
                        salt = 106;
                        break;
                    }
                    case 4: {
                        salt = 43;
                        break;
                    }
                    case 5: {
                        salt = 108;
                        break;
                    }
                    default: {
                        salt = 91;
                        break;
                    }
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastTable) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u000b';
            position = -1;
            key = 120;
            lastTable = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[7];
        defaultSuite = new AesCipherProvider();
        fallbackSuite = new ChaChaCipherProvider();
        legacySuite = new GcmCipherProvider();
        modernSuite = new ModeCipherProvider();
    }

    public static void setEndpoint(final String endpoint) {
        RequestType.endpoint = endpoint;
    }

    RequestType() {
    }

    public abstract ResultPair createHandler(final String text, final byte option, final int number, final String detail, final int count) throws ClassHelper;

    static byte[] hexToBytes(final char keyHigh, final short keyMiddle, final int keyLow, final String hex) throws ClassHelper {
        final long key = ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x7A39EEF573F5L;
        final int digitKeyHigh = (int) (key >>> 48);
        final int digitKeyMiddle = (int) (key << 16 >>> 32);
        final int digitKeyLow = (int) (key << 48 >>> 48);
        final String[] guard = ClassHelper.flags();
        final byte[] array = new byte[hex.length() / 2];
        int charIndex = 0;
        int i = 0;
        while (i < array.length) {
            final int high = hexValue((short) digitKeyHigh, hex.charAt(charIndex++), digitKeyMiddle, digitKeyLow);
            final int low = hexValue((short) digitKeyHigh, hex.charAt(charIndex++), digitKeyMiddle, digitKeyLow);
            if (keyMiddle > 0) {
                if (guard != null) {
                    return array;
                }
                array[i] = (byte) ((high << 4) + low);
                ++i;
            }
            if (guard != null) {
                break;
            }
        }
        return array;
    }

    // value of one hex digit; each guarded step only runs while the flow guard is null
    private static int hexValue(final short keyHigh, final char digit, final int keyMiddle, final int keyLow) throws ClassHelper {
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        final String[] guard = ClassHelper.flags();
        int lower = '0';
        int upper = digit;
        if (guard == null) {
            if (lower > upper) {
                lower = 'A';
                upper = digit;
            }
            else {
                lower = digit;
                upper = '9';
                if (keyLow >= 0) {
                    if (lower <= upper) {
                        return digit - 48;
                    }
                    lower = 'A';
                    upper = digit;
                }
            }
        }
        if (guard == null) {
            if (lower > upper) {
                lower = 'a';
                upper = digit;
            }
            else {
                lower = digit;
                upper = 'F';
                if (keyMiddle >= 0) {
                    if (lower <= upper) {
                        return digit - 65 + 10;
                    }
                    lower = 'a';
                    upper = digit;
                }
            }
        }
        Label_invalid: {
            if (keyMiddle >= 0 && guard == null) {
                if (lower > upper) {
                    break Label_invalid;
                }
                lower = digit;
                upper = 'f';
            }
            if (guard == null) {
                if (lower > upper) {
                    break Label_invalid;
                }
                lower = digit - 97;
                upper = 10;
            }
            return lower + upper;
        }
        throw new ClassHelper(decodeString(-577887630 - -(char) -9712, 577887630 - 29938, (int) key));
    }

    public static boolean verifyTag(final short keyHigh, final char keyMiddle, final ResultPair pair, final int keyLow, final com.jetbrains.b.b.a.a.b.d.g keyParams, final byte[] data, final byte[] signature) {
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        final long initKey = key ^ 0x64611F38AD5L;
        final int initKeyHigh = (int) (initKey >>> 32);
        final int initKeyMiddle = (int) (initKey << 32 >>> 56);
        final int initKeyLow = (int) (initKey << 40 >>> 40);
        final long processKey = key ^ 0x53C320046592L;
        final int processKeyHigh = (int) (processKey >>> 32);
        final int processKeyLow = (int) (processKey << 32 >>> 32);
        final long encodeKey = key ^ 0x9C7BB7CA800L;
        final long cipherKey = key ^ 0x476C6240D1E5L;
        final int cipherKeyHigh = (int) (cipherKey >>> 48);
        final int cipherKeyMiddle = (int) (cipherKey << 16 >>> 48);
        final int cipherKeyLow = (int) (cipherKey << 32 >>> 32);
        final String[] guard = ClassHelper.flags();
        try {
            final com.jetbrains.b.b.a.a.b.h digest = (com.jetbrains.b.b.a.a.b.h) pair.first;
            digest.b();
            digest.a(data, 0, data.length);
            final com.jetbrains.b.b.a.a.b.m cipher = new com.jetbrains.b.b.a.a.b.c.c(new com.jetbrains.b.b.a.a.b.b.b_2(),
                    (char) cipherKeyHigh, (char) cipherKeyMiddle, cipherKeyLow);
            cipher.a(initKeyHigh, (byte) initKeyMiddle, false, keyParams, initKeyLow);
            final byte[] hash = new byte[digest.a()];
            digest.a(hash, 0);
            byte[] decrypted;
            byte[] expected;
            try {
                decrypted = cipher.a(processKeyHigh, processKeyLow, signature, 0, signature.length);
                expected = new com.jetbrains.b.b.a.a.c.d.b_2(new a_2((com.jetbrains.b.b.a.a.c.r) pair.second,
                        com.jetbrains.b.b.a.a.c.q.c), hash).a(encodeKey, decodeString(-713020800 - 30760, -713020800 - 32226, (int) key));
            }
            catch (Exception ex) {
                return false;
            }
            final int decryptedLength = decrypted.length;
            int expectedLength = expected.length;
            if (guard == null) {
                if (decryptedLength == expectedLength) {
                    return com.jetbrains.b.b.a.a.d.f.a(decrypted, expected);
                }
                expectedLength = expected.length - 2;
            }
            if (decryptedLength == expectedLength) {
                // the decrypted block may carry two bytes less than the expected encoding
                expected[1] -= 2;
                expected[3] -= 2;
                final int decryptedOffset = 4 + expected[3];
                final int expectedOffset = decryptedOffset + 2;
                int nonEqual = 0;
                int i = 0;
                int result = 0;
                boolean resultReady = false;
                while (true) {
                    if (i < expected.length - expectedOffset) {
                        result = nonEqual | decrypted[decryptedOffset + i] ^ expected[expectedOffset + i];
                        if (keyHigh >= 0) {
                            nonEqual = result;
                            ++i;
                            if (guard != null) {
                                break;
                            }
                            continue;
                        }
                        resultReady = true;
                        break;
                    }
                    i = 0;
                    break;
                }
                if (!resultReady) {
                    result = i;
                }
                if (keyMiddle > '\0') {
                    while (result < decryptedOffset) {
                        nonEqual |= decrypted[i] ^ expected[i];
                        ++i;
                        if (guard != null) {
                            return false;
                        }
                        result = i;
                    }
                    result = nonEqual;
                }
                if (guard != null) {
                    return (result & 0x1) != 0x0;
                }
                return result == 0;
            }
            return false;
        }
        catch (Throwable ex) {
            return false;
        }
    }

    public static ResultPair suiteFor(final int keyHigh, final short keyMiddle, final String name, final char keyLow) {
        final long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        final String[] guard = ClassHelper.flags();
        boolean equals = decodeString(1243330020 - (char) -22502, -1243330020 - -(char) -27809, (int) key).equals(name);
        if (guard == null) {
            if (equals) {
                return new ResultPair<>(new com.jetbrains.b.b.a.a.b.a.c(), com.jetbrains.b.b.a.a.c.a.a_2.k);
            }
            equals = decodeString(1243330020 - (char) -22507, -1243330020 - -(char) -22995, (int) key).equals(name);
        }
        if (keyMiddle <= 0 && guard == null) {
            if (equals) {
                return new ResultPair<>(new com.jetbrains.b.b.a.a.b.a.d(), com.jetbrains.b.b.a.a.c.b.a_2.C);
            }
            equals = decodeString(1243330020 - (char) -22501, 1243330020 - (char) -24286, (int) key).equals(name);
        }
        if (keyHigh >= 0 && guard == null) {
            if (equals) {
                return new ResultPair<>(new com.jetbrains.b.b.a.a.b.a.e(), com.jetbrains.b.b.a.a.c.b.a_2.c);
            }
            equals = decodeString(1243330020 - (char) -22506, 1243330020 - (char) -24193, (int) key).equals(name);
        }
        if (guard == null) {
            if (equals) {
                return new ResultPair<>(new com.jetbrains.b.b.a.a.b.a.g(), com.jetbrains.b.b.a.a.c.b.a_2.g);
            }
            equals = decodeString(1243330020 - (char) -22505, -1243330020 - -30215, (int) key).equals(name);
        }
        if (equals) {
            return new ResultPair<>(new com.jetbrains.b.b.a.a.b.a.h(), com.jetbrains.b.b.a.a.c.b.a_2.J);
        }
        return null;
    }

    public static void setMode(final int mode) {
        RequestType.mode = mode;
    }

    public static int getMode() {
        return RequestType.mode;
    }

    public static int modeCode() {
        if (getMode() == 0) {
            return 90;
        }
        return 0;
    }

    private static Exception passThrough(final Exception ex) {
        return ex;
    }

    // decodes one entry of encodedStrings and caches it
    private static String decodeString(final int encodedIndex, final int encodedSeed, final int key) {
        final int index = (encodedIndex ^ key ^ 0xFFFF9C5D) & 0xFFFF;
        if (RequestType.decodedStrings[index] == null) {
            final char[] charArray = RequestType.encodedStrings[index].toCharArray();
            int shift;
            switch (charArray[0] & 0xFF) {
                case 0: {
                    shift = 17;
                    break;
                }
                case 1: {
                    shift = 165;
                    break;
                }
                case 2: {
                    shift = 69;
                    break;
                }
                case 3: {
                    shift = 105;
                    break;
                }
                case 4: {
                    shift = 34;
                    break;
                }
                case 5: {
                    shift = 186;
                    break;
                }
                case 6: {
                    shift = 86;
                    break;
                }
                case 7: {
                    shift = 127;
                    break;
                }
                case 8: {
                    shift = 4;
                    break;
                }
                case 9: {
                    shift = 183;
                    break;
                }
                case 10: {
                    shift = 166;
                    break;
                }
                case 11: {
                    shift = 208;
                    break;
                }
                case 12: {
                    shift = 76;
                    break;
                }
                case 13: {
                    shift = 12;
                    break;
                }
                case 14: {
                    shift = 39;
                    break;
                }
                case 15: {
                    shift = 218;
                    break;
                }
                case 16: {
                    shift = 80;
                    break;
                }
                case 17: {
                    shift = 200;
                    break;
                }
                case 18: {
                    shift = 72;
                    break;
                }
                case 19: {
                    shift = 153;
                    break;
                }
                case 20: {
                    shift = 121;
                    break;
                }
                case 21: {
                    shift = 156;
                    break;
                }
                case 22: {
                    shift = 216;
                    break;
                }
                case 23: {
                    shift = 61;
                    break;
                }
                case 24: {
                    shift = 102;
                    break;
                }
                case 25: {
                    shift = 211;
                    break;
                }
                case 26: {
                    shift = 175;
                    break;
                }
                case 27: {
                    shift = 223;
                    break;
                }
                case 28: {
                    shift = 213;
                    break;
                }
                case 29: {
                    shift = 207;
                    break;
                }
                case 30: {
                    shift = 150;
                    break;
                }
                case 31: {
                    shift = 73;
                    break;
                }
                case 32: {
                    shift = 14;
                    break;
                }
                case 33: {
                    shift = 58;
                    break;
                }
                case 34: {
                    shift = 130;
                    break;
                }
                case 35: {
                    shift = 125;
                    break;
                }
                case 36: {
                    shift = 68;
                    break;
                }
                case 37: {
                    shift = 237;
                    break;
                }
                case 38: {
                    shift = 83;
                    break;
                }
                case 39: {
                    shift = 96;
                    break;
                }
                case 40: {
                    shift = 40;
                    break;
                }
                case 41: {
                    shift = 70;
                    break;
                }
                case 42: {
                    shift = 82;
                    break;
                }
                case 43: {
                    shift = 177;
                    break;
                }
                case 44: {
                    shift = 138;
                    break;
                }
                case 45: {
                    shift = 185;
                    break;
                }
                case 46: {
                    shift = 30;
                    break;
                }
                case 47: {
                    shift = 161;
                    break;
                }
                case 48: {
                    shift = 117;
                    break;
                }
                case 49: {
                    shift = 169;
                    break;
                }
                case 50: {
                    shift = 145;
                    break;
                }
                case 51: {
                    shift = 56;
                    break;
                }
                case 52: {
                    shift = 129;
                    break;
                }
                case 53: {
                    shift = 191;
                    break;
                }
                case 54: {
                    shift = 235;
                    break;
                }
                case 55: {
                    shift = 126;
                    break;
                }
                case 56: {
                    shift = 25;
                    break;
                }
                case 57: {
                    shift = 26;
                    break;
                }
                case 58: {
                    shift = 136;
                    break;
                }
                case 59: {
                    shift = 181;
                    break;
                }
                case 60: {
                    shift = 112;
                    break;
                }
                case 61: {
                    shift = 67;
                    break;
                }
                case 62: {
                    shift = 115;
                    break;
                }
                case 63: {
                    shift = 174;
                    break;
                }
                case 64: {
                    shift = 133;
                    break;
                }
                case 65: {
                    shift = 249;
                    break;
                }
                case 66: {
                    shift = 2;
                    break;
                }
                case 67: {
                    shift = 95;
                    break;
                }
                case 68: {
                    shift = 199;
                    break;
                }
                case 69: {
                    shift = 101;
                    break;
                }
                case 70: {
                    shift = 250;
                    break;
                }
                case 71: {
                    shift = 234;
                    break;
                }
                case 72: {
                    shift = 24;
                    break;
                }
                case 73: {
                    shift = 144;
                    break;
                }
                case 74: {
                    shift = 116;
                    break;
                }
                case 75: {
                    shift = 99;
                    break;
                }
                case 76: {
                    shift = 44;
                    break;
                }
                case 77: {
                    shift = 55;
                    break;
                }
                case 78: {
                    shift = 157;
                    break;
                }
                case 79: {
                    shift = 167;
                    break;
                }
                case 80: {
                    shift = 141;
                    break;
                }
                case 81: {
                    shift = 120;
                    break;
                }
                case 82: {
                    shift = 87;
                    break;
                }
                case 83: {
                    shift = 164;
                    break;
                }
                case 84: {
                    shift = 255;
                    break;
                }
                case 85: {
                    shift = 7;
                    break;
                }
                case 86: {
                    shift = 236;
                    break;
                }
                case 87: {
                    shift = 214;
                    break;
                }
                case 88: {
                    shift = 173;
                    break;
                }
                case 89: {
                    shift = 212;
                    break;
                }
                case 90: {
                    shift = 170;
                    break;
                }
                case 91: {
                    shift = 74;
                    break;
                }
                case 92: {
                    shift = 5;
                    break;
                }
                case 93: {
                    shift = 57;
                    break;
                }
                case 94: {
                    shift = 43;
                    break;
                }
                case 95: {
                    shift = 18;
                    break;
                }
                case 96: {
                    shift = 206;
                    break;
                }
                case 97: {
                    shift = 248;
                    break;
                }
                case 98: {
                    shift = 10;
                    break;
                }
                case 99: {
                    shift = 215;
                    break;
                }
                case 100: {
                    shift = 128;
                    break;
                }
                case 101: {
                    shift = 203;
                    break;
                }
                case 102: {
                    shift = 163;
                    break;
                }
                case 103: {
                    shift = 11;
                    break;
                }
                case 104: {
                    shift = 45;
                    break;
                }
                case 105: {
                    shift = 106;
                    break;
                }
                case 106: {
                    shift = 1;
                    break;
                }
                case 107: {
                    shift = 232;
                    break;
                }
                case 108: {
                    shift = 27;
                    break;
                }
                case 109: {
                    shift = 142;
                    break;
                }
                case 110: {
                    shift = 202;
                    break;
                }
                case 111: {
                    shift = 241;
                    break;
                }
                case 112: {
                    shift = 119;
                    break;
                }
                case 113: {
                    shift = 38;
                    break;
                }
                case 114: {
                    shift = 160;
                    break;
                }
                case 115: {
                    shift = 78;
                    break;
                }
                case 116: {
                    shift = 108;
                    break;
                }
                case 117: {
                    shift = 224;
                    break;
                }
                case 118: {
                    shift = 152;
                    break;
                }
                case 119: {
                    shift = 131;
                    break;
                }
                case 120: {
                    shift = 135;
                    break;
                }
                case 121: {
                    shift = 49;
                    break;
                }
                case 122: {
                    shift = 92;
                    break;
                }
                case 123: {
                    shift = 35;
                    break;
                }
                case 124: {
                    shift = 155;
                    break;
                }
                case 125: {
                    shift = 54;
                    break;
                }
                case 126: {
                    shift = 103;
                    break;
                }
                case 127: {
                    shift = 29;
                    break;
                }
                case 128: {
                    shift = 114;
                    break;
                }
                case 129: {
                    shift = 41;
                    break;
                }
                case 130: {
                    shift = 123;
                    break;
                }
                case 131: {
                    shift = 79;
                    break;
                }
                case 132: {
                    shift = 238;
                    break;
                }
                case 133: {
                    shift = 88;
                    break;
                }
                case 134: {
                    shift = 154;
                    break;
                }
                case 135: {
                    shift = 229;
                    break;
                }
                case 136: {
                    shift = 124;
                    break;
                }
                case 137: {
                    shift = 209;
                    break;
                }
                case 138: {
                    shift = 59;
                    break;
                }
                case 139: {
                    shift = 149;
                    break;
                }
                case 140: {
                    shift = 158;
                    break;
                }
                case 141: {
                    shift = 146;
                    break;
                }
                case 142: {
                    shift = 21;
                    break;
                }
                case 143: {
                    shift = 81;
                    break;
                }
                case 144: {
                    shift = 66;
                    break;
                }
                case 145: {
                    shift = 28;
                    break;
                }
                case 146: {
                    shift = 171;
                    break;
                }
                case 147: {
                    shift = 254;
                    break;
                }
                case 148: {
                    shift = 178;
                    break;
                }
                case 149: {
                    shift = 19;
                    break;
                }
                case 150: {
                    shift = 205;
                    break;
                }
                case 151: {
                    shift = 172;
                    break;
                }
                case 152: {
                    shift = 122;
                    break;
                }
                case 153: {
                    shift = 9;
                    break;
                }
                case 154: {
                    shift = 50;
                    break;
                }
                case 155: {
                    shift = 240;
                    break;
                }
                case 156: {
                    shift = 242;
                    break;
                }
                case 157: {
                    shift = 139;
                    break;
                }
                case 158: {
                    shift = 77;
                    break;
                }
                case 159: {
                    shift = 8;
                    break;
                }
                case 160: {
                    shift = 227;
                    break;
                }
                case 161: {
                    shift = 100;
                    break;
                }
                case 162: {
                    shift = 193;
                    break;
                }
                case 163: {
                    shift = 31;
                    break;
                }
                case 164: {
                    shift = 6;
                    break;
                }
                case 165: {
                    shift = 36;
                    break;
                }
                case 166: {
                    shift = 93;
                    break;
                }
                case 167: {
                    shift = 231;
                    break;
                }
                case 168: {
                    shift = 63;
                    break;
                }
                case 169: {
                    shift = 162;
                    break;
                }
                case 170: {
                    shift = 134;
                    break;
                }
                case 171: {
                    shift = 32;
                    break;
                }
                case 172: {
                    shift = 147;
                    break;
                }
                case 173: {
                    shift = 197;
                    break;
                }
                case 174: {
                    shift = 3;
                    break;
                }
                case 175: {
                    shift = 219;
                    break;
                }
                case 176: {
                    shift = 62;
                    break;
                }
                case 177: {
                    shift = 37;
                    break;
                }
                case 178: {
                    shift = 98;
                    break;
                }
                case 179: {
                    shift = 182;
                    break;
                }
                case 180: {
                    shift = 107;
                    break;
                }
                case 181: {
                    shift = 247;
                    break;
                }
                case 182: {
                    shift = 179;
                    break;
                }
                case 183: {
                    shift = 143;
                    break;
                }
                case 184: {
                    shift = 151;
                    break;
                }
                case 185: {
                    shift = 0;
                    break;
                }
                case 186: {
                    shift = 84;
                    break;
                }
                case 187: {
                    shift = 20;
                    break;
                }
                case 188: {
                    shift = 110;
                    break;
                }
                case 189: {
                    shift = 97;
                    break;
                }
                case 190: {
                    shift = 15;
                    break;
                }
                case 191: {
                    shift = 168;
                    break;
                }
                case 192: {
                    shift = 118;
                    break;
                }
                case 193: {
                    shift = 94;
                    break;
                }
                case 194: {
                    shift = 239;
                    break;
                }
                case 195: {
                    shift = 140;
                    break;
                }
                case 196: {
                    shift = 159;
                    break;
                }
                case 197: {
                    shift = 225;
                    break;
                }
                case 198: {
                    shift = 221;
                    break;
                }
                case 199: {
                    shift = 109;
                    break;
                }
                case 200: {
                    shift = 85;
                    break;
                }
                case 201: {
                    shift = 198;
                    break;
                }
                case 202: {
                    shift = 187;
                    break;
                }
                case 203: {
                    shift = 184;
                    break;
                }
                case 204: {
                    shift = 192;
                    break;
                }
                case 205: {
                    shift = 245;
                    break;
                }
                case 206: {
                    shift = 53;
                    break;
                }
                case 207: {
                    shift = 22;
                    break;
                }
                case 208: {
                    shift = 195;
                    break;
                }
                case 209: {
                    shift = 113;
                    break;
                }
                case 210: {
                    shift = 253;
                    break;
                }
                case 211: {
                    shift = 217;
                    break;
                }
                case 212: {
                    shift = 188;
                    break;
                }
                case 213: {
                    shift = 233;
                    break;
                }
                case 214: {
                    shift = 252;
                    break;
                }
                case 215: {
                    shift = 23;
                    break;
                }
                case 216: {
                    shift = 16;
                    break;
                }
                case 217: {
                    shift = 196;
                    break;
                }
                case 218: {
                    shift = 251;
                    break;
                }
                case 219: {
                    shift = 222;
                    break;
                }
                case 220: {
                    shift = 46;
                    break;
                }
                case 221: {
                    shift = 194;
                    break;
                }
                case 222: {
                    shift = 243;
                    break;
                }
                case 223: {
                    shift = 64;
                    break;
                }
                case 224: {
                    shift = 89;
                    break;
                }
                case 225: {
                    shift = 33;
                    break;
                }
                case 226: {
                    shift = 226;
                    break;
                }
                case 227: {
                    shift = 180;
                    break;
                }
                case 228: {
                    shift = 190;
                    break;
                }
                case 229: {
                    shift = 47;
                    break;
                }
                case 230: {
                    shift = 176;
                    break;
                }
                case 231: {
                    shift = 201;
                    break;
                }
                case 232: {
                    shift = 75;
                    break;
                }
                case 233: {
                    shift = 220;
                    break;
                }
                case 234: {
                    shift = 230;
                    break;
                }
                case 235: {
                    shift = 244;
                    break;
                }
                case 236: {
                    shift = 51;
                    break;
                }
                case 237: {
                    shift = 90;
                    break;
                }
                case 238: {
                    shift = 246;
                    break;
                }
                case 239: {
                    shift = 228;
                    break;
                }
                case 240: {
                    shift = 104;
                    break;
                }
                case 241: {
                    shift = 71;
                    break;
                }
                case 242: {
                    shift = 48;
                    break;
                }
                case 243: {
                    shift = 137;
                    break;
                }
                case 244: {
                    shift = 91;
                    break;
                }
                case 245: {
                    shift = 13;
                    break;
                }
                case 246: {
                    shift = 148;
                    break;
                }
                case 247: {
                    shift = 111;
                    break;
                }
                case 248: {
                    shift = 65;
                    break;
                }
                case 249: {
                    shift = 210;
                    break;
                }
                case 250: {
                    shift = 52;
                    break;
                }
                case 251: {
                    shift = 204;
                    break;
                }
                case 252: {
                    shift = 60;
                    break;
                }
                case 253: {
                    shift = 132;
                    break;
                }
                case 254: {
                    shift = 42;
                    break;
                }
                default: {
                    shift = 189;
                    break;
                }
            }
            final int seed = encodedSeed ^ key;
            int evenKey = (seed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            RequestType.decodedStrings[index] = new String(charArray).intern();
        }
        return RequestType.decodedStrings[index];
    }
}
