/*
 * Abstract base that holds one static key and, when the class loads, builds a single interned
 * string from a literal by XOR. Subclasses supply baseKey and lookup; currentKey and resolve
 * simply delegate to them. decode returns the prebuilt string.
 */
package com.intellij.ide.dialogs;

public abstract class StringDecoder {

    /**
     * Shared by all instances and subclasses; it is written through setKey and read through
     * getKey.
     */
    private static String key;

    public abstract String baseKey();

    public String currentKey() {
        return baseKey();
    }

    public abstract String lookup(String variable);

    public String resolve(final String name) {
        return lookup(name);
    }

    private static final String decoded;

    public String decode(final long lo, final short hi) {
        long seed = lo << 16 | (long) hi << 48 >>> 48;
        return decoded;
    }

    public static void setKey(final String key) {
        StringDecoder.key = key;
    }

    public static String getKey() {
        return StringDecoder.key;
    }

    static {
        // Runs before decoding, so getKey returns a non-null value right after class
        // initialisation.
        if (getKey() == null) {
            setKey("");
        }
        // XOR-decodes the literal in place using a seven-entry mask cycle
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 41;
                    break;
                case 5:
                    mask = 99;
                    break;
                default:
                    mask = 87;
                    break;
            }
            // Each char is XORed with 62 combined with the current cycle entry, so index 7 reuses
            // the entry used at index 0.
            chars[index] = (char) (chars[index] ^ (62 ^ mask));
            index++;
        } while (index < chars.length);
        decoded = new String(chars).intern();
    }

}
