package com.intellij.ide.action.wrap;

import com.intellij.ide.action.AssetContext;
import com.intellij.ide.action.CacheEntry;
import com.intellij.ide.action.Formatter;
import com.intellij.ide.action.LicenseFeature;
import com.intellij.ide.action.LicenseInfo;
import com.intellij.ide.action.ProductContext;
import com.intellij.ide.action.dialogs.DialogPresenter;
import com.intellij.ide.action.dialogs.Notifier;
import com.intellij.ide.dialogs.TooltipProvider;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.license.model.AssetEntry;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.SmartList;
import com.jetbrains.crypto.ByteSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.ide.PooledThreadExecutor;

public abstract class AbstractPluginChecker extends LicenseFeature {
  protected static final Logger LOG;
  protected final ReminderScheduler scheduler;
  protected final List<UrlBuilder> entries;
  private volatile boolean restarting;
  private final AtomicBoolean busy;
  private static boolean debugEnabled;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    long loggerKey = 9768085369560L;
    String[] strings = new String[21];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char partLength = '\u0003';
    setDebug(true);
    int position = -1;
    int seed = 78;
    boolean lastBlock = false;
    // The encoded blocks hold length-prefixed parts; each part is unmasked with a rotating XOR table.
    while (true) {
      position++;
      char[] chars = encoded.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 71;
            break;
          case 1:
            mask = 56;
            break;
          case 2:
            mask = 26;
            break;
          case 3:
            mask = 57;
            break;
          case 4:
            mask = 11;
            break;
          case 5:
            mask = 25;
            break;
          default:
            mask = 107;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += partLength;
      if (position < encodedLength) {
        partLength = encoded.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      encoded = "";
      encodedLength = encoded.length();
      partLength = '\u0015';
      position = -1;
      seed = 111;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[21];
    LOG = Logger.getInstance(decryptString(1329705150 + (char) -19090, 1329705150 + (char) -24591, (int) loggerKey));
  }

  protected AbstractPluginChecker(final ReminderScheduler scheduler) {
    super();
    this.entries = new SmartList<>();
    this.restarting = false;
    this.busy = new AtomicBoolean(false);
    this.scheduler = scheduler;
  }

  protected void restartApp(final int high, final long low) {
    this.restarting = true;
    final boolean testMode = isTestMode();
    final Application application = ApplicationManager.getApplication();
    if (!testMode && application == null) {
      System.exit(7);
      return;
    }
    application.invokeLater(() -> application.exit(true, true, false), ModalityState.NON_MODAL);
  }

  public void scheduleNextCheck(final int high, final int low) {
    final long key = ((long) high << 32 | (long) low << 32 >>> 32) ^ 0x247350f14105L;
    this.scheduler.schedule(60000L, key >>> 32, (int) (key << 32 >>> 32), this);
  }

  @Override
  @NotNull
  public final Collection getPendingItems(final int high, final short mid, final int low) {
    final boolean testMode = isTestMode();
    if (testMode) {
      return this.entries;
    }
    if (this.entries.isEmpty()) {
      return Collections.emptyList();
    }
    final SmartList<LicenseInfo> pending = new SmartList<>();
    for (final UrlBuilder urlBuilder : this.entries) {
      if (mid >= 0) {
        break;
      }
      pending.add(new LicenseInfo(urlBuilder.getContext(), urlBuilder.getCacheEntry(), true,
          urlBuilder.getDescriptor().isLicenseOptional()));
    }
    return pending;
  }

  @Override
  public void checkAll(@NotNull final long key, @NotNull final ProductContext context) {
    final long processKey = key ^ 0xddc035eb856L;
    final int processHigh = (int) (processKey >>> 32);
    final int processMid = (int) (processKey << 32 >>> 48);
    final int processLow = (int) (processKey << 48 >>> 48);
    final long loadKey = key ^ 0x3cac8afb67e1L;
    final int loadHigh = (int) (loadKey >>> 32);
    final int loadMid = (int) (loadKey << 32 >>> 48);
    final int loadLow = (int) (loadKey << 48 >>> 48);
    final long dialogKey = key ^ 0x5c45fdf59459L;
    final int dialogHigh = (int) (dialogKey >>> 56);
    final int dialogMid = (int) (dialogKey << 8 >>> 32);
    final int dialogLow = (int) (dialogKey << 40 >>> 40);
    final long applyKey = key ^ 0x3bf48758f567L;
    final int applyHigh = (int) (applyKey >>> 32);
    final int applyMid = (int) (applyKey << 32 >>> 48);
    final int applyLow = (int) (applyKey << 48 >>> 48);
    final long scheduleKey = key ^ 0x48082dd07604L;
    final long scheduleHigh = scheduleKey >>> 32;
    final int scheduleLow = (int) (scheduleKey << 32 >>> 32);
    final long filterKey = key ^ 0x65f5ca580fb2L;
    final int filterHigh = (int) (filterKey >>> 32);
    final int filterMid = (int) (filterKey << 32 >>> 48);
    final int filterLow = (int) (filterKey << 48 >>> 48);
    final long sortKey = key ^ 0x7e69da11ae4fL;
    final int sortHigh = (int) (sortKey >>> 32);
    final long sortLow = sortKey << 32 >>> 32;
    final long activeKey = key ^ 0x1cd6c943d275L;
    final int activeHigh = (int) (activeKey >>> 32);
    final int activeMid = (int) (activeKey << 32 >>> 48);
    final int activeLow = (int) (activeKey << 48 >>> 48);
    final boolean debug = isDebug();
    this.loadEnabledPlugins(loadHigh, loadMid, (char) loadLow);
    for (final UrlBuilder urlBuilder : this.entries) {
      if (debug && !urlBuilder.getDescriptor().isEnabled()) {
        continue;
      }
      if (debug && urlBuilder.getAsset() != null) {
        continue;
      }
      // Activate the first cache entry that yields a value, loading it if needed.
      final Iterator iterator = filterByLicense(urlBuilder.getCacheEntries(), sortHigh, sortLow).iterator();
      while (iterator.hasNext()) {
        final CacheEntry cacheEntry = (CacheEntry) iterator.next();
        if (cacheEntry.getValue() == null) {
          cacheEntry.apply(applyHigh, (short) applyMid, applyLow);
        }
        if (cacheEntry.getValue() != null) {
          urlBuilder.setActiveEntry(cacheEntry, false, activeHigh, (char) activeMid, (short) activeLow);
          break;
        }
      }
    }
    final ProductContext next = new ChainedProductContext(this, context);
    final Collection filtered = this.filterEntries(true, filterHigh, filterMid, (short) filterLow, null);
    final boolean empty = filtered.isEmpty();
    if (debug && !empty) {
      this.scheduler.schedule(900000L, scheduleHigh, scheduleLow, this);
      this.runInBackground(((UrlBuilder) filtered.iterator().next()).getContext(), next, (byte) dialogHigh, dialogMid,
          dialogLow, null);
      return;
    }
    if (!debug && key <= 0L) {
      return;
    }
    this.processEntries(next, processHigh, processMid, (char) processLow);
  }

  protected final void loadEnabledPlugins(final int high, final int mid, final char low) {
    final long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
    final long builderKey = key ^ 0x3b370f7dd071L;
    final int builderHigh = (int) (builderKey >>> 48);
    final int builderMid = (int) (builderKey << 16 >>> 32);
    final int builderLow = (int) (builderKey << 48 >>> 48);
    final boolean testMode = isTestMode();
    final Iterator<? extends IdeaPluginDescriptor> iterator = PluginManagerCore.getEnabledPluginRawList().iterator();
    do {
      if (!iterator.hasNext()) {
        return;
      }
      final IdeaPluginDescriptor pluginDescriptor = iterator.next();
      final String productCode = pluginDescriptor.getProductCode();
      if (mid > 0 && productCode != null) {
        this.entries.add(new UrlBuilder((char) builderHigh, this, builderMid, (char) builderLow, pluginDescriptor));
      }
    } while (!testMode);
  }

  protected Collection filterEntries(final boolean includeAgreements, final int high, final int mid, final short low,
      final Predicate predicate) {
    final long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
    final long applicableKey = key ^ 0x345097a17c84L;
    final int applicableHigh = (int) (applicableKey >>> 32);
    final int applicableMid = (int) (applicableKey << 32 >>> 56);
    final int applicableLow = (int) (applicableKey << 40 >>> 40);
    final long checkKey = key ^ 0x5ce9188d157fL;
    final int checkHigh = (int) (checkKey >>> 32);
    final long checkLow = checkKey << 32 >>> 32;
    final long licenseKey = key ^ 0x584a008b1c6cL;
    final int licenseHigh = (int) (licenseKey >>> 32);
    final long licenseLow = licenseKey << 32 >>> 32;
    final boolean testMode = isTestMode();
    boolean collectAgreements = this.entries.isEmpty();
    if (!testMode) {
      if (collectAgreements) {
        return Collections.emptyList();
      }
      collectAgreements = includeAgreements;
    }
    if (collectAgreements) {
      // Plugins without an asset try to obtain one from the available agreement sources.
      final List<UrlBuilder> pending = new SmartList<>();
      final List<AssetEntry> sources = new SmartList<>();
      final AssetEntry productAsset = this.getProductLicense(licenseHigh, licenseLow).getAsset();
      if (!testMode && productAsset instanceof AgreementSource) {
        sources.add(productAsset);
      }
      for (final UrlBuilder urlBuilder : this.entries) {
        if (testMode || urlBuilder.getDescriptor().isEnabled()) {
          final AssetEntry asset = urlBuilder.getAsset();
          if (mid >= 0 && !testMode && asset == null) {
            pending.add(urlBuilder);
          }
          else if (!testMode && asset instanceof AgreementSource) {
            sources.add(asset);
          }
        }
        if (testMode) {
          break;
        }
      }
      for (final UrlBuilder urlBuilder : pending) {
        for (final AssetEntry source : sources) {
          if (this.isApplicable(urlBuilder, source, applicableHigh, (byte) applicableMid, applicableLow)) {
            break;
          }
        }
      }
    }
    final List<UrlBuilder> result = new SmartList<>();
    for (final UrlBuilder urlBuilder : this.entries) {
      if (!testMode && !urlBuilder.getDescriptor().isEnabled()) {
        if (high > 0) {
          continue;
        }
        return result;
      }
      final CacheEntry cacheEntry = urlBuilder.getCacheEntry();
      final RunMode runMode = cacheEntry == null
          ? RunMode.ASK
          : this.checkEntry(urlBuilder, cacheEntry, checkHigh, predicate, checkLow);
      boolean allowed = runMode.isAllowed();
      if (mid > 0 && !testMode && !allowed) {
        allowed = urlBuilder.getDescriptor().isLicenseOptional();
      }
      if (!testMode && !allowed) {
        result.add(urlBuilder);
      }
      if (testMode) {
        break;
      }
    }
    return result;
  }

  @NotNull
  protected RunMode checkEntry(final UrlBuilder urlBuilder, final CacheEntry cacheEntry, final int high,
      final Predicate predicate, final long low) {
    final long key = (long) high << 32 | low << 32 >>> 32;
    final long stateKey = key ^ 0x51aee73c53c3L;
    final int stateHigh = (int) (stateKey >>> 32);
    final int stateMid = (int) (stateKey << 32 >>> 48);
    final int stateLow = (int) (stateKey << 48 >>> 48);
    final boolean debug = isDebug();
    try {
      final AssetEntry value = cacheEntry.getValue();
      if (value == null) {
        return RunMode.ASK;
      }
      final boolean skipTest = high > 0 && debug && predicate == null;
      if (!skipTest && !predicate.test(value)) {
        return RunMode.ASK;
      }
      cacheEntry.setState(stateHigh, (char) stateMid, stateLow);
    }
    catch (LicenseExpiredException ex) {
      LOG.info(urlBuilder.getPluginName() + decryptString(-1013433240 + -(char) -19214, -1013433240 - 32411, (int) key));
      return RunMode.ASK;
    }
    catch (LicenseValidationException ex) {
      LOG.info(urlBuilder.getPluginName() + decryptString(-1013433240 + -(char) -19213, -1013433240 - 16039, (int) key)
          + Formatter.format(decryptString(-1013433240 + -(char) -19211, -1013433240 + -(char) -26963, (int) key)));
      return RunMode.ASK;
    }
    catch (LicenseCorruptedException ex) {
      LOG.info(urlBuilder.getPluginName() + decryptString(-1013433240 + -(char) -19220, -1013433240 + -(char) -32139, (int) key)
          + Formatter.format(decryptString(-1013433240 + -(char) -19221, 1013433240 + (char) -22242, (int) key)));
      return RunMode.ASK;
    }
    catch (LicenseEmptyException ex) {
      return RunMode.ASK;
    }
    return RunMode.OK;
  }

  private boolean isApplicable(@NotNull final UrlBuilder urlBuilder, @NotNull final AssetEntry asset, final int high,
      final byte mid, final int low) {
    final long key = (long) high << 32 | (long) mid << 56 >>> 32 | (long) low << 40 >>> 40;
    final long policyKey = key ^ 0x6370909a0d72L;
    final int policyHigh = (int) (policyKey >>> 32);
    final int policyMid = (int) (policyKey << 32 >>> 48);
    final int policyLow = (int) (policyKey << 48 >>> 48);
    final long versionKey = key ^ 0x51a595daf23L;
    final int versionHigh = (int) (versionKey >>> 32);
    final int versionMid = (int) (versionKey << 32 >>> 48);
    final int versionLow = (int) (versionKey << 48 >>> 48);
    final long slotKey = key ^ 0x5c156540114L;
    final int slotHigh = (int) (slotKey >>> 32);
    final int slotMid = (int) (slotKey << 32 >>> 48);
    final int slotLow = (int) (slotKey << 48 >>> 48);
    final long suiteKey = key ^ 0x176206d4d97fL;
    final int suiteHigh = (int) (suiteKey >>> 48);
    final int suiteMid = (int) (suiteKey << 16 >>> 32);
    final int suiteLow = (int) (suiteKey << 48 >>> 48);
    final long assetKey = key ^ 0x42f686ccf442L;
    final long assetHigh = assetKey >>> 8;
    final int assetLow = (int) (assetKey << 56 >>> 56);
    final long bundledKey = key ^ 0x176206d4d97fL;
    final int bundledHigh = (int) (bundledKey >>> 48);
    final int bundledMid = (int) (bundledKey << 16 >>> 32);
    final int bundledLow = (int) (bundledKey << 48 >>> 48);
    final long componentKey = key ^ 0x6ee46d7bb387L;
    final int componentHigh = (int) (componentKey >>> 32);
    final int componentMid = (int) (componentKey << 32 >>> 48);
    final int componentLow = (int) (componentKey << 48 >>> 48);
    final long bundledAssetKey = key ^ 0x342f2fa97969L;
    final int bundledAssetHigh = (int) (bundledAssetKey >>> 32);
    final int bundledAssetMid = (int) (bundledAssetKey << 32 >>> 48);
    final int bundledAssetLow = (int) (bundledAssetKey << 48 >>> 48);
    final long activeKey = key ^ 0x4d7394baa143L;
    final int activeHigh = (int) (activeKey >>> 32);
    final int activeMid = (int) (activeKey << 32 >>> 48);
    final int activeLow = (int) (activeKey << 48 >>> 48);
    final boolean testMode = isTestMode();
    boolean result = asset instanceof AgreementSource;
    if (testMode) {
      return result;
    }
    if (!result) {
      return false;
    }
    final ReportPolicy policy = ((AgreementSource) asset).getReportPolicy();
    if (policy == null) {
      return false;
    }
    if (!Boolean.TRUE.equals(policy.evaluate(new DnsConfig(urlBuilder.getProductCode()), policyHigh, (char) policyMid,
        (short) policyLow))) {
      return false;
    }
    result = asset instanceof SuiteAsset;
    if (low > 0) {
      if (result) {
        final SuiteAssetEntry suiteEntry = (SuiteAssetEntry) urlBuilder.getComponent(componentHigh, (char) componentMid,
            componentLow, SuiteAssetEntry.class);
        if (mid >= 0 && suiteEntry == null) {
          return false;
        }
        if (suiteEntry.getAsset(slotHigh, (char) slotMid, slotLow) != null) {
          return false;
        }
        try {
          final SuiteAsset suiteAsset = (SuiteAsset) asset;
          suiteEntry.setAsset((short) suiteHigh, suiteMid, suiteLow,
              new SuiteAsset(suiteAsset.getId(), suiteAsset.getOwner(), urlBuilder.getProductCode(),
                  urlBuilder.getProductVersion(versionHigh, (short) versionMid, versionLow), suiteAsset.getStartDate(),
                  suiteAsset.getEndDate(), assetHigh, (byte) assetLow));
          urlBuilder.setActiveEntry(suiteEntry, true, activeHigh, (char) activeMid, (short) activeLow);
          return true;
        }
        catch (Throwable e) {
          return false;
        }
      }
      result = asset instanceof BundledAsset;
    }
    if (!result) {
      return false;
    }
    final BundledAssetEntry bundledEntry = (BundledAssetEntry) urlBuilder.getComponent(componentHigh,
        (char) componentMid, componentLow, BundledAssetEntry.class);
    if (mid >= 0 && bundledEntry == null) {
      return false;
    }
    if (bundledEntry.getAsset() != null) {
      return false;
    }
    try {
      final BundledAsset bundledAsset = (BundledAsset) asset;
      bundledEntry.setAsset((short) bundledHigh, bundledMid, bundledLow,
          new BundledAsset(bundledAsset.getId(), bundledAssetHigh, urlBuilder.getProductCode(), (short) bundledAssetMid,
              urlBuilder.getProductVersion(versionHigh, (short) versionMid, versionLow), bundledAssetLow));
      urlBuilder.setActiveEntry(bundledEntry, true, activeHigh, (char) activeMid, (short) activeLow);
      return true;
    }
    catch (Throwable e) {
      return false;
    }
  }

  @Override
  public boolean hasPending(final int high, final int mid, final short low) {
    final boolean inverted = true ^ isTestMode();
    return inverted ^ this.entries.isEmpty();
  }

  protected void processEntries(final ProductContext productContext, final int high, final int mid, final char low) {
    final long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
    final long prepareKey = key ^ 0x1a23bb64eebeL;
    final int prepareHigh = (int) (prepareKey >>> 48);
    final int prepareMid = (int) (prepareKey << 16 >>> 48);
    final int prepareLow = (int) (prepareKey << 32 >>> 32);
    final long scheduleKey = key ^ 0x45d42e8ece52L;
    final long scheduleHigh = scheduleKey >>> 32;
    final int scheduleLow = (int) (scheduleKey << 32 >>> 32);
    final long enableKey = key ^ 0x15f5f2358d2aL;
    final int enableHigh = (int) (enableKey >>> 48);
    final int enableMid = (int) (enableKey << 16 >>> 48);
    final int enableLow = (int) (enableKey << 32 >>> 32);
    final boolean testMode = isTestMode();
    this.prepare((char) prepareHigh, (char) prepareMid, prepareLow);
    try {
      productContext.proceed();
    }
    catch (Throwable t) {
      for (final UrlBuilder urlBuilder : this.entries) {
        final CacheEntry cacheEntry = urlBuilder.getCacheEntry();
        if (testMode) {
          throw t;
        }
        if (cacheEntry != null) {
          cacheEntry.setEnabled((short) enableHigh, (short) enableMid, enableLow);
        }
      }
      this.scheduler.schedule(1200000L, scheduleHigh, scheduleLow, this);
      throw t;
    }
    for (final UrlBuilder urlBuilder : this.entries) {
      final CacheEntry cacheEntry = urlBuilder.getCacheEntry();
      if (testMode) {
        return;
      }
      if (cacheEntry != null) {
        cacheEntry.setEnabled((short) enableHigh, (short) enableMid, enableLow);
      }
    }
    this.scheduler.schedule(1200000L, scheduleHigh, scheduleLow, this);
  }

  final void notifyError(final int high, final Application application, @Nullable final AssetContext assetContext,
      @Nullable final ByteSource byteSource, final char mid, final int low) {
    final long key = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
    final long notifyKey = key ^ 0xf01d190d9dL;
    final int notifyHigh = (int) (notifyKey >>> 48);
    final int notifyMid = (int) (notifyKey << 16 >>> 48);
    final int notifyLow = (int) (notifyKey << 32 >>> 32);
    final boolean debug = isDebug();
    final String message = byteSource == null ? null : (String) byteSource.message;
    if (mid > '\0') {
      // Only one license dialog at a time; otherwise fall back to a notification.
      if (debug && !this.busy.getAndSet(true)) {
        application.invokeLater(() -> {
          final long dialogKey = 0x749a6d26a9f6L ^ 0x55ce8191f4edL;
          runInBackground(assetContext, ProductContext.EMPTY, (byte) (int) (dialogKey >>> 56),
              (int) (dialogKey << 8 >>> 32), (int) (dialogKey << 40 >>> 40), message);
        }, ModalityState.NON_MODAL);
        if (high > 0) {
          return;
        }
      }
    }
    else if (debug) {
      return;
    }
    String title = message;
    if (debug) {
      if (message == null) {
        return;
      }
      title = (String) byteSource.title;
      if (title == null || title.isEmpty()) {
        title = decryptString(-1674943530 - -(char) -11182, 1674943530 - (char) -3820, (int) key);
      }
    }
    Notifier.showNotification((char) notifyHigh, title, message, (char) notifyMid, notifyLow, NotificationType.ERROR);
  }

  protected final boolean runInBackground(final AssetContext assetContext, final ProductContext productContext,
      @Nullable final byte high, final int mid, final int low, @Nullable final String message) {
    final long key = (long) high << 56 | (long) mid << 32 >>> 8 | (long) low << 40 >>> 40;
    final boolean debug = isDebug();
    if (assetContext != null) {
      final StringBuilder builder = new StringBuilder()
          .append(decryptString(-323611830 - -(char) -2380, -323480760 + -(char) -4861, (int) key))
          .append(assetContext.getDisplayName())
          .append(decryptString(-323611830 - -(char) -2382, -323480760 + -(char) -9965, (int) key));
      String reason = message;
      if (debug) {
        reason = reason == null ? decryptString(-323611830 - -(char) -2397, -323480760 + -(char) -6408, (int) key) : message;
      }
      final String logMessage = builder.append(reason).toString();
      PooledThreadExecutor.INSTANCE.submit(() -> {
        AbstractPluginChecker.LOG.info(logMessage);
      });
    }
    return Notifier.invokeSafely(() -> {
      final long taskKey = 78085581606448L;
      final long restartKey = taskKey ^ 0x25e0b4b8180dL;
      final int restartHigh = (int) (restartKey >>> 32);
      final long restartLow = restartKey << 32 >>> 32;
      final long createKey = taskKey ^ 0x6ef881826a0eL;
      final int createHigh = (int) (createKey >>> 32);
      final int createMid = (int) (createKey << 32 >>> 40);
      final int createLow = (int) (createKey << 56 >>> 56);
      final long showKey = taskKey ^ 0x5f71e21cc7cL;
      final int showHigh = (int) (showKey >>> 32);
      final int showMid = (int) (showKey << 32 >>> 48);
      final int showLow = (int) (showKey << 48 >>> 48);
      if (isTestMode() || this.restarting) {
        this.restartApp(restartHigh, restartLow);
        return;
      }
      this.busy.set(true);
      try {
        DialogPresenter.show(showHigh, (char) showMid, showLow,
            this.createTask(assetContext, createHigh, productContext, createMid, message, (byte) createLow));
      }
      finally {
        this.busy.set(false);
      }
    });
  }

  @NotNull
  protected TooltipProvider createTask(final AssetContext assetContext, final int high,
      @Nullable final ProductContext productContext, final int mid, @Nullable final String message, final byte low) {
    final long key = ((long) high << 32 | (long) mid << 40 >>> 32 | (long) low << 56 >>> 56) ^ 0x7907b5109b3dL;
    return new PluginLicenseDialog((short) (int) (key >>> 48), this, assetContext, productContext, message,
        (int) (key << 16 >>> 32), (short) (int) (key << 48 >>> 48));
  }

  // Moves the first entry that holds a value after loading to the front; otherwise keeps the order.
  protected static Collection filterByLicense(final Collection collection, final int high, final long low) {
    final long key = (long) high << 32 | low << 32 >>> 32;
    final long stateKey = key ^ 0x16dbeff8e741L;
    final int stateHigh = (int) (stateKey >>> 32);
    final int stateMid = (int) (stateKey << 32 >>> 48);
    final int stateLow = (int) (stateKey << 48 >>> 48);
    final long applyKey = key ^ 0x459d5d495b28L;
    final int applyHigh = (int) (applyKey >>> 32);
    final int applyMid = (int) (applyKey << 32 >>> 48);
    final int applyLow = (int) (applyKey << 48 >>> 48);
    CacheEntry selected = null;
    final boolean testMode = isTestMode();
    final Iterator iterator = collection.iterator();
    while (iterator.hasNext()) {
      final CacheEntry cacheEntry = (CacheEntry) iterator.next();
      try {
        cacheEntry.apply(applyHigh, (short) applyMid, applyLow);
        if (!testMode && cacheEntry.getValue() == null) {
          continue;
        }
        cacheEntry.setState(stateHigh, (char) stateMid, stateLow);
      }
      catch (Exception ex) {
        if (!testMode) {
          continue;
        }
      }
      selected = cacheEntry;
      break;
    }
    if (selected == null) {
      return Collections.unmodifiableCollection(collection);
    }
    final List<Object> list = new ArrayList<>();
    list.add(selected);
    for (final Object item : collection) {
      if (high > 0 && item != selected) {
        list.add(item);
      }
      if (testMode) {
        break;
      }
    }
    return Collections.unmodifiableCollection(list);
  }

  @Override
  public void onPluginsChanged(final short high, final int mid, final char low) {
    final long key = ((long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48) ^ 0x76b6d606d8c0L;
    this.runInBackground(null, ProductContext.EMPTY, (byte) (int) (key >>> 56), (int) (key << 8 >>> 32),
        (int) (key << 40 >>> 40), null);
  }

  public int getPriority() {
    return 30;
  }

  protected boolean containsEntry(final char high, final short mid, final AssetContext assetContext, final int low) {
    final boolean testMode = isTestMode();
    for (final UrlBuilder urlBuilder : this.entries) {
      final boolean matches = urlBuilder.getContext().equals(assetContext);
      if (testMode) {
        return matches;
      }
      if (matches) {
        urlBuilder.refresh();
        return true;
      }
    }
    return false;
  }

  public static void setDebug(final boolean debugEnabled) {
    AbstractPluginChecker.debugEnabled = debugEnabled;
  }

  public static boolean isDebug() {
    return debugEnabled;
  }

  public static boolean isTestMode() {
    return !isDebug();
  }

  private static String decryptString(final int high, final int mid, final int low) {
    final int index = (high ^ low ^ 0x54f6) & 0xFFFF;
    if (AbstractPluginChecker.decodedStrings[index] == null) {
      final char[] charArray = AbstractPluginChecker.encodedStrings[index].toCharArray();
      final int[] offsets = {
          2, 85, 84, 140, 16, 163, 51, 4, 141, 11, 170, 217, 17, 68, 10, 109,
          184, 254, 192, 136, 248, 218, 240, 14, 131, 44, 71, 252, 111, 0, 185, 58,
          146, 57, 162, 183, 43, 112, 157, 208, 165, 203, 92, 26, 104, 225, 246, 81,
          114, 214, 172, 173, 212, 239, 211, 201, 55, 126, 90, 188, 122, 215, 232, 82,
          37, 250, 42, 154, 150, 117, 125, 206, 105, 167, 101, 204, 142, 205, 164, 147,
          221, 96, 152, 118, 176, 95, 199, 76, 155, 255, 77, 99, 124, 9, 133, 223,
          108, 13, 139, 145, 242, 153, 230, 30, 181, 24, 245, 202, 106, 194, 93, 137,
          197, 62, 29, 149, 189, 38, 98, 132, 182, 228, 49, 191, 19, 207, 186, 20,
          53, 74, 12, 237, 103, 121, 73, 249, 80, 158, 23, 107, 224, 61, 210, 220,
          115, 1, 180, 113, 31, 190, 48, 195, 148, 135, 177, 56, 32, 219, 128, 144,
          138, 7, 134, 179, 143, 6, 251, 41, 127, 5, 159, 119, 235, 60, 3, 175,
          253, 236, 160, 231, 174, 59, 209, 198, 50, 120, 65, 75, 216, 102, 171, 166,
          129, 110, 227, 67, 83, 168, 238, 27, 130, 229, 169, 156, 89, 88, 187, 36,
          151, 35, 69, 94, 79, 54, 193, 243, 87, 40, 161, 15, 233, 100, 241, 78,
          70, 34, 234, 18, 46, 52, 178, 39, 244, 222, 123, 196, 86, 47, 21, 8,
          63, 64, 247, 116, 45, 200, 213, 28, 33, 97, 226, 22, 91, 66, 72, 25
      };
      final int offset = offsets[charArray[0] & 0xFF];
      int evenKey = (((mid ^ low) & 0xFF) - offset) & 0xFF;
      int oddKey = ((((mid ^ low) & 0xFFFF) >>> 8) - offset) & 0xFF;
      for (int j = 0; j < charArray.length; ++j) {
        if (j % 2 == 0) {
          charArray[j] = (char) (charArray[j] ^ evenKey);
          evenKey = (evenKey >>> 3 | evenKey << 5);
          evenKey = (evenKey ^ charArray[j]) & 0xFF;
        }
        else {
          charArray[j] = (char) (charArray[j] ^ oddKey);
          oddKey = (oddKey >>> 3 | oddKey << 5);
          oddKey = (oddKey ^ charArray[j]) & 0xFF;
        }
      }
      AbstractPluginChecker.decodedStrings[index] = new String(charArray).intern();
    }
    return AbstractPluginChecker.decodedStrings[index];
  }
}
