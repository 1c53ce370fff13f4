/*
 * Plain record of one playable video, using private string fields with a getter and setter each.
 * playType, playtime and score start as "0", so a fresh bean returns "0" for these instead of
 * null; every other field stays null until set. No accessor transforms its value, and none of the
 * text is normalized.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

public class TuziVideoPlayBean implements IJsonable {
    private String cate;
    private String name;
    private String pic;
    /**
     * The "0" defaults apply only until a setter is called; passing null to a setter replaces the
     * default with null.
     */
    private String playType = "0";
    private String playtime = "0";
    private String score = "0";
    private String sonid;
    private String source;
    private String tvid;
    /**
     * Reached through getVType and setVType, whose parameter is named type.
     */
    private String vType;
    private String vid;

    public String getCate() {
        return this.cate;
    }

    public String getName() {
        return this.name;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPlayType() {
        return this.playType;
    }

    public String getPlaytime() {
        return this.playtime;
    }

    public String getScore() {
        return this.score;
    }

    public String getSonid() {
        return this.sonid;
    }

    public String getSource() {
        return this.source;
    }

    public String getTvid() {
        return this.tvid;
    }

    public String getVType() {
        return this.vType;
    }

    public String getVid() {
        return this.vid;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSonid(String sonid) {
        this.sonid = sonid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTvid(String tvid) {
        this.tvid = tvid;
    }

    public void setVType(String type) {
        this.vType = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
