/*
 * Holds one channel's code, type, name, sort order, selection state and new-channel flag, plus a
 * visibility flag that starts true. The public fields and the getter/setter pairs reach the same
 * values. The class is Java-serializable, so an instance can be passed or stored whole.
 */
package com.zennorix.health.bean;

import java.io.Serializable;

/**
 * 栏目的媒体对象。包括栏目id，栏目名称栏目排序id， 是否选定栏目等。
 * 
 */
public class ChannelItem implements Serializable {

    /** 序列化使用的唯一标识符 */
    private static final long serialVersionUID = -6465237897027410019L;
    /** 栏目编号 */
    public String code;
    /** 栏目类型 */
    public String type;
    /** 栏目名称 */
    public String name;
    /** 栏目顺序 */
    public Integer orderId;
    /** 是否已经选定 */
    public Integer selected;
    /** 是否为新栏目 */
    public String newFlag;
    /** 是否可见 */
    private boolean visible = true;

    public ChannelItem() {
    }

    /**
     * Unboxes orderId and selected with intValue() and boxes them again, so both must be non-null
     * here; passing null throws NullPointerException.
     */
    public ChannelItem(String code, String name, String type, Integer orderId, Integer selected, String newFlag) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.orderId = orderId.intValue();
        this.selected = selected.intValue();
        this.newFlag = newFlag;
    }

    /**
     * Shortcut for a channel that starts at order 0 and with selected set to 0.
     */
    public ChannelItem(String code, String name, String type, String newFlag) {
        this(code, name, type, 0, 0, newFlag);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The no-arg constructor leaves orderId null, and a null order is then read as
     * the default order 0.
     */
    public int getOrderId() {
        return orderId == null ? 0 : orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIsVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Shows only code, name and selected; type, order, flag and visibility are left out.
     */
    @Override
    public String toString() {
        return "ChannelItem [code=" + code + ", name=" + name + ", selected=" + selected + "]";
    }

}
