package com.intellij.ide.cache;

import runtime.reflect.ReflectionHelper;

import com.intellij.licensing.model.AssetEntry;
import com.intellij.licensing.util.TimeUtil;
import com.intellij.ide.action.LicenseFeature;
import com.intellij.ide.action.LicenseInfo;
import com.intellij.ide.action.wrap.AgreementKey;
import com.intellij.ide.action.wrap.AgreementSource;
import com.intellij.ide.action.wrap.AssetDescriptor;
import com.intellij.ide.action.wrap.ConsentRequest;
import com.intellij.ide.action.wrap.LicenseChecker2;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.jetbrains.crypto.CipherSuites;
import com.jetbrains.crypto.ClassHelper;
import com.jetbrains.crypto.client.LicenseServerApi;
import com.jetbrains.ls.responses.GenericDataResponse;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.function.Function;

/**
 * Manages and queries the data necessary to send with a consent request.
 */
public class ConsentManager {
  private static final Logger LOG;

  private final LineListCache blockListStore;

  private final TextFileCache crlStore;

  private final long buildDate;

  private final boolean isEap;

  private static LicenseFeature[] handles;
  private static final String[] names;
  private static final String[] cache;

  // Decodes the encrypted string constants of this class in chunks.
  static {
    final long key = 21896387176647L;
    final String[] decoded = new String[3];
    int count = 0;
    ConsentManager.setHandles(new LicenseFeature[2]);
    final String encoded = "";
    final int length = encoded.length();
    char chunkLength = '\u001f';
    int index = -1;
    while (true) {
      final char[] charArray = encoded.substring(++index, index + chunkLength).toCharArray();
      int i = 0;
      do {
        final int mask;
        switch (i % 7) {
          case 0: {
            mask = 44;
            break;
          }
          case 1: {
            mask = 37;
            break;
          }
          case 2: {
            mask = 28;
            break;
          }
          case 3: {
            mask = 103;
            break;
          }
          case 4: {
            mask = 50;
            break;
          }
          case 5: {
            mask = 91;
            break;
          }
          default: {
            mask = 27;
            break;
          }
        }
        charArray[i] = (char)(charArray[i] ^ (113 ^ mask));
        i++;
      } while (i < charArray.length);
      decoded[count++] = new String(charArray).intern();
      if ((index += chunkLength) < length) {
        chunkLength = encoded.charAt(index);
        continue;
      }
      break;
    }
    names = decoded;
    cache = new String[3];
    LOG = Logger.getInstance(decodeString(-643946910 - -(char) -30652, -643946910 - -(char) -11336, (int) key));
  }

  public ConsentManager() {
    final long key = 0x3e75d1580228L ^ 0x319eed5d2846L;
    final int dateKeyHigh = (int)(key >>> 48);
    final int dateKeyMid = (int)(key << 16 >>> 32);
    final int dateKeyLow = (int)(key << 48 >>> 48);
    final ApplicationInfoEx shadowInstance = ApplicationInfoImpl.getShadowInstance();
    this.buildDate = TimeUtil.toBuildDate((char) dateKeyHigh, dateKeyMid, shadowInstance.getMajorReleaseBuildDate().getTime(), (char) dateKeyLow);
    this.isEap = shadowInstance.isEAP();
    final File parent = EndUserAgreement.getDocumentContentFile().getParentFile().getParentFile();
    this.blockListStore = new LineListCache(parent);
    this.crlStore = new TextFileCache(parent);
    CipherSuites.setEndpoint(this.crlStore.getValue());
  }

  public void syncAgreements() {
    final long key = 35882723485981L;
    final long productKeyBits = key ^ 0x2893a19eb2e2L;
    final int productKeySeed = (int)(productKeyBits >>> 48);
    final long productKeyMask = productKeyBits << 16 >>> 16;
    final long shortNameBits = key ^ 0xd7a3178f51aL;
    final int shortNameKeyHigh = (int)(shortNameBits >>> 48);
    final int shortNameKeyMid = (int)(shortNameBits << 16 >>> 48);
    final int shortNameKeyLow = (int)(shortNameBits << 32 >>> 32);
    final long infoBits = key ^ 0x600c436d7381L;
    final int infoKeyHigh = (int)(infoBits >>> 32);
    final long infoKeyLow = infoBits << 32 >>> 32;
    try {
      String shortName = null;
      String primaryType = null;
      final LicenseInfo licenseInfo = LicenseFeature.getInstance().getLicenseInfo(infoKeyHigh, infoKeyLow);
      final AssetEntry entry = licenseInfo.getEntry();
      if (entry instanceof AssetDescriptor) {
        final AssetDescriptor descriptor = (AssetDescriptor)entry;
        primaryType = descriptor.getPrimaryType();
        shortName = descriptor.getProductShortName((short) shortNameKeyHigh, (char) shortNameKeyMid, shortNameKeyLow);
      }
      if (primaryType == null) {
        primaryType = LicenseChecker2.getProductKey((char) productKeySeed, productKeyMask);
      }
      final String str = licenseInfo.getCompany().getName();
      try {
        this.updateAgreement(entry, str, shortName, primaryType);
      }
      catch (Throwable ignored) {
        // a failed agreement update must not stop the data sync below
      }
      try {
        this.sendToServers(str, shortName, primaryType, Pair.create(this.crlStore, GenericDataResponse::getCrl), Pair.create(this.blockListStore, GenericDataResponse::getBl));
      }
      catch (Throwable ignored) {
        // sync failures are silently ignored
      }
    }
    catch (Throwable ignored) {
      // sync failures are silently ignored
    }
  }

  @SafeVarargs
  private final void sendToServers(final String companyName, final String productShortName, final String productCode, Pair<ExpiringFileCache<?>, Function<GenericDataResponse, String>>... value) throws IOException, ClassHelper {
    final long key = 0x60c30d724378L ^ 0x6bcb7f7deb5dL;
    final int requestKeyHigh = (int)(key >>> 48);
    final int requestKeyMid = (int)(key << 16 >>> 48);
    final int requestKeyLow = (int)(key << 32 >>> 32);
    final GenericDataResponse response = LicenseServerApi.requestData(companyName, (char) requestKeyHigh, (char) requestKeyMid, productShortName, productCode, this.crlStore.getVersion(), this.blockListStore.getVersion(), requestKeyLow);
    try {
      for (final Pair<ExpiringFileCache<?>, Function<GenericDataResponse, String>> pair : value) {
        final String data = pair.getSecond().apply(response);
        if (data != null && !data.isEmpty()) {
          try {
            pair.getFirst().write(data);
          }
          catch (IOException ignored) {
            // a store that cannot be written keeps its previous content
          }
        }
      }
    }
    finally {
      CipherSuites.setEndpoint(this.crlStore.getValue());
    }
  }

  private void updateAgreement(final Object source, final String companyName, final String productShortName, final String productCode) throws IOException, ClassHelper {
    final long key = 21084886038518L;
    final long storageBits = key ^ 0x5ce9e905c0f0L;
    final int storageKeyHigh = (int)(storageBits >>> 32);
    final int storageKeyMid = (int)(storageBits << 32 >>> 48);
    final int storageKeyLow = (int)(storageBits << 48 >>> 48);
    final long requestBits = key ^ 0x3395ea559818L;
    final int requestKeyHigh = (int)(requestBits >>> 32);
    final int requestKeyMid = (int)(requestBits << 32 >>> 48);
    final int requestKeyLow = (int)(requestBits << 48 >>> 48);
    String message = null;
    try {
      if (source instanceof AgreementSource) {
        final AgreementSource agreementSource = (AgreementSource)source;
        final String agreementId = agreementSource.getAgreementId();
        final Date date = (Date)agreementSource.getStorage().get(new AgreementKey(agreementId), storageKeyHigh, (char) storageKeyMid, (short) storageKeyLow);
        // skip the request once the stored date has passed and the consent was already requested
        if (date != null && !new Date().before(date)
            && Boolean.TRUE.equals(agreementSource.getStorage().get(new ConsentRequest(agreementId, agreementSource.getOwner()), storageKeyHigh, (char) storageKeyMid, (short) storageKeyLow))) {
          return;
        }
      }
      final String consents = ConsentOptions.getInstance().getConfirmedConsentsString();
      final EndUserAgreement.Document latestDocument = EndUserAgreement.getLatestDocument();
      final ObtainAgreementResponse response = LicenseServerApi.obtainAgreement(companyName, requestKeyHigh, requestKeyMid, latestDocument.getName(), requestKeyLow, latestDocument.getVersion().toString(), productShortName, productCode, consents, this.buildDate, this.isEap);
      if ((ResponseCode)invokeResponseGetter(8621511941382151336L, key, response) == ResponseCode.OK) {
        final ConsentOptions instance = ConsentOptions.getInstance();
        instance.applyServerUpdates((String)invokeResponseGetter(8632208454833176701L, key, response));
        final String documentText = (String)invokeResponseGetter(8635933049556954654L, key, response);
        if (documentText != null && !documentText.isEmpty()) {
          final String documentName = (String)invokeResponseGetter(8636934638265155213L, key, response);
          EndUserAgreement.update(documentName != null && !documentName.isEmpty() ? documentName : latestDocument.getName(), documentText);
        }
        return;
      }
      message = (String)invokeResponseGetter(8623082664814179676L, key, response);
    }
    catch (IOException | ClassHelper e) {
      message = e.getMessage();
      throw e;
    }
    finally {
      if (message != null) {
        ConsentManager.LOG.info(decodeString(-891538140 - 17295, -891538140 - 28861, (int) key) + message);
      }
    }
  }

  // Calls a response getter that is resolved by reflection at runtime.
  private static Object invokeResponseGetter(final long methodId, final long key, final Object response) {
    final Object[] args = ReflectionHelper.emptyArgs();
    final Method method = ReflectionHelper.findMethod(methodId, key);
    try {
      return method.invoke(response, args);
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  public static void setHandles(final LicenseFeature[] handles) {
    ConsentManager.handles = handles;
  }

  public static LicenseFeature[] getHandles() {
    return ConsentManager.handles;
  }

  private static String decodeString(final int index, final int seed, final int key) {
    final int i = (index ^ key ^ 0xFFFF8663) & 0xFFFF;
    if (ConsentManager.cache[i] == null) {
      char[] data = ConsentManager.names[i].toCharArray();
      int shift;
      switch(data[0]&0xFF) {
        case 0: {shift=0x5e;break;}
        case 1: {shift=0x3;break;}
        case 2: {shift=0xba;break;}
        case 3: {shift=0xa5;break;}
        case 4: {shift=0x92;break;}
        case 5: {shift=0x96;break;}
        case 6: {shift=0xe8;break;}
        case 7: {shift=0x82;break;}
        case 8: {shift=0x99;break;}
        case 9: {shift=0x50;break;}
        case 10: {shift=0xcd;break;}
        case 11: {shift=0xa1;break;}
        case 12: {shift=0xe7;break;}
        case 13: {shift=0xee;break;}
        case 14: {shift=0x17;break;}
        case 15: {shift=0x9b;break;}
        case 16: {shift=0xf;break;}
        case 17: {shift=0x7a;break;}
        case 18: {shift=0xb2;break;}
        case 19: {shift=0x24;break;}
        case 20: {shift=0xca;break;}
        case 21: {shift=0x69;break;}
        case 22: {shift=0x9e;break;}
        case 23: {shift=0x89;break;}
        case 24: {shift=0xb6;break;}
        case 25: {shift=0xd1;break;}
        case 26: {shift=0x70;break;}
        case 27: {shift=0xac;break;}
        case 28: {shift=0x7f;break;}
        case 29: {shift=0xb5;break;}
        case 30: {shift=0xd4;break;}
        case 31: {shift=0x1d;break;}
        case 32: {shift=0x88;break;}
        case 33: {shift=0xb8;break;}
        case 34: {shift=0xe;break;}
        case 35: {shift=0x1a;break;}
        case 36: {shift=0xc0;break;}
        case 37: {shift=0xaf;break;}
        case 38: {shift=0xce;break;}
        case 39: {shift=0xfc;break;}
        case 40: {shift=0x81;break;}
        case 41: {shift=0x87;break;}
        case 42: {shift=0x97;break;}
        case 43: {shift=0x85;break;}
        case 44: {shift=0xa6;break;}
        case 45: {shift=0x2;break;}
        case 46: {shift=0x2f;break;}
        case 47: {shift=0x6c;break;}
        case 48: {shift=0xb7;break;}
        case 49: {shift=0x4c;break;}
        case 50: {shift=0xd0;break;}
        case 51: {shift=0x8e;break;}
        case 52: {shift=0xf4;break;}
        case 53: {shift=0x90;break;}
        case 54: {shift=0x8c;break;}
        case 55: {shift=0x23;break;}
        case 56: {shift=0xc7;break;}
        case 57: {shift=0x62;break;}
        case 58: {shift=0x25;break;}
        case 59: {shift=0xbe;break;}
        case 60: {shift=0x2b;break;}
        case 61: {shift=0xe2;break;}
        case 62: {shift=0x31;break;}
        case 63: {shift=0xb;break;}
        case 64: {shift=0xef;break;}
        case 65: {shift=0x9a;break;}
        case 66: {shift=0x19;break;}
        case 67: {shift=0xf3;break;}
        case 68: {shift=0x42;break;}
        case 69: {shift=0x21;break;}
        case 70: {shift=0xd6;break;}
        case 71: {shift=0x83;break;}
        case 72: {shift=0x38;break;}
        case 73: {shift=0x6d;break;}
        case 74: {shift=0x36;break;}
        case 75: {shift=0x63;break;}
        case 76: {shift=0x26;break;}
        case 77: {shift=0xe3;break;}
        case 78: {shift=0x28;break;}
        case 79: {shift=0x3b;break;}
        case 80: {shift=0x3f;break;}
        case 81: {shift=0xf1;break;}
        case 82: {shift=0xf7;break;}
        case 83: {shift=0x2c;break;}
        case 84: {shift=0xa4;break;}
        case 85: {shift=0x6;break;}
        case 86: {shift=0x3e;break;}
        case 87: {shift=0xe4;break;}
        case 88: {shift=0xfa;break;}
        case 89: {shift=0x33;break;}
        case 90: {shift=0xf9;break;}
        case 91: {shift=0xc8;break;}
        case 92: {shift=0x40;break;}
        case 93: {shift=0xc5;break;}
        case 94: {shift=0x72;break;}
        case 95: {shift=0xde;break;}
        case 96: {shift=0x94;break;}
        case 97: {shift=0x6b;break;}
        case 98: {shift=0xcf;break;}
        case 99: {shift=0x48;break;}
        case 100: {shift=0xfe;break;}
        case 101: {shift=0x9d;break;}
        case 102: {shift=0x5;break;}
        case 103: {shift=0xae;break;}
        case 104: {shift=0x27;break;}
        case 105: {shift=0x49;break;}
        case 106: {shift=0x1b;break;}
        case 107: {shift=0x44;break;}
        case 108: {shift=0x68;break;}
        case 109: {shift=0xa8;break;}
        case 110: {shift=0x59;break;}
        case 111: {shift=0x20;break;}
        case 112: {shift=0xb4;break;}
        case 113: {shift=0xe9;break;}
        case 114: {shift=0x75;break;}
        case 115: {shift=0x6a;break;}
        case 116: {shift=0xec;break;}
        case 117: {shift=0x98;break;}
        case 118: {shift=0xbc;break;}
        case 119: {shift=0xea;break;}
        case 120: {shift=0xdd;break;}
        case 121: {shift=0xc2;break;}
        case 122: {shift=0xf8;break;}
        case 123: {shift=0x6f;break;}
        case 124: {shift=0xbd;break;}
        case 125: {shift=0x11;break;}
        case 126: {shift=0x15;break;}
        case 127: {shift=0x76;break;}
        case 128: {shift=0xab;break;}
        case 129: {shift=0x45;break;}
        case 130: {shift=0x79;break;}
        case 131: {shift=0x54;break;}
        case 132: {shift=0x16;break;}
        case 133: {shift=0x5d;break;}
        case 134: {shift=0x8;break;}
        case 135: {shift=0xbf;break;}
        case 136: {shift=0xa9;break;}
        case 137: {shift=0x13;break;}
        case 138: {shift=0x52;break;}
        case 139: {shift=0xc3;break;}
        case 140: {shift=0xdf;break;}
        case 141: {shift=0xdc;break;}
        case 142: {shift=0x30;break;}
        case 143: {shift=0x58;break;}
        case 144: {shift=0x77;break;}
        case 145: {shift=0xad;break;}
        case 146: {shift=0x78;break;}
        case 147: {shift=0x2d;break;}
        case 148: {shift=0x2a;break;}
        case 149: {shift=0x9;break;}
        case 150: {shift=0x32;break;}
        case 151: {shift=0xeb;break;}
        case 152: {shift=0x71;break;}
        case 153: {shift=0x34;break;}
        case 154: {shift=0xed;break;}
        case 155: {shift=0x55;break;}
        case 156: {shift=0x7c;break;}
        case 157: {shift=0x73;break;}
        case 158: {shift=0x66;break;}
        case 159: {shift=0x61;break;}
        case 160: {shift=0xc;break;}
        case 161: {shift=0x37;break;}
        case 162: {shift=0xb3;break;}
        case 163: {shift=0xaa;break;}
        case 164: {shift=0xa2;break;}
        case 165: {shift=0x56;break;}
        case 166: {shift=0x95;break;}
        case 167: {shift=0x9c;break;}
        case 168: {shift=0xc4;break;}
        case 169: {shift=0xa7;break;}
        case 170: {shift=0x7;break;}
        case 171: {shift=0x3c;break;}
        case 172: {shift=0x35;break;}
        case 173: {shift=0xf2;break;}
        case 174: {shift=0xd8;break;}
        case 175: {shift=0x0;break;}
        case 176: {shift=0x1c;break;}
        case 177: {shift=0x4;break;}
        case 178: {shift=0x91;break;}
        case 179: {shift=0x7d;break;}
        case 180: {shift=0xf0;break;}
        case 181: {shift=0x2e;break;}
        case 182: {shift=0xd7;break;}
        case 183: {shift=0xc6;break;}
        case 184: {shift=0x7e;break;}
        case 185: {shift=0x80;break;}
        case 186: {shift=0x8b;break;}
        case 187: {shift=0x8d;break;}
        case 188: {shift=0x3d;break;}
        case 189: {shift=0xbb;break;}
        case 190: {shift=0xc1;break;}
        case 191: {shift=0x41;break;}
        case 192: {shift=0x14;break;}
        case 193: {shift=0x64;break;}
        case 194: {shift=0x4b;break;}
        case 195: {shift=0x5a;break;}
        case 196: {shift=0xe5;break;}
        case 197: {shift=0xcc;break;}
        case 198: {shift=0xf6;break;}
        case 199: {shift=0x74;break;}
        case 200: {shift=0x12;break;}
        case 201: {shift=0x43;break;}
        case 202: {shift=0xb0;break;}
        case 203: {shift=0x4d;break;}
        case 204: {shift=0x18;break;}
        case 205: {shift=0xd5;break;}
        case 206: {shift=0x51;break;}
        case 207: {shift=0xd9;break;}
        case 208: {shift=0xa0;break;}
        case 209: {shift=0xd3;break;}
        case 210: {shift=0x8f;break;}
        case 211: {shift=0x4a;break;}
        case 212: {shift=0xe6;break;}
        case 213: {shift=0xdb;break;}
        case 214: {shift=0x22;break;}
        case 215: {shift=0xd;break;}
        case 216: {shift=0x47;break;}
        case 217: {shift=0x5c;break;}
        case 218: {shift=0x46;break;}
        case 219: {shift=0x1e;break;}
        case 220: {shift=0x84;break;}
        case 221: {shift=0x93;break;}
        case 222: {shift=0xd2;break;}
        case 223: {shift=0xb9;break;}
        case 224: {shift=0xfb;break;}
        case 225: {shift=0x8a;break;}
        case 226: {shift=0x57;break;}
        case 227: {shift=0x3a;break;}
        case 228: {shift=0xb1;break;}
        case 229: {shift=0x5f;break;}
        case 230: {shift=0x10;break;}
        case 231: {shift=0x1;break;}
        case 232: {shift=0x4e;break;}
        case 233: {shift=0xf5;break;}
        case 234: {shift=0x1f;break;}
        case 235: {shift=0xc9;break;}
        case 236: {shift=0x9f;break;}
        case 237: {shift=0x6e;break;}
        case 238: {shift=0xff;break;}
        case 239: {shift=0x86;break;}
        case 240: {shift=0x4f;break;}
        case 241: {shift=0x39;break;}
        case 242: {shift=0x53;break;}
        case 243: {shift=0xfd;break;}
        case 244: {shift=0x7b;break;}
        case 245: {shift=0x60;break;}
        case 246: {shift=0x5b;break;}
        case 247: {shift=0xa;break;}
        case 248: {shift=0xe0;break;}
        case 249: {shift=0xda;break;}
        case 250: {shift=0x29;break;}
        case 251: {shift=0xe1;break;}
        case 252: {shift=0xa3;break;}
        case 253: {shift=0x65;break;}
        case 254: {shift=0xcb;break;}
        default: {shift=0x67;break;}
      }
      final int shiftValue = shift;
      int r=seed^key;
      int k1 = ((r>>>0)&0xff) - shiftValue;
      if (k1 < 0) {k1+=256;}
      int k2 = ((((r>>>0)&0xffff)>>>8) - shiftValue);
      if (k2 < 0) {k2+=256;}

      for (int i2=0; i2<data.length; ++i2) {
        if (i2%2 == 0) {
          data[i2] ^= k1;
          k1=((k1>>>3|k1<<5)^data[i2])&0xff;
        } else {
          data[i2] ^= k2;
          k2=((k2>>>3|k2<<5)^data[i2])&0xff;
        }
      }

      ConsentManager.cache[i] = new String(data).intern();
    }

    return ConsentManager.cache[i];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
