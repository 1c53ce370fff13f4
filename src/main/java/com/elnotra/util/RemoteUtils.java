/*
 * Static helpers for infrared remote-control data. They derive display text (brand index letters,
 * key, machine type, skin and remote names) from enums and localized string resources, regroup a
 * key's infrared codes by source key, give a remote and all its children fresh UUID-based ids, and
 * decide which remotes the current user may edit. One shared map caches an AirState per remote id,
 * so repeated getRemoteWrapper calls for the same id return the same object. The remote-name
 * builders call getMachineTypeName, getKeyShortLabel falls back to getKeyTypeName,
 * splitKeysBySource drives findOrCreateKeyBySource, and clearNamesNotOwned relies on
 * isRemoteEditableBy.
 */
package com.elnotra.util;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.NativeLibLoader;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Final holder of static methods only. The one piece of state it keeps is the AirState cache
 * below, shared by every caller in the process.
 */
public final class RemoteUtils {

    /**
     * Maps a remote id to its AirState. An entry is added on the first request for an id and
     * nothing here removes it, so state set on that AirState (power, for instance) carries over
     * between calls for the same id for as long as the process lives.
     */
    private static Map<String, AirState> remoteWrapperCache = new HashMap<>();

    /**
     * Picks the character used to index a brand alphabetically, and returns a space for a null
     * brand or when no name field is filled. The detected UI language sets the order in which
     * fields are tried. Chinese locales prefer pinyin, then Chinese or Taiwanese names converted
     * through PinyinUtils. Other locales prefer the English or other-name field. No case folding
     * is done, so 'S' and 's' are different results.
     */
    public static char getFirstLetter(Brand brand) {
        char letter = ' ';
        if (brand != null) {
            String letters = null;
            Language lang = Language.detectLanguage();
            // In a Chinese locale a non-empty pinyin field wins outright and returns at once,
            // skipping the debug log below. For example, pinyin "xyz" returns 'x'.
            if (lang == Language.SIMPLIFIED_CHINESE || lang == Language.TRADITIONAL_CHINESE) {
                if (brand.getPinyin() != null && !brand.getPinyin().equals("")) {
                    return brand.getPinyin().charAt(0);
                }

                // The py field only sets a provisional letter. It survives only when the Chinese
                // and Taiwanese names are empty and the English and other names are also empty, or
                // when the pinyin conversion below yields an empty string; any other branch
                // overwrites it.
                if (brand.getPy() != null && !brand.getPy().equals("")) {
                    letter = brand.getPy().charAt(0);
                }

                // Chinese names are converted rather than read directly, so the result is the
                // first letter of the converted pinyin text. The conversion output is held in
                // letters and its first character is taken after the branches.
                if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
                    letters = PinyinUtils.toPinyin(brand.getBrand_cn());
                } else if (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) {
                    letters = PinyinUtils.toPinyin(brand.getBrand_tw());
                } else if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                    // The English and other names are reached only when both Chinese-script names
                    // are empty, and their first character is used as stored.
                    letter = brand.getBrand_en().charAt(0);
                } else if (brand.getBrand_other() != null && !brand.getBrand_other().equals("")) {
                    letter = brand.getBrand_other().charAt(0);
                }

            } else {
                // Outside Chinese locales the English and other names are read directly. The
                // Chinese and Taiwanese names are only a last resort, passed through pinyin
                // conversion.
                if (brand.getBrand_en() != null && !brand.getBrand_en().equals("")) {
                    letter = brand.getBrand_en().charAt(0);
                } else if (brand.getBrand_other() != null && !brand.getBrand_other().equals("")) {
                    letter = brand.getBrand_other().charAt(0);
                } else if (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")) {
                    letters = PinyinUtils.toPinyin(brand.getBrand_cn());
                } else if (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")) {
                    letters = PinyinUtils.toPinyin(brand.getBrand_tw());
                }
            }
            // Only the pinyin-conversion branches fill letters. When the conversion returns an
            // empty string, the letter chosen earlier (or the initial space) is kept.
            if (letters != null && !letters.equals("")) {
                letter = letters.charAt(0);
            }
            Logger.d("RemoteUtils", "getFirstLetter..........letter = " + letter);
        }
        return letter;
    }

    /**
     * Returns the cached AirState for the remote's id, creating and caching one on first use. It
     * returns null when the remote, its id or the key is null. The key matters only for its type:
     * any key other than power forces the cached state to POWER_ON, while a power key leaves the
     * power mode untouched.
     */
    public static AirState getRemoteWrapper(Remote remote, RemoteKey remoteKey) {
        AirState remoteWrapper = null;
        if (remote != null && remote.getId() != null && remoteKey != null) {
            remoteWrapper = remoteWrapperCache.get(remote.getId());
            if (remoteWrapper == null) {
                // Built from the Remote passed on this first call. Later calls with a different
                // Remote object carrying the same id reuse this state and never rebuild it from
                // the newer object.
                remoteWrapper = new AirState(remote);
                remoteWrapperCache.put(remote.getId(), remoteWrapper);
            }
            // setPower runs on every non-power request. So a cached state that was last set to off
            // switches back on as soon as any other key of that remote is requested.
            if (remoteWrapper != null && remoteKey.getKeyType() != KeyType.power) {
                remoteWrapper.setPower(PowerMode.POWER_ON);
            }
        }
        return remoteWrapper;
    }

    /**
     * Looks in remoteKeys for an entry whose id equals the code's key_src_id and that can take
     * this code. If none fits, it appends a new RemoteKey carrying that id and the code's key
     * type. The passed list is mutated, and the matched or created key is returned. It returns
     * null without touching the list when the code or its source id is null.
     */
    private static RemoteKey findOrCreateKeyBySource(List<RemoteKey> remoteKeys, InfraredKey key) {
        if (key == null || key.getKey_src_id() == null) {
            return null;
        }
        for (RemoteKey rkey : remoteKeys) {
            // Entries that are null or have no id cannot match a source id, so they are skipped
            // rather than compared.
            if (rkey == null || rkey.getId() == null) {
                continue;
            }
            if (rkey.getId().equals(key.getKey_src_id())) {
                // An entry with the right id but no codes yet always takes the next code of that
                // source.
                if (rkey.getInfrareds() == null || rkey.getInfrareds().size() == 0) {
                    return rkey;
                }
                // An entry with exactly one code is reused only when that code's remarks are
                // non-null and differ from the new code's remarks. Entries with two or more codes
                // are passed over. Example: codes A(s1,"x"), B(s1,"y"), C(s1,"y") give K1 from A;
                // B joins K1 because "x" differs from "y"; C finds K1 full at two codes and
                // creates K2.
                if (rkey.getInfrareds().size() == 1) {
                    InfraredKey infraredKey = rkey.getInfrareds().get(0);
                    if (infraredKey != null && infraredKey.getRemarks() != null && !infraredKey.getRemarks().equals(key.getRemarks())) {
                        return rkey;
                    }
                }

            }
        }

        // Reached when no entry matched or none could take the code. The new key has neither an
        // infrared list nor a controller id; splitKeysBySource fills in both.
        RemoteKey rkey = new RemoteKey();
        rkey.setId(key.getKey_src_id());
        rkey.setKeyType(key.getKeyType());
        remoteKeys.add(rkey);

        return rkey;
    }

    /**
     * Gets the LocalIrDb instance for the context. If the first attempt throws anything, it prints
     * the trace, calls NativeLibLoader.loadLocalDb and tries exactly once more. Because Throwable
     * is caught, Errors are handled as well as exceptions on the first try. A failure on the retry
     * is not caught and reaches the caller.
     */
    public static LocalIrDb getLocalIrDb(Context ctx) {
        LocalIrDb localIrDb = null;
        try {
            localIrDb = LocalIrDb.getInstance(ctx);
        } catch (Throwable e) {
            e.printStackTrace();
            NativeLibLoader.loadLocalDb(ctx);
            localIrDb = LocalIrDb.getInstance(ctx);

        }
        return localIrDb;

    }

    /**
     * Produces a 32-character lowercase hexadecimal id by taking a random UUID's 36-character text
     * form and removing its four hyphens. Every id written by rebuildRemoteIds comes from here.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Turns one of six fixed Chinese room names into the matching localized string resource. Any
     * other non-blank name is returned unchanged, and a null context or a null or blank name
     * yields the empty string. Matching is exact and untrimmed, so a name with surrounding spaces
     * passes the blank check but is returned untranslated.
     */
    public static String translateRoomName(Context ctx, String roomName) {
        if (ctx == null || roomName == null || roomName.trim().equals("")) {
            roomName = "";
        } else if (roomName.equals("客厅")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_livingroom);
        } else if (roomName.equals("卧室")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_bedroom);
        } else if (roomName.equals("书房")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_studyroom);
        } else if (roomName.equals("办公室")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_officeroom);
        } else if (roomName.equals("餐厅")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_diningroom);
        } else if (roomName.equals("儿童房")) {
            roomName = ctx.getString(R.string.SelecteSceneImgAdapter_kidsroom);
        }
        return roomName;
    }

    /**
     * Maps a key type to its localized display name, read through the application context. It
     * returns null for null. Any type without its own case gets the generic other-key string, so a
     * KeyType constant added without a case here is shown under that generic name.
     */
    public static String getKeyTypeName(KeyType keyType) {
        if (keyType == null) {
            return null;
        }
        String ktypeName = "";
        Context context = IControlApplication.getAppContext();
        switch (keyType) {
            case back:
                ktypeName = context.getString(R.string.KeyType_back);
                break;
            case bottom:
                ktypeName = context.getString(R.string.KeyType_bottom);
                break;
            case channel_down:
                ktypeName = context.getString(R.string.KeyType_channel_down);
                break;
            case channel_up:
                ktypeName = context.getString(R.string.KeyType_channel_up);
                break;
            case d_zoom_down:
                ktypeName = context.getString(R.string.KeyType_d_zoom_down);
                break;
            case d_zoom_up:
                ktypeName = context.getString(R.string.KeyType_d_zoom_up);
                break;
            case digital:
                ktypeName = context.getString(R.string.KeyType_digital);
                break;
            case dual_screen:
                ktypeName = context.getString(R.string.KeyType_dual_screen);
                break;
            case eight:
                ktypeName = context.getString(R.string.KeyType_eight);
                break;
            case five:
                ktypeName = context.getString(R.string.KeyType_five);
                break;
            case forward:
                ktypeName = context.getString(R.string.KeyType_forward);
                break;
            case four:
                ktypeName = context.getString(R.string.KeyType_four);
                break;
            // The constant and resource names differ here: head_shaking reads the head_swing
            // string.
            case head_shaking:
                ktypeName = context.getString(R.string.KeyType_head_swing);
                break;
            case information:
                ktypeName = context.getString(R.string.KeyType_information);
                break;
            case language:
                ktypeName = context.getString(R.string.KeyType_language);
                break;
            case look_back:
                ktypeName = context.getString(R.string.KeyType_look_back);
                break;
            case memorykey_one:
                ktypeName = context.getString(R.string.KeyType_memorykey_one);
                break;
            case memorykey_two:
                ktypeName = context.getString(R.string.KeyType_memorykey_two);
                break;
            case menu:
                ktypeName = context.getString(R.string.KeyType_menu);
                break;
            case menu_down:
                ktypeName = context.getString(R.string.KeyType_menu_down);
                break;
            case menu_exit:
                ktypeName = context.getString(R.string.KeyType_menu_exit);
                break;
            case menu_left:
                ktypeName = context.getString(R.string.KeyType_menu_left);
                break;
            case menu_ok:
                ktypeName = context.getString(R.string.KeyType_menu_ok);
                break;
            case menu_right:
                ktypeName = context.getString(R.string.KeyType_menu_right);
                break;
            case menu_up:
                ktypeName = context.getString(R.string.KeyType_menu_up);
                break;
            case mode:
                ktypeName = context.getString(R.string.KeyType_mode);
                break;
            case air_aid_hot:
                ktypeName = context.getString(R.string.KeyType_air_aid_hot);
                break;
            case air_anion:
                ktypeName = context.getString(R.string.KeyType_air_anion);
                break;
            case air_comfort:
                ktypeName = context.getString(R.string.KeyType_air_comfort);
                break;
            case air_flash_air:
                ktypeName = context.getString(R.string.KeyType_air_flash_air);
                break;
            case air_light:
                ktypeName = context.getString(R.string.KeyType_air_light);
                break;
            case air_power_saving:
                ktypeName = context.getString(R.string.KeyType_air_power_saving);
                break;
            case air_sleep:
                ktypeName = context.getString(R.string.KeyType_air_sleep);
                break;
            case air_super:
                ktypeName = context.getString(R.string.KeyType_air_super);
                break;
            case air_temp_display:
                ktypeName = context.getString(R.string.KeyType_air_temp_display);
                break;
            case air_wind_direct:
                ktypeName = context.getString(R.string.KeyType_air_wind_direct);
                break;
            case air_time:
                ktypeName = context.getString(R.string.KeyType_air_time);
                break;
            case air_wet:
                ktypeName = context.getString(R.string.KeyType_air_wet);
                break;
            case air_quick_cool:
                ktypeName = context.getString(R.string.KeyType_air_quick_cool);
                break;
            case air_quick_hot:
                ktypeName = context.getString(R.string.KeyType_air_quick_hot);
                break;
            case wind_horizontal:
                ktypeName = context.getString(R.string.KeyType_wind_horizontal);
                break;
            case auto:
                ktypeName = context.getString(R.string.KeyType_auto);
                break;
            case pjt_signal:
                ktypeName = context.getString(R.string.KeyType_pjt_signal);
                break;
            case brightness:
                ktypeName = context.getString(R.string.KeyType_brightness);
                break;
            case pc:
                ktypeName = context.getString(R.string.KeyType_pc);
                break;
            case cool_wind:
                ktypeName = context.getString(R.string.KeyType_cool_wind);
                break;
            case home:
                ktypeName = context.getString(R.string.KeyType_home);
                break;
            case setting:
                ktypeName = context.getString(R.string.KeyType_setting);
                break;
            // Another name mismatch: pop_menu reads the popmenu resource without the underscore.
            case pop_menu:
                ktypeName = context.getString(R.string.KeyType_popmenu);
                break;
            case wind_vertical:
                ktypeName = context.getString(R.string.KeyType_wind_vertical);
                break;
            case mute:
                ktypeName = context.getString(R.string.KeyType_mute);
                break;
            case next:
                ktypeName = context.getString(R.string.KeyType_next);
                break;
            case nine:
                ktypeName = context.getString(R.string.KeyType_nine);
                break;
            case one:
                ktypeName = context.getString(R.string.KeyType_one);
                break;
            case open:
                ktypeName = context.getString(R.string.KeyType_open);
                break;
            case pause:
                ktypeName = context.getString(R.string.KeyType_pause);
                break;
            case power:
                ktypeName = context.getString(R.string.KeyType_power);
                break;
            case power_second:
                ktypeName = context.getString(R.string.KeyType_power_second);
                break;
            case previous:
                ktypeName = context.getString(R.string.KeyType_previous);
                break;
            case rewind:
                ktypeName = context.getString(R.string.KeyType_rewind);
                break;
            case screen:
                ktypeName = context.getString(R.string.KeyType_screen);
                break;
            case seven:
                ktypeName = context.getString(R.string.KeyType_seven);
                break;
            case freeze:
                ktypeName = context.getString(R.string.KeyType_freeze);
                break;
            case signal:
                ktypeName = context.getString(R.string.KeyType_signal);
                break;
            case six:
                ktypeName = context.getString(R.string.KeyType_six);
                break;
            case sound_channel:
                ktypeName = context.getString(R.string.KeyType_sound_channel);
                break;
            case standard:
                ktypeName = context.getString(R.string.KeyType_standard);
                break;
            case stop:
                ktypeName = context.getString(R.string.KeyType_stop);
                break;
            case subtitles:
                ktypeName = context.getString(R.string.KeyType_subtitles);
                break;
            case temp_down:
                ktypeName = context.getString(R.string.KeyType_temp_down);
                break;
            case temp_up:
                ktypeName = context.getString(R.string.KeyType_temp_up);
                break;
            case ten_plus:
                ktypeName = context.getString(R.string.KeyType_ten_plus);
                break;
            case three:
                ktypeName = context.getString(R.string.KeyType_three);
                break;
            case title:
                ktypeName = context.getString(R.string.KeyType_title);
                break;
            case top:
                ktypeName = context.getString(R.string.KeyType_top);
                break;
            case two:
                ktypeName = context.getString(R.string.KeyType_two);
                break;
            case vol_down:
                ktypeName = context.getString(R.string.KeyType_vol_down);
                break;
            case vol_up:
                ktypeName = context.getString(R.string.KeyType_vol_up);
                break;
            case wind_amount:
                ktypeName = context.getString(R.string.KeyType_wind_amount);
                break;
            case wind_class:
                ktypeName = context.getString(R.string.KeyType_wind_class);
                break;
            case wind_velocity:
                ktypeName = context.getString(R.string.KeyType_wind_velocity);
                break;
            case zero:
                ktypeName = context.getString(R.string.KeyType_zero);
                break;

            case reset:
                ktypeName = context.getString(R.string.KeyType_reset);
                break;
            case video:
                ktypeName = context.getString(R.string.KeyType_video);
                break;
            case step_slow:
                ktypeName = context.getString(R.string.KeyType_step_slow);
                break;
            case shutter_one:
                ktypeName = context.getString(R.string.KeyType_shutter_one);
                break;
            case shutter_two:
                ktypeName = context.getString(R.string.KeyType_shutter_two);
                break;
            case continue_up:
                ktypeName = context.getString(R.string.KeyType_continue_up);
                break;
            case continue_down:
                ktypeName = context.getString(R.string.KeyType_continue_down);
                break;

            case continue_right:
                ktypeName = context.getString(R.string.KeyType_continue_right);
                break;
            case continue_left:
                ktypeName = context.getString(R.string.KeyType_continue_left);
                break;

            case base_oval:
                ktypeName = context.getString(R.string.KeyType_base_oval);
                break;
            case base_oval_blue:
                ktypeName = context.getString(R.string.KeyType_base_oval_blue);
                break;
            case base_oval_cyan:
                ktypeName = context.getString(R.string.KeyType_base_oval_cyan);
                break;
            case base_oval_green:
                ktypeName = context.getString(R.string.KeyType_base_oval_green);
                break;
            case base_oval_orange:
                ktypeName = context.getString(R.string.KeyType_base_oval_orange);
                break;
            case base_oval_purple:
                ktypeName = context.getString(R.string.KeyType_base_oval_purple);
                break;
            case base_oval_red:
                ktypeName = context.getString(R.string.KeyType_base_oval_red);
                break;
            case base_oval_yellow:
                ktypeName = context.getString(R.string.KeyType_base_oval_yellow);
                break;
            case base_round:
                ktypeName = context.getString(R.string.KeyType_base_round);
                break;
            case base_square:
                ktypeName = context.getString(R.string.KeyType_base_square);
                break;

            case memorykey:
                ktypeName = context.getString(R.string.KeyType_memorykey);
                break;
            case Favorites:
                ktypeName = context.getString(R.string.KeyType_Favorites);
                break;
            case Numbers:
                ktypeName = context.getString(R.string.KeyType_Numbers);
                break;
            case Custom:
                ktypeName = context.getString(R.string.KeyType_Custom);
                break;
            // Catches every key type not listed above, for example any newly added enum constant.
            default:
                ktypeName = context.getString(R.string.KeyType_other);
                break;
        }
        return ktypeName;
    }

    /**
     * Maps a machine type to its full localized name. DVx_VCx_CD_AV and IPTV get fixed text that
     * is the same in every language. Null yields null, and unlisted types read the same string as
     * other. getRemoteName and getRemoteNameWithoutModel both build on this.
     */
    public static String getMachineTypeName(MachineType type) {
        if (type == null) {
            return null;
        }
        String typeName = "";
        Context context = IControlApplication.getAppContext();
        switch (type) {
            case other:
                typeName = context.getString(R.string.MachineType_other);
                break;
            case tv:
                typeName = context.getString(R.string.MachineType_tv);
                break;
            case air_conditioner:
                typeName = context.getString(R.string.MachineType_air_conditioner);
                break;
            case fan:
                typeName = context.getString(R.string.MachineType_fan);
                break;
            case projector:
                typeName = context.getString(R.string.MachineType_projector);
                break;
            case STB:
                typeName = context.getString(R.string.MachineType_stb);
                break;
            case OttBox:
                typeName = context.getString(R.string.MachineType_ottbox);
                break;
            case DVx_VCx_CD_AV:
                typeName = "DVD";
                break;
            case camera:
                typeName = context.getString(R.string.MachineType_camera);
                break;
            case ir_switch:
                typeName = context.getString(R.string.MachineType_ir_switch);
                break;
            case amplifier:
                typeName = context.getString(R.string.MachineType_amplifier);
                break;
            case IPTV:
                typeName = "IPTV";
                break;
            case ALL:
                typeName = context.getString(R.string.MachineType_ALL);
                break;
            default:
                typeName = context.getString(R.string.MachineType_other);
                break;
        }
        return typeName;
    }

    /**
     * Maps a skin style to its localized name, and returns null for null. There is no default
     * case, so any style besides the four listed returns the empty string rather than a fallback
     * name.
     */
    public static String getSkinName(SkinStyle skinStyle) {
        if (skinStyle == null) {
            return null;
        }
        String name = "";
        Context context = IControlApplication.getAppContext();
        switch (skinStyle) {
            case black:
                name = context.getString(R.string.SelectCtrSkinAdapter_black);
                break;
            case white:
                name = context.getString(R.string.SelectCtrSkinAdapter_white);
                break;
            // ocean reads the resource named colourful, not one named after ocean.
            case ocean:
                name = context.getString(R.string.SelectCtrSkinAdapter_colourful);
                break;
            case sky:
                name = context.getString(R.string.SelectCtrSkinAdapter_sky);
                break;
        }
        return name;
    }

    /**
     * Reads the string-array resource of popular brand names for the machine type and copies its
     * non-null entries into a new list in resource order. It returns null for a null context or
     * type. Types with no array here, such as fan or camera, get an empty list.
     */
    public static List<String> getPopularBrands(Context ctx, MachineType machineType) {
        if (ctx == null || machineType == null) {
            return null;
        }
        String[] brandArray = null;
        switch (machineType) {
            case tv:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_tv);
                break;
            case STB:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_stb);
                break;
            case IPTV:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_iptv);
                break;
            case air_conditioner:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_air);
                break;
            case DVx_VCx_CD_AV:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_dvd);
                break;
            case projector:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_projector);
                break;
            case OttBox:
                brandArray = ctx.getResources().getStringArray(R.array.pop_brands_for_box);
                break;
            default:
                break;
        }
        // A fresh list is built on every call, so callers may change it without affecting the
        // resource array or other callers.
        List<String> popular_brands = new ArrayList<>();
        if (brandArray != null && brandArray.length > 0) {
            for (String brand : brandArray) {
                if (brand != null) {
                    popular_brands.add(brand);
                }
            }
        }

        return popular_brands;

    }

    /**
     * Splits one key that holds infrared codes from several sources into one RemoteKey per source
     * key id, in order of first appearance. Each code goes through findOrCreateKeyBySource, so
     * grouping follows its reuse rule, and codes without a source id are dropped. Example: codes
     * a(s1), b(s2) give [K(s1):[a], K(s2):[b]]. The result is empty for a null target or one with
     * no codes.
     */
    public static List<RemoteKey> splitKeysBySource(RemoteKey target) {
        List<RemoteKey> remoteKeys = new ArrayList<>();
        if (target != null && target.getInfrareds() != null && target.getInfrareds().size() > 0) {
            for (InfraredKey key : target.getInfrareds()) {
                RemoteKey rkey = findOrCreateKeyBySource(remoteKeys, key);
                if (rkey != null) {
                    // Only freshly created keys lack a controller id, so each group inherits the
                    // target's controller id once.
                    if (rkey.getController_id() == null) {
                        rkey.setController_id(target.getController_id());
                    }
                    // New keys start without an infrared list. Creating it here lets the code be
                    // appended; the same InfraredKey object is added, so it is shared with the
                    // target's list.
                    if (rkey.getInfrareds() == null) {
                        rkey.setInfrareds(new ArrayList<InfraredKey>());
                    }
                    rkey.getInfrareds().add(key);
                }

            }
        }
        return remoteKeys;
    }

    /**
     * Gives the remote, each of its keys, each key position and each infrared code a fresh
     * generated id. Child references (controller_id, key_id) are rewired to the new parent ids.
     * Keys and infrared lists may be null, but positions are iterated without a check, so each key
     * must have a non-null positions list. Other references, such as machine_id, model_id and
     * author_id, are left as they are.
     */
    public static void rebuildRemoteIds(Remote remote) {
        if (remote != null) {
            // Logs the id before the rewrite; the matching log call after the loop writes the new
            // one.
            Logger.d("RemoteUtils", "rebuildRemoteIds.......遥控器原id=" + remote.getId());

            // The remote id is generated first because every key below must point at it through
            // controller_id.
            String newRemoteId = generateId();
            remote.setId(newRemoteId);
            if (remote.getKeys() != null) {
                for (RemoteKey remoteKey : remote.getKeys()) {
                    // Each key's id is generated before its children so positions and infrared
                    // codes can store it as their key_id.
                    String newKeyId = generateId();
                    remoteKey.setId(newKeyId);
                    remoteKey.setController_id(newRemoteId);
                    for (KeyPosition position : remoteKey.getPositions()) {
                        position.setId(generateId());
                        position.setKey_id(newKeyId);
                    }
                    if (remoteKey.getInfrareds() != null) {
                        for (InfraredKey infraredKey : remoteKey.getInfrareds()) {
                            infraredKey.setId(generateId());
                            infraredKey.setKey_id(newKeyId);
                        }
                    }
                }
            }

            Logger.d("RemoteUtils", "rebuildRemoteIds.......遥控器新id=" + remote.getId());
        }
    }

    /**
     * Blanks, in place, the name of each non-null remote that the current user cannot edit, as
     * decided by isRemoteEditableBy. With no user, a user without id, or auto-login off, every
     * non-null remote loses its name. A blanked name makes getRemoteName and
     * getRemoteNameWithoutModel build a name from machine data instead, unless the source-type
     * rule there applies.
     */
    public static void clearNamesNotOwned(List<Remote> remotes) {
        if (remotes != null) {
            // The user is read once for the whole list, so every remote is judged against the same
            // user.
            User user = VariableManager.getInstance().getUserInfo();
            for (Remote remote : remotes) {
                if (remote == null || isRemoteEditableBy(user, remote)) {
                    continue;
                } else {
                    remote.setName("");
                }
            }
        }
    }

    /**
     * True only when the user has an id, auto-login is on, and the user id equals the remote's
     * author id or its mender id. A null user, user id or remote gives false. The author check
     * calls equals on the user id, so a null author_id simply fails to match.
     */
    public static boolean isRemoteEditableBy(User user, Remote remote) {
        if (user == null || user.getId() == null || remote == null) {
            return false;
        }
        // With auto-login off even the author is refused, so editability depends on both the login
        // mode and the ids.
        if (VariableManager.getInstance().isUserAutoLogin()) {
            if (user.getId().equals(remote.getAuthor_id()) || (remote.getMender_id() != null && remote.getMender_id().equals(user.getId()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the stored name when it is non-blank, or whenever the source type equals the one
     * RemoteSource code checked here, even if the name is null. Otherwise it builds a name from
     * machine data for the detected language: "N/A" with no machine, else brand text (or an
     * unknown-brand prefix), then the type name (or the remarks for type other), then the serial.
     * Example: brand B, type tv, serial 42 gives "B <tv name> 42".
     */
    public static String getRemoteName(Remote ctr) {
        String remoteName = "";
        if (ctr == null) {
            remoteName = "";
        } else if (ctr.getCtr_source_type() == RemoteSource.oppo_831s.getCode() || (ctr.getName() != null && !ctr.getName().trim().equals(""))) {
            remoteName = ctr.getName();
        } else {
            Language lan = Language.detectLanguage();
            // The author's nickname is only logged; it never becomes part of the generated name.
            Logger.d("RemoteUtils", "getRemoteName.........########..........ctr.author.name=" + (ctr.getAuthor() == null ? "NULL" : ctr.getAuthor().getNickName()));
            if (ctr.getMachine() == null) {
                remoteName = "N/A";
            } else {

                if (ctr.getMachine().getBrand() == null) {
                    // Type other has no descriptive type name, so the machine remarks take its
                    // place. This unknown-brand text has two spaces before the remarks.
                    if (ctr.getMachine().getMachineType() != MachineType.other) {
                        remoteName = "Unkown Brand " + RemoteUtils.getMachineTypeName(ctr.getMachine().getMachineType()) + " " + ctr.getMachine().getSerialnumber();
                    } else {
                        remoteName = "Unkown Brand  " + ctr.getMachine().getRemarks() + " " + ctr.getMachine().getSerialnumber();
                    }
                } else {
                    if (ctr.getMachine().getMachineType() != MachineType.other) {
                        // Brand text comes from getLocalBrand for the detected language, so the
                        // same remote can get a different generated name in another locale.
                        remoteName = ctr.getMachine().getBrand().getLocalBrand(lan) + " " + RemoteUtils.getMachineTypeName(ctr.getMachine().getMachineType()) + " " + ctr.getMachine().getSerialnumber();
                    } else {
                        // No separator is put between brand and remarks here. Example: brand "B",
                        // remarks "R", serial 7 give "BR 7".
                        remoteName = ctr.getMachine().getBrand().getLocalBrand(lan) + ctr.getMachine().getRemarks() + " " + ctr.getMachine().getSerialnumber();
                    }
                }
            }
            Logger.d("RemoteUtils", "getRemoteName.................remoteName=" + remoteName);
        }

        return remoteName;
    }

    /**
     * Gives a compact label for a key. Digits become "0" to "9", and channel and volume keys
     * become "C+", "C-", "V+", "V-". Information uses a separate short resource. The other listed
     * types use the same resource as getKeyTypeName. It returns null for null.
     */
    public static String getKeyShortLabel(KeyType keyType) {
        if (keyType == null) {
            return null;
        }
        String ktypeName = "";
        Context context = IControlApplication.getAppContext();
        switch (keyType) {
            case back:
                ktypeName = context.getString(R.string.KeyType_back);
                break;
            case channel_down:
                ktypeName = "C-";
                break;
            case channel_up:
                ktypeName = "C+";
                break;
            case eight:
                ktypeName = "8";
                break;
            case five:
                ktypeName = "5";
                break;
            case four:
                ktypeName = "4";
                break;
            case information:
                ktypeName = context.getString(R.string.KeyType_information_short);
                break;
            case language:
                ktypeName = context.getString(R.string.KeyType_language);
                break;
            case look_back:
                ktypeName = context.getString(R.string.KeyType_look_back);
                break;
            case menu:
                ktypeName = context.getString(R.string.KeyType_menu);
                break;
            case menu_down:
                ktypeName = context.getString(R.string.KeyType_menu_down);
                break;
            case menu_exit:
                ktypeName = context.getString(R.string.KeyType_menu_exit);
                break;
            case menu_left:
                ktypeName = context.getString(R.string.KeyType_menu_left);
                break;
            case menu_ok:
                ktypeName = context.getString(R.string.KeyType_menu_ok);
                break;
            case menu_right:
                ktypeName = context.getString(R.string.KeyType_menu_right);
                break;
            case menu_up:
                ktypeName = context.getString(R.string.KeyType_menu_up);
                break;
            case mute:
                ktypeName = context.getString(R.string.KeyType_mute);
                break;
            case nine:
                ktypeName = "9";
                break;
            case one:
                ktypeName = "1";
                break;
            case power:
                ktypeName = context.getString(R.string.KeyType_power);
                break;
            case power_second:
                ktypeName = context.getString(R.string.KeyType_power_second);
                break;
            case screen:
                ktypeName = context.getString(R.string.KeyType_screen);
                break;
            case seven:
                ktypeName = "7";
                break;
            case signal:
                ktypeName = context.getString(R.string.KeyType_signal);
                break;
            case six:
                ktypeName = "6";
                break;
            case three:
                ktypeName = "3";
                break;
            case two:
                ktypeName = "2";
                break;
            case vol_down:
                ktypeName = "V-";
                break;
            case vol_up:
                ktypeName = "V+";
                break;
            case zero:
                ktypeName = "0";
                break;

            case base_oval:
                ktypeName = context.getString(R.string.KeyType_base_oval);
                break;
            case base_oval_blue:
                ktypeName = context.getString(R.string.KeyType_base_oval_blue);
                break;
            case base_oval_cyan:
                ktypeName = context.getString(R.string.KeyType_base_oval_cyan);
                break;
            case base_oval_green:
                ktypeName = context.getString(R.string.KeyType_base_oval_green);
                break;
            case base_oval_orange:
                ktypeName = context.getString(R.string.KeyType_base_oval_orange);
                break;
            case base_oval_purple:
                ktypeName = context.getString(R.string.KeyType_base_oval_purple);
                break;
            case base_oval_red:
                ktypeName = context.getString(R.string.KeyType_base_oval_red);
                break;
            case base_oval_yellow:
                ktypeName = context.getString(R.string.KeyType_base_oval_yellow);
                break;
            case base_round:
                ktypeName = context.getString(R.string.KeyType_base_round);
                break;
            case base_square:
                ktypeName = context.getString(R.string.KeyType_base_square);
                break;
            case Favorites:
                ktypeName = context.getString(R.string.KeyType_Favorites);
                break;
            case Numbers:
                ktypeName = context.getString(R.string.KeyType_Numbers);
                break;
            case Custom:
                ktypeName = context.getString(R.string.KeyType_Custom);
                break;

            // Every type not listed is delegated to getKeyTypeName, so an unlisted type still gets
            // its full localized name here; null never gets this far.
            default:
                ktypeName = getKeyTypeName(keyType);
        }
        return ktypeName;
    }

    /**
     * Works like getMachineTypeName but reads short resources for projector, STB, ir_switch,
     * amplifier and OttBox. The other listed types give the same text as the full name, including
     * the fixed "DVD" and "IPTV".
     */
    public static String getMachineTypeShortName(MachineType type) {
        if (type == null) {
            return null;
        }
        String typeName = "";
        Context context = IControlApplication.getAppContext();
        switch (type) {
            case other:
                typeName = context.getString(R.string.MachineType_other);
                break;
            case tv:
                typeName = context.getString(R.string.MachineType_tv);
                break;
            case air_conditioner:
                typeName = context.getString(R.string.MachineType_air_conditioner);
                break;
            case fan:
                typeName = context.getString(R.string.MachineType_fan);
                break;
            case projector:
                typeName = context.getString(R.string.MachineType_projector_short);
                break;
            case STB:
                typeName = context.getString(R.string.MachineType_stb_short);
                break;
            case DVx_VCx_CD_AV:
                typeName = "DVD";
                break;
            case camera:
                typeName = context.getString(R.string.MachineType_camera);
                break;
            case ir_switch:
                typeName = context.getString(R.string.MachineType_ir_switch_short);
                break;
            case amplifier:
                typeName = context.getString(R.string.MachineType_amplifier_short);
                break;
            case IPTV:
                typeName = "IPTV";
                break;
            case ALL:
                typeName = context.getString(R.string.MachineType_ALL);
                break;
            case OttBox:
                typeName = context.getString(R.string.MachineType_ottbox_short);
                break;
            default:
                typeName = context.getString(R.string.MachineType_other);
                break;
        }
        return typeName;
    }

    /**
     * False for a null key or a key without a type; otherwise it uses isBaseKeyType on the key's
     * type.
     */
    public static boolean isBaseKey(RemoteKey remoteKey) {
        if (remoteKey == null || remoteKey.getKeyType() == null) {
            return false;
        }

        return isBaseKeyType(remoteKey.getKeyType());
    }

    /**
     * Makes the same choice between stored and generated name as getRemoteName, but mostly leaves
     * the serial number out. With a brand: brand plus type name, just the brand when the type is
     * null, or brand plus remarks for type other. Without a brand, type other gives prefix plus
     * remarks, while any other type keeps the serial. Example: brand B, type tv give "B <tv
     * name>".
     */
    public static String getRemoteNameWithoutModel(Remote ctr) {
        Logger.d("RemoteUtils", "getRemoteNameWithOutModel.........########..........remote = " + ctr);
        String remoteName = "";
        if (ctr == null) {
            remoteName = "";
        } else if (ctr.getCtr_source_type() == RemoteSource.oppo_831s.getCode() || (ctr.getName() != null && !ctr.getName().trim().equals(""))) {
            remoteName = ctr.getName();
        } else {
            Language lan = Language.detectLanguage();
            Logger.d("RemoteUtils", "getRemoteNameWithOutModel.........########..........ctr.author.name=" + (ctr.getAuthor() == null ? "NULL" : ctr.getAuthor().getNickName()));
            if (ctr.getMachine() == null) {
                remoteName = "N/A";
            } else {
                if (ctr.getMachine().getBrand() == null) {
                    if (ctr.getMachine().getMachineType() != MachineType.other) {
                        remoteName = "Unkown Brand " + RemoteUtils.getMachineTypeName(ctr.getMachine().getMachineType()) + " " + ctr.getMachine().getSerialnumber();
                    } else {
                        remoteName = "Unkown Brand  " + ctr.getMachine().getRemarks();
                    }
                } else {
                    if (ctr.getMachine().getMachineType() != MachineType.other) {
                        // A null machine type passes the not-other test above, so this branch
                        // returns only the localized brand; remoteName is still empty at this
                        // point, so the concatenation equals the brand text alone.
                        if (ctr.getMachine().getMachineType() == null) {
                            remoteName = remoteName + ctr.getMachine().getBrand().getLocalBrand(lan);
                        } else {
                            remoteName = ctr.getMachine().getBrand().getLocalBrand(lan) + " " + RemoteUtils.getMachineTypeName(ctr.getMachine().getMachineType());
                        }

                    } else {
                        remoteName = ctr.getMachine().getBrand().getLocalBrand(lan) + ctr.getMachine().getRemarks();
                    }
                }
            }
            Logger.d("RemoteUtils", "getRemoteNameWithOutModel.................remoteName=" + remoteName);
        }

        return remoteName;
    }

    /**
     * True for exactly the ten base_* shape and colour key types, and false for null and every
     * other type. isBaseKey is the RemoteKey-level entry point.
     */
    public static boolean isBaseKeyType(KeyType keyType) {
        if (keyType == null) {
            return false;
        }
        boolean isBase = false;
        switch (keyType) {
            case base_oval:
            case base_oval_blue:
            case base_oval_cyan:
            case base_oval_green:
            case base_oval_orange:
            case base_oval_purple:
            case base_oval_red:
            case base_oval_yellow:
            case base_round:
            case base_square:
                isBase = true;
                break;
            default:
                break;
        }
        return isBase;
    }

    /**
     * 打印遥控器信息到日志
     */
    public static void logRemoteInfo(Remote remote) {
        boolean logData = false;
        Logger.d("RemoteUtils", "logRemoteInfo....######...remote= = " + remote + " , logData = " + logData);
        // A null remote writes one error entry and nothing else. Otherwise each scalar field of
        // the remote goes into its own info entry labelled with the field name.
        if (remote == null) {
            Logger.error("RemoteUtils", "logRemoteInfo....@@@@@....remote==null");
        } else {
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.id = " + remote.getId());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.name = " + remote.getName());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.app_version = " + remote.getApp_version());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.author_id = " + remote.getAuthor_id());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.ctr_source_type = " + remote.getCtr_source_type());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.diyResolution = " + remote.getDiyResolution());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.machine_id = " + remote.getMachine_id());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.mender_id = " + remote.getMender_id());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.model_id = " + remote.getModel_id());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.note = " + remote.getNote());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.style = " + remote.getStyle());
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.visibility = " + remote.getVisibility());
            remote.getMachine();
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.machine = ");
            remote.getAuthor();
            Logger.info("RemoteUtils", "logRemoteInfo....######...remote.author = ");
        }

    }

}
