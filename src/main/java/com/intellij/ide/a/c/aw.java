package com.intellij.ide.a.c;

import com.intellij.a.d.a_2;
import com.intellij.ide.a.B;
import com.intellij.ide.a.p;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;
import runtime.reflect.ReflectionHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class aw implements N {
  private static final Logger e;

  @NotNull private final B a;
  protected final String d_2;
  private final String b_3;

  private static int[] c;
  private static final String[] i;
  private static final String[] j;

  // decodes the string table
  static {
    long key = 42273774851533L;
    String[] decoded = new String[20];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\f';
    b(null);
    int position = -1;
    outer:
    while (true) {
      int mask = 1;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 55;
              break;
            case 1:
              salt = 104;
              break;
            case 2:
              salt = 33;
              break;
            case 3:
              salt = 18;
              break;
            case 4:
              salt = 88;
              break;
            case 5:
              salt = 38;
              break;
            default:
              salt = 38;
              break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (pass) {
          case 0:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              break;
            }
            i = decoded;
            j = new String[20];
            e = Logger.getInstance(b(-1588175190 + -(char) -4004, 1588306260 - (char) -24028, (int) key));
            break outer;
          default:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              continue outer;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0002';
            position = -1;
            break;
        }
        mask = 95;
        position++;
        chunk = data.substring(position, position + chunkLength);
        pass = 0;
      }
    }
  }

  protected aw(@NotNull B context, @NonNls @NotNull final String path) {
    this(context, path, path);
  }

  protected aw(@NotNull B context, @NonNls final String readPath, @NonNls final String writePath) {
    this.a = context;
    this.d_2 = readPath;
    this.b_3 = writePath;
  }

  @Override
  public boolean b() {
    return FileUtil.delete(new File(b_3));
  }

  @Override
  public final void a(long keyBits, a_2 entry, int keyLow) throws au {
    long key = keyBits << 32 | (long) keyLow << 32 >>> 32;
    long mixed = key ^ 0x588e240716e2L;
    int serialKey = (int) (mixed >>> 32);
    int serialByte = (int) (mixed << 32 >>> 56);
    int serialLow = (int) (mixed << 40 >>> 40);
    boolean flag = Q.e_3();
    try {
      OutputStream stream = new BufferedOutputStream(new FileOutputStream(b_3));
      try {
        write:
        {
          // two marker bytes, then the entry as characters
          stream.write(255);
          stream.write(255);
          boolean matches = entry instanceof aj;
          if (!flag) {
            if (matches) {
              a(stream, b(-702141990 + -(char) -21159, -702141990 + -(char) -14559, (int) key) + ((aj) entry).b_4());
              if (keyBits <= 0L || !flag) {
                break write;
              }
            }
            matches = entry instanceof ar;
          }
          if (keyLow < 0 && !flag) {
            if (matches) {
              a(stream, b(-702141990 + -(char) -21172, -702141990 + -(char) -20336, (int) key));
              Object[] noArguments = ReflectionHelper.noArguments();
              Method encoderFactory = ReflectionHelper.findMethod(5134638351058349597L, key);
              Object encoder;
              try {
                encoder = encoderFactory.invoke(null, noArguments);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] encodeArguments = ReflectionHelper.arguments(a(serialKey, (ar) entry, (byte) serialByte, serialLow));
              Method encode = ReflectionHelper.findMethod(5129063845748759213L, key);
              String encoded;
              try {
                encoded = (String) encode.invoke(encoder, encodeArguments);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              a(stream, encoded);
              if (keyBits <= 0L || !flag) {
                break write;
              }
            }
            matches = entry instanceof a_;
          }
          if (matches) {
            a(stream, b(-702141990 + -(char) -21164, -702273060 - -(char) -7339, (int) key));
            a(stream, entry.g());
          }
        }
      }
      catch (Throwable failure) {
        // after a failure the stream is still closed; a close error is kept as suppressed
        try {
          stream.close();
        }
        catch (Throwable closeFailure) {
          if (keyBits < 0L) {
            throw failure;
          }
          failure.addSuppressed(closeFailure);
          if (flag) {
            stream.close();
          }
        }
        throw failure;
      }
      stream.close();
    }
    catch (Throwable t) {
      e.info(b(-702141990 + -(char) -21161, 702141990 + (char) -2677, (int) key) + t.getMessage());
      throw new aN(this, t);
    }
  }

  private static byte[] a(int keyHigh, ar entry, byte keyByte, int keyLow) throws IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      boolean flag = Q.e_3();
      DataOutputStream dataStream = new DataOutputStream(byteStream);
      try {
        dataStream.writeUTF(entry.a_5());
        String secondField = entry.f_3();
        if (!flag) {
          secondField = secondField != null ? secondField : "";
        }
        dataStream.writeUTF(secondField);
        EncodedAsset asset = entry.g_3();
        Object[] noArguments = ReflectionHelper.noArguments();
        Method textGetter = ReflectionHelper.findMethod(5899432023342879118L, key);
        String assetText;
        try {
          assetText = (String) textGetter.invoke(asset, noArguments);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!flag) {
          assetText = assetText != null ? assetText : "";
        }
        dataStream.writeUTF(assetText);
      }
      finally {
        dataStream.close();
      }
      return byteStream.toByteArray();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  protected a_2 a(String content, byte keyByte, long keyBits) {
    try {
      long key = (long) keyByte << 56 | keyBits << 8 >>> 8;
      long recordMix = key ^ 0x4d213392b463L;
      int recordKey = (int) (recordMix >>> 32);
      int recordShort = (int) (recordMix << 32 >>> 48);
      int recordChar = (int) (recordMix << 48 >>> 48);
      long assetMix = key ^ 0x4c2a153587eaL;
      long assetKey = assetMix >>> 16;
      int assetChar = (int) (assetMix << 48 >>> 48);
      boolean flag = Q.d();
      boolean matches = content.startsWith(b(275640210 + (char) -20769, -275640210 + -(char) -23003, (int) key));
      if (flag && matches) {
        String encoded = content.substring(b(275640210 + (char) -20769, -275640210 + -(char) -23003, (int) key).length());
        Calendar majorReleaseBuildDate = ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate();
        Object[] noArguments = ReflectionHelper.noArguments();
        Method timeGetter = ReflectionHelper.findMethod(-6508506905694622070L, key);
        Date date;
        try {
          date = (Date) timeGetter.invoke(majorReleaseBuildDate, noArguments);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        return a(assetKey, encoded, (char) assetChar, date);
      }
      int offset;
      if (flag && keyBits < 0L) {
        offset = 275640210 + (char) -20765;
      }
      else {
        if (flag) {
          matches = content.startsWith(b(275640210 + (char) -20765, -275640210 + -(char) -20993, (int) key));
        }
        if (!matches) {
          return null;
        }
        offset = b(275640210 + (char) -20765, -275640210 + -(char) -20993, (int) key).length();
      }
      String releaseCode = content.substring(offset);
      Calendar majorReleaseBuildDate = ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate();
      Object[] noArguments = ReflectionHelper.noArguments();
      Method timeGetter = ReflectionHelper.findMethod(-6508506905694622070L, key);
      Date date;
      try {
        date = (Date) timeGetter.invoke(majorReleaseBuildDate, noArguments);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return b(releaseCode, recordKey, date, (short) recordShort, (char) recordChar);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // writes each character as two bytes, low byte first
  protected static void a(OutputStream os, String str) throws IOException {
    final boolean flag = Q.e_3();
    for (int i = 0; i < str.length(); ++i) {
      char c = str.charAt(i);

      byte b1 = (byte)((c >> 0) & 0xFF);
      byte b2 = (byte)((c >> 8) & 0xFF);

      os.write(b1);
      os.write(b2);
      if (flag) {
        return;
      }
    }
  }

  @Override
  @Nullable
  public final a_2 a(final short keyShort, final int keyInt, final int keyLow) {
    long mixed = ((long) keyShort << 48 | (long) keyInt << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x55f22c03d77eL;
    int keyByte = (int) (mixed >>> 56);
    long keyBits = mixed << 8 >>> 8;

    try {
      return a(c(), (byte) keyByte, keyBits);
    }
    catch (FileNotFoundException ignored) {
    }
    catch (Throwable ex) {
      e.info(ex.getMessage());
    }
    return null;
  }

  @Override
  @Nullable
  public final aj c(short keyShort, long keyBits) {
    try {
      long key = (long) keyShort << 48 | keyBits << 16 >>> 16;
      long mixed = key ^ 0x6de9075b5358L;
      int tokenKey = (int) (mixed >>> 32);
      int tokenShort = (int) (mixed << 32 >>> 48);
      int tokenLow = (int) (mixed << 48 >>> 48);
      boolean flag = Q.d();
      try {
        return b(tokenKey, (short) tokenShort, c(), tokenLow);
      }
      catch (IOException ex) {
        // the file could not be read: fall back to an environment variable
        String value = EnvironmentUtil.getValue(b(1775081010 - (char) -9688, 1775081010 - (char) -18751, (int) key));
        String candidate = value;
        if (keyShort >= 0 && flag) {
          if (candidate == null) {
            return null;
          }
          value = value.trim();
          candidate = value;
        }
        if (flag) {
          if (candidate.isEmpty()) {
            return null;
          }
          candidate = StringUtil.toLowerCase(value);
        }
        int prefixIndex = flag ? 1 : 0;
        if (keyShort >= 0) {
          if (!flag) {
            return aj.b(candidate);
          }
          prefixIndex = 1775081010 - (char) -9678;
        }
        if (candidate.startsWith(b(prefixIndex, 1775081010 - (char) -21833, (int) key))) {
          return aj.b(value);
        }
        if (!flag) {
          return aj.b(candidate);
        }
        if (candidate.startsWith(b(1775081010 - (char) -9680, -1775081010 - -(char) -24223, (int) key))) {
          return aj.b(value);
        }
        return null;
      }
      catch (Throwable t) {
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  protected aj b(int keyHigh, short keyShort, String content, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyShort << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      boolean flag = Q.e_3();
      StringTokenizer tokenizer = new StringTokenizer(content, b(1855426920 + 24049, 1855426920 + 1586, (int) key));
      if (!flag) {
        Object[] noArguments = ReflectionHelper.noArguments();
        Method checkMethod = ReflectionHelper.findMethod(-3102638032832092243L, key);
        boolean hasMore;
        try {
          hasMore = (Boolean) checkMethod.invoke(tokenizer, noArguments);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!hasMore) {
          return null;
        }
      }
      Object[] noArguments = ReflectionHelper.noArguments();
      Method readMethod = ReflectionHelper.findMethod(-3131693396848362969L, key);
      String token;
      try {
        token = (String) readMethod.invoke(tokenizer, noArguments);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      int offset = flag ? 1 : 0;
      if (keyHigh > 0) {
        if (!flag && token == null) {
          return null;
        }
        offset = 1855426920 + 24052;
      }
      if (keyHigh >= 0) {
        String prefix = b(offset, 1855426920 - 2997, (int) key);
        if (!flag) {
          if (!token.startsWith(prefix)) {
            return null;
          }
          prefix = b(1855426920 + 24052, 1855426920 - 2997, (int) key);
        }
        offset = prefix.length();
      }
      return aj.b(token.substring(offset));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private String c() throws IOException {
    final boolean flag = Q.e_3();
    InputStream stream = new BufferedInputStream(new FileInputStream(d_2));
    try {
      // the first two bytes are a marker
      stream.read();
      stream.read();
      StringBuilder builder = new StringBuilder();
      do {
        final int low = stream.read();
        if (low == -1) {
          break;
        }
        final int high = stream.read();
        if (flag) {
          continue;
        }
        if (high == -1) {
          break;
        }
        builder.append((char) ((high << 8) + low));
      } while (!flag);
      return builder.toString();
    }
    finally {
      stream.close();
    }
  }

  protected aC b(final String releaseCode, final int keyHigh, final Date majorReleaseBuildDate,
                 final short keyShort, final char keyChar) {
    try {
      long key = (long) keyHigh << 32 | (long) keyShort << 48 >>> 32 | (long) keyChar << 48 >>> 48;
      long mixed = key ^ 0x5a7840eed287L;
      int recordKey = (int) (mixed >>> 32);
      int recordShort = (int) (mixed << 32 >>> 48);
      int recordLow = (int) (mixed << 48 >>> 48);
      boolean flag = Q.d();
      try {
        return new aC(releaseCode, recordKey, a.d(), (short) recordShort, majorReleaseBuildDate, recordLow);
      }
      catch (p ex) {
        String detail = ex.c();
        StringBuilder message = new StringBuilder(ex.getMessage());
        if (!flag) {
          return null;
        }
        if (detail != null) {
          message.append(b(603708420 + 19975, 603708420 + (char) -25232, (int) key)).append(detail);
        }
        e.info(message.toString());
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected ar a(long keyBits, String encoded, char keyChar, Date releaseDate) {
    try {
      long key = keyBits << 16 | (long) keyChar << 48 >>> 48;
      long mixed = key ^ 0x788ad40ff1baL;
      int assetChar = (int) (mixed >>> 48);
      int assetKey = (int) (mixed << 16 >>> 32);
      int assetShort = (int) (mixed << 48 >>> 48);
      boolean flag = Q.d();
      try {
        Object[] noArguments = ReflectionHelper.noArguments();
        Method decoderFactory = ReflectionHelper.findMethod(2474224210380407858L, key);
        Object decoder;
        try {
          decoder = decoderFactory.invoke(null, noArguments);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] decodeArguments = ReflectionHelper.arguments(encoded);
        Method decode = ReflectionHelper.findMethod(2466589545414774814L, key);
        byte[] data;
        try {
          data = (byte[]) decode.invoke(decoder, decodeArguments);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(data));
        try {
          final String firstField = inputStream.readUTF();
          final String secondField = inputStream.readUTF();
          final String assetText = inputStream.readUTF();
          return aY.a(secondField, firstField, a, (char) assetChar, releaseDate, new EncodedAsset(assetText),
                      assetKey, (short) assetShort);
        }
        finally {
          inputStream.close();
        }
      }
      catch (p ex) {
        String detail = ex.c();
        StringBuilder message = new StringBuilder(ex.getMessage());
        if (!flag) {
          return null;
        }
        if (detail != null) {
          message.append(b(89914020 - (char) -7903, -89914020 - -32398, (int) key)).append(detail);
        }
        e.info(message.toString());
      }
      catch (Throwable t) {
        e.info(b(89914020 - (char) -7925, -89914020 - -(char) -19670, (int) key));
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void b(int[] table) {
    c = table;
  }

  public static int[] b_4() {
    return c;
  }

  private static String b(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x3b83) & 0xffff;
    if (j[slot] == null) {
      char[] chars = i[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 4; break;
        case 1: shift = 95; break;
        case 2: shift = 22; break;
        case 3: shift = 74; break;
        case 4: shift = 178; break;
        case 5: shift = 243; break;
        case 6: shift = 169; break;
        case 7: shift = 217; break;
        case 8: shift = 239; break;
        case 9: shift = 200; break;
        case 10: shift = 245; break;
        case 11: shift = 18; break;
        case 12: shift = 51; break;
        case 13: shift = 241; break;
        case 14: shift = 226; break;
        case 15: shift = 129; break;
        case 16: shift = 208; break;
        case 17: shift = 196; break;
        case 18: shift = 101; break;
        case 19: shift = 60; break;
        case 20: shift = 197; break;
        case 21: shift = 58; break;
        case 22: shift = 151; break;
        case 23: shift = 17; break;
        case 24: shift = 56; break;
        case 25: shift = 141; break;
        case 26: shift = 148; break;
        case 27: shift = 112; break;
        case 28: shift = 25; break;
        case 29: shift = 155; break;
        case 30: shift = 202; break;
        case 31: shift = 180; break;
        case 32: shift = 26; break;
        case 33: shift = 116; break;
        case 34: shift = 70; break;
        case 35: shift = 69; break;
        case 36: shift = 154; break;
        case 37: shift = 115; break;
        case 38: shift = 72; break;
        case 39: shift = 170; break;
        case 40: shift = 191; break;
        case 41: shift = 225; break;
        case 42: shift = 192; break;
        case 43: shift = 3; break;
        case 44: shift = 163; break;
        case 45: shift = 159; break;
        case 46: shift = 28; break;
        case 47: shift = 66; break;
        case 48: shift = 184; break;
        case 49: shift = 54; break;
        case 50: shift = 103; break;
        case 51: shift = 198; break;
        case 52: shift = 119; break;
        case 53: shift = 39; break;
        case 54: shift = 87; break;
        case 55: shift = 189; break;
        case 56: shift = 254; break;
        case 57: shift = 249; break;
        case 58: shift = 234; break;
        case 59: shift = 248; break;
        case 60: shift = 64; break;
        case 61: shift = 78; break;
        case 62: shift = 55; break;
        case 63: shift = 144; break;
        case 64: shift = 174; break;
        case 65: shift = 250; break;
        case 66: shift = 190; break;
        case 67: shift = 136; break;
        case 68: shift = 126; break;
        case 69: shift = 199; break;
        case 70: shift = 233; break;
        case 71: shift = 105; break;
        case 72: shift = 229; break;
        case 73: shift = 10; break;
        case 74: shift = 30; break;
        case 75: shift = 91; break;
        case 76: shift = 19; break;
        case 77: shift = 139; break;
        case 78: shift = 65; break;
        case 79: shift = 23; break;
        case 80: shift = 173; break;
        case 81: shift = 133; break;
        case 82: shift = 152; break;
        case 83: shift = 140; break;
        case 84: shift = 41; break;
        case 85: shift = 182; break;
        case 86: shift = 6; break;
        case 87: shift = 57; break;
        case 88: shift = 206; break;
        case 89: shift = 45; break;
        case 90: shift = 166; break;
        case 91: shift = 134; break;
        case 92: shift = 111; break;
        case 93: shift = 175; break;
        case 94: shift = 62; break;
        case 95: shift = 123; break;
        case 96: shift = 201; break;
        case 97: shift = 81; break;
        case 98: shift = 35; break;
        case 99: shift = 246; break;
        case 100: shift = 237; break;
        case 101: shift = 183; break;
        case 102: shift = 132; break;
        case 103: shift = 108; break;
        case 104: shift = 104; break;
        case 105: shift = 36; break;
        case 106: shift = 29; break;
        case 107: shift = 94; break;
        case 108: shift = 24; break;
        case 109: shift = 92; break;
        case 110: shift = 2; break;
        case 111: shift = 38; break;
        case 112: shift = 12; break;
        case 113: shift = 109; break;
        case 114: shift = 186; break;
        case 115: shift = 110; break;
        case 116: shift = 102; break;
        case 117: shift = 71; break;
        case 118: shift = 209; break;
        case 119: shift = 167; break;
        case 120: shift = 97; break;
        case 121: shift = 67; break;
        case 122: shift = 7; break;
        case 123: shift = 83; break;
        case 124: shift = 79; break;
        case 125: shift = 120; break;
        case 126: shift = 171; break;
        case 127: shift = 82; break;
        case 128: shift = 106; break;
        case 129: shift = 124; break;
        case 130: shift = 34; break;
        case 131: shift = 231; break;
        case 132: shift = 164; break;
        case 133: shift = 232; break;
        case 134: shift = 11; break;
        case 135: shift = 187; break;
        case 136: shift = 107; break;
        case 137: shift = 145; break;
        case 138: shift = 147; break;
        case 139: shift = 113; break;
        case 140: shift = 50; break;
        case 141: shift = 179; break;
        case 142: shift = 32; break;
        case 143: shift = 235; break;
        case 144: shift = 137; break;
        case 145: shift = 76; break;
        case 146: shift = 80; break;
        case 147: shift = 158; break;
        case 148: shift = 153; break;
        case 149: shift = 143; break;
        case 150: shift = 53; break;
        case 151: shift = 238; break;
        case 152: shift = 156; break;
        case 153: shift = 84; break;
        case 154: shift = 240; break;
        case 155: shift = 204; break;
        case 156: shift = 47; break;
        case 157: shift = 114; break;
        case 158: shift = 73; break;
        case 159: shift = 149; break;
        case 160: shift = 212; break;
        case 161: shift = 93; break;
        case 162: shift = 98; break;
        case 163: shift = 223; break;
        case 164: shift = 221; break;
        case 165: shift = 247; break;
        case 166: shift = 244; break;
        case 167: shift = 203; break;
        case 168: shift = 14; break;
        case 169: shift = 77; break;
        case 170: shift = 37; break;
        case 171: shift = 135; break;
        case 172: shift = 146; break;
        case 173: shift = 121; break;
        case 174: shift = 118; break;
        case 175: shift = 44; break;
        case 176: shift = 13; break;
        case 177: shift = 138; break;
        case 178: shift = 125; break;
        case 179: shift = 27; break;
        case 180: shift = 213; break;
        case 181: shift = 214; break;
        case 182: shift = 43; break;
        case 183: shift = 46; break;
        case 184: shift = 172; break;
        case 185: shift = 227; break;
        case 186: shift = 177; break;
        case 187: shift = 157; break;
        case 188: shift = 96; break;
        case 189: shift = 253; break;
        case 190: shift = 68; break;
        case 191: shift = 205; break;
        case 192: shift = 52; break;
        case 193: shift = 218; break;
        case 194: shift = 15; break;
        case 195: shift = 86; break;
        case 196: shift = 160; break;
        case 197: shift = 8; break;
        case 198: shift = 59; break;
        case 199: shift = 63; break;
        case 200: shift = 194; break;
        case 201: shift = 5; break;
        case 202: shift = 185; break;
        case 203: shift = 188; break;
        case 204: shift = 142; break;
        case 205: shift = 165; break;
        case 206: shift = 131; break;
        case 207: shift = 150; break;
        case 208: shift = 9; break;
        case 209: shift = 31; break;
        case 210: shift = 251; break;
        case 211: shift = 130; break;
        case 212: shift = 20; break;
        case 213: shift = 228; break;
        case 214: shift = 219; break;
        case 215: shift = 242; break;
        case 216: shift = 88; break;
        case 217: shift = 128; break;
        case 218: shift = 215; break;
        case 219: shift = 1; break;
        case 220: shift = 222; break;
        case 221: shift = 122; break;
        case 222: shift = 61; break;
        case 223: shift = 193; break;
        case 224: shift = 117; break;
        case 225: shift = 252; break;
        case 226: shift = 195; break;
        case 227: shift = 21; break;
        case 228: shift = 0; break;
        case 229: shift = 161; break;
        case 230: shift = 176; break;
        case 231: shift = 89; break;
        case 232: shift = 90; break;
        case 233: shift = 255; break;
        case 234: shift = 75; break;
        case 235: shift = 162; break;
        case 236: shift = 181; break;
        case 237: shift = 230; break;
        case 238: shift = 48; break;
        case 239: shift = 33; break;
        case 240: shift = 224; break;
        case 241: shift = 49; break;
        case 242: shift = 236; break;
        case 243: shift = 210; break;
        case 244: shift = 85; break;
        case 245: shift = 99; break;
        case 246: shift = 220; break;
        case 247: shift = 40; break;
        case 248: shift = 216; break;
        case 249: shift = 207; break;
        case 250: shift = 211; break;
        case 251: shift = 127; break;
        case 252: shift = 42; break;
        case 253: shift = 16; break;
        case 254: shift = 100; break;
        default: shift = 168; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
        }
        else {
          chars[k] = (char) (chars[k] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
        }
      }
      j[slot] = new String(chars).intern();
    }
    return j[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
