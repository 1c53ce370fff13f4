/*
 * Holds the parameters extracted from a voice command, such as device and key types,
 * air-conditioner settings, channel details and media search terms. Each field is a nullable
 * reference with a plain getter and setter that store and return it unchanged, so an absent value
 * stays null.
 */
package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

public final class Slots implements IJsonable {

    /**
     * These Integer fields, with time and channelName, have package access, so classes in this
     * package can read them without getters. Any of them may be null, and unboxing a null to int
     * throws NullPointerException.
     */
    Integer keyType, machineType, airStatus, channelNum, tempDegree, mode;
    Integer time;
    String channelName;
    /**
     * The string fields from here on are private, so outside this class they are reached through
     * the accessors below.
     */
    private String queryField, keywords, category, country, director, episode;
    private String actor, popularity, tvchannel;
    private String datetime;
    private String videoCategory;
    private String name;
    private String seanson;
    private String price;
    /**
     * keyword is separate from keywords; setting one leaves the other untouched.
     */
    private String keyword;

    public final String getActor() {
        return actor;
    }

    /**
     * Accessor names such as getAirstatus, getChannelname, getTempdegree and their setters differ
     * in case from the fields; renaming them changes the bean property names they expose.
     */
    public final Integer getAirstatus() {
        return airStatus;
    }

    public final String getCategory() {
        return category;
    }

    public final String getChannelname() {
        return channelName;
    }

    public final Integer getChannelnum() {
        return channelNum;
    }

    public final String getCountry() {
        return country;
    }

    public final String getDatetime() {
        return datetime;
    }

    public final String getDirector() {
        return director;
    }

    public final String getEpisode() {
        return episode;
    }

    public final Integer getKeyType() {
        return keyType;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final Integer getMachineType() {
        return machineType;
    }

    public final Integer getMode() {
        return mode;
    }

    public final String getName() {
        return name;
    }

    public final String getPopularity() {
        return popularity;
    }

    public final String getPrice() {
        return price;
    }

    public final String getQueryField() {
        return queryField;
    }

    public final String getSeanson() {
        return seanson;
    }

    public final Integer getTempdegree() {
        return tempDegree;
    }

    public final Integer getTime() {
        return time;
    }

    public final String getTvchannel() {
        return tvchannel;
    }

    public final String getVideoCategory() {
        return videoCategory;
    }

    public final void setActor(String actor) {
        this.actor = actor;
    }

    /**
     * Stores the value with no range or null check, so callers must validate air status before
     * acting on it.
     */
    public final void setAirstatus(Integer airStatus) {
        this.airStatus = airStatus;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setChannelname(String channelName) {
        this.channelName = channelName;
    }

    public final void setChannelnum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public final void setDirector(String director) {
        this.director = director;
    }

    public final void setEpisode(String episode) {
        this.episode = episode;
    }

    public final void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public final void setMode(Integer mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setQueryField(String queryField) {
        this.queryField = queryField;
    }

    public final void setSeanson(String seanson) {
        this.seanson = seanson;
    }

    /**
     * Like every setter here, accepts any Integer, including null, without clamping the
     * temperature.
     */
    public final void setTempdegree(Integer tempDegree) {
        this.tempDegree = tempDegree;
    }

    /**
     * time carries no unit in this class; it is stored exactly as given.
     */
    public final void setTime(Integer time) {
        this.time = time;
    }

    public final void setTvchannel(String tvchannel) {
        this.tvchannel = tvchannel;
    }

    public final void setVideoCategory(String videoCategory) {
        this.videoCategory = videoCategory;
    }
}
