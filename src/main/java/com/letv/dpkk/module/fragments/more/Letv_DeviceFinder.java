/*
 * Lists devices found by a network search and lets the user pick one to connect to or control.
 * onStart and onResume both run doStatusSwitch, which takes the device list from EngineController.
 * Unless the engine is already connected over UPnP or has no network, doStatusSwitch then starts a
 * search on the host activity through startBroadcast. The search callbacks drive the list:
 * broadcast_start resets it, respose_handle appends each device found and switches the adapter to
 * DEFAULT, and timeout_handle inserts a placeholder and switches to NOTICElOGIN. trackedDevices
 * and adapter.type are the state this class shares with DeviceFinderListAdapter, which calls
 * connectToEntry when a row is tapped.
 */
package com.letv.dpkk.module.fragments.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.devicecontrol.CoreServiceActivity;
import com.letv.devicecontrol.SearchCallback;
import com.letv.dpkk.R;
import com.letv.dpkk.config.HomeSection;
import com.letv.dpkk.common.binding.ViewListeners;
import com.letv.dpkk.common.widget.OnRefreshListener;
import com.letv.dpkk.common.widget.PullToRefreshBase;
import com.letv.dpkk.common.widget.PullToRefreshListView;
import com.letv.dpkk.common.widget.RefreshState;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.dpkk.module.activity.IPLinkActivity;
import com.letv.dpkk.module.activity.LoginActivity;
import com.letv.dpkk.module.activity.QAHelperActivity;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.smartcontrol.module.entity.DeviceList;
import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.renvivo.RemoTouch.TVController.rtouch.RtouchActivity;

@SuppressLint("ValidFragment")
public class Letv_DeviceFinder extends BaseFragment implements SearchCallback, View.OnClickListener {

    /**
     * Set in onAttach; it runs the search tasks and supplies the searcher that startBroadcast and
     * onStop use.
     */
    CoreServiceActivity attaAct;
    private static final String TAG = "Letv_DeviceFinder";
    
    public static final String ENTER_GUIDE = "ENTER_GUIDE";
    public static final String EXTRA_REMOTE_DEVICE = "remote_device";
    public static final String EXTRA_RECENTLY_CONNECTED = "recently_connected";
    
    public static final int BROADCAST_RESPONSE = 100;
    public static final int DELAYED_MESSAGE = 101;
    
    private DeviceFinderListAdapter adapter;
    /**
     * Holds whatever object getDeviceList returned, so clear and add act on that object.
     */
    DeviceList trackedDevices;
    private View third_Glogin;
    
    private PullToRefreshListView deviceListView;
    private View device_search_waiting;
    
    
	/**
	 * The adapter recognises this entry by its host "isTimeOut" and draws the login notice in its
	 * place.
	 */
	final DeviceData timeoutPlaceholder = new DeviceData();
    
    {
    	timeoutPlaceholder.host = "isTimeOut";
    }
    
    public Letv_DeviceFinder(Context context, Bundle args) {
		super(context, args);
	}

	public Letv_DeviceFinder() {
		
	}
    
    private void checkTarget() {
    	// A row can be checked only when the engine is connected and knows its current device.
    	if (!EngineController.getInstance().isInConnectionState(ConnectionState.CONNECTED))
    		return;
    	if (EngineController.getInstance().getDeviceData() == null)
    		return;
        for (int i=0; i<trackedDevices.size(); i++) {
        	if (compareDevice(trackedDevices.get(i))) {
        		// ListView positions count header views, so with one header, index 2 in the list
        		// checks position 3.
        		deviceListView.getRefreshableView().setItemChecked(i + deviceListView.getRefreshableView().getHeaderViewsCount(), true);
        		adapter.notifyDataSetChanged();
        		return;
        	}
        }
    }

    private boolean compareDevice(DeviceData d) {
        boolean found = false;
        if (d == null)
            return found;
        final String d1Host = d.host;
        final String d1Uuid = d.uuid;
        final DeviceData currentDevice = EngineController.getInstance().getDeviceData();
        // A device matches only when both its uuid and its host are equal to those of the current
        // device.
        found = currentDevice.uuid.equals(d1Uuid) && currentDevice.host.equals(d1Host);
        return found;
    }

    final void connectToEntry(final AdapterView<?> list, final int pos, final DeviceData remote) {
        // Only in UPnP mode: this re-selects the UPnP instance, marks the engine unconnected,
        // stores the chosen device and passes its deviceId to the native layer before the host
        // activity is told of the selection.
        if (EngineController.getInstance()
                .isInstanceType(InstanceType.UPNP_Instance)) {
            
        	EngineController.getInstance().setInstanceType(InstanceType.DEFAULT_Instance);
            EngineController.getInstance().setInstanceType(InstanceType.UPNP_Instance);
            EngineController.getInstance().setConnectionState(ConnectionState.UN_CONNECTED);
             EngineController.getInstance().setDeviceData(remote);
             if(EngineController.getInstance().getDeviceData()!=null)
             JNIUtil.TvUpnpSetDeviceSearchState(EngineController.getInstance().getDeviceData().deviceId, false, true);

             attaAct.onDeviceSelected();


        }
        
        // Set from the "isRemote" argument and checked apart from the branch above; it opens the
        // touch controller with the device's ip and the whole device as extras.
        if(isRemote){
            Intent intent = new Intent(getActivity(), RtouchActivity.class);
            String serverIp = remote.ip;
            intent.putExtra("serverIp",serverIp);
            intent.putExtra("diviceinfo", remote);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    
    private void doStatusSwitch() {
		// Read again on every call so the list follows the engine's current state.
		trackedDevices = EngineController.getInstance().getDeviceList();
		deviceListView.setAdapter(adapter);
		// When already connected over UPnP there is no search: the connected device is shown,
		// added first if the list is empty, and its row is checked.
		if (EngineController.getInstance()
				.isInstanceType(InstanceType.UPNP_Instance)
				&& EngineController.getInstance().isInConnectionState(
						ConnectionState.CONNECTED)) {
			third_Glogin.setVisibility(View.GONE);
			adapter.type = TYPE.DEFAULT;
			if (trackedDevices.size() == 0) {
				trackedDevices.add(EngineController.getInstance().getDeviceData());
			} 
			
			checkTarget();

		} else if (!EngineController.getInstance().isInstanceType(
				InstanceType.NONETWORK_Instance)) {
			third_Glogin.setVisibility(View.GONE);
			
			View v = deviceListView.getRefreshableView().findViewWithTag("email_bar");
			if(v != null)deviceListView.getRefreshableView().removeHeaderView(v);
			if (adapter.type == TYPE.DEFAULT && trackedDevices.size() > 0) {
				//保持原有列表
			} else if (adapter.type == TYPE.NOTICElOGIN) {
                // After a timeout the list holds only the placeholder until a device answers.
                trackedDevices.clear();
                trackedDevices.add(timeoutPlaceholder);
			} else {
				//出现加载模式
                adapter.type = TYPE.WAITING;
                trackedDevices.clear();
                device_search_waiting.setVisibility(View.VISIBLE);
				
			}
			LogUtil.debugWithTag(TAG, "onStart startBroadcast");
			startBroadcast();

		}

		// Sends clicks from every child of the view to onClick, which chooses by view id; this
		// runs in all three branches.
		ViewListeners.setClickListenerRecursive((ViewGroup) getView(), this, -2);

	}
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a CoreServiceActivity, or this cast throws ClassCastException.
		attaAct = (CoreServiceActivity) activity;
	}
    
    @Override
    public void onStart() {
        super.onStart();
        // A fresh start calls onStart and then onResume, so doStatusSwitch, and with it a search,
        // runs twice.
        doStatusSwitch();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	doStatusSwitch();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onStop() {
    	// The stop goes through the same runTask as startBroadcast, and it is queued before
    	// super.onStop.
    	attaAct.runTask(new Runnable() {
			
			@Override
			public void run() {
				//停止搜索
				attaAct.getDeviceSearcher().stopSearch();
			}
		});
        super.onStop();
    }

    public void startQaActivity() {
        Intent it =  new Intent(getActivity(),
                QAHelperActivity.class);
        getActivity().startActivity(it);
    }

    boolean isRemote = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {

    	Bundle arg=this.getArguments();
    	if(arg != null){
    		// Only the value 1 turns remote control on; a missing key reads as 0.
    		int remote_arg = this.getArguments().getInt("isRemote");
    		if(remote_arg==1)
    			isRemote=true;
    	}
    	// Built here so that the adapter exists before onStart and onResume use it.
    	adapter = new DeviceFinderListAdapter(Letv_DeviceFinder.this);
        return inflater.inflate(R.layout.devicefinder, null);
    }
    

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		getView().findViewById(R.id.discovery_title_back).setOnClickListener(this);
		deviceListView = (PullToRefreshListView) getView().findViewById(R.id.listview_devices_main);
		deviceListView.getRefreshableView().setItemsCanFocus(false);
		// Single-choice mode lets checkTarget highlight only the current device's row.
		deviceListView.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		device_search_waiting = getView().findViewById(R.id.device_search_waiting);
		third_Glogin = getView().findViewById(R.id.third_Glogion);
		deviceListView.getRefreshableView().setSelectionAfterHeaderView();
		deviceListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	// Only a pull that has reached REFRESHING starts a new search.
            	if(refreshView.getState() != RefreshState.REFRESHING)
            		return;
            	
            	startBroadcast();
            	
            }
        });
	}
	

	@Override
	public void titleSetting() {

	}
      
      public enum DelayedMessage {
          BROADCAST_TIMEOUT,
          GTV_DEVICE_FOUND, BROADCAST_START, BROADCAST_INTERUPT;

          public Message obtainMessage(Handler h) {
              // The what value DELAYED_MESSAGE tells a handler the kind of message, and obj
              // carries the constant itself to say which event it is.
              Message m = h.obtainMessage(DELAYED_MESSAGE);
              m.obj = this;
              return m;
          }  
      }

      private void trackedDevicesClear() {
          trackedDevices.clear();
          // Clearing the choices as well keeps an old check from landing on whichever device later
          // fills that position.
          if (deviceListView != null && deviceListView.getRefreshableView() != null)
  		deviceListView.getRefreshableView().clearChoices();
      }
      
     final void startBroadcast()
     {
 		// The reset and the search start run in one task, so the list is emptied before any result
 		// can arrive.
 		attaAct.runTask(new Runnable() {
 			
 			@Override
 			public void run() {
 				broadcast_start();
 				attaAct.getDeviceSearcher().startSearch(Letv_DeviceFinder.this);
 				
 			}
 		});

     }
     
 	@Override
 	public void broadcast_start() {
 		// When results are on show, they are cleared under the pull-to-refresh indicator; in
 		// WAITING mode the spinner view marks the search instead.
 		if (adapter.type == TYPE.DEFAULT && trackedDevices.size() > 0) {
 			trackedDevices.clear();
 			deviceListView.setRefreshing();
 		} else if (adapter.type == TYPE.NOTICElOGIN) {
 			trackedDevices.clear();
 			trackedDevices.add(timeoutPlaceholder);
 			deviceListView.setRefreshing();
 		} else {
 			trackedDevices.clear();
 			device_search_waiting.setVisibility(View.VISIBLE);
 		}
 		adapter.notifyDataSetChanged();
 	}


 	@Override
 	public void timeout_handle() {
         LogUtil.debugWithTag(TAG, "search device time out !");
         device_search_waiting.setVisibility(View.GONE);
         // Switches to the notice only when nothing was found and it is not already showing;
         // devices already found stay.
         if (adapter.type != TYPE.NOTICElOGIN)
         {
             if (trackedDevices.size() == 0) {
                 trackedDevices.add(timeoutPlaceholder);

                 adapter.type = TYPE.NOTICElOGIN;
                 adapter.notifyDataSetChanged();
             }

         }
         // The pull-to-refresh indicator is ended in every case.
         deviceListView.onRefreshComplete();
 	}


	@Override
 	public void respose_handle(DeviceData device) {
 		if (device != null) {
             LogUtil.debugWithTag(TAG, "device name is " + device.name);
             handleDmrDataAdd(device);
 		}
 	}

 	private void handleDmrDataAdd(DeviceData device) {
 		// Removes the timeout placeholder before the first real device is added.
 		if (adapter.type == TYPE.NOTICElOGIN) {
 			trackedDevices.clear();
 		}
 		if (!deviceListView.isRefreshing())
 			deviceListView.setRefreshing();
 		// Only when add reports a change does the current device get checked again, the spinner
 		// hide and the mode switch to DEFAULT.
 		if (trackedDevices.add(device)) {
 			checkTarget();
 			device_search_waiting.setVisibility(View.GONE);
 			adapter.type = TYPE.DEFAULT;
 			adapter.notifyDataSetChanged();
 		}
 	}
 	
    @Override
    public HomeSection getFragmentID() {
        return HomeSection.DEVICEFINDER;
    }
    
    @Override
    public void broadcast_interupt() {
         
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.discovery_title_back: 
			getActivity().finish();
			break;
		case R.id.remote:
			// Request code 222; onActivityResult only passes the result on to the superclass.
			startActivityForResult(new Intent(getActivity(),
					LoginActivity.class), 222);
			break;
		case R.id.finder_qa:
			startQaActivity();
			break;
		case R.id.finder_ip_link:
			startActivity(new Intent(getActivity(), IPLinkActivity.class));
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
