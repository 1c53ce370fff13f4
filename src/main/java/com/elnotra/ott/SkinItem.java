/*
 * Mutable holder for one skin entry: title, preview bitmap, image URL, SkinType, and rank, count,
 * position and description values. Fields stay null or zero until their setters run. Setters and
 * getters store and return the given references unchanged.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

public final class SkinItem {
    private String title;
    private Bitmap preview;
    private int rank;
    private String description;
    private int count;
    private int position;
    /**
     * Null until setSkin is called, so callers of getSkin must handle an item that has no type.
     */
    private SkinType skin;
    private String imageUrl;

    public final SkinType getSkin() {
        return skin;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public final void setSkin(SkinType skin) {
        this.skin = skin;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Bitmap getPreview() {
        return preview;
    }
}
