package uz.myid.android.sdk;

import android.net.Uri;

import uz.click.evo.data.local.entity.Category;

public abstract class CategoryMapper {
    public static final MerchantCategoryItemUiState toCategoryEntity(Category category, String[] assets, String bucketName) {
        String logoImage;
        String logoImage2;
        String it = category.getImage();
        if (it != null) {
            Uri uri = Uri.parse(it);
            if (uri == null) {
                logoImage2 = category.getImage();
            } else {
                String lastPathSegment = uri.getLastPathSegment();
                if (lastPathSegment != null) {
                    boolean contains = kotlin.collections.ArraysKt.contains(assets, lastPathSegment);
                    if (true != contains) {
                        lastPathSegment = null;
                    }
                    String name = lastPathSegment;
                    if (name == null) {
                        logoImage2 = category.getImage();
                    } else {
                        logoImage2 = "file:///android_asset/" + bucketName + '/' + name;
                    }
                } else {
                    logoImage2 = category.getImage();
                }
            }
            logoImage = logoImage2;
        } else {
            logoImage = category.getImage();
        }
        String bgImage = category.getBgImage();
        // A null background is parsed as an empty string. When no asset matches, the original
        // value is kept, null included, and turned into "" below.
        if (bgImage == null) {
            bgImage = "";
        }
        String bannerImage = bgImage;
        Uri uri2 = Uri.parse(bannerImage);
        String lastPathSegment2 = uri2.getLastPathSegment();
        if (lastPathSegment2 != null) {
            boolean contains2 = kotlin.collections.ArraysKt.contains(assets, lastPathSegment2);
            if (true != contains2) {
                lastPathSegment2 = null;
            }
            String str = lastPathSegment2;
            if (str == null) {
                bannerImage = category.getBgImage();
            } else {
                bannerImage = "file:///android_asset/" + bucketName + '/' + str;
            }
        } else {
            bannerImage = category.getBgImage();
        }
        MerchantBanner merchantBanner = null;
        String str2 = logoImage == null ? "" : logoImage;
        String topCategoryName = category.getTopCategoryName();
        // Falls back to the category's own name when it has no top category name.
        if (topCategoryName == null) {
            topCategoryName = category.getName();
        }
        String str3 = bannerImage == null ? "" : bannerImage;
        Integer order = category.getOrder();
        BannerAdvertisementEntity advertisementEntity = category.getAdvertisementEntity();
        if (advertisementEntity != null) {
            merchantBanner = BannerMapper.toMerchantBanner(advertisementEntity);
        }
        MerchantBanner merchantBanner2 = merchantBanner;
        return new MerchantCategoryItemUiState(category.getCategoryId(), category.getName(), str2, topCategoryName, str3, order, merchantBanner2);
    }
}
