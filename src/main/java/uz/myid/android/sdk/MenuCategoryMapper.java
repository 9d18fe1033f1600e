package uz.myid.android.sdk;

import android.net.Uri;

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity;

public abstract class MenuCategoryMapper {
    /**
     * Uses the bundled asset copy of the icon when its file name is listed in bundledIconNames, otherwise
     * the icon as given; a null icon becomes "".
     */
    public static final MenuItemModel toMenuItem(MenuCategoryV2Entity menuCategoryV2Entity, String[] bundledIconNames) {
        String icon = menuCategoryV2Entity.getIcon();
        String resolvedIcon;
        if (icon == null || (resolvedIcon = Uri.parse(icon).getLastPathSegment()) == null || !kotlin.collections.ArraysKt.contains(bundledIconNames, resolvedIcon)) {
            resolvedIcon = null;
        }
        if (resolvedIcon != null) {
            resolvedIcon = "file:///android_asset/main-more_v1/" + resolvedIcon;
        } else {
            resolvedIcon = menuCategoryV2Entity.getIcon();
        }
        return new MenuItemModel(null, menuCategoryV2Entity.getId(), menuCategoryV2Entity.getName(), resolvedIcon == null ? "" : resolvedIcon);
    }

    /** With no bundled icons: the icon as given. */
    public static MenuItemModel toMenuItem(MenuCategoryV2Entity menuCategoryV2Entity) {
        return toMenuItem(menuCategoryV2Entity, new String[0]);
    }

    /**
     * When bit 0 of mask is set, bundledIconNames becomes empty, so no local asset is ever matched; the last argument is
     * ignored.
     */
    public static MenuItemModel toMenuItemWithDefaults(MenuCategoryV2Entity menuCategoryV2Entity, String[] bundledIconNames, int mask, Object unused) {
        if ((mask & 1) != 0) {
            bundledIconNames = new String[0];
        }
        return toMenuItem(menuCategoryV2Entity, bundledIconNames);
    }
}
