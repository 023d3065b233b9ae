package com.intellij.ide.a.o;

import runtime.reflect.ReflectionHelper;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.SmartHashSet;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.Nullable;

public final class h extends JPanel implements Disposable {

    public static final int listWidth;
    static final Color highlightColor;
    static final Color pinkColor;
    final i owner;
    private final B listModel;
    private final JList<com.intellij.ide.a.B> list;
    private final Map<com.intellij.ide.a.B, JPanel> panelsByItem;
    private final q host;
    private final Box detailBox = Box.createHorizontalBox();
    private static com.intellij.ide.a.t[] items;
    private static final String[] decodedStrings;
    private static final String[] encodedStrings;

    static {
        long colorKey = 61337226188367L;
        String[] strings = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        setItems(null);
        int seed = 15;
        boolean lastBlock = false;
        int position = -1;
        // Splits the packed text into length-prefixed chunks and unmasks each chunk
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (seed ^ (index % 7 == 5 ? 86 : index % 7 == 4 ? 62 : index % 7 == 3 ? 102 : index % 7 == 2 ? 9 : index % 7 == 1 ? 25 : 34)));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '7';
            position = -1;
            seed = 21;
            lastBlock = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[4];
        highlightColor = JBColor.namedColor(decryptString(-798216300 + -(char) -28547, -798216300 - 26574, (int) colorKey),
                new JBColor(new Color(13050413), DarculaColors.RED));
        pinkColor = JBColor.PINK;
        listWidth = JBUI.scale(250);
    }

    public h(i receiver, int keyHigh, q builder, int keyMiddle, byte keyLow) {
        super(new BorderLayout());
        long key = (long) keyHigh << 32 | (long) keyMiddle << 40 >>> 32 | (long) keyLow << 56 >>> 56;
        long modelKey = key ^ 0x4191be579cabL;
        long modelSeed = modelKey >>> 16;
        int modelSalt = (int) (modelKey << 48 >>> 48);
        long listKey = key ^ 0x66a234e3180bL;
        int listFlag = (int) (listKey >>> 56);
        long listSeed = listKey << 8 >>> 8;
        long rendererKey = key ^ 0x5215a08ff094L;
        int rendererSalt = (int) (rendererKey >>> 48);
        long rendererSeed = rendererKey << 16 >>> 16;
        long stateKey = key ^ 0x5d2004f889a1L;
        long stateSeed = stateKey >>> 32;
        int stateSalt = (int) (stateKey << 32 >>> 32);
        long panelsKey = key ^ 0x26589dc84f04L;
        int panelsHigh = (int) (panelsKey >>> 48);
        int panelsMiddle = (int) (panelsKey << 16 >>> 32);
        int panelsLow = (int) (panelsKey << 48 >>> 48);
        owner = receiver;
        host = builder;
        listModel = new B(receiver, modelSeed, (short) modelSalt);
        list = createList((byte) listFlag, listSeed, listModel, new F((short) rendererSalt, receiver, rendererSeed));
        panelsByItem = createPanels((short) panelsHigh, panelsMiddle, panelsLow, receiver);
        JScrollPane scrollPane = new JBScrollPane(list);
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        list.addListSelectionListener(event -> {
            long selectionKey = 0x49675a7f07a6L ^ 0x4bf71688f287L;
            int selectionHigh = (int) (selectionKey >>> 32);
            int selectionMiddle = (int) (selectionKey << 32 >>> 48);
            int selectionLow = (int) (selectionKey << 48 >>> 48);
            com.intellij.ide.a.B listItem = list.getSelectedValue();
            if (listItem == null) {
                list.setSelectedIndex(0);
                return;
            }
            showDetail(selectionHigh, (short) selectionMiddle, (char) selectionLow, listItem);
        });
        add(scrollPane, decryptString(185726190 + 21910, -185726190 - 24419, (int) key));
        add(detailBox, decryptString(185726190 + 21913, 185726190 + 25991, (int) key));
        com.intellij.ide.a.B current = receiver.d();
        if (current == null) {
            list.setSelectedIndex(0);
            if (keyLow > 0) {
                return;
            }
        } else {
            list.setSelectedValue(current, true);
        }
        updateState(stateSeed, stateSalt);
    }

    private JList createList(byte flag, long seed, B itemListModel, F itemRenderer) {
        long key = (long) flag << 56 | seed << 8 >>> 8;
        long elementKey = key ^ 0x1921cad3f348L;
        int elementHigh = (int) (elementKey >>> 32);
        int elementMiddle = (int) (elementKey << 32 >>> 48);
        int elementLow = (int) (elementKey << 48 >>> 48);
        long rendererKey = key ^ 0x640be750c66aL;
        int rendererHigh = (int) (rendererKey >>> 56);
        int rendererMiddle = (int) (rendererKey << 8 >>> 32);
        int rendererLow = (int) (rendererKey << 40 >>> 40);
        boolean isJBList = ApplicationManager.getApplication() != null;
        JList itemList = isJBList ? new JBList(itemListModel) : new JList<>(itemListModel);
        itemList.setCellRenderer(itemRenderer);
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        int width = listWidth;
        if (itemListModel.getSize() > 0) {
            Component component = itemRenderer.a((byte) rendererHigh, rendererMiddle, itemList, itemListModel.a(elementHigh, elementMiddle, (char) elementLow, 0), 0, rendererLow, false, false);
            width = Integer.max(listWidth, component.getPreferredSize().width);
        }
        Dimension maxSize = itemList.getMaximumSize();
        maxSize.width = width;
        itemList.setMaximumSize(maxSize);
        Dimension pref = itemList.getPreferredSize();
        pref.width = width;
        if (flag >= 0)
            itemList.setPreferredSize(pref);
        if (!isJBList)
            itemList.addMouseMotionListener(new k(this, itemList, itemListModel));
        else if (seed > 0)
            ((JBList) itemList).setExpandableItemsEnabled(true);
        return itemList;
    }

    @Override
    public void dispose() {
    }

    @Nullable
    public JComponent getDetailComponent() {
        if (detailBox.getComponentCount() <= 0) return null;
        Component component = detailBox.getComponent(0);
        if (!(component instanceof j)) return null;
        return ((j) component).w();
    }

    private Map createPanels(short keyHigh, int keyMiddle, int keyLow, i receiver) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long itemsKey = key ^ 0x601c665d29b9L;
            long panelKey = key ^ 0x7819017d2836L;
            int panelHigh = (int) (panelKey >>> 48);
            int panelMiddle = (int) (panelKey << 16 >>> 32);
            int panelLow = (int) (panelKey << 48 >>> 48);
            Map<com.intellij.ide.a.B, JPanel> result = new HashMap<>();
            com.intellij.ide.a.B current = receiver.b();
            if (current != null) {
                Object[] arguments = ReflectionHelper.args(current, createDetailPanel(current, (char) panelHigh, panelMiddle, owner, (char) panelLow));
                // The target method is resolved at run time from the key
                Method method = ReflectionHelper.findMethod(-8320183416987789518L, key);
                try {
                    method.invoke(result, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            receiver.a(itemsKey).forEach(item -> {
                try {
                    long itemKey = 61080125978197L;
                    long itemPanelKey = itemKey ^ 0xbea3b6e92baL;
                    Object[] itemArguments = ReflectionHelper.args(item,
                            createDetailPanel(item, (char) (int) (itemPanelKey >>> 48), (int) (itemPanelKey << 16 >>> 32), owner,
                            (char) (int) (itemPanelKey << 48 >>> 48)));
                    Method itemMethod = ReflectionHelper.findMethod(3892436847372758462L, itemKey);
                    try {
                        itemMethod.invoke(result, itemArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JPanel createDetailPanel(com.intellij.ide.a.B item, char keyHigh, int keyMiddle, i receiver, char keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long listenerKey = key ^ 0x4a3a11c44e6cL;
        int listenerSalt = (int) (listenerKey >>> 48);
        long listenerSeed = listenerKey << 16 >>> 16;
        long panelKey = key ^ 0x75a3395def39L;
        int panelSalt = (int) (panelKey >>> 48);
        long panelSeed = panelKey << 16 >>> 16;
        String selectedTitle = receiver.d() == item ? receiver.c() : null;
        j result = new j(item, receiver, (char) panelSalt, panelSeed, selectedTitle);
        Disposer.register(this, result);
        result.b((char) listenerSalt, listModel, listenerSeed);
        result.b((char) listenerSalt, changed -> {
            long stateKey = 0x5c42fbb647e4L ^ 0x63440ba30d98L;
            updateState(stateKey >>> 32, (int) (stateKey << 32 >>> 32));
        }, listenerSeed);
        result.setMinimumSize(result.getPreferredSize());
        return result;
    }

    private void showDetail(int keyHigh, short keyMiddle, char keyLow, com.intellij.ide.a.B item) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Map panels = this.panelsByItem;
            Object[] arguments = ReflectionHelper.args(item);
            Method method = ReflectionHelper.findMethod(-790411648500932076L, key);
            Object found;
            try {
                found = method.invoke(panels, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JPanel panel = (JPanel) found;
            detailBox.removeAll();
            detailBox.add(panel);
            detailBox.repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void updateState(long keyHigh, int keyLow) {
        try {
            long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
            long hostKey = key ^ 0x7ded32f603L;
            int hostHigh = (int) (hostKey >>> 32);
            int hostMiddle = (int) (hostKey << 32 >>> 48);
            int hostLow = (int) (hostKey << 48 >>> 48);
            long collectKey = key ^ 0x6a24567e5573L;
            int collectHigh = (int) (collectKey >>> 32);
            int collectMiddle = (int) (collectKey << 32 >>> 56);
            int collectLow = (int) (collectKey << 40 >>> 40);
            com.intellij.ide.a.B current = owner.b();
            Set collected = collectItems(collectHigh, (byte) collectMiddle, collectLow, true);
            boolean missing = true;
            if (current != null) {
                Object[] arguments = ReflectionHelper.args(current);
                Method method = ReflectionHelper.findMethod(5344238552084925318L, key);
                try {
                    missing = !((Boolean) method.invoke(collected, arguments)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            host.a(hostHigh, hostMiddle, (short) hostLow, missing);
            int textKey = missing ? 1 : 0;
            boolean blank = false;
            if (keyLow < 0) {
                if (!missing) {
                    blank = true;
                } else {
                    Object[] arguments = ReflectionHelper.noArgs();
                    Method method = ReflectionHelper.findMethod(5352162385052129605L, key);
                    boolean outcome;
                    try {
                        outcome = ((Boolean) method.invoke(collected, arguments)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (outcome) {
                        blank = true;
                    } else {
                        textKey = 266989590 + (char) -11503;
                    }
                }
            }
            String result;
            if (blank) {
                result = "";
            } else {
                String message = decryptString(textKey, -266989590 + -(char) -10990, (int) key);
                Object[] formatArguments = new Object[1];
                Object[] arguments = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.findMethod(5356546650832504005L, key);
                int count;
                try {
                    count = (Integer) method.invoke(collected, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                formatArguments[0] = count;
                result = com.intellij.ide.a.x.a(message, formatArguments);
            }
            host.a(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Set collectItems(int keyHigh, byte keyMiddle, int keyLow, boolean checkEntries) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long elementKey = key ^ 0x4887acb63791L;
            int elementHigh = (int) (elementKey >>> 32);
            int elementMiddle = (int) (elementKey << 32 >>> 48);
            int elementLow = (int) (elementKey << 48 >>> 48);
            long checkKey = key ^ 0x44ac2ba6bef8L;
            int checkHigh = (int) (checkKey >>> 32);
            int checkMiddle = (int) (checkKey << 32 >>> 48);
            int checkLow = (int) (checkKey << 48 >>> 48);
            long entryKey = key ^ 0x5c87d8f40f61L;
            int entrySalt = (int) (entryKey >>> 48);
            long entrySeed = entryKey << 16 >>> 16;
            SmartHashSet result = null;
            int itemsCount = listModel.getSize();
            Date now = new Date();
            for (int index = 0; index < itemsCount; index++) {
                com.intellij.ide.a.B item = listModel.a(elementHigh, elementMiddle, (char) elementLow, index);
                com.intellij.a.d.a_2 entry = owner.c((char) entrySalt, entrySeed, item).e();
                if (keyLow < 0) {
                    return null;
                }
                boolean include;
                if (entry == null) {
                    include = true;
                } else if (keyMiddle > 0) {
                    include = checkEntries;
                } else {
                    include = checkEntries && entry.a(now, checkHigh, (short) checkMiddle, checkLow);
                }
                if (include) {
                    if (result == null) {
                        result = new SmartHashSet();
                    }
                    Object[] arguments = ReflectionHelper.args(item);
                    Method method = ReflectionHelper.findMethod(2255787054581162174L, key);
                    try {
                        method.invoke(result, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (keyHigh <= 0 || result != null) {
                return result;
            }
            Object[] arguments = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.findMethod(2249664290435039145L, key);
            try {
                return (Set) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setItems(com.intellij.ide.a.t[] licenseFeatures) {
        items = licenseFeatures;
    }

    public static com.intellij.ide.a.t[] getItems() {
        return items;
    }

    // Decodes an entry of the string table once and caches it
    private static String decryptString(int index, int salt, int key) {
        int slot = (index ^ key ^ 0xffff8959) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 9;
                    break;
                case 1:
                    offset = 90;
                    break;
                case 2:
                    offset = 109;
                    break;
                case 3:
                    offset = 62;
                    break;
                case 4:
                    offset = 247;
                    break;
                case 5:
                    offset = 98;
                    break;
                case 6:
                    offset = 5;
                    break;
                case 7:
                    offset = 36;
                    break;
                case 8:
                    offset = 87;
                    break;
                case 9:
                    offset = 148;
                    break;
                case 10:
                    offset = 168;
                    break;
                case 11:
                    offset = 115;
                    break;
                case 12:
                    offset = 73;
                    break;
                case 13:
                    offset = 171;
                    break;
                case 14:
                    offset = 217;
                    break;
                case 15:
                    offset = 138;
                    break;
                case 16:
                    offset = 199;
                    break;
                case 17:
                    offset = 74;
                    break;
                case 18:
                    offset = 84;
                    break;
                case 19:
                    offset = 110;
                    break;
                case 20:
                    offset = 124;
                    break;
                case 21:
                    offset = 131;
                    break;
                case 22:
                    offset = 96;
                    break;
                case 23:
                    offset = 121;
                    break;
                case 24:
                    offset = 137;
                    break;
                case 25:
                    offset = 130;
                    break;
                case 26:
                    offset = 14;
                    break;
                case 27:
                    offset = 251;
                    break;
                case 28:
                    offset = 172;
                    break;
                case 29:
                    offset = 67;
                    break;
                case 30:
                    offset = 207;
                    break;
                case 31:
                    offset = 54;
                    break;
                case 32:
                    offset = 134;
                    break;
                case 33:
                    offset = 118;
                    break;
                case 34:
                    offset = 202;
                    break;
                case 35:
                    offset = 35;
                    break;
                case 36:
                    offset = 69;
                    break;
                case 37:
                    offset = 30;
                    break;
                case 38:
                    offset = 4;
                    break;
                case 39:
                    offset = 78;
                    break;
                case 40:
                    offset = 50;
                    break;
                case 41:
                    offset = 227;
                    break;
                case 42:
                    offset = 39;
                    break;
                case 43:
                    offset = 7;
                    break;
                case 44:
                    offset = 197;
                    break;
                case 45:
                    offset = 60;
                    break;
                case 46:
                    offset = 174;
                    break;
                case 47:
                    offset = 153;
                    break;
                case 48:
                    offset = 76;
                    break;
                case 49:
                    offset = 77;
                    break;
                case 50:
                    offset = 31;
                    break;
                case 51:
                    offset = 221;
                    break;
                case 52:
                    offset = 237;
                    break;
                case 53:
                    offset = 155;
                    break;
                case 54:
                    offset = 159;
                    break;
                case 55:
                    offset = 232;
                    break;
                case 56:
                    offset = 246;
                    break;
                case 57:
                    offset = 187;
                    break;
                case 58:
                    offset = 128;
                    break;
                case 59:
                    offset = 173;
                    break;
                case 60:
                    offset = 12;
                    break;
                case 61:
                    offset = 170;
                    break;
                case 62:
                    offset = 206;
                    break;
                case 63:
                    offset = 103;
                    break;
                case 64:
                    offset = 177;
                    break;
                case 65:
                    offset = 10;
                    break;
                case 66:
                    offset = 41;
                    break;
                case 67:
                    offset = 58;
                    break;
                case 68:
                    offset = 255;
                    break;
                case 69:
                    offset = 145;
                    break;
                case 70:
                    offset = 94;
                    break;
                case 71:
                    offset = 196;
                    break;
                case 72:
                    offset = 214;
                    break;
                case 73:
                    offset = 102;
                    break;
                case 74:
                    offset = 29;
                    break;
                case 75:
                    offset = 213;
                    break;
                case 76:
                    offset = 158;
                    break;
                case 77:
                    offset = 45;
                    break;
                case 78:
                    offset = 175;
                    break;
                case 79:
                    offset = 183;
                    break;
                case 80:
                    offset = 92;
                    break;
                case 81:
                    offset = 80;
                    break;
                case 82:
                    offset = 71;
                    break;
                case 83:
                    offset = 6;
                    break;
                case 84:
                    offset = 125;
                    break;
                case 85:
                    offset = 234;
                    break;
                case 86:
                    offset = 212;
                    break;
                case 87:
                    offset = 28;
                    break;
                case 88:
                    offset = 25;
                    break;
                case 89:
                    offset = 229;
                    break;
                case 90:
                    offset = 100;
                    break;
                case 91:
                    offset = 222;
                    break;
                case 92:
                    offset = 218;
                    break;
                case 93:
                    offset = 201;
                    break;
                case 94:
                    offset = 24;
                    break;
                case 95:
                    offset = 193;
                    break;
                case 96:
                    offset = 215;
                    break;
                case 97:
                    offset = 3;
                    break;
                case 98:
                    offset = 146;
                    break;
                case 99:
                    offset = 228;
                    break;
                case 100:
                    offset = 225;
                    break;
                case 101:
                    offset = 226;
                    break;
                case 102:
                    offset = 160;
                    break;
                case 103:
                    offset = 186;
                    break;
                case 104:
                    offset = 63;
                    break;
                case 105:
                    offset = 2;
                    break;
                case 106:
                    offset = 181;
                    break;
                case 107:
                    offset = 0;
                    break;
                case 108:
                    offset = 200;
                    break;
                case 109:
                    offset = 157;
                    break;
                case 110:
                    offset = 20;
                    break;
                case 111:
                    offset = 167;
                    break;
                case 112:
                    offset = 82;
                    break;
                case 113:
                    offset = 15;
                    break;
                case 114:
                    offset = 216;
                    break;
                case 115:
                    offset = 81;
                    break;
                case 116:
                    offset = 66;
                    break;
                case 117:
                    offset = 150;
                    break;
                case 118:
                    offset = 254;
                    break;
                case 119:
                    offset = 180;
                    break;
                case 120:
                    offset = 75;
                    break;
                case 121:
                    offset = 22;
                    break;
                case 122:
                    offset = 27;
                    break;
                case 123:
                    offset = 241;
                    break;
                case 124:
                    offset = 224;
                    break;
                case 125:
                    offset = 48;
                    break;
                case 126:
                    offset = 91;
                    break;
                case 127:
                    offset = 253;
                    break;
                case 128:
                    offset = 147;
                    break;
                case 129:
                    offset = 21;
                    break;
                case 130:
                    offset = 40;
                    break;
                case 131:
                    offset = 219;
                    break;
                case 132:
                    offset = 86;
                    break;
                case 133:
                    offset = 42;
                    break;
                case 134:
                    offset = 185;
                    break;
                case 135:
                    offset = 106;
                    break;
                case 136:
                    offset = 191;
                    break;
                case 137:
                    offset = 208;
                    break;
                case 138:
                    offset = 178;
                    break;
                case 139:
                    offset = 203;
                    break;
                case 140:
                    offset = 122;
                    break;
                case 141:
                    offset = 55;
                    break;
                case 142:
                    offset = 95;
                    break;
                case 143:
                    offset = 129;
                    break;
                case 144:
                    offset = 230;
                    break;
                case 145:
                    offset = 154;
                    break;
                case 146:
                    offset = 236;
                    break;
                case 147:
                    offset = 37;
                    break;
                case 148:
                    offset = 120;
                    break;
                case 149:
                    offset = 184;
                    break;
                case 150:
                    offset = 163;
                    break;
                case 151:
                    offset = 51;
                    break;
                case 152:
                    offset = 43;
                    break;
                case 153:
                    offset = 56;
                    break;
                case 154:
                    offset = 89;
                    break;
                case 155:
                    offset = 133;
                    break;
                case 156:
                    offset = 93;
                    break;
                case 157:
                    offset = 244;
                    break;
                case 158:
                    offset = 116;
                    break;
                case 159:
                    offset = 44;
                    break;
                case 160:
                    offset = 11;
                    break;
                case 161:
                    offset = 18;
                    break;
                case 162:
                    offset = 164;
                    break;
                case 163:
                    offset = 112;
                    break;
                case 164:
                    offset = 104;
                    break;
                case 165:
                    offset = 127;
                    break;
                case 166:
                    offset = 195;
                    break;
                case 167:
                    offset = 192;
                    break;
                case 168:
                    offset = 209;
                    break;
                case 169:
                    offset = 190;
                    break;
                case 170:
                    offset = 204;
                    break;
                case 171:
                    offset = 248;
                    break;
                case 172:
                    offset = 99;
                    break;
                case 173:
                    offset = 136;
                    break;
                case 174:
                    offset = 61;
                    break;
                case 175:
                    offset = 114;
                    break;
                case 176:
                    offset = 72;
                    break;
                case 177:
                    offset = 220;
                    break;
                case 178:
                    offset = 151;
                    break;
                case 179:
                    offset = 211;
                    break;
                case 180:
                    offset = 139;
                    break;
                case 181:
                    offset = 126;
                    break;
                case 182:
                    offset = 108;
                    break;
                case 183:
                    offset = 231;
                    break;
                case 184:
                    offset = 97;
                    break;
                case 185:
                    offset = 19;
                    break;
                case 186:
                    offset = 182;
                    break;
                case 187:
                    offset = 107;
                    break;
                case 188:
                    offset = 144;
                    break;
                case 189:
                    offset = 189;
                    break;
                case 190:
                    offset = 123;
                    break;
                case 191:
                    offset = 161;
                    break;
                case 192:
                    offset = 210;
                    break;
                case 193:
                    offset = 149;
                    break;
                case 194:
                    offset = 111;
                    break;
                case 195:
                    offset = 47;
                    break;
                case 196:
                    offset = 79;
                    break;
                case 197:
                    offset = 238;
                    break;
                case 198:
                    offset = 152;
                    break;
                case 199:
                    offset = 65;
                    break;
                case 200:
                    offset = 49;
                    break;
                case 201:
                    offset = 57;
                    break;
                case 202:
                    offset = 132;
                    break;
                case 203:
                    offset = 142;
                    break;
                case 204:
                    offset = 117;
                    break;
                case 205:
                    offset = 83;
                    break;
                case 206:
                    offset = 59;
                    break;
                case 207:
                    offset = 70;
                    break;
                case 208:
                    offset = 179;
                    break;
                case 209:
                    offset = 141;
                    break;
                case 210:
                    offset = 135;
                    break;
                case 211:
                    offset = 101;
                    break;
                case 212:
                    offset = 26;
                    break;
                case 213:
                    offset = 188;
                    break;
                case 214:
                    offset = 169;
                    break;
                case 215:
                    offset = 242;
                    break;
                case 216:
                    offset = 68;
                    break;
                case 217:
                    offset = 105;
                    break;
                case 218:
                    offset = 46;
                    break;
                case 219:
                    offset = 235;
                    break;
                case 220:
                    offset = 53;
                    break;
                case 221:
                    offset = 198;
                    break;
                case 222:
                    offset = 23;
                    break;
                case 223:
                    offset = 16;
                    break;
                case 224:
                    offset = 38;
                    break;
                case 225:
                    offset = 140;
                    break;
                case 226:
                    offset = 119;
                    break;
                case 227:
                    offset = 17;
                    break;
                case 228:
                    offset = 245;
                    break;
                case 229:
                    offset = 64;
                    break;
                case 230:
                    offset = 249;
                    break;
                case 231:
                    offset = 52;
                    break;
                case 232:
                    offset = 166;
                    break;
                case 233:
                    offset = 165;
                    break;
                case 234:
                    offset = 243;
                    break;
                case 235:
                    offset = 240;
                    break;
                case 236:
                    offset = 233;
                    break;
                case 237:
                    offset = 8;
                    break;
                case 238:
                    offset = 113;
                    break;
                case 239:
                    offset = 34;
                    break;
                case 240:
                    offset = 88;
                    break;
                case 241:
                    offset = 143;
                    break;
                case 242:
                    offset = 252;
                    break;
                case 243:
                    offset = 223;
                    break;
                case 244:
                    offset = 32;
                    break;
                case 245:
                    offset = 205;
                    break;
                case 246:
                    offset = 176;
                    break;
                case 247:
                    offset = 194;
                    break;
                case 248:
                    offset = 85;
                    break;
                case 249:
                    offset = 162;
                    break;
                case 250:
                    offset = 33;
                    break;
                case 251:
                    offset = 1;
                    break;
                case 252:
                    offset = 13;
                    break;
                case 253:
                    offset = 156;
                    break;
                case 254:
                    offset = 250;
                    break;
                default:
                    offset = 239;
                    break;
            }
            int mixed;
            int evenMask = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
