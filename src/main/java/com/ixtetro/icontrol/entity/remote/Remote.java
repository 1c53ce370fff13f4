/*
 * Describes one saved remote control: names and display text, author and mender ids, counters,
 * timestamps, flags, the controlled machine, its author and its list of keys, serialized by
 * fastjson in the order given by the JSONType annotation. It extends RemoteBase, supplying getId
 * and getName, and derives the category from the machine's type instead of the inherited field.
 * clone builds a new Remote through the setters. It copies the scalar fields, gives author,
 * machine and each key their own clone or copy, and passes model and the Date objects by
 * reference. getKeys creates an empty list on first use, so callers always get a list back.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * orders sets the sequence of keys fastjson writes; lastUpdateTime and uei are not named in it,
 * and "model" is listed under ignores.
 */
@JSONType(
        ignores = {"model"},
        orders = {"id", "name", "displayImg_path", "displayText", "model_id", "praise_times", "criticize_times", "author_id", "mender_id", "machine_id", "style", "backgroundImg_path", "note", "lastUseTime", "ctr_source_type", "default_show",
                "createTime", "usedTimes", "diyResolution", "pinyin",
                "app_version", "langue", "uploaded", "deleted", "visibility", "machine", "author", "keys"}
)
public class Remote extends RemoteBase implements IJsonable, Serializable, Cloneable {

    private static final long serialVersionUID = 1804604650096652857L;

    @JSONField(name = "name")
    private String name = "";

    @JSONField(name = "displayImg_path")
    private String displayImgPath = "";

    @JSONField(name = "displayText")
    private String displayText =   "";

    @JSONField(name = "model_id")
    private String modelId = "";

    @JSONField(name = "praise_times")
    private int praiseTimes;

    @JSONField(name = "criticize_times")
    private int criticizeTimes;

    @JSONField(name = "author_id")
    private String authorId = "";

    @JSONField(name = "mender_id")
    private String menderId = "";

    @JSONField(name = "machine_id")
    private String machineId = "";

    @JSONField(name = "style")
    private int style;

    @JSONField(name = "backgroundImg_path")
    private String backgroundImgPath = "";

    @JSONField(name = "note")
    private String note =  "";

    // All three Date fields use this same text pattern, which has seconds precision, so
    // milliseconds are not written out.
    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "lastUseTime")
    private Date lastUseTime;

    @JSONField(name = "langue")
    private int langue;

    @JSONField(name = "uploaded")
    private boolean uploaded;

    @JSONField(name = "usedTimes")
    private int usedTimes;

    @JSONField(name = "ctr_source_type")
    private int ctrSourceType;

    @JSONField(name = "default_show")
    private int defaultShow;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "createTime")
    private Date createTime;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "lastUpdateTime")
    private Date lastUpdateTime;

    @JSONField(name = "deleted")
    private boolean deleted;

    @JSONField(name = "diyResolution")
    private String diyResolution = "";

    @JSONField(name = "pinyin")
    private String pinyin =  "";

    @JSONField(name = "visibility")
    private int visibility;

    @JSONField(name = "app_version")
    private int appVersion;

    @JSONField(name = "machine")
    private RemoteDevice machine;

    @JSONField(name = "author")
    private User author;

    // keys stays null until it is set or read through getKeys; clone keeps a null list null.
    @JSONField(name = "keys")
    private List<RemoteKey> keys;

    // id has no field annotation; its JSON name comes from the annotated getId and setId.
    private String id;

    @JSONField(name = "model")
    private RemoteModel model;

    // source has no JSON annotation and clone does not copy it, so a cloned Remote reports source
    // 0.
    private int source;

    // uei is package-private, unlike the other fields, but it is still bound to the JSON key uei
    // and copied by clone.
    @JSONField(name = "uei")
    boolean uei;

    private static String TAG = "Remote";


    // Codes 1, 2 and 3. Nothing in this class checks setSource against them, and the default 0
    // matches none of them.
    public static final int REMOTE_SOURCE_OFFICIAL_DB = 1;
    public static final int REMOTE_SOURCE_LOCAL_CLOUD = 2;
    public static final int REMOTE_SOURCE_DIY_DB = 3;


    @Override
    public Remote clone() {
        // Builds the copy through setters rather than super.clone, so Object.clone is never
        // reached and no CloneNotSupportedException is possible.
        Remote copyRemote = new Remote();
        copyRemote.setId(id);
        copyRemote.setName(name);
        copyRemote.setDisplayImg_path(displayImgPath);
        copyRemote.setDisplayText(displayText);
        copyRemote.setModel_id(modelId);
        copyRemote.setPraise_times(praiseTimes);
        copyRemote.setCriticize_times(criticizeTimes);
        copyRemote.setAuthor_id(authorId);
        copyRemote.setMender_id(menderId);
        copyRemote.setMachine_id(machineId);
        copyRemote.setStyle(style);
        copyRemote.setBackgroundImg_path(backgroundImgPath);
        copyRemote.setNote(note);
        // Dates are passed by reference, so mutating lastUseTime, createTime or lastUpdateTime
        // through Date setters on either object affects both.
        copyRemote.setLastUseTime(lastUseTime);
        copyRemote.setLangue(langue);
        copyRemote.setUploaded(uploaded);
        copyRemote.setUsedTimes(usedTimes);
        copyRemote.setCreateTime(createTime);
        copyRemote.setLastUpdateTime(lastUpdateTime);
        copyRemote.setDefault_show(defaultShow);
        copyRemote.setDeleted(deleted);
        copyRemote.setUei(uei);
        copyRemote.setCtr_source_type(ctrSourceType);
        copyRemote.setDiyResolution(diyResolution);
        copyRemote.setPinyin(pinyin);
        copyRemote.setApp_version(appVersion);
        copyRemote.setVisibility(visibility);

        // model is shared by reference, while author and machine get their own clone and copy; a
        // null author or machine stays null.
        copyRemote.setModel(model);
        copyRemote.setAuthor(author == null ? null : author.clone());
        copyRemote.setMachine(machine == null ? null : machine.copy());
        // The string concatenation converts both objects to strings each time clone runs, before
        // Logger.d receives the message.
        Logger.d(TAG, "clone.........this = " + this + " , copyRemote = " + copyRemote);
        // Null entries are dropped, so a list [k1, null, k2] becomes a new list of two key clones;
        // the copy never shares the list object with this remote.
        if (keys != null) {
            List<RemoteKey> new_keys = new ArrayList<>();
            for (RemoteKey key : keys) {
                if (null != key){
                    new_keys.add(key.clone());}
            }
            copyRemote.setKeys(new_keys);

        }
        return copyRemote;
    }

    @Override
    public int getCategory() {
        // Both STB and IPTV machines map to REMOTE_CATEGORY_IR_STB (3); any other type, or a null
        // machine, gives REMOTE_CATEGORY_IR (0). The inherited category field is ignored, so
        // setCategory has no effect on this result.
        if (getMachine() != null && (getMachine().getMachineType() == MachineType.STB || getMachine().getMachineType() == MachineType.IPTV)) {
            return RemoteBase.REMOTE_CATEGORY_IR_STB;
        } else {
            return RemoteBase.REMOTE_CATEGORY_IR;
        }
    }

    // getAppVersion and getApp_version read the same field, as do the two setters, so both naming
    // styles always stay in step.
    public int getAppVersion() {
        return appVersion;
    }

    public int getApp_version() {
        return appVersion;
    }

    public User getAuthor() {
        return author;
    }

    public String getAuthor_id() {
        return authorId;
    }

    public String getBackgroundImg_path() {
        return backgroundImgPath;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getCriticize_times() {
        return criticizeTimes;
    }

    public int getCtr_source_type() {
        return ctrSourceType;
    }

    public int getDefault_show() {
        return defaultShow;
    }

    public String getDisplayImg_path() {
        return displayImgPath;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDiyResolution() {
        return diyResolution;
    }

    @Override
    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    // Lazily installs an empty ArrayList, so the result is never null, and adding to it changes
    // this remote's keys directly.
    public List<RemoteKey> getKeys() {
        if (keys == null) {
            keys = new ArrayList<>();
        }
        return keys;
    }

    public int getLangue() {
        return langue;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Date getLastUseTime() {
        return lastUseTime;
    }

    public RemoteDevice getMachine() {
        return machine;
    }

    public String getMachine_id() {
        return machineId;
    }

    public String getMender_id() {
        return menderId;
    }

    public RemoteModel getModel() {
        return model;

    }

    public String getModel_id() {
        return modelId;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPraise_times() {
        return praiseTimes;
    }

    public int getSource() {
        return source;
    }

    public int getStyle() {
        return style;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isUei() {
        return uei;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setApp_version(int app_version) {
        this.appVersion = app_version;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setAuthor_id(String author_id) {
        this.authorId = author_id;
    }

    public void setBackgroundImg_path(String backgroundImg_path) {
        this.backgroundImgPath = backgroundImg_path;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCriticize_times(int criticize_times) {
        this.criticizeTimes = criticize_times;
    }

    public void setCtr_source_type(int ctr_source_type) {
        this.ctrSourceType = ctr_source_type;
    }

    public void setDefault_show(int default_show) {
        this.defaultShow = default_show;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDisplayImg_path(String displayImg_path) {
        this.displayImgPath = displayImg_path;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setDiyResolution(String diyResolution) {
        this.diyResolution = diyResolution;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    public void setKeys(List<RemoteKey> keys) {
        this.keys = keys;
    }

    public void setLangue(int langue) {
        this.langue = langue;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUseTime(Date lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public void setMachine(RemoteDevice machine) {
        this.machine = machine;
    }

    public void setMachine_id(String machine_id) {
        this.machineId = machine_id;
    }

    public void setMender_id(String mender_id) {
        this.menderId = mender_id;
    }

    public void setModel(RemoteModel model) {
        this.model = model;
    }

    public void setModel_id(String model_id) {
        this.modelId = model_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPraise_times(int praise_times) {
        this.praiseTimes = praise_times;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUei(boolean uei) {
        this.uei = uei;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

}
