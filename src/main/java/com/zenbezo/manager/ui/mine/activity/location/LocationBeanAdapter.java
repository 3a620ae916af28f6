/*
 * Lists LocationBean entries, showing each one's name and address text. Rows are reused through a
 * holder kept in each row view's tag.
 */
package com.zenbezo.manager.ui.mine.activity.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LocationBean;

import java.util.List;

public class LocationBeanAdapter extends BaseAdapter {
    private Context context;
    private List<LocationBean> beans;

    public LocationBeanAdapter(Context context, List<LocationBean> beans){
        this.context =context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public LocationBean getBean(int position) {
        // Returns null only when the list is null. Otherwise List.get throws for a position out of
        // range.
        return beans != null ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Kept as a field but reassigned on every getView call, so it only holds the row being bound.
     */
    private LocationViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its views are looked up once. Recycled rows reuse the holder
        // from their tag.
        if(convertView == null){
            holder = new LocationViewHolder();
            convertView =  LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item,null);
            holder.nameText = convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressText = convertView.findViewById(R.id.tvMLIPoiAddress);
            convertView.setTag(holder);
        }else{
            holder =(LocationViewHolder) convertView.getTag();
        }

        LocationBean bean = beans.get(position);
        holder.nameText.setText(bean.getLocName());
        holder.addressText.setText(bean.getAddStr());

        return convertView;
    }

    public class LocationViewHolder {
        public TextView nameText, addressText;
    }
}
