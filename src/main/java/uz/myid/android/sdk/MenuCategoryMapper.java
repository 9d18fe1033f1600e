package uz.myid.android.sdk;

import android.net.Uri;

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity;

public abstract class MenuCategoryMapper {
    /**
     * Uses the bundled asset copy of the icon when its file name is listed in strArr, otherwise
     * the icon as given; a null icon becomes "".
     */
    public static final MenuItemModel toMenuItem(MenuCategoryV2Entity menuCategoryV2Entity, String[] strArr) {
        String icon = menuCategoryV2Entity.getIcon();
        String str;
        if (icon == null || (str = Uri.parse(icon).getLastPathSegment()) == null || !kotlin.collections.ArraysKt.contains(strArr, str)) {
            str = null;
        }
        if (str != null) {
            str = "file:///android_asset/main-more_v1/" + str;
        } else {
            str = menuCategoryV2Entity.getIcon();
        }
        return new MenuItemModel(null, menuCategoryV2Entity.getId(), menuCategoryV2Entity.getName(), str == null ? "" : str);
    }

    /** With no bundled icons: the icon as given. */
    public static MenuItemModel toMenuItem(MenuCategoryV2Entity menuCategoryV2Entity) {
        return toMenuItem(menuCategoryV2Entity, new String[0]);
    }

    /**
     * When bit 0 of i is set, strArr becomes empty, so no local asset is ever matched; obj is
     * ignored.
     */
    public static MenuItemModel toMenuItemWithDefaults(MenuCategoryV2Entity menuCategoryV2Entity, String[] strArr, int i, Object obj) {
        if ((i & 1) != 0) {
            strArr = new String[0];
        }
        return toMenuItem(menuCategoryV2Entity, strArr);
    }
}
