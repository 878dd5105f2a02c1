/*
 * Holds the user's ordered channels and the remaining channels, and converts both lists to and
 * from ChannelItem. toItems copies each field across. fromItems rebuilds Channel objects whose
 * orderId is their position in the given list and whose selected flag is 1 for the user's list and
 * 0 for the others. getHobby joins the user channel codes in order.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯栏目：用户的栏目与其他栏目
 * 
 */
public class RespUserChannel extends Result {

	/** 用户栏目，按顺序 */
	private List<Channel> channels = new ArrayList<Channel>();
	/** 其他栏目 */
	private List<Channel> sChannels = new ArrayList<Channel>();

	public List<Channel> getChannels() {
		return channels;
	}

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	public List<Channel> getSChannels() {
		return sChannels;
	}

	public void setSChannels(List<Channel> sChannels) {
		this.sChannels = sChannels;
	}

	public List<ChannelItem> toChannelItem() {
		return toItems(channels);
	}

	public List<ChannelItem> toSChannelItem() {
		return toItems(sChannels);
	}

	public void toChannels(List<ChannelItem> items) {
		// Replaces the user's list: position i becomes orderId i and every entry is marked
		// selected=1.
		channels = fromItems(items, 1);
	}

	public void toSChannels(List<ChannelItem> items) {
		// Replaces the other list with selected=0, so moving an item between the two lists changes
		// its flag.
		sChannels = fromItems(items, 0);
	}

	/**
	 * 爱好标签：用户栏目代码，按顺序以逗号分隔
	 */
	public String getHobby() {
		// Example: codes A, B, C give "A,B,C"; no channels give an empty string.
		StringBuilder sb = new StringBuilder();
		for (Channel c : channels) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(c.getCode());
		}
		return sb.toString();
	}

	private static List<ChannelItem> toItems(List<Channel> list) {
		List<ChannelItem> items = new ArrayList<ChannelItem>();
		// A null list yields an empty item list rather than null.
		if (list != null) {
			for (Channel c : list) {
				items.add(new ChannelItem(c.getCode(), c.getName(), c.getType(), c.getOrderId(), c.getSelected(), c.getNewFlag()));
			}
		}
		return items;
	}

	private static List<Channel> fromItems(List<ChannelItem> items, int selected) {
		List<Channel> list = new ArrayList<Channel>();
		for (int i = 0; i < items.size(); i++) {
			ChannelItem item = items.get(i);
			Channel c = new Channel();
			c.setCode(item.getCode());
			c.setName(item.getName());
			c.setType(item.getType());
			c.setNewFlag(item.getNewFlag());
			// The order comes from list position, not the item's own orderId, so reordering the
			// item list reorders the channels.
			c.setOrderId(i);
			c.setSelected(selected);
			list.add(c);
		}
		return list;
	}

	/**
	 * 栏目
	 */
	public static class Channel implements Serializable {

		private static final long serialVersionUID = 1L;

		private String code;
		private String name;
		private String type;
		private int orderId;
		private int selected;
		private String newFlag;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getOrderId() {
			return orderId;
		}

		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}

		public int getSelected() {
			return selected;
		}

		public void setSelected(int selected) {
			this.selected = selected;
		}

		public String getNewFlag() {
			return newFlag;
		}

		public void setNewFlag(String newFlag) {
			this.newFlag = newFlag;
		}
	}
}
