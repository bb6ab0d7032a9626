/*
 * Singleton that pushes local or online media from this device to a DLNA renderer. Messages sent
 * through its handler reach pushLocal, pushOnline or showDeviceDialog. These lead to play or
 * playUrl, which map the path onto the local server at port 8888, build DIDL-Lite metadata and
 * hand a PlayFileTask or PlayStreamTask to a three-thread pool. Those tasks stop the renderer, set
 * the URI, then write currentUrl, playing and started and call the listener from the pool thread.
 * openServer must run before pushing, because it starts the native stack and the local server;
 * stop either ends the current push or tears everything down, depending on started.
 */
package com.letv.DlnaMrcp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.LetvApplication;
import com.letv.dpkk.common.binding.TextEscaper;
import com.letv.dpkk.common.binding.UrlCodec;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.playback.module.database.DatabaseHelper;
import com.letv.dpkk.module.gallery.LocalServerRunner;
import com.letv.media.util.LogUtil;
import com.letv.media.util.AppUtils;
import com.letv.media.util.TipType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DlnaMrcpController {
	private static  final String LOG_TAG  = "DlnaMrcpHandler";
	private static DlnaMrcpController instance;
	/**
	 * This is static and overwritten by every getInstance call, so dialogs, tips and the
	 * pushOnline database use the most recent caller's activity.
	 */
	private static Activity activity ;
	private String title;
	/**
	 * The play tasks set this true only after onReady when a listener is set; stop reads it to
	 * choose between ending the push and stopping the server.
	 */
	boolean started ;
	private boolean directPlay;
	private final String protocolInfo = "http-get:*:video/x-ms-wmv:*";
	private String videoClass = "object.item.videoItem";
	private String audioClass = "object.item.audioItem";
	/**
	 * deviceUuids, deviceNames and deviceVolumes are parallel arrays with the same index per
	 * device, rebuilt by each parseDeviceList; the dialog position indexes deviceUuids.
	 */
	String[] deviceUuids;
	private String[] deviceNames;
	private String[] deviceVolumes;
	LocalServerRunner server;
	public final static int MSG_ADD_DEVICE = 1;
	public final static int MSG_CHANGE_STATE = 2;
	public final static int MSG_CHANGE_MUTE = 3;
	public final static int MSG_CHANGE_VOLUME = 4;
	public final static int MSG_PUSH_LOCAL = 5;
	public final static int MSG_SHOW_DEVICES = 6;
	public final static int MSG_PLAY_DEVICE = 7;
	public final static int MSG_PUSH_ONLINE = 8;
	public final static int MSG_STOP = 9;
	private Handler handler = null;
	/**
	 * Every send* method appends here, and cancelPendingMessages uses only the what codes of these
	 * entries.
	 */
	private ArrayList<Message> pendingMessages;
	
	public int lastWhat = 0;
	// start position written into the DIDL metadata
	private String startTime = "0";
	
	PlaybackListener listener;
	
	String currentUrl;
	
	private DlnaMrcpController(Context context) {
		// Handler() binds to the looper of the thread that first calls getInstance, so pushes and
		// dialogs run on that thread.
		handler = new ControllerHandler(this);
		pendingMessages = new ArrayList<Message>();
		started = false;
	}

	/**
	 * The activity is replaced even when the instance already exists.
	 */
	public static DlnaMrcpController getInstance(Activity act) {
		DlnaMrcpController.activity = act;
		if (instance == null) {
			synchronized (DlnaMrcpController.class) {
				if (instance == null) {
					instance = new DlnaMrcpController(LetvApplication.getInstance());
				}
			}
		}
		return instance;
	}

	 /**
     * 展示设备列表
     */
    @SuppressLint("NewApi") 
    final synchronized void showDeviceDialog( final  String url){
    	 // A null list shows a tip and no dialog. Otherwise the single-choice dialog starts with
    	 // nothing selected, and a tap plays url through DeviceSelectListener.
    	 String json = DlnaMrcp.nativedlnaMrcpgetMrList();
    	 LogUtil.infoWithTag(LOG_TAG, "json:"+json);
    	 if(json != null){
    		parseDeviceList(json);
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setTitle("请选择设备").setSingleChoiceItems(deviceNames, -1, 
    				new DeviceSelectListener(this, url));
    		builder.create().show();
    	 }else{
    		 TipType.INVALID.show(activity, "当前无设备,已选择本地播放");
    	 }
    }
    
    /**
     * Expects {"devices":[{"dmr_uuid","dmr_name","dmr_M_volume"}, ...]}; getString throws for any
     * missing key, and that exception is caught below. An empty name falls back to a fixed label
     * plus the index, so the third device (i = 2) gets suffix 2.
     */
    private void parseDeviceList(String json){
    	 try {
			JSONObject obj = new JSONObject(json);
			JSONArray devices = obj.getJSONArray("devices");
			deviceUuids = new String[devices.length()];
			deviceNames = new String[devices.length()];
			deviceVolumes = new String[devices.length()];
			for (int i = 0; i < devices.length(); i++) {
				JSONObject device = devices.getJSONObject(i);
				deviceUuids[i] = device.getString("dmr_uuid");
				if (TextUtils.isEmpty(device.getString("dmr_name"))) {
					deviceNames[i] = "智能电视"+i;
				}else {
					deviceNames[i] = device.getString("dmr_name");
				}
				deviceVolumes[i] = device.getString("dmr_M_volume");
				System.out.println("uuid:"+deviceUuids[i]);
				System.out.println("devicename:"+deviceNames[i]);
				System.out.println("volume:"+deviceVolumes[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
    }
    
    /**
     * Clears playing and started first, so a failed push does not leave them set from the previous
     * one, then logs the push before checking readiness.
     */
    final synchronized  void pushLocal(String url ){
		this.playing = false;
		this.started = false;
		DatabaseHelper db = new DatabaseHelper(LetvApplication.getInstance());
		ContentValues values = new ContentValues();
		values.put("at", System.currentTimeMillis()+"");
		// The stored type is the enum ordinal, so VIDEOLOCATE stores 1; reordering VideoKind
		// changes the values written.
		values.put("tp", VideoKind.VIDEOLOCATE.ordinal());
		db.insert(values, "pushesTbl");
		// When not ready, only the listener hears of it; when ready, the connected device's uuid
		// receives the URL, with directPlay choosing whether it goes through the local server.
		if(!isReady()){
			if(listener != null){
				listener.onError();
			}
		}else {
			String uuid = EngineController.getInstance().getDeviceData().uuid;
			play(uuid, url, isDirectPlay());
		}
    }
    
    /**
     * Same flow as pushLocal but records VIDEOOL (ordinal 2) using the activity as the database
     * context, and it sends through playUrl rather than play.
     */
    final void pushOnline(String url){
    	this.playing = false;
		this.started = false;
		DatabaseHelper db = new DatabaseHelper(activity);
		ContentValues values = new ContentValues();
		values.put("at", System.currentTimeMillis()+"");
		values.put("tp", VideoKind.VIDEOOL.ordinal());
		db.insert(values, "pushesTbl");
		if(!isReady()){
			if(listener != null){
				listener.onError();
			}
		}else{
        	String mediaUrl = null;
			String serverUrl = "http://" + EngineController.getBasePath() + ":8888" + url;
			LogUtil.infoWithTag(LOG_TAG, "url:"+serverUrl);
			try {
				 mediaUrl = new UrlCodec().decodeUrl(serverUrl);
				if (mediaUrl != null) {
					mediaUrl = new UrlCodec().encodeUrl(mediaUrl);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (mediaUrl != null) {
				LogUtil.infoWithTag(LOG_TAG, "str:"+mediaUrl);
				// mediaUrl only gates the push; playUrl builds its own URL from the path
				playUrl(EngineController.getInstance().getDeviceData().uuid, url);
			}
		}
    }
    
	/**
	 * The recorded Message is a new one carrying only what, not the one queued on the handler.
	 */
	public void sendWhat(int what) {
		handler.sendEmptyMessage(what);
		Message msg = new Message();
		msg.what = what;
		pendingMessages.add(msg);
		lastWhat = what;
	}

	public void sendWhatAtTime(int what, long uptimeMillis) {
		handler.sendEmptyMessageAtTime(what, uptimeMillis);
		Message msg = new Message();
		msg.what = what;
		pendingMessages.add(msg);
		lastWhat = what;
	}

	public void sendMessage(Message msg) {
		handler.sendMessage(msg);
		pendingMessages.add(msg);
		lastWhat = msg.what;
	}
	
	public void sendMessageAtTime(Message msg, long uptimeMillis) {
		handler.sendMessageAtTime(msg, uptimeMillis);
		pendingMessages.add(msg);
		lastWhat = msg.what;
	}	

	
	boolean playing;

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	/**
	 * The value is inserted verbatim into the upnp:start element by later play and playUrl calls;
	 * it defaults to "0".
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void playUrl(String uuId , String source) {
		// play url
		String mediaUrl = null;
		String url = source;
		if (source.contains("file:")) {
			url = source.replace("file:", "");
		}
		url = "http://" + EngineController.getBasePath() + ":8888" + url;
		try {
			mediaUrl = new UrlCodec().decodeUrl(url);
			if (mediaUrl != null) {
				mediaUrl = new UrlCodec().encodeUrl(mediaUrl);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (mediaUrl != null) {
			LogUtil.infoWithTag(LOG_TAG, "str:"+mediaUrl);
			// Only the metadata copy is escaped; the task receives the unescaped mediaUrl.
			String escaped = TextEscaper.escapeText(mediaUrl);
			String DIDLDatas = "";
			DIDLDatas = "<DIDL-Lite " + "xmlns=\""
					+ "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/"
					+ "\" " + "xmlns:dc=\""
					+ "http://purl.org/dc/elements/1.1/"
					+ "\" " + "xmlns:upnp=\""
					+ "urn:schemas-upnp-org:metadata-1-0/upnp/" + "\">";
			String itemTitle;
			if (title != null) {
				// Titles longer than 24 characters lose their last 4; for example, a 30-character
				// title keeps its first 26.
				itemTitle = title.length() > 24
						? title.substring(0, (title.length() - 4)) : title;
			} else {
				itemTitle = "";
			}
			// Items pushed here are marked with videoClass, as in play(), to agree with protocolInfo.
			// The title is escaped for the XML.
			DIDLDatas = DIDLDatas
					+ "<item id=\"\" parentID=\"\" restricted=\"1\">"
					+ "<dc:title>" + TextUtils.htmlEncode(itemTitle) + "</dc:title>"
					+ "<upnp:class>" + videoClass
					+ "</upnp:class>" 
					+ "<dc:date></dc:date>" + "<upnp:start>"+startTime+"</upnp:start>"
					+ "<res protocolInfo=\"" + protocolInfo
					+ "\" size=\"\" duration=\"\">"
					+ escaped
					+ " " + "</res>" + "</item>"
					+ "</DIDL-Lite>";
			// send
			executor.execute(new PlayStreamTask(this, uuId, mediaUrl, DIDLDatas)); 
		}
	}

	/**
	 * A null uuid reports onError when a listener exists and returns, without building anything.
	 */
	public void play(String uuId, String source , boolean isDirectPlay) {
	    if (uuId == null) {
	        if (this.listener != null) {
	            this.listener.onError();
	            return;
	        }
	        return;
	    }
	    String mediaUrl = null;
	    String url = source;
	    if (source.contains("file://")) {
	        url = source.replace("file://", "");
	    }
	    // Non-direct play routes the path through the local server on port 8888 and returns
	    // silently if the decode and encode yield null. Direct play sends the path as it stands.
	    if (!isDirectPlay) {
	        url = "http://" + EngineController.getBasePath() + ":8888" + url;
	        try {
	            mediaUrl = new UrlCodec().decodeUrl(url);
	            if (mediaUrl != null) {
	                mediaUrl = new UrlCodec().encodeUrl(mediaUrl);
	            }
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        if (mediaUrl == null) {
	            return;
	        }
	        LogUtil.infoWithTag(LOG_TAG, "str:"+mediaUrl);
	    } else {
	        mediaUrl = url;
	    }
	    LogUtil.infoWithTag(LOG_TAG, "url:"+url);
	    String escaped = TextEscaper.escapeText(mediaUrl);
	    String DIDLDatas = "";
	    // Both branches build the same metadata; only mediaUrl differs between direct and non-direct
	    // play.
	    if (!isDirectPlay) {
	        DIDLDatas = "<DIDL-Lite "
	                + "xmlns=\""
	                + "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" + "\" "
	                + "xmlns:dc=\"" + "http://purl.org/dc/elements/1.1/"
	                + "\" " + "xmlns:upnp=\""
	                + "urn:schemas-upnp-org:metadata-1-0/upnp/" + "\">"
	                + "<item id=\"\" parentID=\"\" restricted=\"1\">"
	                + "<dc:title>" + "</dc:title>" + "<upnp:class>"
	                + videoClass + "</upnp:class>" + "<dc:date></dc:date>"
	                + "<upnp:start>" + startTime + "</upnp:start>"
	                + "<res protocolInfo=\"" + protocolInfo
	                + "\" size=\"\" duration=\"" + "00:00:00" + "\">" + escaped
	                + " " + "</res>" + "</item>" + "</DIDL-Lite>";
	    } else {
	        DIDLDatas = "<DIDL-Lite "
	                + "xmlns=\""
	                + "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" + "\" "
	                + "xmlns:dc=\"" + "http://purl.org/dc/elements/1.1/"
	                + "\" " + "xmlns:upnp=\""
	                + "urn:schemas-upnp-org:metadata-1-0/upnp/" + "\">"
	                + "<item id=\"\" parentID=\"\" restricted=\"1\">"
	                + "<dc:title>" + "</dc:title>" + "<upnp:class>"
	                + videoClass + "</upnp:class>" + "<dc:date></dc:date>"
	                + "<upnp:start>" + startTime + "</upnp:start>"
	                + "<res protocolInfo=\"" + protocolInfo
	                + "\" size=\"\" duration=\"" + "00:00:00" + "\">" + escaped
	                + " " + "</res>" + "</item>" + "</DIDL-Lite>";
	    }
	    // send
	    executor.execute(new PlayFileTask(this, uuId, mediaUrl, DIDLDatas)); 
	}
	
	/**
	 * This is the locked writer for started, and isStarted reads under the same lock.
	 */
	public synchronized void setStarted(boolean started) {
		this.started = started;
	}
	
	public boolean isPlaying() {
		return playing;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void sendWhatDelayed(int what, long delayMillis) {
		handler.sendEmptyMessageDelayed(what, delayMillis);
		Message msg = new Message();
		msg.what = what;
		pendingMessages.add(msg);
		lastWhat = what;
	}

	public void sendMessageAtFrontOfQueue(Message msg) {
		handler.sendMessageAtFrontOfQueue(msg);
		pendingMessages.add(msg);
		lastWhat = msg.what;
	}

	public void sendMessageDelayed(Message msg, long delayMillis) {
		handler.sendMessageDelayed(msg, delayMillis);
		pendingMessages.add(msg);
		lastWhat = msg.what;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDirectPlay(boolean directPlay) {
		this.directPlay = directPlay;
	}
	
	/**
	 * A fixed pool of three threads, so push and stop tasks may run concurrently and finish in any
	 * order.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	
	/**
	 * StartAllTask runs on the pool, but server.run() runs on the calling thread and returns only
	 * when run() returns. A server that is already up is kept.
	 */
	public void openServer() {
		executor.execute(new StartAllTask(this));
		if (server != null && server.server != null) {
			return;
		}
		server = new LocalServerRunner(LetvApplication.getInstance());
		server.run();
	}
	/**
	 * Throws until openServer has assigned server, and returns the runner so a caller can run it
	 * on its own thread.
	 */
	public Runnable getServerRunnable(){
		if(server==null){
			throw new IllegalStateException("Please invoke performOpenServer() first!!!");
		}
		return server;
	}
	/**
	 * The first stop during a push queues StopPushTask and clears the flags at once, before the
	 * task runs; a following stop finds started false and queues StopServerTask.
	 */
	public void stop() {
        if(this.isStarted()){
        	executor.execute(new StopPushTask(this));
    		started = false;
    		playing = false;
		}else{
			executor.execute(new StopServerTask(this));
		}
	}
	
	public synchronized boolean isStarted(){
		return started;
	}
	
	public Message obtainMessage() {
		if (handler == null)
			throw new IllegalStateException("mHandler is null");
		return handler.obtainMessage();
	}

	public int getLastWhat() {
		return lastWhat;
	}

	/**
	 * removeMessages(what) drops every queued message with that code, including any posted
	 * straight to the handler.
	 */
	public void cancelPendingMessages() {
		if (pendingMessages == null)
			return;
		for (Message msg : pendingMessages) {
			handler.removeMessages(msg.what);
		}
	}
	/**
	 * The result is true only when the engine is not a SERVER_OLINE_Instance, is not UN_CONNECTED
	 * and has device data. The network tip shows only in the non-server case when the network is
	 * down.
	 */
	public boolean isReady(){
		boolean  ready = false;
		if(!EngineController.getInstance().isInstanceType(InstanceType.SERVER_OLINE_Instance)){
			if(!EngineController.getInstance().isInConnectionState(ConnectionState.UN_CONNECTED) 
					&& EngineController.getInstance().getDeviceData() != null){
				ready = true;
			}else{
				if(!AppUtils.isNetworkConnected(LetvApplication.getInstance())){
					TipType.INVALID.show(LetvApplication.getInstance(), null);
				}
			}
		}
		return ready;
	}
	public boolean isDirectPlay() {
		return directPlay;
	}
}
