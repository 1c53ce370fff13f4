/*
 * Holds one scene's settings as a mutable bean that implements IJsonable. It carries identity and
 * display fields, usage counters, flags and the list of Remote objects the scene groups. Getters
 * and setters read and write the fields directly with no checks. The only logic is in getRemotes,
 * which creates an empty list the first time it is read.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RemoteScene implements IJsonable {

    /**
     * Unlike the private fields below, these protected fields are visible to other classes in this
     * package, because the class is final and cannot be subclassed.
     */
    protected String displayImg_path;
    protected String id;
    protected String displayText;
    protected String name;
    private boolean defaultScene;
    private String note;
    private int usedTimes;
    private Date lastUseTime;
    private List<Remote> remotes;
    private boolean locked_show;
    private int display_index;
    private int default_show;

    public int getDefault_show() {
        return default_show;
    }

    public void setDefault_show(int default_show) {
        this.default_show = default_show;
    }

    public String getDisplayImg_path() {
        return displayImg_path;
    }

    public void setDisplayImg_path(String displayImg_path) {
        this.displayImg_path = displayImg_path;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getDisplay_index() {
        return display_index;
    }

    public void setDisplay_index(int display_index) {
        this.display_index = display_index;
    }

    public Date getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(Date lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDefaultScene() {
        return defaultScene;
    }

    public void setDefaultScene(boolean defaultScene) {
        this.defaultScene = defaultScene;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public List<Remote> getRemotes() {
        // Creates and stores an empty ArrayList when no list is set, so callers never get null and
        // can add remotes straight into the returned list. After setRemotes(null), the next call
        // creates a fresh empty list.
        if (remotes == null) {
            remotes = new ArrayList<>();
        }

        return remotes;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through getRemotes.
     */
    public void setRemotes(List<Remote> remotes) {
        this.remotes = remotes;
    }

    public boolean isLocked_show() {
        return locked_show;
    }

    public void setLocked_show(boolean locked_show) {
        this.locked_show = locked_show;
    }
}
