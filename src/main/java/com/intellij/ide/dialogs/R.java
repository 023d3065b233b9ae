package com.intellij.ide.dialogs;

import support.reflect.ReflectionHelper;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.action.wrap.aq;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.util.ui.UIUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;

public class R {
   private static boolean b_3;
   private static final String[] a;
   private static final String[] c;

   // Decodes the packed string table in two passes with different keys.
   static {
      String[] values = new String[13];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000b';
      int position = -1;
      int key = 44;
      boolean secondPass = false;
      b(false);

      while(true) {
         position++;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 30;
               break;
            case 1:
               mask = 127;
               break;
            case 2:
               mask = 106;
               break;
            case 3:
               mask = 119;
               break;
            case 4:
               mask = 74;
               break;
            case 5:
               mask = 127;
               break;
            default:
               mask = 65;
               break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while(index < chars.length);

         values[count++] = new String(chars).intern();
         if((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }

         if(secondPass) {
            break;
         }

         packed = "";
         packedLength = "".length();
         chunkLength = '\u0006';
         position = -1;
         key = 84;
         secondPass = true;
      }

      a = values;
      c = new String[13];
   }

   public static void a(int keyHigh, short keyMid, JTextArea area, char keyLow) {
      try {
         long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
         Object[] forwardArgs = ReflectionHelper.args(KeyStroke.getKeyStroke(a(244707690 - (char)-4180, 244707690 - (char)-13686, (int)key)));
         Method forwardMethod = ReflectionHelper.resolveMethod(-2620853705701916079L, key);
         List forwardKeys;
         try {
            forwardKeys = (List)forwardMethod.invoke(null, forwardArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         area.setFocusTraversalKeys(0, new HashSet<>(forwardKeys));

         Object[] backwardArgs = ReflectionHelper.args(KeyStroke.getKeyStroke(a(244707690 - (char)-4176, 244707690 - 29478, (int)key)));
         Method backwardMethod = ReflectionHelper.resolveMethod(-2620853705701916079L, key);
         List backwardKeys;
         try {
            backwardKeys = (List)backwardMethod.invoke(null, backwardArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         area.setFocusTraversalKeys(1, new HashSet<>(backwardKeys));
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public static void a(char keyHigh, String title, String content, char keyMid, int keyLow, NotificationType type) {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long textKey = key ^ 0x101dfaac05adL;
      int textKeyHigh = (int)(textKey >>> 48);
      int textKeyMid = (int)(textKey << 16 >>> 32);
      int textKeyLow = (int)(textKey << 48 >>> 48);
      long parseKey = key ^ 0x82c6057b00cL;
      int parseKeyHigh = (int)(parseKey >>> 48);
      int parseKeyMid = (int)(parseKey << 16 >>> 48);
      int parseKeyLow = (int)(parseKey << 32 >>> 32);
      String[] flags = z.b();
      com.intellij.ide.action.wrap.L config = a(title, (char)parseKeyHigh, content, (short)parseKeyMid, parseKeyLow);

      if(flags != null || config != null) {
         com.intellij.ide.action.wrap.B level = config.a();
         String notificationTitle = config.c((short)textKeyHigh, textKeyMid, (short)textKeyLow);
         String notificationContent = config.b();
         NotificationType notificationType;
         if(flags == null && level == null) {
            notificationType = type;
         } else {
            notificationType = level.c();
         }

         a(notificationTitle, notificationContent, notificationType, notification -> {
            try {
               long lambdaKey = 52389466211687L;
               long actionsKey = lambdaKey ^ 0x6b2add41d6deL;
               int actionsKeyHigh = (int)(actionsKey >>> 48);
               long actionsKeyLow = actionsKey << 16 >>> 16;
               String[] lambdaFlags = z.b();
               Collection actions = config.d((char)actionsKeyHigh, actionsKeyLow);

               Object[] iteratorArgs = ReflectionHelper.noArgs();
               Method iteratorMethod = ReflectionHelper.resolveMethod(375398872392294771L, lambdaKey);
               Iterator iterator;
               try {
                  iterator = (Iterator)iteratorMethod.invoke(actions, iteratorArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               while(true) {
                  Object[] hasNextArgs = ReflectionHelper.noArgs();
                  Method hasNextMethod = ReflectionHelper.resolveMethod(386503858452485035L, lambdaKey);
                  boolean hasNext;
                  try {
                     hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  if(!hasNext) {
                     break;
                  }

                  Object[] nextArgs = ReflectionHelper.noArgs();
                  Method nextMethod = ReflectionHelper.resolveMethod(376527280581669181L, lambdaKey);
                  Object next;
                  try {
                     next = nextMethod.invoke(iterator, nextArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }

                  aq action = (aq)next;
                  Notification updated = notification.addAction(NotificationAction.createSimple(() -> {
                     long labelKey = 0x201f2b218cc3L ^ 0x7fd5cddbb66eL;
                     return action.b(labelKey >>> 16, (char)(int)(labelKey << 48 >>> 48));
                  }, () -> {
                     long linkKey = 0x569780e523b1L ^ 0x697cf944d82dL;
                     BrowserUtil.browse(action.a((int)(linkKey >>> 32), (byte)(int)(linkKey << 32 >>> 56),
                           (int)(linkKey << 40 >>> 40)));
                  }));
                  if(lambdaFlags != null) {
                     return updated;
                  }
               }

               return notification;
            } catch (Throwable t) {
               throw rethrow$(t);
            }
         });

         if(keyHigh < '\0' || flags == null) {
            return;
         }
      }

      a(title, content, type, notification -> notification);
   }

   // Builds the notification model from the XML payload; returns null when it cannot be read.
   private static com.intellij.ide.action.wrap.L a(String title, char keyHigh, String xml, short keyMid, int keyLow) {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      String[] flags = z.b();
      try {
         Element root = JDOMUtil.load(xml);
         if(!a(513401190 + 10700, -513401190 - 13090, (int)key).equals(root.getName())) {
            return null;
         }

         Namespace namespace = root.getNamespace();
         String firstText = root.getChildText(a(513401190 + 10712, 513401190 + 21959, (int)key), namespace);
         String chosenText = firstText;
         if(flags == null) {
            if(firstText == null) {
               return null;
            }
            chosenText = root.getChildText(a(513401190 + 10711, 513401190 + 10725, (int)key), namespace);
         }

         String levelText = root.getChildText(a(513401190 + 10709, 513401190 + 16544, (int)key), namespace);
         com.intellij.ide.action.wrap.B level;
         boolean matches = a(513401190 + 10704, 513401190 + 32192, (int)key).equals(levelText);
         if(keyLow < 0 && flags == null) {
            if(matches) {
               level = com.intellij.ide.action.wrap.B.ERR;
            } else if(a(513401190 + 10707, -513401190 - 16911, (int)key).equals(levelText)) {
               level = com.intellij.ide.action.wrap.B.WARN;
            } else if(a(513401190 + 10708, -513401190 + -(char)-27578, (int)key).equals(levelText)) {
               level = com.intellij.ide.action.wrap.B.INFO;
            } else {
               level = null;
            }
         } else if(flags == null && matches) {
            level = com.intellij.ide.action.wrap.B.WARN;
         } else if(flags == null && a(513401190 + 10708, -513401190 + -(char)-27578, (int)key).equals(levelText)) {
            level = com.intellij.ide.action.wrap.B.INFO;
         } else {
            level = null;
         }

         Element entries = root.getChild(a(513401190 + 10698, -513401190 - 8587, (int)key), namespace);
         List items;
         listReady: {
            Object current = entries;
            if(keyMid > 0) {
               if(entries != null) {
                  items = new ArrayList<>();
                  List children = entries.getChildren(a(513401190 + 10699, -513401190 - 21138, (int)key), namespace);
                  Object[] iteratorArgs = ReflectionHelper.noArgs();
                  Method iteratorMethod = ReflectionHelper.resolveMethod(-3376228821248424870L, key);
                  Iterator iterator;
                  try {
                     iterator = (Iterator)iteratorMethod.invoke(children, iteratorArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }

                  while(true) {
                     Object[] hasNextArgs = ReflectionHelper.noArgs();
                     Method hasNextMethod = ReflectionHelper.resolveMethod(-3351451422540232821L, key);
                     boolean hasNext;
                     try {
                        hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     if(!hasNext) {
                        if(flags != null) {
                           break;
                        }
                        break listReady;
                     }

                     Object[] nextArgs = ReflectionHelper.noArgs();
                     Method nextMethod = ReflectionHelper.resolveMethod(-3379439048439126755L, key);
                     Object next;
                     try {
                        next = nextMethod.invoke(iterator, nextArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }

                     Element entry = (Element)next;
                     String name = entry.getChildText(a(513401190 + 10713, 513401190 + 12928, (int)key), namespace);
                     if(flags != null) {
                        break listReady;
                     }
                     if(name != null) {
                        String value = entry.getChildText(a(513401190 + 10701, 513401190 + 19293, (int)key), namespace);
                        if(keyHigh >= '\0' && value != null) {
                           Object[] addArgs = ReflectionHelper.args(new u(name, value));
                           Method addMethod = ReflectionHelper.resolveMethod(-3385421810737213428L, key);
                           try {
                              addMethod.invoke(items, addArgs);
                           } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                           }
                        }
                     }
                  }
               }

               Object[] emptyArgs = ReflectionHelper.noArgs();
               Method emptyMethod = ReflectionHelper.resolveMethod(-3354950765170348339L, key);
               try {
                  current = emptyMethod.invoke(null, emptyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            items = (List)current;
         }

         return new C(level, chosenText, title, firstText, items);
      } catch (Throwable e) {
         return null;
      }
   }

   public static void a(String title, String content, NotificationType type, Function<Notification, Notification> customizer) {
      a(new x(customizer, title, content, type));
   }

   public static void a(E task) {
      SwingUtilities.invokeLater(new V(task));
   }

   public static void b(Runnable runnable) {
      a(new X(runnable));
   }

   public static boolean a(Runnable runnable) {
      com.jetbrains.b.b.o result = new com.jetbrains.b.b.o<>(Boolean.TRUE);
      UIUtil.invokeAndWaitIfNeeded((Runnable)() -> {
         try {
            long key = 136274672740784L;
            String[] flags = z.b();
            Application application = ApplicationManager.getApplication();
            if(application != null) {
               ModalityState nonModal = ModalityState.NON_MODAL;
               Object[] args = ReflectionHelper.noArgs();
               Method method = ReflectionHelper.resolveMethod(-1617933397329971739L, key);
               ModalityState current;
               try {
                  current = (ModalityState)method.invoke(application, args);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               if(!nonModal.equals(current)) {
                  result.a(Boolean.FALSE);
                  if(flags == null) {
                     return;
                  }
               }
            }
            runnable.run();
         } catch (Throwable t) {
            throw rethrow$(t);
         }
      });
      return (Boolean)result.a();
   }

   public static void b(boolean enabled) {
      R.b_3 = enabled;
   }

   public static boolean b() {
      return b_3;
   }

   public static boolean c() {
      boolean enabled = b();
      if(!enabled) {
         return true;
      }
      return false;
   }

   // Lazily decodes and caches one entry of the string table.
   private static String a(int index, int seed, int key) {
      int slot = (index ^ key ^ 0xffffda7d) & 0xffff;
      if(R.c[slot] == null) {
         char[] chars = a[slot].toCharArray();

         int offset;
         switch(chars[0] & 0xff) {
         case 0:
            offset = 32;
            break;
         case 1:
            offset = 114;
            break;
         case 2:
            offset = 157;
            break;
         case 3:
            offset = 167;
            break;
         case 4:
            offset = 173;
            break;
         case 5:
            offset = 58;
            break;
         case 6:
            offset = 122;
            break;
         case 7:
            offset = 223;
            break;
         case 8:
            offset = 108;
            break;
         case 9:
            offset = 72;
            break;
         case 10:
            offset = 56;
            break;
         case 11:
            offset = 137;
            break;
         case 12:
            offset = 59;
            break;
         case 13:
            offset = 115;
            break;
         case 14:
            offset = 123;
            break;
         case 15:
            offset = 65;
            break;
         case 16:
            offset = 6;
            break;
         case 17:
            offset = 139;
            break;
         case 18:
            offset = 255;
            break;
         case 19:
            offset = 243;
            break;
         case 20:
            offset = 213;
            break;
         case 21:
            offset = 18;
            break;
         case 22:
            offset = 240;
            break;
         case 23:
            offset = 169;
            break;
         case 24:
            offset = 9;
            break;
         case 25:
            offset = 225;
            break;
         case 26:
            offset = 172;
            break;
         case 27:
            offset = 106;
            break;
         case 28:
            offset = 84;
            break;
         case 29:
            offset = 96;
            break;
         case 30:
            offset = 88;
            break;
         case 31:
            offset = 201;
            break;
         case 32:
            offset = 210;
            break;
         case 33:
            offset = 118;
            break;
         case 34:
            offset = 121;
            break;
         case 35:
            offset = 77;
            break;
         case 36:
            offset = 38;
            break;
         case 37:
            offset = 24;
            break;
         case 38:
            offset = 53;
            break;
         case 39:
            offset = 165;
            break;
         case 40:
            offset = 181;
            break;
         case 41:
            offset = 211;
            break;
         case 42:
            offset = 44;
            break;
         case 43:
            offset = 207;
            break;
         case 44:
            offset = 62;
            break;
         case 45:
            offset = 7;
            break;
         case 46:
            offset = 224;
            break;
         case 47:
            offset = 34;
            break;
         case 48:
            offset = 216;
            break;
         case 49:
            offset = 195;
            break;
         case 50:
            offset = 17;
            break;
         case 51:
            offset = 23;
            break;
         case 52:
            offset = 160;
            break;
         case 53:
            offset = 202;
            break;
         case 54:
            offset = 85;
            break;
         case 55:
            offset = 175;
            break;
         case 56:
            offset = 61;
            break;
         case 57:
            offset = 113;
            break;
         case 58:
            offset = 147;
            break;
         case 59:
            offset = 149;
            break;
         case 60:
            offset = 184;
            break;
         case 61:
            offset = 232;
            break;
         case 62:
            offset = 136;
            break;
         case 63:
            offset = 63;
            break;
         case 64:
            offset = 234;
            break;
         case 65:
            offset = 193;
            break;
         case 66:
            offset = 209;
            break;
         case 67:
            offset = 246;
            break;
         case 68:
            offset = 30;
            break;
         case 69:
            offset = 31;
            break;
         case 70:
            offset = 70;
            break;
         case 71:
            offset = 205;
            break;
         case 72:
            offset = 146;
            break;
         case 73:
            offset = 126;
            break;
         case 74:
            offset = 166;
            break;
         case 75:
            offset = 83;
            break;
         case 76:
            offset = 120;
            break;
         case 77:
            offset = 230;
            break;
         case 78:
            offset = 94;
            break;
         case 79:
            offset = 218;
            break;
         case 80:
            offset = 16;
            break;
         case 81:
            offset = 163;
            break;
         case 82:
            offset = 161;
            break;
         case 83:
            offset = 101;
            break;
         case 84:
            offset = 100;
            break;
         case 85:
            offset = 54;
            break;
         case 86:
            offset = 51;
            break;
         case 87:
            offset = 73;
            break;
         case 88:
            offset = 39;
            break;
         case 89:
            offset = 71;
            break;
         case 90:
            offset = 191;
            break;
         case 91:
            offset = 254;
            break;
         case 92:
            offset = 159;
            break;
         case 93:
            offset = 10;
            break;
         case 94:
            offset = 134;
            break;
         case 95:
            offset = 127;
            break;
         case 96:
            offset = 15;
            break;
         case 97:
            offset = 35;
            break;
         case 98:
            offset = 48;
            break;
         case 99:
            offset = 81;
            break;
         case 100:
            offset = 220;
            break;
         case 101:
            offset = 189;
            break;
         case 102:
            offset = 174;
            break;
         case 103:
            offset = 249;
            break;
         case 104:
            offset = 233;
            break;
         case 105:
            offset = 25;
            break;
         case 106:
            offset = 250;
            break;
         case 107:
            offset = 170;
            break;
         case 108:
            offset = 33;
            break;
         case 109:
            offset = 37;
            break;
         case 110:
            offset = 98;
            break;
         case 111:
            offset = 153;
            break;
         case 112:
            offset = 117;
            break;
         case 113:
            offset = 208;
            break;
         case 114:
            offset = 64;
            break;
         case 115:
            offset = 154;
            break;
         case 116:
            offset = 12;
            break;
         case 117:
            offset = 111;
            break;
         case 118:
            offset = 132;
            break;
         case 119:
            offset = 11;
            break;
         case 120:
            offset = 92;
            break;
         case 121:
            offset = 97;
            break;
         case 122:
            offset = 252;
            break;
         case 123:
            offset = 168;
            break;
         case 124:
            offset = 69;
            break;
         case 125:
            offset = 245;
            break;
         case 126:
            offset = 124;
            break;
         case 127:
            offset = 50;
            break;
         case 128:
            offset = 231;
            break;
         case 129:
            offset = 19;
            break;
         case 130:
            offset = 67;
            break;
         case 131:
            offset = 26;
            break;
         case 132:
            offset = 87;
            break;
         case 133:
            offset = 112;
            break;
         case 134:
            offset = 248;
            break;
         case 135:
            offset = 36;
            break;
         case 136:
            offset = 188;
            break;
         case 137:
            offset = 178;
            break;
         case 138:
            offset = 93;
            break;
         case 139:
            offset = 199;
            break;
         case 140:
            offset = 41;
            break;
         case 141:
            offset = 241;
            break;
         case 142:
            offset = 27;
            break;
         case 143:
            offset = 78;
            break;
         case 144:
            offset = 177;
            break;
         case 145:
            offset = 238;
            break;
         case 146:
            offset = 107;
            break;
         case 147:
            offset = 144;
            break;
         case 148:
            offset = 140;
            break;
         case 149:
            offset = 242;
            break;
         case 150:
            offset = 75;
            break;
         case 151:
            offset = 8;
            break;
         case 152:
            offset = 217;
            break;
         case 153:
            offset = 162;
            break;
         case 154:
            offset = 76;
            break;
         case 155:
            offset = 79;
            break;
         case 156:
            offset = 46;
            break;
         case 157:
            offset = 228;
            break;
         case 158:
            offset = 164;
            break;
         case 159:
            offset = 91;
            break;
         case 160:
            offset = 57;
            break;
         case 161:
            offset = 68;
            break;
         case 162:
            offset = 176;
            break;
         case 163:
            offset = 206;
            break;
         case 164:
            offset = 138;
            break;
         case 165:
            offset = 119;
            break;
         case 166:
            offset = 251;
            break;
         case 167:
            offset = 212;
            break;
         case 168:
            offset = 219;
            break;
         case 169:
            offset = 42;
            break;
         case 170:
            offset = 55;
            break;
         case 171:
            offset = 116;
            break;
         case 172:
            offset = 20;
            break;
         case 173:
            offset = 171;
            break;
         case 174:
            offset = 110;
            break;
         case 175:
            offset = 198;
            break;
         case 176:
            offset = 194;
            break;
         case 177:
            offset = 47;
            break;
         case 178:
            offset = 197;
            break;
         case 179:
            offset = 192;
            break;
         case 180:
            offset = 135;
            break;
         case 181:
            offset = 179;
            break;
         case 182:
            offset = 226;
            break;
         case 183:
            offset = 90;
            break;
         case 184:
            offset = 125;
            break;
         case 185:
            offset = 74;
            break;
         case 186:
            offset = 28;
            break;
         case 187:
            offset = 182;
            break;
         case 188:
            offset = 200;
            break;
         case 189:
            offset = 204;
            break;
         case 190:
            offset = 185;
            break;
         case 191:
            offset = 43;
            break;
         case 192:
            offset = 141;
            break;
         case 193:
            offset = 60;
            break;
         case 194:
            offset = 155;
            break;
         case 195:
            offset = 2;
            break;
         case 196:
            offset = 105;
            break;
         case 197:
            offset = 95;
            break;
         case 198:
            offset = 148;
            break;
         case 199:
            offset = 109;
            break;
         case 200:
            offset = 145;
            break;
         case 201:
            offset = 82;
            break;
         case 202:
            offset = 203;
            break;
         case 203:
            offset = 102;
            break;
         case 204:
            offset = 0;
            break;
         case 205:
            offset = 40;
            break;
         case 206:
            offset = 190;
            break;
         case 207:
            offset = 45;
            break;
         case 208:
            offset = 229;
            break;
         case 209:
            offset = 4;
            break;
         case 210:
            offset = 21;
            break;
         case 211:
            offset = 180;
            break;
         case 212:
            offset = 130;
            break;
         case 213:
            offset = 253;
            break;
         case 214:
            offset = 158;
            break;
         case 215:
            offset = 142;
            break;
         case 216:
            offset = 183;
            break;
         case 217:
            offset = 235;
            break;
         case 218:
            offset = 49;
            break;
         case 219:
            offset = 13;
            break;
         case 220:
            offset = 196;
            break;
         case 221:
            offset = 29;
            break;
         case 222:
            offset = 244;
            break;
         case 223:
            offset = 215;
            break;
         case 224:
            offset = 221;
            break;
         case 225:
            offset = 143;
            break;
         case 226:
            offset = 131;
            break;
         case 227:
            offset = 104;
            break;
         case 228:
            offset = 237;
            break;
         case 229:
            offset = 156;
            break;
         case 230:
            offset = 52;
            break;
         case 231:
            offset = 3;
            break;
         case 232:
            offset = 214;
            break;
         case 233:
            offset = 103;
            break;
         case 234:
            offset = 22;
            break;
         case 235:
            offset = 247;
            break;
         case 236:
            offset = 128;
            break;
         case 237:
            offset = 239;
            break;
         case 238:
            offset = 129;
            break;
         case 239:
            offset = 236;
            break;
         case 240:
            offset = 86;
            break;
         case 241:
            offset = 187;
            break;
         case 242:
            offset = 14;
            break;
         case 243:
            offset = 152;
            break;
         case 244:
            offset = 99;
            break;
         case 245:
            offset = 66;
            break;
         case 246:
            offset = 1;
            break;
         case 247:
            offset = 222;
            break;
         case 248:
            offset = 227;
            break;
         case 249:
            offset = 186;
            break;
         case 250:
            offset = 133;
            break;
         case 251:
            offset = 89;
            break;
         case 252:
            offset = 80;
            break;
         case 253:
            offset = 150;
            break;
         case 254:
            offset = 151;
            break;
         default:
            offset = 5;
            break;
         }

         int mixed = seed ^ key;
         int evenKey = (mixed & 0xff) - offset;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if(oddKey < 0) {
            oddKey += 256;
         }

         for(int i = 0; i < chars.length; i++) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         R.c[slot] = new String(chars).intern();
      }

      return R.c[slot];
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
