/*
 * Backs a list view with one row per FaceItem, loading each item's path into the row's image
 * through ImageRequestBuilder. The count comes from the ItemList, but item and id lookups only
 * echo the position, so callers must read FaceItems from the list directly.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import iconic.liveface.swapcamera.facechanger.R;

public class ImageListAdapter extends BaseAdapter{
	   
	    ItemList<FaceItem> items;
	    Context context;
	    /**
	     * Static and overwritten by every constructor, so all instances use the inflater from the
	     * most recent context.
	     */
	    private static LayoutInflater inflater=null;
	    public ImageListAdapter(Context context,ItemList<FaceItem> items) {
	        this.context=context;
	        this.items=items;
			
	        Log.println(Log.ASSERT,"ssss",items.size()+"");
	        
	        inflater = ( LayoutInflater )context.
	                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	        // A new row is inflated on every call; convertView is never reused.
	        View row = inflater.inflate(R.layout.list_item, null);
	        
	        ImageView image=(ImageView)row.findViewById(R.id.imageList);        
	        
	        Log.println(Log.ASSERT, "pathaaaa",items.get(position).getPath());
	        
	        ImageRequestBuilder.with(context).load(items.get(position).getPath()).fit().crop().into(image);

	        return row;
	    }
	}
