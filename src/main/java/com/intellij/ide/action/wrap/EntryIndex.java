package com.intellij.ide.action.wrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import com.intellij.asset.data.AssetEntry;
import com.intellij.ide.action.AssetContext;
import com.intellij.ide.action.CacheEntry;
import com.intellij.ide.action.LicenseInfo;
import com.intellij.ide.action.ProductContext;
import com.intellij.ide.dialogs.TooltipProvider;
import internal.reflect.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.ide.PooledThreadExecutor;

class EntryIndex implements TooltipProvider {
  private final AssetContext  item;
  private final ProductContext productInfo;
  private final  String title;
  private final  Map<AssetContext, ActionLookup> entries;
  final AbstractPluginChecker checker;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

   EntryIndex(short months, AbstractPluginChecker checker, AssetContext psiElement, ProductContext productInfo, String actionTitle, int keyMid, short keyLow) {
      try {
         long key = (long)months << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
         boolean TEST_MODE = AbstractPluginChecker.isDebug();

         this.checker = checker;
         this.entries = new HashMap<>();
         this.item = psiElement;
         this.productInfo = productInfo;
         this.title = actionTitle;

         List checkerEntries = checker.entries;
         Object[] iteratorArgs = ReflectionHelper.noArgs();
         Method iteratorMethod = ReflectionHelper.lookup(9178658326599232030L, key);
         Iterator value;
         try {
            value = (Iterator)iteratorMethod.invoke(checkerEntries, iteratorArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // the loop only goes on while the runtime flag is set
         do {
            Object[] hasNextArgs = ReflectionHelper.noArgs();
            Method hasNextMethod = ReflectionHelper.lookup(9167460120369473999L, key);
            boolean hasNext;
            try {
               hasNext = (Boolean)hasNextMethod.invoke(value, hasNextArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (!hasNext) {
               return;
            }

            Object[] nextArgs = ReflectionHelper.noArgs();
            Method nextMethod = ReflectionHelper.lookup(9177719005364751193L, key);
            Object next;
            try {
               next = nextMethod.invoke(value, nextArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            ActionLookup varHandle = (ActionLookup)next;

            Map entryMap = this.entries;
            Object[] putArgs = ReflectionHelper.argsOf(varHandle.getKey(), varHandle);
            Method putMethod = ReflectionHelper.lookup(9174626040829781224L, key);
            try {
               putMethod.invoke(entryMap, putArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } while (TEST_MODE);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public AssetContext findItem() {
      boolean TEST_MODE = AbstractPluginChecker.isDebug();
      AssetContext current = this.item;
      if (!TEST_MODE) {
         return current;
      }

      return current != null ? this.item : this.getItem();
   }

   @Override
   @Nullable
   public String getTitle() {
      return this.title;
   }

   @Override
   public AssetContext getItem() {
      return null;
   }

   @Override
   public Collection getItems(long key) {
      try {
         Map entryMap = this.entries;
         Object[] valuesArgs = ReflectionHelper.noArgs();
         Method valuesMethod = ReflectionHelper.lookup(-6543773642389505475L, key);
         Object values;
         try {
            values = valuesMethod.invoke(entryMap, valuesArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] wrapArgs = ReflectionHelper.argsOf(values);
         Method wrapMethod = ReflectionHelper.lookup(-6534503608163884056L, key);
         try {
            return (Collection)wrapMethod.invoke(null, wrapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public LicenseInfo createEntry(char keyHigh, long keyLow, AssetContext psiElement) {
      try {
         long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
         Map entryMap = this.entries;
         Object[] getArgs = ReflectionHelper.argsOf(psiElement);
         Method getMethod = ReflectionHelper.lookup(1173451577444108123L, key);
         Object found;
         try {
            found = getMethod.invoke(entryMap, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ActionLookup actionLookup = (ActionLookup)found;
         return actionLookup != null ? new LicenseInfo(psiElement, actionLookup.getValue(), true, actionLookup.getEntry().isLicenseOptional()) : null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @NotNull
   public Collection getEntries(int keyHigh, byte keyMid, AssetContext psiElement, int keyLow) {
      try {
         long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
         boolean TEST_MODE = AbstractPluginChecker.isDebug();
         Map entryMap = this.entries;
         Object[] getArgs = ReflectionHelper.argsOf(psiElement);
         Method getMethod = ReflectionHelper.lookup(-6008715947819320433L, key);
         Object found;
         try {
            found = getMethod.invoke(entryMap, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ProductInfo currentInfo = (ProductInfo)found;
         Collection productEntries;
         if (TEST_MODE && currentInfo == null) {
            Object[] fallbackArgs = ReflectionHelper.noArgs();
            Method fallbackMethod = ReflectionHelper.lookup(-6012946675921923280L, key);
            try {
               productEntries = (List)fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } else {
            productEntries = currentInfo.getCacheEntries();
         }

         if (keyHigh > 0) {
            if (productEntries != null) {
               return productEntries;
            }

            reportError(0);
         }

         return productEntries;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String getTooltipText(AssetContext psiElement, byte keyHigh, long key) {
      try {
         key = (long)keyHigh << 56 | key << 8 >>> 8;
         boolean TEST_MODE = AbstractPluginChecker.isTestMode();
         String tooltipText = null;
         Map entryMap = this.entries;
         Object[] getArgs = ReflectionHelper.argsOf(psiElement);
         Method getMethod = ReflectionHelper.lookup(6872209744863086669L, key);
         Object found;
         try {
            found = getMethod.invoke(entryMap, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ActionLookup actionLookup = (ActionLookup)found;
         if (actionLookup != null || TEST_MODE) {
            tooltipText = actionLookup.getEntry().getName();
         }

         return tooltipText != null || TEST_MODE ? tooltipText : psiElement.getDisplayName();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public LicenseInfo resolveEntry(short months, AssetContext psiElement, int keyMid, CacheEntry entry, char keyLow) {
      try {
         long key = (long)months << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
         long checkKey = key ^ 0xc962e0df30L;
         int checkPart1 = (int)(checkKey >>> 32);
         long checkPart2 = checkKey << 32 >>> 32;
         long recordKey = key ^ 0x38f5a672d130L;
         int recordPart1 = (int)(recordKey >>> 32);
         int recordPart2 = (int)(recordKey << 32 >>> 48);
         int recordPart3 = (int)(recordKey << 48 >>> 48);
         long notifyKey = key ^ 0x2e2a080f9315L;
         int notifyPart1 = (int)(notifyKey >>> 48);
         int notifyPart2 = (int)(notifyKey << 16 >>> 48);
         int notifyPart3 = (int)(notifyKey << 32 >>> 32);
         long createKey = key ^ 0x4d61dfe81cd1L;
         int createPart1 = (int)(createKey >>> 48);
         long createPart2 = createKey << 16 >>> 16;
         long filterKey = key ^ 0x5c207a6dca4fL;
         int filterPart1 = (int)(filterKey >>> 32);
         int filterPart2 = (int)(filterKey << 32 >>> 48);
         int filterPart3 = (int)(filterKey << 48 >>> 48);
         long bindKey = key ^ 0x250379761788L;
         int bindPart1 = (int)(bindKey >>> 32);
         int bindPart2 = (int)(bindKey << 32 >>> 48);
         int bindPart3 = (int)(bindKey << 48 >>> 48);
         boolean TEST_MODE = AbstractPluginChecker.isDebug();
         Map entryMap = this.entries;
         Object[] getArgs = ReflectionHelper.argsOf(psiElement);
         Method getMethod = ReflectionHelper.lookup(907935607119256458L, key);
         Object found;
         try {
            found = getMethod.invoke(entryMap, getArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         ActionLookup actionLookup = (ActionLookup)found;
         if (actionLookup != null && TEST_MODE) {
            AccessState state = this.checker.checkAccess(actionLookup, entry, checkPart1, null, checkPart2);
            if (state.isGranted()) {
               AssetEntry assetEntry = entry.getAsset();
               if (state == AccessState.FREE_RUN && assetEntry != null) {
                  this.checker.usageLog.record(psiElement.getId(), assetEntry, recordPart1, recordPart2, new Date(), (char)recordPart3);
               }

               actionLookup.bind(entry, true, bindPart1, (char)bindPart2, (short)bindPart3);
               this.checker.filterEntries(true, filterPart1, filterPart2, (short)filterPart3, null);
               this.checker.fireStateChanged((char)notifyPart1, (char)notifyPart2, notifyPart3);
            }
         }

         return this.createEntry((char)createPart1, createPart2, psiElement);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void setItem(int keyHigh, char keyMid, AssetContext psiElement, short keyLow) {
      try {
         long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
         long validKey = key ^ 0x88a068116daL;
         int validPart1 = (int)(validKey >>> 32);
         int validPart2 = (int)(validKey << 32 >>> 48);
         int validPart3 = (int)(validKey << 48 >>> 48);
         long entriesKey = key ^ 0x3ff1b17f1b97L;
         int entriesPart1 = (int)(entriesKey >>> 32);
         int entriesPart2 = (int)(entriesKey << 32 >>> 56);
         int entriesPart3 = (int)(entriesKey << 40 >>> 40);
         long notifyKey = key ^ 0x73ea22342887L;
         int notifyPart1 = (int)(notifyKey >>> 48);
         int notifyPart2 = (int)(notifyKey << 16 >>> 48);
         int notifyPart3 = (int)(notifyKey << 32 >>> 32);
         long touchKey = key ^ 0x5fe11d568b08L;
         int touchPart1 = (int)(touchKey >>> 32);
         int touchPart2 = (int)(touchKey << 32 >>> 48);
         int touchPart3 = (int)(touchKey << 48 >>> 48);
         long invalidateKey = key ^ 0x3c9f732bee5aL;
         int invalidatePart1 = (int)(invalidateKey >>> 48);
         int invalidatePart2 = (int)(invalidateKey << 16 >>> 48);
         int invalidatePart3 = (int)(invalidateKey << 32 >>> 32);
         long resolveKey = key ^ 0x5dc02a3bbb92L;
         int resolvePart1 = (int)(resolveKey >>> 48);
         int resolvePart2 = (int)(resolveKey << 16 >>> 32);
         int resolvePart3 = (int)(resolveKey << 48 >>> 48);
         boolean TEST_MODE = AbstractPluginChecker.isDebug();
         Collection entries = this.getEntries(entriesPart1, (byte)entriesPart2, psiElement, entriesPart3);

         try {
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.lookup(-5224287819894303943L, key);
            Iterator iterator;
            try {
               iterator = (Iterator)iteratorMethod.invoke(entries, iteratorArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // the first pass hands over to the second one as soon as it has no entry left to work on
            scan:
            while (true) {
               Object[] hasNextArgs = ReflectionHelper.noArgs();
               Method hasNextMethod = ReflectionHelper.lookup(-5253706700012494367L, key);
               boolean hasNext;
               try {
                  hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object current = null;
               boolean exhausted;
               if (hasNext) {
                  Object[] nextArgs = ReflectionHelper.noArgs();
                  Method nextMethod = ReflectionHelper.lookup(-5227686101084617865L, key);
                  try {
                     current = nextMethod.invoke(iterator, nextArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  exhausted = false;
               } else {
                  exhausted = true;
               }

               while (true) {
                  if (!exhausted) {
                     CacheEntry entry = (CacheEntry)current;
                     try {
                        entry.invalidate((short)invalidatePart1, (short)invalidatePart2, invalidatePart3);
                     } catch (Throwable ignored) {
                     }

                     if (!TEST_MODE) {
                        exhausted = true;
                        continue;
                     }
                     break;
                  }

                  current = new Date();
                  if (keyLow <= 0) {
                     Date now = (Date)current;
                     Object[] secondIteratorArgs = ReflectionHelper.noArgs();
                     Method secondIteratorMethod = ReflectionHelper.lookup(-5224287819894303943L, key);
                     Iterator secondIterator;
                     try {
                        secondIterator = (Iterator)secondIteratorMethod.invoke(entries, secondIteratorArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }

                     while (true) {
                        Object[] secondHasNextArgs = ReflectionHelper.noArgs();
                        Method secondHasNextMethod = ReflectionHelper.lookup(-5253706700012494367L, key);
                        boolean secondHasNext;
                        try {
                           secondHasNext = (Boolean)secondHasNextMethod.invoke(secondIterator, secondHasNextArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        if (!secondHasNext) {
                           break;
                        }

                        Object[] secondNextArgs = ReflectionHelper.noArgs();
                        Method secondNextMethod = ReflectionHelper.lookup(-5227686101084617865L, key);
                        Object candidate;
                        try {
                           candidate = secondNextMethod.invoke(secondIterator, secondNextArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }

                        CacheEntry entry = (CacheEntry)candidate;
                        entry.touch(touchPart1, (short)touchPart2, touchPart3);
                        AssetEntry assetEntry = entry.getAsset();
                        if (!TEST_MODE) {
                           return;
                        }

                        if (keyHigh > 0 && assetEntry == null) {
                           continue;
                        }

                        if (!assetEntry.isValidAt(now, validPart1, (short)validPart2, validPart3)) {
                           this.resolveEntry((short)resolvePart1, psiElement, resolvePart2, entry, (char)resolvePart3);
                           if (keyLow >= 0) {
                              return;
                           }
                           break;
                        }
                     }
                     break scan;
                  }

                  exhausted = false;
               }
            }
         } catch (Throwable e) {
            this.checker.fireStateChanged((char)notifyPart1, (char)notifyPart2, notifyPart3);
            throw e;
         }

         this.checker.fireStateChanged((char)notifyPart1, (char)notifyPart2, notifyPart3);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void setEnabled(boolean enabled, char keyHigh, short months, int keyLow) {
      try {
         long key = (long)keyHigh << 48 | (long)months << 48 >>> 16 | (long)keyLow << 32 >>> 32;
         ExecutorService service = PooledThreadExecutor.INSTANCE;
         Object[] executeArgs = ReflectionHelper.argsOf((Runnable) () -> refresh(enabled));
         Method executeMethod = ReflectionHelper.lookup(8343744316860084932L, key);
         try {
            executeMethod.invoke(service, executeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private void refresh(boolean producetIds) {
      try {
         long key = 82222663560756L;
         long processKey = key ^ 0x3a0ae6bb1f20L;
         int processPart1 = (int)(processKey >>> 32);
         int processPart2 = (int)(processKey << 32 >>> 48);
         int processPart3 = (int)(processKey << 48 >>> 48);
         long restartKey = key ^ 0x2823f745f809L;
         int restartPart1 = (int)(restartKey >>> 32);
         long restartPart2 = restartKey << 32 >>> 32;
         long filterKey = key ^ 0x52232fbda8c4L;
         int filterPart1 = (int)(filterKey >>> 32);
         int filterPart2 = (int)(filterKey << 32 >>> 48);
         int filterPart3 = (int)(filterKey << 48 >>> 48);
         boolean TEST_MODE = AbstractPluginChecker.isDebug();
         if (TEST_MODE && producetIds) {
            this.checker.restartApp(restartPart1, restartPart2);
            return;
         }

         try {
            Collection licenseDetails = this.checker.filterEntries(false, filterPart1, filterPart2, (short)filterPart3, (Predicate<AssetEntry>)EntryIndex::isOptionalEntry);
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.lookup(7955268078854933024L, key);
            Iterator it;
            try {
               it = (Iterator)iteratorMethod.invoke(licenseDetails, iteratorArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            while (true) {
               Object[] hasNextArgs = ReflectionHelper.noArgs();
               Method hasNextMethod = ReflectionHelper.lookup(7930353320575744248L, key);
               boolean hasNext;
               try {
                  hasNext = (Boolean)hasNextMethod.invoke(it, hasNextArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if (!hasNext) {
                  break;
               }

               Object[] nextArgs = ReflectionHelper.noArgs();
               Method nextMethod = ReflectionHelper.lookup(7956405832859589230L, key);
               Object next;
               try {
                  next = nextMethod.invoke(it, nextArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               ((ActionLookup)next).reload();
               if (!TEST_MODE) {
                  return;
               }
            }
         } catch (Throwable e) {
            this.checker.processEntries(this.productInfo, processPart1, processPart2, (char)processPart3);
            throw e;
         }

         this.checker.processEntries(this.productInfo, processPart1, processPart2, (char)processPart3);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static boolean isOptionalEntry(AssetEntry assetEntry) {
      boolean TEST_MODE = AbstractPluginChecker.isTestMode();
      boolean connection = assetEntry instanceof ConnectionInfo;
      if (TEST_MODE) {
         return connection;
      }

      if (!connection) {
         return true;
      }

      return ((ConnectionInfo)assetEntry).isOptional();
   }

   private static void reportError(int productId) {
      long key = 81467840416358L;
      String message = String.format(
            decryptString(900713040 + (char)-28009, -900713040 - 18964, (int)key),
            decryptString(900713040 + (char)-28012, -900713040 - 26673, (int)key),
            decryptString(900713040 + (char)-28011, 900713040 + (char)-26623, (int)key)
      );
      throw new IllegalStateException(message);
   }

   // decodes the string of the slot picked by the arguments once and caches it
   private static String decryptString(int slot, int key, int seed) {
      int index = (slot ^ seed ^ 0x1683) & 0xffff;
      if (decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int base;
         switch(chars[0] & 0xff) {
         case 0:
            base = 134;
            break;
         case 1:
            base = 171;
            break;
         case 2:
            base = 28;
            break;
         case 3:
            base = 255;
            break;
         case 4:
            base = 253;
            break;
         case 5:
            base = 100;
            break;
         case 6:
            base = 173;
            break;
         case 7:
            base = 120;
            break;
         case 8:
            base = 195;
            break;
         case 9:
            base = 60;
            break;
         case 10:
            base = 58;
            break;
         case 11:
            base = 243;
            break;
         case 12:
            base = 30;
            break;
         case 13:
            base = 85;
            break;
         case 14:
            base = 56;
            break;
         case 15:
            base = 225;
            break;
         case 16:
            base = 235;
            break;
         case 17:
            base = 0;
            break;
         case 18:
            base = 14;
            break;
         case 19:
            base = 110;
            break;
         case 20:
            base = 244;
            break;
         case 21:
            base = 152;
            break;
         case 22:
            base = 64;
            break;
         case 23:
            base = 179;
            break;
         case 24:
            base = 145;
            break;
         case 25:
            base = 248;
            break;
         case 26:
            base = 160;
            break;
         case 27:
            base = 102;
            break;
         case 28:
            base = 1;
            break;
         case 29:
            base = 254;
            break;
         case 30:
            base = 119;
            break;
         case 31:
            base = 95;
            break;
         case 32:
            base = 132;
            break;
         case 33:
            base = 150;
            break;
         case 34:
            base = 249;
            break;
         case 35:
            base = 151;
            break;
         case 36:
            base = 51;
            break;
         case 37:
            base = 113;
            break;
         case 38:
            base = 90;
            break;
         case 39:
            base = 138;
            break;
         case 40:
            base = 149;
            break;
         case 41:
            base = 188;
            break;
         case 42:
            base = 185;
            break;
         case 43:
            base = 92;
            break;
         case 44:
            base = 15;
            break;
         case 45:
            base = 13;
            break;
         case 46:
            base = 142;
            break;
         case 47:
            base = 55;
            break;
         case 48:
            base = 40;
            break;
         case 49:
            base = 233;
            break;
         case 50:
            base = 208;
            break;
         case 51:
            base = 123;
            break;
         case 52:
            base = 230;
            break;
         case 53:
            base = 211;
            break;
         case 54:
            base = 234;
            break;
         case 55:
            base = 237;
            break;
         case 56:
            base = 111;
            break;
         case 57:
            base = 114;
            break;
         case 58:
            base = 2;
            break;
         case 59:
            base = 135;
            break;
         case 60:
            base = 6;
            break;
         case 61:
            base = 236;
            break;
         case 62:
            base = 7;
            break;
         case 63:
            base = 176;
            break;
         case 64:
            base = 157;
            break;
         case 65:
            base = 147;
            break;
         case 66:
            base = 229;
            break;
         case 67:
            base = 136;
            break;
         case 68:
            base = 27;
            break;
         case 69:
            base = 122;
            break;
         case 70:
            base = 101;
            break;
         case 71:
            base = 52;
            break;
         case 72:
            base = 207;
            break;
         case 73:
            base = 156;
            break;
         case 74:
            base = 108;
            break;
         case 75:
            base = 238;
            break;
         case 76:
            base = 205;
            break;
         case 77:
            base = 159;
            break;
         case 78:
            base = 169;
            break;
         case 79:
            base = 223;
            break;
         case 80:
            base = 32;
            break;
         case 81:
            base = 68;
            break;
         case 82:
            base = 26;
            break;
         case 83:
            base = 197;
            break;
         case 84:
            base = 96;
            break;
         case 85:
            base = 115;
            break;
         case 86:
            base = 17;
            break;
         case 87:
            base = 168;
            break;
         case 88:
            base = 19;
            break;
         case 89:
            base = 140;
            break;
         case 90:
            base = 200;
            break;
         case 91:
            base = 22;
            break;
         case 92:
            base = 167;
            break;
         case 93:
            base = 246;
            break;
         case 94:
            base = 250;
            break;
         case 95:
            base = 23;
            break;
         case 96:
            base = 93;
            break;
         case 97:
            base = 130;
            break;
         case 98:
            base = 175;
            break;
         case 99:
            base = 163;
            break;
         case 100:
            base = 228;
            break;
         case 101:
            base = 3;
            break;
         case 102:
            base = 47;
            break;
         case 103:
            base = 161;
            break;
         case 104:
            base = 170;
            break;
         case 105:
            base = 240;
            break;
         case 106:
            base = 153;
            break;
         case 107:
            base = 43;
            break;
         case 108:
            base = 24;
            break;
         case 109:
            base = 99;
            break;
         case 110:
            base = 89;
            break;
         case 111:
            base = 91;
            break;
         case 112:
            base = 187;
            break;
         case 113:
            base = 221;
            break;
         case 114:
            base = 192;
            break;
         case 115:
            base = 11;
            break;
         case 116:
            base = 196;
            break;
         case 117:
            base = 12;
            break;
         case 118:
            base = 224;
            break;
         case 119:
            base = 37;
            break;
         case 120:
            base = 141;
            break;
         case 121:
            base = 227;
            break;
         case 122:
            base = 49;
            break;
         case 123:
            base = 186;
            break;
         case 124:
            base = 226;
            break;
         case 125:
            base = 57;
            break;
         case 126:
            base = 59;
            break;
         case 127:
            base = 103;
            break;
         case 128:
            base = 66;
            break;
         case 129:
            base = 232;
            break;
         case 130:
            base = 252;
            break;
         case 131:
            base = 144;
            break;
         case 132:
            base = 69;
            break;
         case 133:
            base = 203;
            break;
         case 134:
            base = 25;
            break;
         case 135:
            base = 105;
            break;
         case 136:
            base = 5;
            break;
         case 137:
            base = 158;
            break;
         case 138:
            base = 86;
            break;
         case 139:
            base = 80;
            break;
         case 140:
            base = 104;
            break;
         case 141:
            base = 214;
            break;
         case 142:
            base = 87;
            break;
         case 143:
            base = 183;
            break;
         case 144:
            base = 128;
            break;
         case 145:
            base = 194;
            break;
         case 146:
            base = 212;
            break;
         case 147:
            base = 124;
            break;
         case 148:
            base = 106;
            break;
         case 149:
            base = 242;
            break;
         case 150:
            base = 143;
            break;
         case 151:
            base = 35;
            break;
         case 152:
            base = 129;
            break;
         case 153:
            base = 204;
            break;
         case 154:
            base = 70;
            break;
         case 155:
            base = 155;
            break;
         case 156:
            base = 218;
            break;
         case 157:
            base = 191;
            break;
         case 158:
            base = 33;
            break;
         case 159:
            base = 9;
            break;
         case 160:
            base = 38;
            break;
         case 161:
            base = 44;
            break;
         case 162:
            base = 83;
            break;
         case 163:
            base = 34;
            break;
         case 164:
            base = 65;
            break;
         case 165:
            base = 148;
            break;
         case 166:
            base = 109;
            break;
         case 167:
            base = 39;
            break;
         case 168:
            base = 177;
            break;
         case 169:
            base = 217;
            break;
         case 170:
            base = 116;
            break;
         case 171:
            base = 107;
            break;
         case 172:
            base = 21;
            break;
         case 173:
            base = 164;
            break;
         case 174:
            base = 139;
            break;
         case 175:
            base = 172;
            break;
         case 176:
            base = 241;
            break;
         case 177:
            base = 193;
            break;
         case 178:
            base = 213;
            break;
         case 179:
            base = 79;
            break;
         case 180:
            base = 166;
            break;
         case 181:
            base = 74;
            break;
         case 182:
            base = 98;
            break;
         case 183:
            base = 94;
            break;
         case 184:
            base = 182;
            break;
         case 185:
            base = 41;
            break;
         case 186:
            base = 181;
            break;
         case 187:
            base = 174;
            break;
         case 188:
            base = 178;
            break;
         case 189:
            base = 133;
            break;
         case 190:
            base = 222;
            break;
         case 191:
            base = 20;
            break;
         case 192:
            base = 165;
            break;
         case 193:
            base = 146;
            break;
         case 194:
            base = 202;
            break;
         case 195:
            base = 97;
            break;
         case 196:
            base = 88;
            break;
         case 197:
            base = 73;
            break;
         case 198:
            base = 53;
            break;
         case 199:
            base = 201;
            break;
         case 200:
            base = 247;
            break;
         case 201:
            base = 125;
            break;
         case 202:
            base = 16;
            break;
         case 203:
            base = 215;
            break;
         case 204:
            base = 121;
            break;
         case 205:
            base = 76;
            break;
         case 206:
            base = 180;
            break;
         case 207:
            base = 210;
            break;
         case 208:
            base = 29;
            break;
         case 209:
            base = 154;
            break;
         case 210:
            base = 71;
            break;
         case 211:
            base = 42;
            break;
         case 212:
            base = 18;
            break;
         case 213:
            base = 61;
            break;
         case 214:
            base = 137;
            break;
         case 215:
            base = 4;
            break;
         case 216:
            base = 72;
            break;
         case 217:
            base = 78;
            break;
         case 218:
            base = 162;
            break;
         case 219:
            base = 54;
            break;
         case 220:
            base = 77;
            break;
         case 221:
            base = 48;
            break;
         case 222:
            base = 8;
            break;
         case 223:
            base = 189;
            break;
         case 224:
            base = 206;
            break;
         case 225:
            base = 46;
            break;
         case 226:
            base = 63;
            break;
         case 227:
            base = 184;
            break;
         case 228:
            base = 216;
            break;
         case 229:
            base = 209;
            break;
         case 230:
            base = 84;
            break;
         case 231:
            base = 198;
            break;
         case 232:
            base = 82;
            break;
         case 233:
            base = 251;
            break;
         case 234:
            base = 50;
            break;
         case 235:
            base = 112;
            break;
         case 236:
            base = 117;
            break;
         case 237:
            base = 81;
            break;
         case 238:
            base = 31;
            break;
         case 239:
            base = 62;
            break;
         case 240:
            base = 127;
            break;
         case 241:
            base = 118;
            break;
         case 242:
            base = 45;
            break;
         case 243:
            base = 10;
            break;
         case 244:
            base = 231;
            break;
         case 245:
            base = 75;
            break;
         case 246:
            base = 199;
            break;
         case 247:
            base = 245;
            break;
         case 248:
            base = 190;
            break;
         case 249:
            base = 220;
            break;
         case 250:
            base = 239;
            break;
         case 251:
            base = 131;
            break;
         case 252:
            base = 219;
            break;
         case 253:
            base = 36;
            break;
         case 254:
            base = 67;
            break;
         default:
            base = 126;
            break;
         }

         int mixed = key ^ seed;
         int evenMask = (mixed & 0xff) - base;
         if (evenMask < 0) {
            evenMask += 256;
         }

         int oddMask = ((mixed & 0xffff) >>> 8) - base;
         if (oddMask < 0) {
            oddMask += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
            }
         }

         decryptedStrings[index] = new String(chars).intern();
      }

      return decryptedStrings[index];
   }

   // unpacks the encoded string table; each chunk is preceded by its length
   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = ""
            .length();
      char chunkLength = '\u001a';
      int position = -1;

      while (true) {
         ++position;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 95;
               break;
            case 1:
               mask = 21;
               break;
            case 2:
               mask = 111;
               break;
            case 3:
               mask = 59;
               break;
            case 4:
               mask = 69;
               break;
            case 5:
               mask = 31;
               break;
            default:
               mask = 90;
               break;
            }

            chars[index] = (char)(chars[index] ^ (121 ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }
         break;
      }

      encryptedStrings = decoded;
      decryptedStrings = new String[3];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
