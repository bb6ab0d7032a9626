/*
 * Fills the device finder's list from the finder's trackedDevices and draws each row according to
 * the current mode held in type. In NOTICElOGIN mode the timeout placeholder becomes a full-height
 * notice page, and its clickable children report to the finder. In DEFAULT mode the first row uses
 * a header layout and the other rows use single-choice rows. Tapping any of these rows hands its
 * device back to the finder's connectToEntry.
 */
package com.letv.dpkk.module.fragments.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.letv.dpkk.R;
import com.letv.dpkk.common.binding.ViewListeners;
import com.letv.smartcontrol.module.entity.DeviceData;

class DeviceFinderListAdapter extends BaseAdapter {

    /**
     * Letv_DeviceFinder changes this as searches start, find devices or time out, and getView
     * reads it on every call.
     */
    TYPE type = TYPE.WAITING;
    
    final Letv_DeviceFinder finder;
    
    private int getTotalSize() {
        return finder.trackedDevices.size();
    }
    
    private DeviceData getRemoteDevice(int pos)
    {
    	// A position outside the list gives null instead of throwing.
    	return pos < finder.trackedDevices.size() ? finder.trackedDevices.get(pos) : null;
    }
    
    DeviceFinderListAdapter(Letv_DeviceFinder finder) {
        this.finder = finder;
    }

    @Override
    public int getCount() {
        return getTotalSize();
    }

    @Override
    public Object getItem(int position) {
        return getRemoteDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public boolean isEnabled(int position) {
    	// Real rows run from 0 to size - 1, so each of them is enabled; only the position one past
    	// the end is reported disabled.
    	return position != finder.trackedDevices.size();
    }
    
    @Override
    public boolean areAllItemsEnabled() {
    	return false;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, and the list is cleared and refilled on every search, so an
        // id does not stay with one device.
        return false;
    }
    
	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	
        View ret = null;
        
        final DeviceData remoteDevice = getRemoteDevice(position);
        	if (type == TYPE.NOTICElOGIN) {
        		// Only the placeholder entry whose host is "isTimeOut" gets the notice page.
        		if ("isTimeOut".equals(remoteDevice.host)) {
        			ret = finder.attaAct.getLayoutInflater().inflate(R.layout.noticelogininfo, null);
                    int height = finder.getResources().getDisplayMetrics().heightPixels;

        			// Screen height minus the title bar, so the notice fills the space under the
        			// title; a 1920 px screen with a 144 px bar gives 1776.
        			int layoutHeight = (height - finder.getResources().getDimensionPixelSize(R.dimen.title_bar_height));

        			ret.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                            layoutHeight));
        			ViewListeners.setClickListenerRecursive((ViewGroup) ret, finder,
                            -2);
        		}
        	} else if (type == TYPE.DEFAULT) {
        		CheckedTextView text = null;
        		if (position == 0) {
        			ret = finder.attaAct.getLayoutInflater().inflate(R.layout.device_finder_list_item_selector, null);
        			text = (CheckedTextView)ret.findViewById(R.id.checkedtext_device_finder_list_header_message);
        		} else {
        			ret = finder.attaAct.getLayoutInflater().inflate(R.layout.restyled_list_item_single_choice, null);
        			// The root of the single-choice layout is itself the CheckedTextView.
        			text = (CheckedTextView)ret;
        		}
        		text.setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View arg0) {
        				// The device is captured when the row is bound, and a null one is ignored
        				// on click.
        				if (remoteDevice != null) {
                            finder.connectToEntry((ListView)parent, position, remoteDevice);
                        }
        				
        			}
        		});
                
                String dname=remoteDevice.showName?remoteDevice.name : remoteDevice.host;
                
                if (dname != null && text != null) {
                    // A name of 20 or more characters is cut to 17 characters plus "...", so a
                    // 25-character name shows as 20 characters.
                    if (dname.length() < 20)
                        text.setText(dname);
                    else
                        text.setText(dname.substring(0, 17) + "...");
                        
                } 
        	}

        return ret;
    }
}
