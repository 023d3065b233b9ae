package com.intellij.ide.a.l;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.a.A;
import com.intellij.ide.action.wrap.Q;
import com.intellij.ide.action.wrap.a4;
import com.intellij.ide.action.wrap.ad;
import com.intellij.ide.a.q;
import com.intellij.ide.a.r;
import com.intellij.ide.a.t;
import com.intellij.ide.a.v;
import com.intellij.ide.a.x;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.util.text.DateFormatUtil;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JOptionPane;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

import runtime.reflect.ReflectiveCalls;

public abstract class d extends Q {
  private static final MessageFormat messageFormat;
  private static final MessageFormat titleFormat;
  private static final MessageFormat labelFormat;

  private v context;
  private final int kind;
  private final String url;
  private final r settings;
  private final String message;
  private final String title;
  private final String label;
  @NonNls
  private static final Set<String> excludedNames;
  private static String sessionId;
  private static final String[] encodedValues;
  private static final String[] decodedValues;

  // Builds the encoded string table chunk by chunk, then the formats and the name set
  static {
    long key = 124483128236661L;
    String[] values = new String[26];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '&';
    setSessionId("");
    int offset = -1;
    int seed = 42;
    boolean secondPart = false;
    while (true) {
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int position = 0;
      do {
        int pattern;
        switch (position % 7) {
          case 0: pattern = 83; break;
          case 1: pattern = 93; break;
          case 2: pattern = 44; break;
          case 3: pattern = 61; break;
          case 4: pattern = 24; break;
          case 5: pattern = 91; break;
          default: pattern = 19; break;
        }
        chars[position] = (char) (chars[position] ^ (seed ^ pattern));
        position++;
      } while (position < chars.length);
      values[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = 'C';
      offset = -1;
      seed = 46;
      secondPart = true;
    }
    encodedValues = values;
    decodedValues = new String[26];
    messageFormat = new MessageFormat(decode(-2091090780 - 1145, -2091090780 - 5638, (int) key));
    titleFormat = new MessageFormat(decode(-2091090780 - 1133, 2091090780 + 12690, (int) key));
    labelFormat = new MessageFormat(decode(-2091090780 - 1129, 2091090780 + 4730, (int) key));
    List names = (List) invoke(-7332284850574068553L, key, null, ReflectiveCalls.args(new String[]{
        decode(-2091090780 - 1138, 2091090780 + 12363, (int) key),
        decode(-2091090780 - 1156, 2091090780 + 22709, (int) key),
        decode(-2091090780 - 1150, 2091090780 + 21779, (int) key),
        decode(-2091090780 - 1132, 2091090780 + 18637, (int) key),
        decode(-2091090780 - 1140, 2091090780 + 5261, (int) key),
        decode(-2091090780 - 1154, 2091090780 - 58, (int) key),
        decode(-2091090780 - 1125, -2091090780 - 11169, (int) key),
        decode(-2091090780 - 1126, 2091090780 + 4858, (int) key),
        decode(-2091090780 - 1134, 2091090780 + 13339, (int) key),
        decode(-2091090780 - 1155, -2091090780 - 4174, (int) key)}));
    excludedNames = (Set) invoke(-7335747844510446098L, key, null, ReflectiveCalls.args(new HashSet(names)));
  }

  protected d(@NonNls String sessionId, int kind, @NonNls String url, r settings) {
    super(new com.intellij.ide.a.c.c(false));
    String flag = a_2.e();
    this.kind = kind;
    this.url = url;
    this.settings = settings;
    message = messageFormat.format(new Object[] {sessionId, url});
    title = titleFormat.format(new Object[] {sessionId});
    label = labelFormat.format(new Object[] {sessionId});
    if (flag != null) {
      t.b(new int[2]);
    }
  }

  @Override
  @NotNull
  public q a(int keyHigh, long keyLow) {
    long key = (long) keyHigh << 32 | keyLow << 32 >>> 32;
    v ctx = e();
    Calendar calendar = ApplicationInfoImpl.getShadowInstance().getBuildDate();
    Date releaseDate = (Date) invoke(-2681774697160748561L, key, calendar, ReflectiveCalls.noArgs());
    a4 releaseSource = new a4(releaseDate, ctx.c(), label, kind);
    return new q(ctx.a(), releaseSource, false, false);
  }

  public Date a(long keyHigh, byte keyLow) {
    long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
    long lookupKey = key ^ 0x31fce550bebdL;
    int lookupHigh = (int) (lookupKey >>> 32);
    long lookupLow = lookupKey << 32 >>> 32;
    long dateKey = key ^ 0x1f092cf0eb31L;
    int dateHigh = (int) (dateKey >>> 48);
    int dateMiddle = (int) (dateKey << 16 >>> 48);
    int dateLow = (int) (dateKey << 32 >>> 32);
    String flag = a_2.e();
    com.intellij.a.d.a_2 license = a(lookupHigh, lookupLow).e();
    if (flag == null) {
      assert license != null;
    }
    return license.b((short) dateHigh, (short) dateMiddle, dateLow);
  }

  @Override
  public r k() {
    return settings;
  }

  @Override
  public void a(@NotNull long key, @NotNull A target) {
    long mixed = key ^ 0xc432f83ad63L;
    long dateKey = mixed >>> 8;
    int dateSalt = (int) (mixed << 56 >>> 56);
    long superKey = key ^ 0L;
    String flag = a_2.e();
    if (target == null) {
      throwFailure(0);
    }
    Date now = new Date();
    if (key < 0L || flag == null) {
      Object result = key >= 0L
          ? invoke(-3929032839379268116L, key, now, ReflectiveCalls.args(a(dateKey, (byte) dateSalt)))
          : flag;
      boolean passed = (Boolean) result;
      if (!passed) {
        Calendar buildDate = (Calendar) invoke(-3933975805503492420L, key,
            ApplicationInfoImpl.getShadowInstance().getBuildDate(), ReflectiveCalls.noArgs());
        passed = (Integer) invoke(-3961498856959252975L, key, buildDate, ReflectiveCalls.args(1)) == 2;
      }
      if (passed) {
        try {
          Field field = Class.forName(decode(-289533630 + -(char) -6594, 289533630 + (char) -24073, (int) key))
              .getField(decode(-289533630 + -(char) -6596, -289533630 + -(char) -22225, (int) key));
          Object proxy = invoke(-3934938414487339852L, key, null,
              ReflectiveCalls.args(null, new Class[]{Function.class}, new com.intellij.ide.a.c.t()));
          invoke(-3931663849308349892L, key, field, ReflectiveCalls.args(null, proxy));
        } catch (Throwable ignored) {
          // the hook is optional; the check goes on without it
        }
        super.a(superKey, target);
        return;
      }
    }
    boolean headless = GraphicsEnvironment.isHeadless();
    int status = 7;
    if (flag == null && headless) {
      System.out.println(message);
    } else {
      int choice = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), message, title, -1, 1, null,
          new Object[]{x.a(decode(-289533630 + -(char) -6592, -289533630 + -(char) -16996, (int) key)),
              x.a(decode(-289533630 + -(char) -6603, 289533630 + (char) -20214, (int) key))},
          x.a(decode(-289533630 + -(char) -6601, -289533630 + -(char) -27945, (int) key)));
      if (flag != null) {
        status = choice;
      } else if (choice == 0) {
        BrowserUtil.browse(url);
      }
    }
    System.exit(status);
  }

  @Override
  protected Collection a(boolean option, int keyHigh, int keyMiddle, short keyLow, Predicate predicate) {
    long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long bindKey = key ^ 0x23329175a5fbL;
    int bindHigh = (int) (bindKey >>> 48);
    int bindMiddle = (int) (bindKey << 16 >>> 32);
    int bindLow = (int) (bindKey << 48 >>> 48);
    long lookupKey = key ^ 0x5ab4fadacf03L;
    int lookupHigh = (int) (lookupKey >>> 32);
    int lookupMiddle = (int) (lookupKey << 32 >>> 48);
    int lookupLow = (int) (lookupKey << 48 >>> 48);
    long superKey = key ^ 0L;
    int superHigh = (int) (superKey >>> 32);
    int superMiddle = (int) (superKey << 32 >>> 48);
    int superLow = (int) (superKey << 48 >>> 48);
    long updateKey = key ^ 0x7923031bddc7L;
    int updateHigh = (int) (updateKey >>> 32);
    int updateMiddle = (int) (updateKey << 32 >>> 48);
    int updateLow = (int) (updateKey << 48 >>> 48);
    String flag = a_2.e();
    Collection collection = super.a(option, superHigh, superMiddle, (short) superLow, predicate);
    if (flag != null) {
      return collection;
    }
    if ((Boolean) invoke(-4128569964310152674L, key, collection, ReflectiveCalls.noArgs())) {
      return collection;
    }
    HashSet updated = null;
    Calendar calendar = ApplicationInfoImpl.getShadowInstance().getBuildDate();
    Date releaseDate = (Date) invoke(-4133121017796014717L, key, calendar, ReflectiveCalls.noArgs());
    Iterator iterator = (Iterator) invoke(-4133574347533409564L, key, collection, ReflectiveCalls.noArgs());
    while (true) {
      com.intellij.ide.a.c.q entry;
      if ((Boolean) invoke(-4122460006899773380L, key, iterator, ReflectiveCalls.noArgs())) {
        entry = (com.intellij.ide.a.c.q) invoke(-4130215580008664406L, key, iterator, ReflectiveCalls.noArgs());
      } else if (keyMiddle > 0) {
        if (updated == null) {
          return collection;
        }
        ArrayList remaining = new ArrayList<>(collection);
        invoke(-4121562978218408487L, key, remaining, ReflectiveCalls.args(updated));
        return remaining;
      } else {
        // nothing is collected while keyMiddle <= 0, so the collected set is still null here
        entry = null;
      }
      v version = entry.f();
      String code = null;
      if (keyLow < 0) {
        code = version.a().d();
      }
      if (!(Boolean) invoke(-4132427283397359862L, key, excludedNames, ReflectiveCalls.args(code))) {
        continue;
      }
      ad data = (ad) entry.a(lookupHigh, (char) lookupMiddle, lookupLow, ad.class);
      if (keyLow <= 0 && data == null) {
        continue;
      }
      if (data.a() != null) {
        continue;
      }
      a4 releaseSource = new a4(releaseDate, version.c(), label, kind);
      data.b((short) bindHigh, bindMiddle, bindLow, releaseSource);
      entry.a(data, true, updateHigh, (char) updateMiddle, (short) updateLow);
      if (keyMiddle <= 0) {
        continue;
      }
      if (updated == null) {
        updated = new HashSet<>();
      }
      invoke(-4129405473804912319L, key, updated, ReflectiveCalls.args(entry));
    }
  }

  @Override
  public String n(long keyHigh, byte keyLow) {
    return label;
  }

  @Override
  @NotNull
  public List g(char keyHigh, long keyLow) {
    long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
    long mixed = key ^ 0x6185f8c21f18L;
    long dateKey = mixed >>> 8;
    int dateSalt = (int) (mixed << 56 >>> 56);
    List list = (List) invoke(8888110321143030441L, key, null, ReflectiveCalls.args(
        x.a(decode(972801540 + (char) -11420, 972932610 - (char) -2717, (int) key),
            DateFormatUtil.formatAboutDialogDate(a(dateKey, (byte) dateSalt)))));
    if (list == null) {
      throwFailure(1);
    }
    return list;
  }

  @Override
  public v e() {
    String flag = a_2.e();
    v current = this.context;
    if (flag != null) {
      return current;
    }
    if (current == null) {
      this.context = createContext();
    }
    return this.context;
  }

  protected abstract v createContext();

  @Override
  public boolean f(char keyHigh, short keyMiddle, int keyLow) {
    return false;
  }

  @Override
  public boolean c(long key) {
    return false;
  }

  // Reports a violated @NotNull contract: code 0 for a parameter, 1 for a return value
  private static void throwFailure(int code) {
    long key = 8240564752033L;
    String flag = a_2.e();
    String format = code == 1
        ? decode(1477552110 - (char) -1296, -1477552110 - -(char) -2865, (int) key)
        : decode(1477552110 - (char) -1279, 1477552110 - (char) -3493, (int) key);
    Object[] args = new Object[flag != null ? code : code == 1 ? 2 : 3];
    if (flag == null) {
      args[0] = code == 1
          ? decode(1477552110 - (char) -1275, 1477421040 + (char) -9480, (int) key)
          : decode(1477552110 - (char) -1289, 1477552110 - (char) -18980, (int) key);
    }
    if (code == 1) {
      args[1] = decode(1477552110 - (char) -1266, -1477552110 - -(char) -19349, (int) key);
    } else {
      args[1] = decode(1477552110 - (char) -1283, 1477552110 - (char) -7385, (int) key);
      if (flag != null) {
        args[1] = decode(1477552110 - (char) -1266, -1477552110 - -(char) -19349, (int) key);
      }
    }
    if (code != 1) {
      args[2] = decode(1477552110 - (char) -1285, 1477552110 - (char) -8517, (int) key);
    }
    String text = String.format(format, args);
    throw code == 1 ? new IllegalStateException(text) : new IllegalArgumentException(text);
  }

  public static void setSessionId(String sessionId) {
    d.sessionId = sessionId;
  }

  public static String getSessionId() {
    return sessionId;
  }

  // Resolves the method behind the given id and calls it, passing on whatever the call throws
  private static Object invoke(long methodId, long key, Object target, Object[] args) {
    try {
      Method method = ReflectiveCalls.resolve(methodId, key);
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Decodes one entry of the string table once and caches it
  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffe246) & 0xffff;
    if (decodedValues[slot] == null) {
      char[] chars = encodedValues[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 235; break;
        case 1: shift = 205; break;
        case 2: shift = 47; break;
        case 3: shift = 105; break;
        case 4: shift = 96; break;
        case 5: shift = 174; break;
        case 6: shift = 146; break;
        case 7: shift = 20; break;
        case 8: shift = 180; break;
        case 9: shift = 214; break;
        case 10: shift = 253; break;
        case 11: shift = 154; break;
        case 12: shift = 183; break;
        case 13: shift = 191; break;
        case 14: shift = 198; break;
        case 15: shift = 94; break;
        case 16: shift = 184; break;
        case 17: shift = 70; break;
        case 18: shift = 134; break;
        case 19: shift = 34; break;
        case 20: shift = 231; break;
        case 21: shift = 45; break;
        case 22: shift = 4; break;
        case 23: shift = 193; break;
        case 24: shift = 2; break;
        case 25: shift = 56; break;
        case 26: shift = 217; break;
        case 27: shift = 137; break;
        case 28: shift = 139; break;
        case 29: shift = 132; break;
        case 30: shift = 116; break;
        case 31: shift = 142; break;
        case 32: shift = 76; break;
        case 33: shift = 65; break;
        case 34: shift = 66; break;
        case 35: shift = 211; break;
        case 36: shift = 93; break;
        case 37: shift = 206; break;
        case 38: shift = 140; break;
        case 39: shift = 37; break;
        case 40: shift = 254; break;
        case 41: shift = 250; break;
        case 42: shift = 106; break;
        case 43: shift = 36; break;
        case 44: shift = 69; break;
        case 45: shift = 251; break;
        case 46: shift = 162; break;
        case 47: shift = 23; break;
        case 48: shift = 128; break;
        case 49: shift = 127; break;
        case 50: shift = 86; break;
        case 51: shift = 224; break;
        case 52: shift = 107; break;
        case 53: shift = 233; break;
        case 54: shift = 31; break;
        case 55: shift = 153; break;
        case 56: shift = 138; break;
        case 57: shift = 98; break;
        case 58: shift = 102; break;
        case 59: shift = 152; break;
        case 60: shift = 190; break;
        case 61: shift = 29; break;
        case 62: shift = 131; break;
        case 63: shift = 177; break;
        case 64: shift = 125; break;
        case 65: shift = 71; break;
        case 66: shift = 109; break;
        case 67: shift = 220; break;
        case 68: shift = 97; break;
        case 69: shift = 148; break;
        case 70: shift = 210; break;
        case 71: shift = 241; break;
        case 72: shift = 229; break;
        case 73: shift = 21; break;
        case 74: shift = 221; break;
        case 75: shift = 187; break;
        case 76: shift = 237; break;
        case 77: shift = 141; break;
        case 78: shift = 244; break;
        case 79: shift = 87; break;
        case 80: shift = 48; break;
        case 81: shift = 135; break;
        case 82: shift = 110; break;
        case 83: shift = 123; break;
        case 84: shift = 75; break;
        case 85: shift = 157; break;
        case 86: shift = 27; break;
        case 87: shift = 108; break;
        case 88: shift = 144; break;
        case 89: shift = 89; break;
        case 90: shift = 230; break;
        case 91: shift = 234; break;
        case 92: shift = 113; break;
        case 93: shift = 236; break;
        case 94: shift = 90; break;
        case 95: shift = 14; break;
        case 96: shift = 74; break;
        case 97: shift = 77; break;
        case 98: shift = 24; break;
        case 99: shift = 114; break;
        case 100: shift = 249; break;
        case 101: shift = 30; break;
        case 102: shift = 25; break;
        case 103: shift = 57; break;
        case 104: shift = 175; break;
        case 105: shift = 182; break;
        case 106: shift = 33; break;
        case 107: shift = 126; break;
        case 108: shift = 165; break;
        case 109: shift = 167; break;
        case 110: shift = 91; break;
        case 111: shift = 68; break;
        case 112: shift = 129; break;
        case 113: shift = 81; break;
        case 114: shift = 17; break;
        case 115: shift = 209; break;
        case 116: shift = 185; break;
        case 117: shift = 156; break;
        case 118: shift = 189; break;
        case 119: shift = 133; break;
        case 120: shift = 5; break;
        case 121: shift = 166; break;
        case 122: shift = 172; break;
        case 123: shift = 61; break;
        case 124: shift = 247; break;
        case 125: shift = 80; break;
        case 126: shift = 232; break;
        case 127: shift = 212; break;
        case 128: shift = 163; break;
        case 129: shift = 149; break;
        case 130: shift = 202; break;
        case 131: shift = 60; break;
        case 132: shift = 136; break;
        case 133: shift = 143; break;
        case 134: shift = 213; break;
        case 135: shift = 195; break;
        case 136: shift = 115; break;
        case 137: shift = 208; break;
        case 138: shift = 181; break;
        case 139: shift = 194; break;
        case 140: shift = 88; break;
        case 141: shift = 43; break;
        case 142: shift = 216; break;
        case 143: shift = 58; break;
        case 144: shift = 13; break;
        case 145: shift = 59; break;
        case 146: shift = 42; break;
        case 147: shift = 46; break;
        case 148: shift = 41; break;
        case 149: shift = 147; break;
        case 150: shift = 226; break;
        case 151: shift = 120; break;
        case 152: shift = 150; break;
        case 153: shift = 245; break;
        case 154: shift = 64; break;
        case 155: shift = 22; break;
        case 156: shift = 159; break;
        case 157: shift = 32; break;
        case 158: shift = 225; break;
        case 159: shift = 15; break;
        case 160: shift = 239; break;
        case 161: shift = 79; break;
        case 162: shift = 83; break;
        case 163: shift = 228; break;
        case 164: shift = 103; break;
        case 165: shift = 169; break;
        case 166: shift = 207; break;
        case 167: shift = 16; break;
        case 168: shift = 28; break;
        case 169: shift = 10; break;
        case 170: shift = 118; break;
        case 171: shift = 73; break;
        case 172: shift = 122; break;
        case 173: shift = 99; break;
        case 174: shift = 49; break;
        case 175: shift = 53; break;
        case 176: shift = 186; break;
        case 177: shift = 240; break;
        case 178: shift = 54; break;
        case 179: shift = 117; break;
        case 180: shift = 173; break;
        case 181: shift = 248; break;
        case 182: shift = 255; break;
        case 183: shift = 19; break;
        case 184: shift = 192; break;
        case 185: shift = 121; break;
        case 186: shift = 204; break;
        case 187: shift = 101; break;
        case 188: shift = 130; break;
        case 189: shift = 95; break;
        case 190: shift = 197; break;
        case 191: shift = 223; break;
        case 192: shift = 203; break;
        case 193: shift = 188; break;
        case 194: shift = 67; break;
        case 195: shift = 8; break;
        case 196: shift = 92; break;
        case 197: shift = 38; break;
        case 198: shift = 160; break;
        case 199: shift = 35; break;
        case 200: shift = 246; break;
        case 201: shift = 200; break;
        case 202: shift = 243; break;
        case 203: shift = 52; break;
        case 204: shift = 3; break;
        case 205: shift = 78; break;
        case 206: shift = 0; break;
        case 207: shift = 242; break;
        case 208: shift = 158; break;
        case 209: shift = 171; break;
        case 210: shift = 112; break;
        case 211: shift = 170; break;
        case 212: shift = 201; break;
        case 213: shift = 222; break;
        case 214: shift = 104; break;
        case 215: shift = 55; break;
        case 216: shift = 100; break;
        case 217: shift = 6; break;
        case 218: shift = 44; break;
        case 219: shift = 50; break;
        case 220: shift = 1; break;
        case 221: shift = 85; break;
        case 222: shift = 63; break;
        case 223: shift = 51; break;
        case 224: shift = 12; break;
        case 225: shift = 219; break;
        case 226: shift = 199; break;
        case 227: shift = 72; break;
        case 228: shift = 82; break;
        case 229: shift = 179; break;
        case 230: shift = 196; break;
        case 231: shift = 218; break;
        case 232: shift = 145; break;
        case 233: shift = 161; break;
        case 234: shift = 9; break;
        case 235: shift = 11; break;
        case 236: shift = 164; break;
        case 237: shift = 215; break;
        case 238: shift = 178; break;
        case 239: shift = 111; break;
        case 240: shift = 151; break;
        case 241: shift = 176; break;
        case 242: shift = 84; break;
        case 243: shift = 252; break;
        case 244: shift = 18; break;
        case 245: shift = 7; break;
        case 246: shift = 155; break;
        case 247: shift = 124; break;
        case 248: shift = 62; break;
        case 249: shift = 40; break;
        case 250: shift = 119; break;
        case 251: shift = 238; break;
        case 252: shift = 26; break;
        case 253: shift = 227; break;
        case 254: shift = 39; break;
        default: shift = 168; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedValues[slot] = new String(chars).intern();
    }
    return decodedValues[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
