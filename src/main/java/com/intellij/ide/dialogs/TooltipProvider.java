/*
 * Contract for a source of asset items, license entries and tooltip text. By default findItem
 * returns getItem, and getTitle returns null. The other methods take extra numeric or char
 * arguments alongside the item; for example, TooltipUpdater calls getTooltipText with a byte mode
 * and a long serial.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.assets.AssetContext;
import com.intellij.ide.assets.CacheEntry;
import com.intellij.ide.assets.LicenseInfo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TooltipProvider {

    @Nullable
    default AssetContext findItem() {
        return getItem();
    }

    @Nullable
    default String getTitle() {
        return null;
    }

    @Nullable AssetContext getItem();

    Collection getItems(final long serial);

    LicenseInfo createEntry(final char index,
            long serial,
            final AssetContext item);

    @NotNull Collection getEntries(final int selectedIndex,
            final byte lo,
            final AssetContext item,
            final int ld);

    /**
     * Declared to throw Exception, so every caller must handle checked failures from resolution.
     */
    LicenseInfo resolveEntry(final short index,
            final AssetContext item,
            final int serial,
            final CacheEntry entry,
            final char validationMechanism) throws Exception;

    String getTooltipText(final AssetContext item,
            final byte lo,
            final long serial);

    void setItem(final int index, final char ld,
            final AssetContext item,
            final short selectedIndex);

    void setEnabled(final boolean enabled,
            final char allowsQuietMode,
            final short serial,
            final int signature);

}
