/*
 * List adapter for the receivers shown by a ReceiverFragment. Each row shows name, sex, phone and
 * address and gets an edit-icon listener and a row listener. The row whose id equals the
 * fragment's selectId is highlighted light green, and every other row is set to white.
 * ReceiverSelectClickListener reads selectMode to decide whether a row click hands the receiver
 * back to the calling Activity.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.ui.fragment.ReceiverFragment;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class ReceiverAdapter extends SimpleBaseAdapter {

	private LayoutInflater inflater;
	/**
	 * This empty list is always replaced by the list passed to the constructor.
	 */
	private List<Receiver> receivers = ListUtils.newList();
	private ReceiverFragment fragment;
	Context context;
	boolean selectMode = false;

	public ReceiverAdapter(Context context, ReceiverFragment fragment,
			List<Receiver> objects, boolean selectMode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.fragment = fragment;
		this.receivers = objects;
		this.selectMode = selectMode;
	}

	public int getCount() {
		return receivers.size();
	}

	public Object getItem(int position) {
		return receivers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiverViewHolder holder;
		// A row is inflated only when none is recycled. Its child views are looked up once and
		// cached in a ReceiverViewHolder stored as the row's tag.
		if (convertView == null) {
			holder = new ReceiverViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_receiver_listview, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.receiver_name);
			holder.sexView = (TextView) convertView
					.findViewById(R.id.receiver_sex);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.receiver_phone);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.receiver_addr);
			holder.editView = (ImageView) convertView
					.findViewById(R.id.receiver_edit);

			convertView.setTag(holder);
		} else {
			holder = (ReceiverViewHolder) convertView.getTag();
		}
		AppLog.debug("getView-->position:" + position);

		Receiver receiver = receivers.get(position);

		holder.nameView.setText(receiver.getName());
		holder.sexView.setText(receiver.getSex());
		holder.phoneView.setText(receiver.getPhone());
		holder.addressView.setText(receiver.getAddress());
		holder.addressView.setTag(receiver);

		// New listeners are created on every bind because a recycled row may now show a different
		// receiver.
		holder.editView.setOnClickListener(new ReceiverEditClickListener(this,
				receiver));
		
		// The id is compared with equals, so a match is by value. The else branch resets recycled
		// rows to white so that an earlier highlight does not persist.
		if (receiver.getId().equals(fragment.selectId)) {
			// Colours are read through an Activity cast, so the adapter's context must be an
			// Activity.
			convertView.setBackgroundColor(((Activity) context).getResources().getColor(
					R.color.light_green));
		} else {
			convertView.setBackgroundColor(((Activity) context).getResources().getColor(
					R.color.white));
		}

		convertView.setOnClickListener(new ReceiverSelectClickListener(this,
				receiver));

		return convertView;
	}

	static class ReceiverViewHolder {
		public TextView nameView;
		public TextView sexView;
		public TextView phoneView;
		public TextView addressView;
		public ImageView editView;
	}

}
