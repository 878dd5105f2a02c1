/*
 * Holds the data for one app release as a bean built on the core Entity type. It stores a numeric
 * version code, package name, creation time, download link, display version, change notes and two
 * flags, open and newVer. The overridden getId and setId read and write the class's own field id4.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.Date;

public class Version extends Entity {

	private static final long serialVersionUID = 6431476674961977102L;
	/**
	 * Backing field for the overridden id accessors; it stays null until setId is called.
	 */
	protected Long id4;
	/**
	 * 版本号
	 */
	private Integer vcode = 0;

	@Override
	public Long getId() {
		return id4;
	}

	@Override
	public void setId(Long id) {
		this.id4 = id;
	}

	public Integer getVcode() {
		return vcode;
	}

	/**
	 * Accepts null, so getVcode can return null even though the field starts at 0.
	 */
	public void setVcode(Integer vcode) {
		this.vcode = vcode;
	}

	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	private Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	private String upurl;
	private boolean open;
	private boolean newVer;
	private String improved;
	private String ver;
	private String updated;

	public String getUpurl() {
		return upurl;
	}

	public void setUpurl(String upurl) {
		this.upurl = upurl;
	}

	public boolean isNewVer() {
		return newVer;
	}

	public void setNewVer(boolean newVer) {
		this.newVer = newVer;
	}

	public String getImproved() {
		return improved;
	}

	public void setImproved(String improved) {
		this.improved = improved;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	@Override
	public String toString() {
		// Prints only newVer, improved, ver and updated; the id, vcode, package name, link, time
		// and open flag are left out.
		return "Version [newVer=" + newVer + ", improved=" + improved + ", ver=" + ver + ", updated=" + updated + "]";
	}

}
