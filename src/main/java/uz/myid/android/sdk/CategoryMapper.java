package uz.myid.android.sdk;

import android.net.Uri;

import uz.click.evo.data.local.entity.Category;

public abstract class CategoryMapper {
    public static final MerchantCategoryItemUiState toCategoryEntity(Category category, String[] assets, String bucketName) {
        String logoImage;
        String resolvedLogo;
        String image = category.getImage();
        // A null logo skips the asset lookup entirely and becomes "" when the UI state is built.
        if (image != null) {
            Uri uri = Uri.parse(image);
            if (uri == null) {
                resolvedLogo = category.getImage();
            } else {
                String lastPathSegment = uri.getLastPathSegment();
                if (lastPathSegment != null) {
                    // If the segment is not one of the bundled names, it is nulled here so that
                    // the code below falls back to the remote URL.
                    if (true != kotlin.collections.ArraysKt.contains(assets, lastPathSegment)) {
                        lastPathSegment = null;
                    }
                    String name = lastPathSegment;
                    if (name == null) {
                        resolvedLogo = category.getImage();
                    } else {
                        resolvedLogo = "file:///android_asset/" + bucketName + '/' + name;
                    }
                } else {
                    resolvedLogo = category.getImage();
                }
            }
            logoImage = resolvedLogo;
        } else {
            logoImage = category.getImage();
        }
        String bgImage = category.getBgImage();
        // Unlike the logo, a missing banner is parsed as an empty string, so Uri.parse never
        // receives null.
        if (bgImage == null) {
            bgImage = "";
        }
        String bannerImage = bgImage;
        Uri bannerUri = Uri.parse(bannerImage);
        String bannerPathSegment = bannerUri.getLastPathSegment();
        if (bannerPathSegment != null) {
            if (true != kotlin.collections.ArraysKt.contains(assets, bannerPathSegment)) {
                bannerPathSegment = null;
            }
            String bannerAssetName = bannerPathSegment;
            if (bannerAssetName == null) {
                bannerImage = category.getBgImage();
            } else {
                bannerImage = "file:///android_asset/" + bucketName + '/' + bannerAssetName;
            }
        } else {
            bannerImage = category.getBgImage();
        }
        MerchantBanner merchantBanner = null;
        String logo = logoImage == null ? "" : logoImage;
        String topCategoryName = category.getTopCategoryName();
        // A category with no parent name shows its own name in that slot.
        if (topCategoryName == null) {
            topCategoryName = category.getName();
        }
        String banner = bannerImage == null ? "" : bannerImage;
        Integer order = category.getOrder();
        BannerAdvertisementEntity advertisementEntity = category.getAdvertisementEntity();
        // The banner advertisement is mapped only when present; otherwise the UI state carries
        // null.
        if (advertisementEntity != null) {
            merchantBanner = BannerMapper.toMerchantBanner(advertisementEntity);
        }
        return new MerchantCategoryItemUiState(category.getCategoryId(), category.getName(), logo, topCategoryName, banner, order, merchantBanner);
    }
}
