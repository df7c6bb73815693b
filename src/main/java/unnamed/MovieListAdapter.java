/*
 * Backs a list view with MediaItem rows whose image is decoded straight from each item's file path
 * with BitmapFactory. Each row's LinearLayout is sized to a square one third of the screen width.
 * Item and id lookups return the position itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import iconic.liveface.swapcamera.facechanger.CreationList;
import iconic.liveface.swapcamera.facechanger.R;

public class MovieListAdapter extends BaseAdapter {

	ItemList<MediaItem> items;
	/**
	 * Holds only the image view of the most recently built row.
	 */
	ImageView imageView;
	private static LayoutInflater inflater = null;

	public MovieListAdapter(CreationList context, ItemList<MediaItem> items) {

		this.items = items;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reads the system display metrics, so no Context is needed; for example, 1080 pixels wide
	 * gives 360-pixel rows.
	 */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.movie_list_row, null);

		imageView = (ImageView) row.findViewById(R.id.imageList);
		LinearLayout linear=(LinearLayout)row.findViewById(R.id.linear);
		linear.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidth()/3, getScreenWidth()/3));
		
		// Decodes the whole file on the calling thread; decodeFile returns null for an unreadable
		// path, which leaves the image empty.
		Bitmap bitmap = BitmapFactory.decodeFile(items.get(position).getPath());
		
		Log.println(Log.ASSERT, "imagepathvvv", items.get(position).getPath());
		
		imageView.setImageBitmap(bitmap);

		return row;
	}
}
