package com.intellij.idea;

import reflection.support.ReflectionHelper;

import com.intellij.diagnostic.Activity;
import com.intellij.ide.a.a.d;
import com.intellij.ide.a.h.a_2;
import com.intellij.ide.a.h.b_2;
import com.intellij.ide.a.h.c;
import com.intellij.ide.a.t;
import com.intellij.ide.cloudConfig.CloudConfigProvider;
import com.intellij.ide.customize.AbstractCustomizeWizardStep;
import com.intellij.ide.customize.CustomizeIDEWizardStepsProvider;
import com.intellij.ide.plugins.MainRunner;
import com.intellij.idea.cloudConfig.CloudConfigProviderImpl;
import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletionStage;

import org.jetbrains.annotations.NotNull;

public final class MainImpl implements StartupUtil.AppStarter {
  private static final String encodedKeyOne;
  private static final String encodedKeyTwo;
  private static final String encodedKeyThree;
  private static final String encodedKeyFour;
  // flow state checked by the methods below; zero unless changed through setState
  private static int state;
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  static {
    final long seed = 71087695324203L;
    final String[] strings = new String[30];
    int index = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char segmentLength = '\u0004';
    int position = -1;
    setState(0);
    main_loop:
    while (true) {
      int xorKey = 46;
      position++;
      String segment = encoded.substring(position, position + segmentLength);
      int mode = -1;
      while (true) {
        char[] decodedChars = segment.toCharArray();
        int currentPos = 0;
        do {
          decodedChars[currentPos] ^= xorKey ^ (currentPos % 7 == 0 ? 71 : (currentPos % 7 == 1 ? 13 : (currentPos % 7 == 2 ? 109 : (currentPos % 7 == 3 ? 116 : (currentPos % 7 == 4 ? 81 : (currentPos % 7 == 5 ? 90 : 89))))));
        } while (++currentPos < decodedChars.length);
        String decodedString = new String(decodedChars).intern();
        strings[index++] = decodedString;
        position += segmentLength;
        if (mode == 0) {
          if (position >= encodedLength) {
            break main_loop;
          }
          segmentLength = encoded.charAt(position);
        } else {
          if (position < encodedLength) {
            segmentLength = encoded.charAt(position);
            continue main_loop;
          }
          // switch over to the second encoded block
          encoded = "";
          encodedLength = encoded.length();
          segmentLength = '\n';
          position = -1;
        }
        xorKey = 20;
        position++;
        segment = encoded.substring(position, position + segmentLength);
        mode = 0;
      }
    }

    encodedStrings = strings;
    decodedCache = new String[30];

    encodedKeyTwo = decodeString(1691610180, -1691587189, (int) seed);
    encodedKeyThree = decodeString(1691610205, 1691601102, (int) seed);
    encodedKeyFour = decodeString(1691610184, 1691585079, (int) seed);
    encodedKeyOne = decodeString(1691610192, -1691599259, (int) seed);
  }

  public void beforeImportConfigs() {
    new CloudConfigProviderImpl();
  }

  public int customizeIdeWizardDialog(@NotNull List<AbstractCustomizeWizardStep> steps) {
    try {
      long seed = 133408309474033L;
      int flag = stepFlag();
      Object[] arguments;
      Method method;
      if (steps == null) {
        arguments = ReflectionHelper.pack(0);
        method = ReflectionHelper.resolve(8260103242814529881L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(8269362230994513063L, seed);
      CloudConfigProvider cloudConfigProvider;
      try {
        cloudConfigProvider = (CloudConfigProvider) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0 && cloudConfigProvider == null) {
        return -1;
      }
      arguments = ReflectionHelper.pack(steps);
      method = ReflectionHelper.resolve(8265782762024337141L, seed);
      try {
        return (Integer) method.invoke(cloudConfigProvider, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public void beforeStartupWizard() {
    try {
      long seed = 98220884712397L;
      int flowState = getState();
      Object[] arguments = ReflectionHelper.emptyArgs();
      Method method = ReflectionHelper.resolve(6628890885270635931L, seed);
      CloudConfigProvider cloudConfigProvider;
      try {
        cloudConfigProvider = (CloudConfigProvider) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowState == 0 && cloudConfigProvider == null) {
        return;
      }
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(6599397700487372797L, seed);
      try {
        method.invoke(cloudConfigProvider, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public void startupWizardFinished(@NotNull CustomizeIDEWizardStepsProvider provider) {
    try {
      long seed = 36120374659264L;
      int flag = stepFlag();
      Object[] arguments;
      Method method;
      if (flag != 0 && provider == null) {
        arguments = ReflectionHelper.pack(1);
        method = ReflectionHelper.resolve(-3994532689595098264L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ReflectionHelper.pack(provider);
      method = ReflectionHelper.resolve(-3996214032202427344L, seed);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(-3966557815441910122L, seed);
      CloudConfigProvider cloudConfigProvider;
      try {
        cloudConfigProvider = (CloudConfigProvider) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0 && cloudConfigProvider == null) {
        return;
      }
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(-3965044982725681823L, seed);
      try {
        method.invoke(cloudConfigProvider, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public void importFinished(@NotNull Path newConfigDir) {
    try {
      long seed = 116838521386700L;
      int flowState = getState();
      Object[] arguments;
      Method method;
      if (newConfigDir == null) {
        arguments = ReflectionHelper.pack(2);
        method = ReflectionHelper.resolve(3935261193760302436L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(3963095330962073754L, seed);
      CloudConfigProvider cloudConfigProvider;
      try {
        cloudConfigProvider = (CloudConfigProvider) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowState == 0 && cloudConfigProvider == null) {
        return;
      }
      arguments = ReflectionHelper.pack(newConfigDir);
      method = ReflectionHelper.resolve(3932534339037243575L, seed);
      try {
        method.invoke(cloudConfigProvider, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public void start(@NotNull List<String> args, @NotNull CompletionStage<?> initUiTask) {
    try {
      long seed = 43246139801958L;
      long callKey = seed ^ 0x5a44178fc824L;
      int flowState = getState();
      Object[] arguments;
      Method method;
      if (args == null) {
        arguments = ReflectionHelper.pack(3);
        method = ReflectionHelper.resolve(87422316093067982L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (initUiTask == null) {
        arguments = ReflectionHelper.pack(4);
        method = ReflectionHelper.resolve(87422316093067982L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Activity startupStart = MainRunner.startupStart;
      arguments = ReflectionHelper.pack(decodeString(114161970 - (char) -4067, 114161970 - (char) -10714, (int) seed));
      method = ReflectionHelper.resolve(73380740586407266L, seed);
      Activity mainRunnerActivity;
      try {
        mainRunnerActivity = (Activity) method.invoke(startupStart, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ReflectionHelper.pack(args);
      method = ReflectionHelper.resolve(87331737138172212L, seed);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(86962443434032544L, seed);
      Object receiver;
      try {
        receiver = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ReflectionHelper.pack(callKey, new MainImpl$1(this, mainRunnerActivity, args, initUiTask));
      method = ReflectionHelper.resolve(86343550186182271L, seed);
      try {
        method.invoke(receiver, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowState != 0) {
        t.b(new int[5]);
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  private static void runStartupChecks(@NotNull List<String> args) {
    try {
      long seed = 133457901026285L;
      int flowState = getState();
      Object[] arguments;
      Method method;
      if (args == null) {
        arguments = ReflectionHelper.pack(5);
        method = ReflectionHelper.resolve(8916502834886617157L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(8913314582134801970L, seed);
      ApplicationInfoEx appInfo;
      try {
        appInfo = (ApplicationInfoEx) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String expected = decodeString(382200120 + (char) -30118, -382200120 - 11015, (int) seed);
      arguments = ReflectionHelper.emptyArgs();
      method = ReflectionHelper.resolve(8915921179589955216L, seed);
      String actual;
      try {
        actual = (String) method.invoke(appInfo, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = expected.equals(actual);

      // each check picks one implementation and hands it to the same registration method
      if (flowState == 0) {
        if (matches) {
          arguments = ReflectionHelper.pack(new c());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        expected = decodeString(382200120 + (char) -30108, 382200120 + (char) -28910, (int) seed);
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8915921179589955216L, seed);
        try {
          actual = (String) method.invoke(appInfo, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        matches = expected.equals(actual);

        if (matches) {
          arguments = ReflectionHelper.pack(new a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.pack(args);
        method = ReflectionHelper.resolve(8909130155554710057L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8917153440491001831L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          expected = decodeString(382200120 + (char) -30112, 382200120 + 30678, (int) seed);
          arguments = ReflectionHelper.emptyArgs();
          method = ReflectionHelper.resolve(8915921179589955216L, seed);
          try {
            actual = (String) method.invoke(appInfo, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (expected.equals(actual)) {
            arguments = ReflectionHelper.pack(new b_2());
          } else {
            arguments = ReflectionHelper.pack(new com.intellij.ide.a.n.b_2());
          }
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8917764854042176366L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.j.a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8923656477876474640L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.k.a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8911991948371259966L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.b.b_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        expected = decodeString(382200120 + (char) -30111, -382200120 - 16264, (int) seed);
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8924647665292399098L, seed);
        try {
          actual = (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        matches = expected.equals(actual);

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.b.a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8925269143035348630L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.f.b_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8924480644352453642L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.m.a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8915570696080182541L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.emptyArgs();
          method = ReflectionHelper.resolve(8922986212432119221L, seed);
          boolean enabled;
          try {
            enabled = (Boolean) method.invoke(appInfo, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!enabled) {
            arguments = ReflectionHelper.pack(appInfo);
            method = ReflectionHelper.resolve(8918812388966412750L, seed);
            try {
              enabled = (Boolean) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (enabled) {
            arguments = ReflectionHelper.pack(new com.intellij.ide.a.g.b_2());
          } else {
            arguments = ReflectionHelper.pack(new com.intellij.ide.a.g.c());
          }
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8911012340116489614L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.emptyArgs();
          method = ReflectionHelper.resolve(8922986212432119221L, seed);
          boolean enabled;
          try {
            enabled = (Boolean) method.invoke(appInfo, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!enabled) {
            arguments = ReflectionHelper.pack(appInfo);
            method = ReflectionHelper.resolve(8918812388966412750L, seed);
            try {
              enabled = (Boolean) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (enabled) {
            arguments = ReflectionHelper.pack(new com.intellij.ide.a.d.a_2());
          } else {
            arguments = ReflectionHelper.pack(new com.intellij.ide.a.d.b_2());
          }
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8912939157007037039L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new com.intellij.ide.a.e.a_2());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8917307910133785488L, seed);
        try {
          matches = (Boolean) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          arguments = ReflectionHelper.pack(new d());
          method = ReflectionHelper.resolve(8919657136726446576L, seed);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        expected = decodeString(382200120 + (char) -30123, -382200120 + -(char) -31432, (int) seed);
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8924647665292399098L, seed);
        try {
          actual = (String) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        matches = expected.equals(actual);

        if (!matches) {
          return;
        }
        arguments = ReflectionHelper.emptyArgs();
        method = ReflectionHelper.resolve(8922986212432119221L, seed);
        try {
          matches = (Boolean) method.invoke(appInfo, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!matches) {
          arguments = ReflectionHelper.pack(appInfo);
          method = ReflectionHelper.resolve(8918812388966412750L, seed);
          try {
            matches = (Boolean) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      if (matches) {
        arguments = ReflectionHelper.pack(new com.intellij.ide.a.a.c());
        method = ReflectionHelper.resolve(8919657136726446576L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flowState == 0) {
          return;
        }
      }
      arguments = ReflectionHelper.pack(new d());
      method = ReflectionHelper.resolve(8919657136726446576L, seed);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  private static boolean isDevBuild(ApplicationInfoEx appInfo) {
    try {
      long seed = 88132467977986L;
      int flowState = getState();
      Object[] arguments = ReflectionHelper.emptyArgs();
      Method method = ReflectionHelper.resolve(8018300362067689985L, seed);
      String version;
      try {
        version = (String) method.invoke(appInfo, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowState == 0 && version == null) {
        return false;
      }
      return version.contains(decodeString(-260960370 - -22487, 260960370 + 3858, (int) seed));
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  private static boolean containsKnownFlag(@NotNull List<String> args) {
    try {
      long seed = 65591306098944L;
      int flowState = getState();
      Object[] arguments;
      Method method;
      if (flowState == 0 && args == null) {
        arguments = ReflectionHelper.pack(6);
        method = ReflectionHelper.resolve(1824110477398395560L, seed);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Iterator<String> iterator = args.iterator();
      boolean hasNext = iterator.hasNext();
      if (flowState != 0) {
        return hasNext;
      }
      if (!hasNext) {
        return false;
      }
      // only the first argument is compared against the known flags
      String arg = iterator.next();
      boolean matches;

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17428, 1434430080 - 4203, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17412, 1434430080 + 104, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17430, -1434430080 - 9182, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17435, 1434430080 + 3812, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17429, -1434430080 - -638, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }

      arguments = ReflectionHelper.pack(arg, decodeString(-1434430080 - 17427, -1434430080 - 20079, (int) seed));
      method = ReflectionHelper.resolve(1827251233187165859L, seed);
      try {
        matches = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return true;
      }
      return false;
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  // builds the message for a null argument at the given position and throws it
  private static void reportNullArgument(int index) {
    long seed = 85689848447174L;
    int flag = stepFlag();
    String format = decodeString(955893510 + (char) -32358, -955893510 - 17319, (int) seed);
    Object[] formatArgs = new Object[3];
    if (flag != 0) {
      switch (index) {
        case 1:
          formatArgs[0] = decodeString(955893510 + (char) -32334, -955893510 - 31579, (int) seed);
          break;
        case 2:
          formatArgs[0] = decodeString(955893510 + (char) -32341, -955893510 - 27719, (int) seed);
          break;
        case 3:
        case 5:
        case 6:
          formatArgs[0] = decodeString(955893510 + (char) -32343, 955893510 + (char) -24051, (int) seed);
          break;
        case 4:
          formatArgs[0] = decodeString(955893510 + (char) -32338, 955893510 + 26727, (int) seed);
          break;
        default:
          formatArgs[0] = decodeString(955893510 + (char) -32336, -955893510 + -(char) -32154, (int) seed);
          break;
      }
    }
    formatArgs[1] = decodeString(955893510 + (char) -32344, -955893510 - 27976, (int) seed);
    if (flag != 0) {
      switch (index) {
        case 1:
          formatArgs[2] = decodeString(955893510 + (char) -32330, 955893510 + 26982, (int) seed);
          break;
        case 2:
          formatArgs[2] = decodeString(955893510 + (char) -32354, -955893510 - 15317, (int) seed);
          break;
        case 3:
        case 4:
          formatArgs[2] = decodeString(955893510 + (char) -32331, 955893510 + (char) -24720, (int) seed);
          break;
        case 5:
          formatArgs[2] = decodeString(955893510 + (char) -32351, 955893510 + 19142, (int) seed);
          break;
        case 6:
          formatArgs[2] = decodeString(955893510 + (char) -32356, 955893510 + 16063, (int) seed);
          break;
        default:
          formatArgs[2] = decodeString(955893510 + (char) -32350, 955893510 + 31777, (int) seed);
          break;
      }
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  public static void setState(int value) {
    state = value;
  }

  public static int getState() {
    return state;
  }

  public static int stepFlag() {
      if (Integer.signum(getState()) == 0)
        return 56;
      return 0;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  private static String decodeString(int mX, int mY, int seed) {
    int index = (mX ^ seed ^ 2151) & 0xFFFF;
    if (decodedCache[index] == null) {
      char[] chunk = encodedStrings[index].toCharArray();
      int m1;
      switch (chunk[0] & 0xFF) {
        case 0:
          m1 = 52;
          break;
        case 1:
          m1 = 203;
          break;
        case 2:
          m1 = 223;
          break;
        case 3:
          m1 = 28;
          break;
        case 4:
          m1 = 251;
          break;
        case 5:
          m1 = 99;
          break;
        case 6:
          m1 = 170;
          break;
        case 7:
          m1 = 249;
          break;
        case 8:
          m1 = 136;
          break;
        case 9:
          m1 = 193;
          break;
        case 10:
          m1 = 29;
          break;
        case 11:
          m1 = 56;
          break;
        case 12:
          m1 = 32;
          break;
        case 13:
          m1 = 194;
          break;
        case 14:
          m1 = 36;
          break;
        case 15:
          m1 = 1;
          break;
        case 16:
          m1 = 19;
          break;
        case 17:
          m1 = 118;
          break;
        case 18:
          m1 = 162;
          break;
        case 19:
          m1 = 107;
          break;
        case 20:
          m1 = 205;
          break;
        case 21:
          m1 = 27;
          break;
        case 22:
          m1 = 146;
          break;
        case 23:
          m1 = 95;
          break;
        case 24:
          m1 = 173;
          break;
        case 25:
          m1 = 98;
          break;
        case 26:
          m1 = 90;
          break;
        case 27:
          m1 = 96;
          break;
        case 28:
          m1 = 30;
          break;
        case 29:
          m1 = 124;
          break;
        case 30:
          m1 = 140;
          break;
        case 31:
          m1 = 72;
          break;
        case 32:
          m1 = 156;
          break;
        case 33:
          m1 = 167;
          break;
        case 34:
          m1 = 120;
          break;
        case 35:
          m1 = 231;
          break;
        case 36:
          m1 = 239;
          break;
        case 37:
          m1 = 46;
          break;
        case 38:
          m1 = 102;
          break;
        case 39:
          m1 = 180;
          break;
        case 40:
          m1 = 9;
          break;
        case 41:
          m1 = 163;
          break;
        case 42:
          m1 = 37;
          break;
        case 43:
          m1 = 129;
          break;
        case 44:
          m1 = 105;
          break;
        case 45:
          m1 = 235;
          break;
        case 46:
          m1 = 85;
          break;
        case 47:
          m1 = 42;
          break;
        case 48:
          m1 = 16;
          break;
        case 49:
          m1 = 84;
          break;
        case 50:
          m1 = 247;
          break;
        case 51:
          m1 = 165;
          break;
        case 52:
          m1 = 199;
          break;
        case 53:
          m1 = 94;
          break;
        case 54:
          m1 = 219;
          break;
        case 55:
          m1 = 142;
          break;
        case 56:
          m1 = 212;
          break;
        case 57:
          m1 = 92;
          break;
        case 58:
          m1 = 100;
          break;
        case 59:
          m1 = 65;
          break;
        case 60:
          m1 = 11;
          break;
        case 61:
          m1 = 5;
          break;
        case 62:
          m1 = 48;
          break;
        case 63:
          m1 = 0;
          break;
        case 64:
          m1 = 89;
          break;
        case 65:
          m1 = 50;
          break;
        case 66:
          m1 = 218;
          break;
        case 67:
          m1 = 217;
          break;
        case 68:
          m1 = 208;
          break;
        case 69:
          m1 = 13;
          break;
        case 70:
          m1 = 108;
          break;
        case 71:
          m1 = 39;
          break;
        case 72:
          m1 = 59;
          break;
        case 73:
          m1 = 190;
          break;
        case 74:
          m1 = 222;
          break;
        case 75:
          m1 = 253;
          break;
        case 76:
          m1 = 22;
          break;
        case 77:
          m1 = 15;
          break;
        case 78:
          m1 = 158;
          break;
        case 79:
          m1 = 31;
          break;
        case 80:
          m1 = 174;
          break;
        case 81:
          m1 = 128;
          break;
        case 82:
          m1 = 12;
          break;
        case 83:
          m1 = 49;
          break;
        case 84:
          m1 = 117;
          break;
        case 85:
          m1 = 147;
          break;
        case 86:
          m1 = 106;
          break;
        case 87:
          m1 = 60;
          break;
        case 88:
          m1 = 125;
          break;
        case 89:
          m1 = 164;
          break;
        case 90:
          m1 = 86;
          break;
        case 91:
          m1 = 43;
          break;
        case 92:
          m1 = 229;
          break;
        case 93:
          m1 = 195;
          break;
        case 94:
          m1 = 221;
          break;
        case 95:
          m1 = 54;
          break;
        case 96:
          m1 = 250;
          break;
        case 97:
          m1 = 123;
          break;
        case 98:
          m1 = 254;
          break;
        case 99:
          m1 = 55;
          break;
        case 100:
          m1 = 7;
          break;
        case 101:
          m1 = 93;
          break;
        case 102:
          m1 = 160;
          break;
        case 103:
          m1 = 81;
          break;
        case 104:
          m1 = 228;
          break;
        case 105:
          m1 = 242;
          break;
        case 106:
          m1 = 109;
          break;
        case 107:
          m1 = 2;
          break;
        case 108:
          m1 = 44;
          break;
        case 109:
          m1 = 206;
          break;
        case 110:
          m1 = 234;
          break;
        case 111:
          m1 = 214;
          break;
        case 112:
          m1 = 210;
          break;
        case 113:
          m1 = 207;
          break;
        case 114:
          m1 = 252;
          break;
        case 115:
          m1 = 114;
          break;
        case 116:
          m1 = 62;
          break;
        case 117:
          m1 = 23;
          break;
        case 118:
          m1 = 51;
          break;
        case 119:
          m1 = 197;
          break;
        case 120:
          m1 = 133;
          break;
        case 121:
          m1 = 236;
          break;
        case 122:
          m1 = 238;
          break;
        case 123:
          m1 = 179;
          break;
        case 124:
          m1 = 232;
          break;
        case 125:
          m1 = 224;
          break;
        case 126:
          m1 = 97;
          break;
        case 127:
          m1 = 76;
          break;
        case 128:
          m1 = 57;
          break;
        case 129:
          m1 = 87;
          break;
        case 130:
          m1 = 198;
          break;
        case 131:
          m1 = 220;
          break;
        case 132:
          m1 = 135;
          break;
        case 133:
          m1 = 159;
          break;
        case 134:
          m1 = 67;
          break;
        case 135:
          m1 = 215;
          break;
        case 136:
          m1 = 73;
          break;
        case 137:
          m1 = 88;
          break;
        case 138:
          m1 = 112;
          break;
        case 139:
          m1 = 38;
          break;
        case 140:
          m1 = 113;
          break;
        case 141:
          m1 = 64;
          break;
        case 142:
          m1 = 178;
          break;
        case 143:
          m1 = 91;
          break;
        case 144:
          m1 = 101;
          break;
        case 145:
          m1 = 104;
          break;
        case 146:
          m1 = 130;
          break;
        case 147:
          m1 = 4;
          break;
        case 148:
          m1 = 116;
          break;
        case 149:
          m1 = 119;
          break;
        case 150:
          m1 = 69;
          break;
        case 151:
          m1 = 149;
          break;
        case 152:
          m1 = 75;
          break;
        case 153:
          m1 = 157;
          break;
        case 154:
          m1 = 35;
          break;
        case 155:
          m1 = 187;
          break;
        case 156:
          m1 = 201;
          break;
        case 157:
          m1 = 132;
          break;
        case 158:
          m1 = 145;
          break;
        case 159:
          m1 = 186;
          break;
        case 160:
          m1 = 61;
          break;
        case 161:
          m1 = 196;
          break;
        case 162:
          m1 = 209;
          break;
        case 163:
          m1 = 14;
          break;
        case 164:
          m1 = 211;
          break;
        case 165:
          m1 = 8;
          break;
        case 166:
          m1 = 134;
          break;
        case 167:
          m1 = 40;
          break;
        case 168:
          m1 = 161;
          break;
        case 169:
          m1 = 47;
          break;
        case 170:
          m1 = 225;
          break;
        case 171:
          m1 = 183;
          break;
        case 172:
          m1 = 152;
          break;
        case 173:
          m1 = 185;
          break;
        case 174:
          m1 = 21;
          break;
        case 175:
          m1 = 182;
          break;
        case 176:
          m1 = 171;
          break;
        case 177:
          m1 = 110;
          break;
        case 178:
          m1 = 103;
          break;
        case 179:
          m1 = 80;
          break;
        case 180:
          m1 = 151;
          break;
        case 181:
          m1 = 189;
          break;
        case 182:
          m1 = 6;
          break;
        case 183:
          m1 = 121;
          break;
        case 184:
          m1 = 122;
          break;
        case 185:
          m1 = 79;
          break;
        case 186:
          m1 = 58;
          break;
        case 187:
          m1 = 241;
          break;
        case 188:
          m1 = 139;
          break;
        case 189:
          m1 = 78;
          break;
        case 190:
          m1 = 63;
          break;
        case 191:
          m1 = 172;
          break;
        case 192:
          m1 = 169;
          break;
        case 193:
          m1 = 168;
          break;
        case 194:
          m1 = 184;
          break;
        case 195:
          m1 = 115;
          break;
        case 196:
          m1 = 111;
          break;
        case 197:
          m1 = 144;
          break;
        case 198:
          m1 = 148;
          break;
        case 199:
          m1 = 33;
          break;
        case 200:
          m1 = 154;
          break;
        case 201:
          m1 = 255;
          break;
        case 202:
          m1 = 175;
          break;
        case 203:
          m1 = 83;
          break;
        case 204:
          m1 = 155;
          break;
        case 205:
          m1 = 191;
          break;
        case 206:
          m1 = 77;
          break;
        case 207:
          m1 = 230;
          break;
        case 208:
          m1 = 176;
          break;
        case 209:
          m1 = 166;
          break;
        case 210:
          m1 = 74;
          break;
        case 211:
          m1 = 20;
          break;
        case 212:
          m1 = 248;
          break;
        case 213:
          m1 = 34;
          break;
        case 214:
          m1 = 41;
          break;
        case 215:
          m1 = 237;
          break;
        case 216:
          m1 = 233;
          break;
        case 217:
          m1 = 245;
          break;
        case 218:
          m1 = 188;
          break;
        case 219:
          m1 = 66;
          break;
        case 220:
          m1 = 26;
          break;
        case 221:
          m1 = 127;
          break;
        case 222:
          m1 = 53;
          break;
        case 223:
          m1 = 137;
          break;
        case 224:
          m1 = 216;
          break;
        case 225:
          m1 = 141;
          break;
        case 226:
          m1 = 240;
          break;
        case 227:
          m1 = 246;
          break;
        case 228:
          m1 = 227;
          break;
        case 229:
          m1 = 18;
          break;
        case 230:
          m1 = 3;
          break;
        case 231:
          m1 = 45;
          break;
        case 232:
          m1 = 82;
          break;
        case 233:
          m1 = 192;
          break;
        case 234:
          m1 = 243;
          break;
        case 235:
          m1 = 71;
          break;
        case 236:
          m1 = 17;
          break;
        case 237:
          m1 = 181;
          break;
        case 238:
          m1 = 213;
          break;
        case 239:
          m1 = 10;
          break;
        case 240:
          m1 = 126;
          break;
        case 241:
          m1 = 226;
          break;
        case 242:
          m1 = 25;
          break;
        case 243:
          m1 = 177;
          break;
        case 244:
          m1 = 143;
          break;
        case 245:
          m1 = 150;
          break;
        case 246:
          m1 = 68;
          break;
        case 247:
          m1 = 24;
          break;
        case 248:
          m1 = 70;
          break;
        case 249:
          m1 = 153;
          break;
        case 250:
          m1 = 202;
          break;
        case 251:
          m1 = 131;
          break;
        case 252:
          m1 = 204;
          break;
        case 253:
          m1 = 200;
          break;
        case 254:
          m1 = 244;
          break;
        default:
          m1 = 138;
      }
      int m2 = m1;
      int mixed = mY ^ seed;
      int k1 = (mixed & 0xFF) - m2;
      if (k1 < 0)
        k1 += 256;
      int k2 = ((mixed & 0xFFFF) >>> 8) - m2;
      if (k2 < 0)
        k2 += 256;
      for (int idx = 0; idx < chunk.length; idx++) {
        char c = chunk[idx];
        if (idx % 2 == 0) {
          chunk[idx] = (char)(c ^ k1);
          k1 = (k1 >>> 3 | k1 << 5) ^ chunk[idx];
          k1 &= 0xFF;
        } else {
          chunk[idx] = (char)(c ^ k2);
          k2 = (k2 >>> 3 | k2 << 5) ^ chunk[idx];
          k2 &= 0xFF;
        }
      }
      decodedCache[index] = new String(chunk).intern();
    }
    return decodedCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T)throwable;
  }
}
