/*
 * Builds the flat row list behind a brand picker: brands for one machine type are loaded from the
 * database, localized popular brands are copied to the front, two extra brands are appended, and
 * every brand is grouped under a header row keyed by its upper-cased first letter. Header rows and
 * brand rows live together in dataMaps as small maps, and flagTags records which header labels
 * already exist. An index bar can call getFlagPosition to jump to a letter's header, and
 * getFirstLetter to label a scroll position. getView inflates either a header or a brand row and
 * sends a message to the optional handler each time.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BrandListAdapter
extends BaseAdapter {
    /**
     * One map per visible row, in display order; header rows carry map_key_is_flag true plus a
     * letter and label, brand rows carry false plus the Brand and its display names.
     */
    private List<Map<String, Object>> dataMaps;
    private Context context;
    /**
     * initGroup inserts popular clones and appended brands into this same list in place, so it
     * holds more than the database query returned.
     */
    private List<Brand> brands;
    private MachineType remoteType;
    private boolean showTopBrand;
    private boolean showBottomBrand;
    boolean iptv;
    private Handler handler;
    /**
     * Labels of headers already emitted during one initGroup pass; a header is only added the
     * first time its label appears.
     */
    private List<String> flagTags = null;
    /**
     * Index-bar order used by getFlagPosition: a letter with no header falls back to the entry
     * before it, ending at '#' at index 0.
     */
    private static final char[] INDEX_LETTERS = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    /**
     * Loads brands and builds all rows right away, so getCount and getView are usable as soon as
     * construction ends; the bottom brand is always on.
     */
    public BrandListAdapter(Context context, MachineType remoteType, boolean iptv, Handler handler, boolean showTopBrand) {
        this.context = context;
        this.remoteType = remoteType;
        this.brands = DatabaseManager.getInstance().getSelectionBrands(this.remoteType);
        this.handler = handler;
        this.iptv = iptv;
        this.showTopBrand = showTopBrand;
        this.showBottomBrand = true;
        this.initGroup();
    }

    /**
     * Rebuilds dataMaps and flagTags from brands; both are reused and cleared, so refresh can call
     * it again without duplicating rows.
     */
    private void initGroup() { // 按首字母对品牌分组
        if (this.brands == null) {
            this.brands = new ArrayList<Brand>(); // 初始品牌
        }
        if (this.dataMaps == null) {
            this.dataMaps = new ArrayList<Map<String, Object>>();
        } else {
            this.dataMaps.clear();
        }
        if (this.flagTags == null) {
            this.flagTags = new ArrayList<String>();
        } else {
            this.flagTags.clear();
        }
        ArrayList<Brand> popularBrandsList = new ArrayList<Brand>();// 热门品牌
        // Popular brands are only picked for Chinese locales; elsewhere popularBrandsList stays
        // empty and no popular header is built.
        Language language = Language.detectLanguage();
        switch(language){
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:{
                List<String> list;
                // In IPTV mode the popular list for IPTV is used regardless of remoteType.
                if (this.iptv) {
                    list = RemoteUtils.getPopularBrands(this.context, MachineType.IPTV);
                } else {
                    list = RemoteUtils.getPopularBrands(this.context, this.remoteType);
                }
                for (Brand brand : this.brands) {
                    // Brands without a number, or any brand when the popular list is null, are
                    // simply not marked popular.
                    if (brand == null || brand.getBrand_number() == null || list == null || !list.contains(brand.getBrand_number())) continue;
                    popularBrandsList.add(brand.clone());
                }
                break;
            }
            default:
                break;
        }
        if (popularBrandsList.size() > 0) {
            // Inserting from the last popular brand back to the first at index 0 keeps their
            // original order, e.g. [P1, P2] becomes [P1, P2, ...rest].
            for (int i = -1 + popularBrandsList.size(); i >= 0; --i) {
                Brand brand = popularBrandsList.get(i);
                if (brand == null) continue;
                this.brands.add(0, brand);
            }
        }
        if (this.showTopBrand) {
            this.brands.add(this.brands.size(), Brand.getTopBrand());
        }
        if (this.showBottomBrand) {
            this.brands.add(this.brands.size(), Brand.getBottomBrand());
        }
        Language currentLanguage = Language.detectLanguage();
        for (Brand brand : this.brands) {
            Logger.info("BrandListAdapter", "initGroup..........brand = ");
            if (brand == null || brand.getBrand_number() == null) continue;
            char tmpFistLetter = 0;
            String charTag = "";
            // Matches the clones added above, so popular rows at the head are grouped under one
            // shared header.
            if (popularBrandsList.contains(brand)) {
                // 42 is the character '*', the internal key for the popular header; the label
                // shown comes from a string resource instead.
                tmpFistLetter = 42;
                // For set-top boxes outside IPTV mode the popular header uses the area label
                // instead of the popular-brands label.
                if (this.remoteType == MachineType.STB && !this.iptv) {
                    charTag = this.context.getString(R.string.brand_select_area);
                } else {
                    charTag = this.context.getString(R.string.brand_select_pop_brands);
                }
            } else {
                tmpFistLetter = RemoteUtils.getFirstLetter(brand);
                // Upper-casing here means the A–Z check below also accepts lower-case first
                // letters.
                tmpFistLetter = Character.toUpperCase(tmpFistLetter);
                charTag = String.valueOf(tmpFistLetter);
            }
            Logger.warn("BrandListAdapter", "initGroup..........first_letter = " + tmpFistLetter);
            // A brand whose first letter comes back as a space gets neither a header nor a row.
            if (tmpFistLetter == ' ') continue;
            // Everything outside A–Z other than '*', such as digits or non-Latin characters, is
            // grouped under '#'.
            if (tmpFistLetter != '*' && (tmpFistLetter < 'A' || tmpFistLetter > 'Z')) {
                tmpFistLetter = '#';
                charTag = "#";
            }
            // The two fixed brand numbers never open a header; because a header only appears at a
            // tag's first occurrence, brands of one letter sit under a single header only when the
            // input is already ordered by that letter.
            if (!this.flagTags.contains(charTag) && !brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") && !brand.getBrand_number().equals("00000000000000000000000000000000")) {
                HashMap<String, Object> group = new HashMap<String, Object>();
                group.put("map_key_is_flag", true);
                group.put("map_key_brand_first_char", tmpFistLetter);
                group.put("map_key_brand_first_name", charTag);
                this.flagTags.add(String.valueOf(charTag));
                this.dataMaps.add(group);
            }
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("map_key_is_flag", false);
            item.put("map_key_brand_first_char", tmpFistLetter);
            item.put("map_key_brand_ref", (Object)brand);
            // Main name follows the locale (simplified, traditional, else English), the secondary
            // name is English or pinyin; a brand with no usable name for the locale is left out of
            // the list.
            if (currentLanguage == Language.SIMPLIFIED_CHINESE) {
                if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
                    item.put("map_key_brand_name_main", brand.getBrand_cn());
                    if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                        item.put("map_key_brand_name_other", brand.getBrand_en());
                    } else {
                        item.put("map_key_brand_name_other", brand.getPinyin());
                    }
                } else if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                    item.put("map_key_brand_name_main", brand.getBrand_en());
                    item.put("map_key_brand_name_other", brand.getBrand_en());
                } else {
                    continue;
                }
            } else if (currentLanguage == Language.TRADITIONAL_CHINESE) {
                if (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) {
                    item.put("map_key_brand_name_main", brand.getBrand_tw());
                    if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                        item.put("map_key_brand_name_other", brand.getBrand_en());
                    } else {
                        item.put("map_key_brand_name_other", brand.getPinyin());
                    }
                } else if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                    item.put("map_key_brand_name_main", brand.getBrand_en());
                    item.put("map_key_brand_name_other", brand.getBrand_en());
                } else {
                    continue;
                }
            } else if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                item.put("map_key_brand_name_main", brand.getBrand_en());
                item.put("map_key_brand_name_other", brand.getBrand_en());
            } else {
                continue;
            }
            Logger.warn("BrandListAdapter", "getFirstLetter..........item = " + item);
            this.dataMaps.add(item);
        }
    }

    /**
     * Returns the row index of the header for letter c, or 0. Example: with headers '#', 'A' and
     * 'C', asking for 'B' recurses to 'A' and returns the index of the 'A' header row.
     */
    public final int getFlagPosition(char c) {
        int position = 0;
        Logger.warn("BrandListAdapter", "getFlagPosition.......letter = " + c);
        if (this.dataMaps == null || this.flagTags == null || c == ' ') {
            Logger.error("BrandListAdapter", "getFlagPosition.......dataMaps==null||listTag==null||letter == ' '");
            return position;
        }
        Logger.debug("BrandListAdapter", "getFlagPosition....listTag = ");
        // The popular header's label is a localized string, not "*", so '*' lands here, is not in
        // INDEX_LETTERS, and falls through to the scan below, which matches on the stored '*'
        // character.
        if (!this.flagTags.contains(String.valueOf(c))) {
            for (int i = 0; i < INDEX_LETTERS.length; ++i) {
                if (INDEX_LETTERS[i] != c) continue;
                if (i > 0) {
                    char next_letter = INDEX_LETTERS[i - 1];
                    Logger.debug("BrandListAdapter", "getFlagPosition....@@@...\u9012\u5f52\u5bfb\u627e\u4e0b\u4e00\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e next_letter = " + next_letter);
                    // Steps one letter back; the chain stops either at a letter that has a header
                    // or at '#', which returns 0.
                    return this.getFlagPosition(next_letter);
                }
                Logger.debug("BrandListAdapter", "getFlagPosition....@@@...\u6ca1\u627e\u5230\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e \u8fd4\u56de 0 ");
                return position;
            }
        }
        Logger.warn("BrandListAdapter", "getFlagPosition.......listTag \u4e2d\u5305\u542b\u6b64\u5b57\u6bcd\u3002\u5bfb\u627e\u5176\u5728 list \u4e2d\u7684\u4f4d\u7f6e  letter-\u300b" + c);
        for (int i = 0; i < this.dataMaps.size(); ++i) {
            Map<String, Object> map = this.dataMaps.get(i);
            // Only header rows are matched, comparing the stored first character with c, so brand
            // rows sharing the letter are skipped.
            if (map == null || map.get("map_key_is_flag") == null || !((Boolean)map.get("map_key_is_flag")).booleanValue() || map.get("map_key_brand_first_char") == null || (Character)map.get("map_key_brand_first_char") != c) continue;
            Logger.verbose("BrandListAdapter", "getFlagPosition.......\u627e\u5230\u5b57\u6bcd\u6240\u5728\u4f4d\u7f6e  --> " + i);
            return i;
        }
        Logger.warn("BrandListAdapter", "getFlagPosition.......\u5c45\u7136\u6ca1\u627e\u5230 -_-!!");
        return position;
    }

    /**
     * Returns the Brand of a brand row; header rows have no brand entry and yield null. The
     * position must be inside dataMaps.
     */
    public final Brand getBrand(int position) {
        if (this.dataMaps == null) {
            return null;
        }
        Map<String, Object> map = this.dataMaps.get(position);
        if (null == map || map.get("map_key_brand_ref") == Boolean.TRUE) {
            return null;
        }
        if (map.get("map_key_brand_ref") != null) {
            return (Brand)map.get("map_key_brand_ref");
        }
        return null;
    }

    /**
     * Scans rows position through left inclusive and returns the letter of the first header found;
     * with no header in that range the row at position supplies its own stored letter. Example:
     * brand row 3 under 'B', header 'C' at 5, left 6 gives "C"; left must stay below getCount when
     * no header comes first.
     */
    public final String getFirstLetter(int position, int left) {
        if (this.dataMaps == null) {
            return null;
        }
        if (position < 0 || position >= this.dataMaps.size()) {
            return null;
        }
        int nextFlagPostion = position;
        for (int i = nextFlagPostion; i <= left; ++i) {
            Map<String, Object> tempMap = this.dataMaps.get(i);
            if (null == tempMap || tempMap.get("map_key_is_flag") != Boolean.TRUE) continue;
            nextFlagPostion = i;
            break;
        }
        Map<String, Object> firstLetterMap = this.dataMaps.get(nextFlagPostion);
        if (null != firstLetterMap && firstLetterMap.get("map_key_brand_first_char") != null) {
            return String.valueOf(firstLetterMap.get("map_key_brand_first_char"));
        }
        return null;
    }

    /**
     * Reloads from the database before rebuilding, since initGroup adds popular and extra brands
     * to whatever list it is given.
     */
    public final void refresh() {
        this.brands = DatabaseManager.getInstance().getSelectionBrands(this.remoteType);
        this.initGroup();
        this.notifyDataSetChanged();
    }

    @Override
    public final boolean isEnabled(int position) {
        // Header rows are never clickable; brand rows defer to BaseAdapter.
        return !Boolean.TRUE.equals(this.dataMaps.get(position).get("map_key_is_flag")) ? super.isEnabled(position) : false;
    }

    @Override
    public final int getCount() {
        return this.dataMaps == null ? 0 : this.dataMaps.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dataMaps == null ? null : this.dataMaps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        View myView;
        // A fresh view is inflated on every call; convertView is not reused.
        Map<String, Object> map = this.dataMaps.get(position);
        if (((Boolean)map.get("map_key_is_flag")).booleanValue()) {
            myView = LayoutInflater.from(this.context).inflate(R.layout.list_item_brand_select_tag, null);
            TextView tag = (TextView)myView.findViewById(R.id.txtview_brand_select_tag);
            tag.setText((String)map.get("map_key_brand_first_name"));
        } else {
            myView = LayoutInflater.from(this.context).inflate(R.layout.list_item_brand_select, null);
            String main_name = (String)map.get("map_key_brand_name_main");
            TextView main_name_tv = (TextView)myView.findViewById(R.id.txtview_brand_main);
            main_name_tv.setText(main_name);
            // A missing secondary name leaves the text view untouched, while an empty one hides it
            // but keeps its space.
            if (map.get("map_key_brand_name_other") != null) {
                String other_name = (String)map.get("map_key_brand_name_other");
                TextView other_name_tv = (TextView)myView.findViewById(R.id.txtview_brand_other);
                if (!other_name.equals("")) {
                    other_name_tv.setText(other_name);
                } else {
                    other_name_tv.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (this.handler != null) {
            // Sent on every row render, so the handler receives one message per getView call.
            Message msg = this.handler.obtainMessage(1290);
            this.handler.sendMessage(msg);
        }
        return myView;
    }

    /**
     * Collects numbers of the current brands list, which includes the popular clones and appended
     * brands, skipping empty numbers and the two fixed ones.
     */
    public final ArrayList<String> getBrandNumbers() {
        if (this.brands == null) {
            return null;
        }
        ArrayList<String> brand_numbers = new ArrayList<String>();
        Iterator<Brand> iterator = this.brands.iterator();
        while (iterator.hasNext()) {
            Brand brand;
            brand = iterator.next();
            if (brand == null || brand.getBrand_number() == null || brand.getBrand_number().equals("") || brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") || brand.getBrand_number().equals("00000000000000000000000000000000")) continue;
            brand_numbers.add(brand.getBrand_number());
        }
        return brand_numbers;
    }
}
