/*
 * Keeps a process-wide list of BrandInfo records that loadBrands fills from the
 * brand/brandservice.txt asset and that findBrand searches by a remote's machine brand number. The
 * list starts empty, so loadBrands must run before findBrand can match anything.
 */
package com.ixtetro.icontrol.remotes;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public final class BrandRegistry {

    /**
     * Public and mutable, and loadBrands replaces the whole reference, so code still holding the
     * old list keeps the earlier contents.
     */
    public static List<BrandInfo> brands = new ArrayList();

    public static BrandInfo findBrand(Remote remote) {
        if ((remote == null) || (remote.getMachine() == null) || (remote.getMachine().getBrand_number() == null)) {
            return null;
        }
        String brandNumber = remote.getMachine().getBrand_number();

        // Linear scan; with duplicate brand numbers the first entry in file order wins, and no
        // match gives null.
        for (BrandInfo brandInfo : brands) {
            if (brandNumber.equals(brandInfo.getBrand_number())) {
                return brandInfo;
            }
        }

        return null;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; the caller owns the
     * returned stream and must close it.
     */
    public static InputStream openAsset(String assetsFileName, Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetsFileName);
        } catch (Exception localException) {
        }
        return inputStream;
    }


    /**
     * 加载品牌列表
     *
     * @param context
     */
    public static void loadBrands(Context context) {
        String brandsJson = readAssetText("brand/brandservice.txt", context);

        // readAssetText returns an empty string on any failure, so a missing or unreadable asset
        // leaves the previous list in place.
        if ((brandsJson != null) && (brandsJson.length() > 0)) {
            brands = JSON.parseArray(brandsJson, BrandInfo.class);
            return;
        }
    }

    private static String readAssetText(String fileName, Context context) {
        String text = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            text = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception localException) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception localException) {
                }
            }
        }
        return text;
    }
}
