/*
 * Grid adapter for picked local image paths. It shows one cell per image, followed by an
 * add-picture cell at index images.size(). Each cell is inflated fresh in getView: the add cell
 * shows a drawable icon, and the others load their file through ImageLoaderUtils. An
 * AdapterRefreshHandler bound to this adapter calls notifyDataSetChanged when it receives message
 * 1. Select mode and the selected position are only stored and read back; drawing ignores them.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennorix.health.R;
import com.norvivel.core.base.SimpleBaseAdapter;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class ImageGridAdapter extends SimpleBaseAdapter {

	private LayoutInflater inflater;
	private List<String> images;
	private Activity activity;
	private Context context;
	private int selectedPosition = -1;
	private boolean selectMode;

	public boolean getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	

	public ImageGridAdapter(Context context, List<String> lists) {
		this.context = context;
		// The context must be an Activity; any other context throws ClassCastException here.
		this.activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		this.images = lists;
	}

	// refreshes the adapter when it receives message 1
	Handler handler = new AdapterRefreshHandler(this);
	public void refresh() {
		onChanged();
	}

	public void onChanged() {
	}

	@Override
	public int getCount() {
		// Examples: a null list gives 1 (the add cell only), 3 images give 4, and exactly 6 images
		// give 6, which drops the add cell because isAddPosition would need index 6.
		int count = 1;
		if(images == null){
			count = 1;
		}else if(images.size() == 6){
			count = 6;
		}else{
			count = images.size() + 1;
		}
		return count ;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add cell, whose position equals the list size.
		return images != null && position < images.size() ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call, and convertView is ignored.
		View v = View.inflate(context, R.layout.list_cell_bbs_create_image, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.item_grida_image);
        if(isAddPosition(position)){
        	// The add icon is decoded into a new Bitmap each time this cell is drawn.
        	Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused);
        	imageView.setImageBitmap(bitmap);
        }
     else{
         // Paths are wrapped as file-scheme URIs so the image loader reads them from local
         // storage.
         String uri = ImageDownloader.Scheme.FILE.wrap(images.get(position));
         ImageLoaderUtils.displayImage(uri, imageView);
     }
		return v;
	}

	private boolean isAddPosition(int position){
		// The add cell sits right after the last image; with a null list it is position 0.
		return position == (images == null ? 0 : images.size());
	}

	public class ImageViewHolder {
		public ImageView imageView;
	}

}
