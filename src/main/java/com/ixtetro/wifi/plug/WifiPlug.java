/*
 * Wi-Fi plug record that extends DeviceIdentity with power, USB, network, group, schedule and lock
 * fields, mapped to JSON by fastjson. Its name and MAC accessors are overridden to use this
 * class's own fields. Two copy paths build a plug from another identity or plug, and both set
 * category 8. Equality holds when tokens match and otherwise defers to DeviceIdentity.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.device.model.DeviceIdentity;

public class WifiPlug extends DeviceIdentity implements IJsonable {

    @JSONField(name = "mac")
    String mac2;

    @JSONField(name = "name")
    String name2;

    @JSONField(name = "power")
    boolean power = false;

    @JSONField(name = "usb")
    boolean usb = false;

    @JSONField(name = "net")
    boolean net = true;

    @JSONField(name = "group")
    int group = 0;

    public WifiPlug(){

    }

    /**
     * Copies identity fields through the setters, so name and MAC land in name2 and mac2. Remote
     * id and group are not copied, and state keeps its default 2. A null argument fails on the
     * first getter call.
     */
    public WifiPlug(DeviceIdentity deviceIdentity)
    {
        this.setIp(deviceIdentity.getIp());
        this.setMac(deviceIdentity.getMac());
        this.setName(deviceIdentity.getName());
        this.setSn(deviceIdentity.getSn());
        this.setVersion(deviceIdentity.getVersion());

        this.setCategory(8); //插座的类型是8；
        this.setToken(deviceIdentity.getToken());
    }


    /**
     * A null argument yields a plug holding only field defaults, such as state 2, group 0 and net
     * true. Unlike the constructor, it also copies remote id and group; power, usb, net, powerOn,
     * task, lock and the other plug fields are not carried over.
     */
    public static WifiPlug fromOtherWifiPlug(WifiPlug other)
    {
        WifiPlug plug = new WifiPlug();
        if(other!=null) {
            plug.setIp(other.getIp());
            plug.setMac(other.getMac());
            plug.setName(other.getName());
            plug.setSn(other.getSn());
            plug.setVersion(other.getVersion());
            plug.setCategory(8); //插座的类型是8；
            plug.setToken(other.getToken());
            plug.setRemote_id(other.getRemote_id());
            plug.setState(2);
            plug.setGroup(other.getGroup());
        }
        return plug;
    }

    /**
     * True when the argument is a WifiPlug whose token is non-null and equal to this token, e.g.
     * two plugs with token t1 but different MACs. Any other case, including a null token on the
     * argument, is decided by DeviceIdentity's equals.
     */
    @Override
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        if((o instanceof WifiPlug) && (((WifiPlug)o)!=null) && (((WifiPlug)o).getToken()!=null) && ((WifiPlug)o).getToken().equals(this.getToken()))
            return true;

        return super.equals(o);
    }

    /**
     * Every call to these name and MAC accessors on a WifiPlug reads or writes name2 or mac2.
     */
    @Override
    public String getName() {
        return name2;
    }

    @Override
    public String getMac() {
        return mac2;
    }

    @Override
    public void setName(String value) {
        name2=value;
    }

    @Override
    public void setMac(String value) {
        mac2=value;
    }

    /**
     * Kept apart from power; both are serialized, under power and powerOn, and nothing here links
     * them.
     */
    @JSONField(name = "powerOn")
    boolean powerOn;

    public boolean isPowerOn() {
        return powerOn;
    }

    public void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }

    /**
     * Defaults to 2, the same value fromOtherWifiPlug sets.
     */
    @JSONField(name = "state")
    int state = 2;

    /**
     * Both copy paths set this to 8; a plug made by the no-arg constructor keeps 0 until set.
     */
    @JSONField(name = "category")
    int category;

    @JSONField(name = "brandName")
    String brandName;

    @JSONField(name = "remote_id")
    String remoteId;

    @JSONField(name = "id")
    int id;

    @JSONField(name = "type")
    String type;

    @JSONField(name = "key")
    String key;

    @JSONField(name = "lock")
    int lock;

    @JSONField(name = "password")
    int password;

    /**
     * Lacking a JSONField annotation, it is mapped by fastjson through getTask and setTask under
     * the key task.
     */
    PlugTaskInfo task;

    @JSONField(name = "subdevice")
    int subdevice;

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public boolean isUsb() {
        return usb;
    }

    public void setUsb(boolean usb) {
        this.usb = usb;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public PlugTaskInfo getTask() {
        return task;
    }

    public void setTask(PlugTaskInfo task) {
        this.task = task;
    }

    public int getSubdevice() {
        return subdevice;
    }

    public void setSubdevice(int subdevice) {
        this.subdevice = subdevice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getRemote_id() {
        return remoteId;
    }

    public void setRemote_id(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }
}
