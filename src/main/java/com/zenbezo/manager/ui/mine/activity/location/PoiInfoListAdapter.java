/*
 * Lists Baidu map PoiInfo results with name and address, and shows a check icon on the row whose
 * index equals selectedIndex. setPoiList replaces the list and the selection together and redraws.
 * setSelectedIndex only stores the index, so the icon moves only after a later
 * notifyDataSetChanged.
 */
package com.zenbezo.manager.ui.mine.activity.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zenbezo.manager.R;

import java.util.List;

public class PoiInfoListAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;

    /**
     * -1 means no row is selected, and any negative value has the same effect in getView.
     */
    private int selectedIndex = -1;

    public PoiInfoListAdapter(Context context, List<PoiInfo> poiList){
        this.context =context;
        this.poiList = poiList;
    }

    @Override
    public int getCount() {
        return poiList.size() ;
    }

    @Override
    public Object getItem(int position) {
            return getPoi(position);
    }

    public PoiInfo getPoi(int position) {
        return poiList != null ? poiList.get(position) : null;
    }

    /**
     * Replaces the list and selection in one step and triggers a redraw, so the rows and the icon
     * stay consistent.
     */
    public void setPoiList(List<PoiInfo> poiList, int selectedIndex) {
        this.poiList = poiList;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param selectedIndex the selectedIndex to set
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiListViewHolder holder = null;
        // A fresh row is inflated and its views are found once. Recycled rows reuse the holder
        // from their tag.
        if(convertView == null){
            holder = new PoiListViewHolder();
            convertView =  LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item,null);
            holder.selectedIcon = convertView.findViewById(R.id.ivMLISelected);
            holder.nameText = convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressText = convertView.findViewById(R.id.tvMLIPoiAddress);
            holder.layout = convertView.findViewById(R.id.rlMLPIItem);
            convertView.setTag(holder);
        }else{
            holder =(PoiListViewHolder) convertView.getTag();
        }

        PoiInfo poi = poiList.get(position);
        holder.nameText.setText(poi.name);
        holder.addressText.setText(poi.address);
        // With selectedIndex 2, only the third row shows the icon. The explicit GONE is needed
        // because a recycled row may still have it visible.
        if(selectedIndex >= 0 && selectedIndex == position){
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class PoiListViewHolder {
        public ImageView selectedIcon;
        public TextView nameText, addressText;
        public RelativeLayout layout;
    }


}
