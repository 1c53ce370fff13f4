/*
 * Holds one device brand with names in simplified Chinese, traditional Chinese, English and one
 * extra field, plus two romanized search keys, and maps each field to a JSON key through fastjson
 * annotations. Three static factories create instances: formBrand builds one from a typed name,
 * and getTopBrand and getBottomBrand build fixed entries marked by the two constant brand numbers.
 * getLocalBrand picks a display name for a Language by walking a per-language fallback order.
 * toString serializes the whole object with JsonUtils.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.io.Serializable;
import java.util.UUID;

public class Brand implements IJsonable, Serializable, Cloneable {

    private static final long serialVersionUID = -336842577318290407L;

    @JSONField(name = "id")
    private int id = 0;

    @JSONField(name = "brand_number")
    private String brandNumber = "";

    @JSONField(name = "brand_cn")
    private String brandCn = "";

    @JSONField(name = "brand_tw")
    private String brandTw = "";

    @JSONField(name = "brand_en")
    private String brandEn = "";

    @JSONField(name = "brand_other")
    private String brandOther = "";

    /**
     * Unlike the name fields, py and pinyin start as null rather than empty, so code that reads
     * them from a default-constructed Brand must allow null.
     */
    @JSONField(name = "py")
    private String py;

    @JSONField(name = "pinyin")
    private String pinyin;

    /**
     * Fixed brand numbers used by getTopBrand and getBottomBrand; each is 32 characters long, the
     * same length as the dash-free UUID that formBrand assigns.
     */
    public static final String BRAND_ID_ALL_BRAND = "ffffffffffffffffffffffffffffffff";
    public static final String BRAND_ID_OTHER_BRAND = "00000000000000000000000000000000";


    /**
     * Always gives the new brand a fresh random number: a UUID with its four dashes removed, which
     * leaves 32 hex characters. A null brand_str throws NullPointerException at the matches call;
     * the log line before it does not throw.
     */
    public static Brand formBrand(String brand_str) {
        Logger.d("Brand", "formBrand...........brand_str = " + brand_str);
        Brand brand = new Brand();
        brand.setBrand_number(UUID.randomUUID().toString().replace("-", ""));

        // matches needs the whole string to be 6 to 19 characters with none in the CJK range
        // U+4E00 to U+9FA5. For example, "Panasonic" (9 Latin letters) takes this branch, and
        // every name and both search keys become the input unchanged.
        if (brand_str.matches("[^\u4e00-\u9fa5]{6,19}")) {
            brand.setBrand_cn(brand_str);
            brand.setBrand_tw(brand_str);
            brand.setBrand_en(brand_str);
            brand.setPinyin(brand_str);
            brand.setPy(brand_str);
        } else {
            brand.setBrand_cn(brand_str);
            brand.setBrand_tw(brand_str);
            brand.setPinyin(PinyinUtils.toPinyin(brand_str));
            brand.setPy(PinyinUtils.toLetters(brand_str));
        }

        return brand;
    }

    /**
     * Builds the catch-all entry with id 0 and BRAND_ID_OTHER_BRAND, and fills every name field
     * and both search keys with fixed literals; each call returns a new instance.
     */
    public static Brand getBottomBrand() {
        Brand brand = new Brand();
        brand.setId(0);
        brand.setBrand_number(BRAND_ID_OTHER_BRAND);
        brand.setBrand_cn("其他");
        brand.setBrand_tw("其他");
        brand.setBrand_en("Other");
        brand.setBrand_other("");
        brand.setPinyin("qita");
        brand.setPy("qt");

        return brand;
    }

    /**
     * Same shape as getBottomBrand, but uses BRAND_ID_ALL_BRAND and its own labels; both lowercase
     * search keys are the same literal.
     */
    public static Brand getTopBrand() {
        Brand brand = new Brand();
        brand.setId(0);
        brand.setBrand_number(BRAND_ID_ALL_BRAND);
        brand.setBrand_cn("全部");
        brand.setBrand_tw("全部");
        brand.setBrand_en("ALL");
        brand.setBrand_other("");
        brand.setPinyin("all");
        brand.setPy("all");

        return brand;
    }


    public Brand() {
    }

    @Override
    public Brand clone() {
        Brand brand = new Brand();
        brand.setId(id);
        brand.setBrand_number(brandNumber);
        brand.setBrand_cn(brandCn);
        brand.setBrand_tw(brandTw);
        brand.setBrand_en(brandEn);
        brand.setBrand_other(brandOther);
        brand.setPinyin(pinyin);
        brand.setPy(py);
        return brand;
    }

    /**
     * Compares only the four name fields and ignores id, brandNumber and the search keys. Two
     * brands made by formBrand from the same input therefore compare equal even though their
     * numbers differ. It throws NullPointerException if other is null, or if a setter has put null
     * into one of this brand's name fields.
     */
    public boolean equals(Brand other) {
        return brandCn.equals(other.getBrand_cn()) && brandEn.equals(other.getBrand_en()) && brandTw.equals(other.getBrand_tw()) && brandOther.equals(other.getBrand_other());
    }

    public String getBrand_cn() {
        return brandCn;
    }

    public String getBrand_en() {
        return brandEn;
    }

    public String getBrand_number() {
        return brandNumber;
    }

    public String getBrand_other() {
        return brandOther;
    }

    public String getBrand_tw() {
        return brandTw;
    }

    public int getId() {
        return id;
    }


    /**
     * Returns the first non-null, non-empty name in a fixed order for the language, and the
     * four-letter text "null" when all four are empty. Simplified Chinese tries cn, tw, en, other;
     * traditional Chinese tries tw, en, cn, other; every other language tries en, tw, cn, other.
     * Example: in English with brandEn "" and brandTw "Sony", the result is "Sony".
     */
    public String getLocalBrand(Language language) {
        String localBrand = "";
        switch (language) {
            case SIMPLIFIED_CHINESE:

                if (brandCn != null && !brandCn.equals("")) {
                    localBrand = brandCn;
                } else if (brandTw != null && !brandTw.equals("")) {
                    localBrand = brandTw;
                } else if (brandEn != null && !brandEn.equals("")) {
                    localBrand = brandEn;
                } else if (brandOther != null && !brandOther.equals("")) {
                    localBrand = brandOther;
                } else {
                    localBrand = "null";
                }
                break;
            case TRADITIONAL_CHINESE:
                if (brandTw != null && !brandTw.equals("")) {
                    localBrand = brandTw;
                } else if (brandEn != null && !brandEn.equals("")) {
                    localBrand = brandEn;
                } else if (brandCn != null && !brandCn.equals("")) {
                    localBrand = brandCn;
                } else if (brandOther != null && !brandOther.equals("")) {
                    localBrand = brandOther;
                } else {
                    localBrand = "null";
                }
                break;
            default:
                if (brandEn != null && !brandEn.equals("")) {
                    localBrand = brandEn;
                } else if (brandTw != null && !brandTw.equals("")) {
                    localBrand = brandTw;
                } else if (brandCn != null && !brandCn.equals("")) {
                    localBrand = brandCn;
                } else if (brandOther != null && !brandOther.equals("")) {
                    localBrand = brandOther;
                } else {
                    localBrand = "null";
                }
        }
        return localBrand;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPy() {
        return py;
    }

    public void setBrand_cn(String brandCn) {
        this.brandCn = brandCn;
    }

    public void setBrand_en(String brandEn) {
        this.brandEn = brandEn;
    }

    public void setBrand_number(String brand_number) {
        this.brandNumber = brand_number;
    }

    public void setBrand_other(String brandOther) {
        this.brandOther = brandOther;
    }

    public void setBrand_tw(String brandTw) {
        this.brandTw = brandTw;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPy(String py) {
        this.py = py;
    }

    @Override
    public String toString() {
        // Returns the full JSON form built by JsonUtils rather than a short label, so
        // concatenating a Brand into a string yields the whole serialized object.
        return JsonUtils.toJson(this);
    }
}
