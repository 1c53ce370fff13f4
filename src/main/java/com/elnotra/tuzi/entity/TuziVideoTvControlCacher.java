/*
 * Holds an episode list of TuziVideoTvsItemBean entries, the video it belongs to, an int position,
 * a separate tvposition string and a Date. There is no constructor, so the int starts at 0 and
 * every other field starts null. Nothing here links the position to the list's size.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.Date;
import java.util.List;

public class TuziVideoTvControlCacher implements IJsonable {
    private List<TuziVideoTvsItemBean> list;
    private Date playtime;
    private int position;
    private String tvposition;
    private TuziVideoItemBean videobean;

    public List<TuziVideoTvsItemBean> getList() {
        return this.list;
    }

    public Date getPlaytime() {
        return this.playtime;
    }

    public int getPosition() {
        return this.position;
    }

    public String getTvposition() {
        return this.tvposition;
    }

    public TuziVideoItemBean getVideobean() {
        return this.videobean;
    }

    public void setList(List<TuziVideoTvsItemBean> list) {
        this.list = list;
    }

    public void setPlaytime(Date playtime) {
        this.playtime = playtime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTvposition(String tvposition) {
        this.tvposition = tvposition;
    }

    public void setVideobean(TuziVideoItemBean videobean) {
        this.videobean = videobean;
    }
}
