package com.intellij.ide.action.wrap;

import com.intellij.ide.action.AssetContext;
import com.intellij.ide.action.CacheEntry;
import com.intellij.ide.action.LicenseInfo;
import com.intellij.ide.action.Notifier;
import com.intellij.ide.action.ProductContext;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.updateSettings.impl.UpdateChecker;
import com.intellij.state.entries.AbstractEntry;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.ide.PooledThreadExecutor;

class ResponseProvider implements Notifier.TooltipProvider {
    private final AssetContext product;
    private final ProductContext loader;
    private final String name;
    private final AssetContext defaultProduct;
    private final Map<AssetContext, ActionLookup> licenses;
    final UpdateService owner;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the two chunked string tables into encodedStrings.
    static {
        final String[] decodedParts = new String[4];
        int partIndex = 0;
        String encoded = "";
        int encodedLength = ("").length();
        char chunkSize = 7;
        int encodedPos = -1;
        int seed = 0x30;
        boolean secondTable = false;
        while (true) {
            encodedPos++;
            final char[] chunkChars = encoded.substring(encodedPos, encodedPos + chunkSize).toCharArray();
            int charIndex = 0;
            // the first character is always decoded, even for an empty chunk
            do {
                chunkChars[charIndex] = (char) (chunkChars[charIndex] ^ (seed ^
                        (charIndex % 7 == 0 ? 85 :
                                charIndex % 7 == 1 ? 76 :
                                        charIndex % 7 == 2 ? 124 :
                                                charIndex % 7 == 3 ? 42 :
                                                        charIndex % 7 == 4 ? 71 :
                                                                charIndex % 7 == 5 ? 21 : 44)));
                charIndex++;
            } while (charIndex < chunkChars.length);
            decodedParts[partIndex++] = new String(chunkChars).intern();
            if ((encodedPos += chunkSize) < encodedLength) {
                chunkSize = encoded.charAt(encodedPos);
                continue;
            }
            if (secondTable) {
                break;
            }
            encoded = "";
            encodedLength = ("").length();
            chunkSize = 22;
            encodedPos = -1;
            seed = 0x3e;
            secondTable = true;
        }
        encodedStrings = decodedParts;
        decodedStrings = new String[4];
    }

    ResponseProvider(int checksum, UpdateService updateService, AssetContext product, ProductContext loader,
                     short licenseCount, short accurateLicenseCount, String name) {
        long encoded = ((long) checksum << 32 | (((long) licenseCount) << 48) >>> 32 | (((long) accurateLicenseCount) << 48) >>> 48) ^ 0x5c0a8c3dd788L;
        int high = (int) (encoded >>> 32);
        long seedChecksum = (encoded << 32) >>> 32;
        owner = updateService;
        licenses = new HashMap<>();
        this.product = product;
        this.loader = loader;
        boolean testMode = AbstractPluginChecker.isTestMode();
        this.name = name;
        defaultProduct = updateService.newUpdateResult(high, seedChecksum).getEntries();
        Iterator iterator = updateService.lookups.iterator();
        do {
            if (!iterator.hasNext()) return;
            ActionLookup lookup = (ActionLookup) iterator.next();
            licenses.put(lookup.getContext(), lookup);
        } while (!testMode);
    }

    @Override
    public AssetContext findItem() {
        return AbstractPluginChecker.isDebug() ? product != null ? product : getItem() : product;
    }

    @Nullable
    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public AssetContext getItem() {
        return defaultProduct;
    }

    @Override
    public Collection getItems(long checksum) {
        return Collections.unmodifiableCollection(licenses.values());
    }

    @Override
    public LicenseInfo createEntry(char licenseType, long licenseExpiration, AssetContext item) {
        long encoded = ((long) licenseType << 48 | (licenseExpiration << 16) >>> 16) ^ 0x490ba50ecaf2L;
        int high = (int) (encoded >>> 32);
        long seedChecksum = (encoded << 32) >>> 32;
        Object found;
        if (!AbstractPluginChecker.isDebug()) {
            found = item;
        } else if (item.equals(getItem())) {
            return owner.newUpdateResult(high, seedChecksum);
        } else {
            found = licenses.get(item);
        }
        ActionLookup lookup = (ActionLookup) found;
        return lookup != null ? new LicenseInfo(item, lookup.getCode(), true, lookup.getDescriptor().isLicenseOptional()) : null;
    }

    @NotNull
    @Override
    public Collection getEntries(int checksum, byte checksum2, final AssetContext assetContext, int checksum3) {
        boolean testMode = AbstractPluginChecker.isTestMode();
        ProductInfo productInfo;
        if (testMode) {
            productInfo = (ProductInfo) (Object) assetContext;
        } else if (assetContext.equals(getItem())) {
            productInfo = owner.checker;
        } else {
            productInfo = licenses.get(assetContext);
        }
        Collection entries = productInfo != null || testMode ? productInfo.getEntries() : Collections.emptyList();
        if (checksum2 > 0 && entries == null) {
            throwInvalidState(0);
        }
        return entries;
    }

    @Override
    public LicenseInfo resolveEntry(short checksum, AssetContext licenseContext, int licenseType, CacheEntry cacheEntry,
                                    char checksum2) {
        long encoded = ((long) checksum << 48 | ((long) licenseType << 32) >>> 16 | (((long) checksum2) << 48) >>> 48);
        long key1 = encoded ^ 0xc962e0df30L;
        int ch1 = (int) (key1 >>> 32);
        long seedChecksum1 = (key1 << 32) >>> 32;
        long key2 = encoded ^ 0x250379761788L;
        int expirationTimestamp1 = (int) (key2 >>> 32);
        int gracePeriod = (int) ((key2 << 32) >>> 48);
        int licenseType1 = (int) ((key2 << 48) >>> 48);
        int weakDependency = (int) ((encoded ^ 0x38f5a672d130L) >>> 32);
        int optionalDependency = (int) (((encoded ^ 0x38f5a672d130L) << 32) >>> 48);
        int previousLicenseStatus = (int) (((encoded ^ 0x38f5a672d130L) << 48) >>> 48);
        int licenseType2 = (int) ((encoded ^ 0x2e2a080f9315L) >>> 48);
        int dependentAssetCount = (int) (((encoded ^ 0x2e2a080f9315L) << 16) >>> 48);
        int licenseState = (int) (((encoded ^ 0x2e2a080f9315L) << 32) >>> 32);
        int msDelay = (int) ((encoded ^ 0x4d61dfe81cd1L) >>> 48);
        long seedChecksum2 = ((encoded ^ 0x4d61dfe81cd1L) << 16) >>> 16;
        int resolvedThreshold = (int) ((encoded ^ 0x5c207a6dca4fL) >>> 32);
        int punishmentCheckDays = (int) (((encoded ^ 0x5c207a6dca4fL) << 32) >>> 48);
        int localFileSystemChangesDetected = (int) (((encoded ^ 0x5c207a6dca4fL) << 48) >>> 48);
        boolean testMode = AbstractPluginChecker.isTestMode();
        boolean isDefault = licenseContext.equals(getItem());
        ProductInfo productInfo = isDefault ?
                owner.checker :
                licenses.get(licenseContext);
        if (testMode || productInfo != null) {
            RunMode lookup = productInfo instanceof ActionLookup ?
                    owner.resolveUpdateAction((ActionLookup) productInfo, cacheEntry, ch1, null, seedChecksum1) :
                    owner.resolveRunMode(productInfo.getSource(), cacheEntry);
            if (lookup.isAllowed()) {
                AbstractEntry abstractEntry = cacheEntry.getEntry();
                if (!testMode) {
                    if (lookup != RunMode.FREE_RUN || checksum >= 0) {
                        if (lookup == RunMode.FREE_RUN && abstractEntry != null) {
                            owner.reminders.store(licenseContext.getKey(), abstractEntry, weakDependency,
                                    optionalDependency, new Date(), (char) previousLicenseStatus);
                        }
                        productInfo.updateCurrent(cacheEntry, true, expirationTimestamp1, (char) gracePeriod,
                                (short) licenseType1);
                    }
                    if (abstractEntry != null && isDefault) {
                        UpdateChecker.addUpdateRequestParameter(decodeString(1586078070 - (char) -8444,
                                1586078070 - (char) -4991, (int) encoded), UpdateService.requestParameterValue(abstractEntry));
                    }
                    owner.filterEntries(true, resolvedThreshold, punishmentCheckDays,
                            (short) localFileSystemChangesDetected, null);
                }
                owner.release((char) licenseType2, (char) dependentAssetCount, licenseState);
            }
        }
        return createEntry((char) msDelay, seedChecksum2, licenseContext);
    }

    @Override
    public String getTooltipText(final AssetContext assetContext, byte checksum, long checksum2) {
        boolean testMode = AbstractPluginChecker.isTestMode();
        String description = null;
        if (testMode) {
            ActionLookup lookup = (ActionLookup) (Object) assetContext;
            return lookup.getDescriptor().getName();
        }
        if (assetContext.equals(getItem())) {
            description = ApplicationInfoImpl.getShadowInstance().getVersionName();
        } else {
            ActionLookup lookup = licenses.get(assetContext);
            if (lookup != null) {
                description = lookup.getDescriptor().getName();
            }
        }
        return description != null ? description : assetContext.getDisplayName();
    }

    @Override
    public void setItem(int batchId, char connectionId, AssetContext assetContext, short messageId) {
        long encoded = (long) batchId << 32 | (((long) connectionId) << 48) >>> 32 | (((long) messageId) << 48) >>> 48;
        int checksum2 = (int) ((encoded ^ 0x3ff1b17f1b97L) >>> 32);
        int licenseType = (int) (((encoded ^ 0x3ff1b17f1b97L) << 32) >>> 56);
        int licenseExpiration = (int) (((encoded ^ 0x3ff1b17f1b97L) << 40) >>> 40);
        int licenseType2 = (int) ((encoded ^ 0x88a068116daL) >>> 32);
        int expirationTimestamp = (int) (((encoded ^ 0x88a068116daL) << 32) >>> 48);
        int previousLicenseStatus = (int) (((encoded ^ 0x88a068116daL) << 48) >>> 48);
        int licenseExpiration2 = (int) ((encoded ^ 0x5dc02a3bbb92L) >>> 48);
        int licenseType3 = (int) (((encoded ^ 0x5dc02a3bbb92L) << 16) >>> 32);
        int licenseExpiration3 = (int) (((encoded ^ 0x5dc02a3bbb92L) << 48) >>> 48);
        int gracePeriod = (int) ((encoded ^ 0x73ea22342887L) >>> 48);
        int licenseExpiration4 = (int) (((encoded ^ 0x73ea22342887L) << 16) >>> 48);
        int licenseType4 = (int) (((encoded ^ 0x73ea22342887L) << 32) >>> 32);
        int punishmentCheckDays = (int) ((encoded ^ 0x5fe11d568b08L) >>> 32);
        int updatedProductInfo = (int) (((encoded ^ 0x5fe11d568b08L) << 32) >>> 48);
        int expirationTimestamp2 = (int) (((encoded ^ 0x5fe11d568b08L) << 48) >>> 48);
        int msDelay = (int) ((encoded ^ 0x3c9f732bee5aL) >>> 48);
        int previousDependencyCount = (int) (((encoded ^ 0x3c9f732bee5aL) << 16) >>> 48);
        int seedChecksum = (int) (((encoded ^ 0x3c9f732bee5aL) << 32) >>> 32);
        boolean testMode = AbstractPluginChecker.isTestMode();
        try {
            Collection entries = getEntries(checksum2, (byte) licenseType, assetContext, licenseExpiration);
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                CacheEntry cacheEntry = (CacheEntry) iterator.next();
                try {
                    cacheEntry.reset((short) msDelay, (short) previousDependencyCount, seedChecksum);
                } catch (Throwable ignored) {
                    // a failing entry does not stop the others
                }
                if (testMode) {
                    break;
                }
            }
            final Date connectionTimestamp = new Date();
            Iterator iterator1 = entries.iterator();
            while (iterator1.hasNext()) {
                final CacheEntry cacheEntry = (CacheEntry) iterator1.next();
                cacheEntry.prepare(punishmentCheckDays, (short) updatedProductInfo, expirationTimestamp2);
                AbstractEntry entry = cacheEntry.getEntry();
                if (testMode) return;
                if (messageId < 0 && entry == null) {
                    continue;
                }
                if (!entry.isValidAt(connectionTimestamp, licenseType2, (short) expirationTimestamp, previousLicenseStatus)) {
                    resolveEntry((short) licenseExpiration2, assetContext, licenseType3, cacheEntry, (char) licenseExpiration3);
                    if (batchId <= 0) return;
                    break;
                }
            }
        } catch (Throwable e) {
            owner.release((char) gracePeriod, (char) licenseExpiration4, licenseType4);
            throw e;
        }
        owner.release((char) gracePeriod, (char) licenseExpiration4, licenseType4);
    }

    @Override
    public void setEnabled(boolean success, char checksum, short messageLength, int checksum2) {
        ExecutorService service = PooledThreadExecutor.INSTANCE;
        service.submit(() -> refreshLicenses(success));
    }

    private void refreshLicenses(boolean success) {
        long encoded = 119004829180422L;
        int restartKey = (int) ((encoded ^ 0xedffb73743bL) >>> 32);
        long restartSeed = ((encoded ^ 0xedffb73743bL) << 32) >>> 32;
        int validityKey = (int) ((encoded ^ 0x7db5755c43f1L) >>> 32);
        int validityKey2 = (int) (((encoded ^ 0x7db5755c43f1L) << 32) >>> 48);
        int validityKey3 = (int) (((encoded ^ 0x7db5755c43f1L) << 48) >>> 48);
        int resultKey = (int) ((encoded ^ 0x2c952300389aL) >>> 32);
        long resultSeed = ((encoded ^ 0x2c952300389aL) << 32) >>> 32;
        int reloadKey = (int) ((encoded ^ 0x1cf6ea8d9312L) >>> 32);
        int reloadKey2 = (int) (((encoded ^ 0x1cf6ea8d9312L) << 32) >>> 48);
        int reloadKey3 = (int) (((encoded ^ 0x1cf6ea8d9312L) << 48) >>> 48);
        int filterKey = (int) ((encoded ^ 0x74df238b24f6L) >>> 32);
        int filterKey2 = (int) (((encoded ^ 0x74df238b24f6L) << 32) >>> 48);
        int filterKey3 = (int) (((encoded ^ 0x74df238b24f6L) << 48) >>> 48);
        boolean testMode = AbstractPluginChecker.isTestMode();
        if (!testMode && success) {
            owner.restartApp(restartKey, restartSeed);
            return;
        }
        Predicate<AbstractEntry> predicate = ResponseProvider::isRemovable;
        Date date = new Date();
        AbstractEntry entry = owner.newUpdateResult(resultKey, resultSeed).getEntry();
        if (!testMode && (entry == null || !predicate.test(entry)
                || entry.isValidAt(date, validityKey, (short) validityKey2, validityKey3))) {
            owner.restartApp(restartKey, restartSeed);
            return;
        }
        try {
            Collection lookups = owner.filterEntries(false, filterKey, filterKey2, (short) filterKey3, predicate);
            Iterator iterator = lookups.iterator();
            while (iterator.hasNext()) {
                ActionLookup lookup = (ActionLookup) iterator.next();
                lookup.refresh();
                if (testMode) return;
            }
        } catch (Throwable e) {
            owner.refreshLoader(loader, reloadKey, reloadKey2, (char) reloadKey3);
            throw e;
        }
        owner.refreshLoader(loader, reloadKey, reloadKey2, (char) reloadKey3);
    }

    private static boolean isRemovable(AbstractEntry entry) {
        boolean connection = entry instanceof ConnectionInfo;
        if (!AbstractPluginChecker.isDebug()) {
            return connection;
        }
        return !connection || ((ConnectionInfo) entry).isActive();
    }

    private static void throwInvalidState(int index) {
        long checksum = 105420268610076L;
        throw new IllegalStateException(String.format(decodeString(-296349270 - -23334, 296349270 - 9282, (int) checksum), decodeString(-296349270 - -23337, 296349270 - 7701, (int) checksum), decodeString(-296349270 - -23336, 296349270 - 8285, (int) checksum)));
    }

    private static Throwable passThrough(Throwable ex) {
        return ex;
    }

    // Decodes and caches an entry of encodedStrings, keyed by the call site's constants.
    private static String decodeString(final int key, final int key2, final int key3) {
        final int slot = (key ^ key3 ^ 0xffffcecd) & 0xffff;
        if (decodedStrings[slot] == null) {
            final char[] chars = encodedStrings[slot].toCharArray();
            int k;
            switch (chars[0] & 0xff) {
                case 0: k = 107; break;
                case 1: k = 103; break;
                case 2: k = 174; break;
                case 3: k = 4; break;
                case 4: k = 44; break;
                case 5: k = 157; break;
                case 6: k = 230; break;
                case 7: k = 217; break;
                case 8: k = 136; break;
                case 9: k = 8; break;
                case 10: k = 68; break;
                case 11: k = 63; break;
                case 12: k = 213; break;
                case 13: k = 39; break;
                case 14: k = 236; break;
                case 15: k = 73; break;
                case 16: k = 225; break;
                case 17: k = 40; break;
                case 18: k = 3; break;
                case 19: k = 84; break;
                case 20: k = 175; break;
                case 21: k = 189; break;
                case 22: k = 233; break;
                case 23: k = 155; break;
                case 24: k = 23; break;
                case 25: k = 86; break;
                case 26: k = 113; break;
                case 27: k = 11; break;
                case 28: k = 20; break;
                case 29: k = 251; break;
                case 30: k = 182; break;
                case 31: k = 149; break;
                case 32: k = 26; break;
                case 33: k = 71; break;
                case 34: k = 45; break;
                case 35: k = 237; break;
                case 36: k = 232; break;
                case 37: k = 151; break;
                case 38: k = 137; break;
                case 39: k = 51; break;
                case 40: k = 93; break;
                case 41: k = 210; break;
                case 42: k = 57; break;
                case 43: k = 65; break;
                case 44: k = 206; break;
                case 45: k = 205; break;
                case 46: k = 153; break;
                case 47: k = 96; break;
                case 48: k = 115; break;
                case 49: k = 2; break;
                case 50: k = 212; break;
                case 51: k = 220; break;
                case 52: k = 244; break;
                case 53: k = 81; break;
                case 54: k = 85; break;
                case 55: k = 52; break;
                case 56: k = 240; break;
                case 57: k = 235; break;
                case 58: k = 181; break;
                case 59: k = 184; break;
                case 60: k = 32; break;
                case 61: k = 13; break;
                case 62: k = 196; break;
                case 63: k = 102; break;
                case 64: k = 226; break;
                case 65: k = 222; break;
                case 66: k = 69; break;
                case 67: k = 119; break;
                case 68: k = 247; break;
                case 69: k = 158; break;
                case 70: k = 164; break;
                case 71: k = 92; break;
                case 72: k = 116; break;
                case 73: k = 194; break;
                case 74: k = 98; break;
                case 75: k = 46; break;
                case 76: k = 138; break;
                case 77: k = 176; break;
                case 78: k = 229; break;
                case 79: k = 49; break;
                case 80: k = 218; break;
                case 81: k = 163; break;
                case 82: k = 127; break;
                case 83: k = 156; break;
                case 84: k = 83; break;
                case 85: k = 108; break;
                case 86: k = 183; break;
                case 87: k = 180; break;
                case 88: k = 167; break;
                case 89: k = 33; break;
                case 90: k = 30; break;
                case 91: k = 250; break;
                case 92: k = 128; break;
                case 93: k = 72; break;
                case 94: k = 106; break;
                case 95: k = 187; break;
                case 96: k = 109; break;
                case 97: k = 79; break;
                case 98: k = 111; break;
                case 99: k = 192; break;
                case 100: k = 221; break;
                case 101: k = 144; break;
                case 102: k = 21; break;
                case 103: k = 75; break;
                case 104: k = 224; break;
                case 105: k = 43; break;
                case 106: k = 124; break;
                case 107: k = 120; break;
                case 108: k = 228; break;
                case 109: k = 54; break;
                case 110: k = 55; break;
                case 111: k = 198; break;
                case 112: k = 88; break;
                case 113: k = 215; break;
                case 114: k = 209; break;
                case 115: k = 122; break;
                case 116: k = 35; break;
                case 117: k = 148; break;
                case 118: k = 161; break;
                case 119: k = 74; break;
                case 120: k = 66; break;
                case 121: k = 169; break;
                case 122: k = 77; break;
                case 123: k = 29; break;
                case 124: k = 162; break;
                case 125: k = 201; break;
                case 126: k = 36; break;
                case 127: k = 170; break;
                case 128: k = 147; break;
                case 129: k = 238; break;
                case 130: k = 178; break;
                case 131: k = 118; break;
                case 132: k = 125; break;
                case 133: k = 140; break;
                case 134: k = 19; break;
                case 135: k = 0; break;
                case 136: k = 241; break;
                case 137: k = 160; break;
                case 138: k = 12; break;
                case 139: k = 219; break;
                case 140: k = 9; break;
                case 141: k = 168; break;
                case 142: k = 64; break;
                case 143: k = 223; break;
                case 144: k = 202; break;
                case 145: k = 191; break;
                case 146: k = 91; break;
                case 147: k = 117; break;
                case 148: k = 227; break;
                case 149: k = 171; break;
                case 150: k = 70; break;
                case 151: k = 16; break;
                case 152: k = 141; break;
                case 153: k = 47; break;
                case 154: k = 252; break;
                case 155: k = 188; break;
                case 156: k = 234; break;
                case 157: k = 90; break;
                case 158: k = 243; break;
                case 159: k = 150; break;
                case 160: k = 121; break;
                case 161: k = 89; break;
                case 162: k = 38; break;
                case 163: k = 5; break;
                case 164: k = 17; break;
                case 165: k = 22; break;
                case 166: k = 208; break;
                case 167: k = 200; break;
                case 168: k = 173; break;
                case 169: k = 139; break;
                case 170: k = 152; break;
                case 171: k = 97; break;
                case 172: k = 53; break;
                case 173: k = 131; break;
                case 174: k = 133; break;
                case 175: k = 10; break;
                case 176: k = 186; break;
                case 177: k = 231; break;
                case 178: k = 197; break;
                case 179: k = 166; break;
                case 180: k = 143; break;
                case 181: k = 146; break;
                case 182: k = 190; break;
                case 183: k = 59; break;
                case 184: k = 130; break;
                case 185: k = 129; break;
                case 186: k = 80; break;
                case 187: k = 1; break;
                case 188: k = 204; break;
                case 189: k = 112; break;
                case 190: k = 255; break;
                case 191: k = 114; break;
                case 192: k = 99; break;
                case 193: k = 82; break;
                case 194: k = 211; break;
                case 195: k = 172; break;
                case 196: k = 15; break;
                case 197: k = 203; break;
                case 198: k = 193; break;
                case 199: k = 25; break;
                case 200: k = 41; break;
                case 201: k = 242; break;
                case 202: k = 248; break;
                case 203: k = 110; break;
                case 204: k = 60; break;
                case 205: k = 67; break;
                case 206: k = 7; break;
                case 207: k = 34; break;
                case 208: k = 48; break;
                case 209: k = 126; break;
                case 210: k = 78; break;
                case 211: k = 61; break;
                case 212: k = 27; break;
                case 213: k = 199; break;
                case 214: k = 100; break;
                case 215: k = 14; break;
                case 216: k = 104; break;
                case 217: k = 18; break;
                case 218: k = 87; break;
                case 219: k = 101; break;
                case 220: k = 62; break;
                case 221: k = 246; break;
                case 222: k = 123; break;
                case 223: k = 216; break;
                case 224: k = 58; break;
                case 225: k = 253; break;
                case 226: k = 56; break;
                case 227: k = 239; break;
                case 228: k = 145; break;
                case 229: k = 254; break;
                case 230: k = 37; break;
                case 231: k = 28; break;
                case 232: k = 31; break;
                case 233: k = 105; break;
                case 234: k = 245; break;
                case 235: k = 159; break;
                case 236: k = 165; break;
                case 237: k = 135; break;
                case 238: k = 132; break;
                case 239: k = 24; break;
                case 240: k = 42; break;
                case 241: k = 50; break;
                case 242: k = 142; break;
                case 243: k = 94; break;
                case 244: k = 179; break;
                case 245: k = 177; break;
                case 246: k = 76; break;
                case 247: k = 134; break;
                case 248: k = 6; break;
                case 249: k = 249; break;
                case 250: k = 207; break;
                case 251: k = 185; break;
                case 252: k = 214; break;
                case 253: k = 95; break;
                case 254: k = 195; break;
                default: k = 154; break;
            }
            final int mixedKey = key2 ^ key3;
            int keyLow = (mixedKey & 0xff) - k;
            if (keyLow < 0) {
                keyLow += 256;
            }
            int keyHigh = ((mixedKey & 0xffff) >>> 8) - k;
            if (keyHigh < 0) {
                keyHigh += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ keyLow);
                    keyLow = ((keyLow >>> 3 | keyLow << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (chars[pos] ^ keyHigh);
                    keyHigh = ((keyHigh >>> 3 | keyHigh << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
}
