/*
 * Abstract parent for remote types: it requires an id and a name and stores a numeric category
 * code taken from the constants below.
 */
package com.ixtetro.icontrol.entity.remote;

public abstract class RemoteBase {

    public static final int REMOTE_CATEGORY_IR = 0; //红外遥控器
    public static final int REMOTE_CATEGORY_WIFI_BOX = 1; //wifi智能盒子
    public static final int REMOTE_CATEGORY_WIFI_PLUG = 2; //wifi插座
    public static final int REMOTE_CATEGORY_IR_STB = 3; //机顶盒/IPTV
    public static final int REMOTE_CATEGORY_WIFI_OTHER = -1; //其他类型
    /**
     * Package-private, and its default 0 equals REMOTE_CATEGORY_IR; Remote overrides getCategory
     * and never reads it.
     */
    int category;


    public abstract String getId();

    public abstract String getName();


    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

}
