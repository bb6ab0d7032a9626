/*
 * Video search screen: typing, or pressing the keyboard's search action, queries a remote search
 * API page by page and shows the results in a grid. An empty box shows the locally stored search
 * history instead. A ViewFlipper switches between panels: child 0 goes with the hot keywords,
 * child 1 with history and child 2 with results. loadData must create searchApi, resultAdapter and
 * the database before initViews builds the views and fetches hot keywords, and setListeners needs
 * the views from initViews. Text-change callbacks reset and advance the page counter that each
 * request sends.
 */
package com.letv.dpkk.module.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ViewFlipper;

import com.letv.LetvApplication;
import com.letv.dpkk.R;
import com.letv.dpkk.common.binding.UrlCodec;
import com.letv.dpkk.common.widget.LoadState;
import com.letv.dpkk.common.widget.LoadingView;
import com.letv.dpkk.common.widget.SearchKeyView;
import com.letv.dpkk.module.adapter.CardListAdapter;
import com.letv.dpkk.module.adapter.HistoryAdapter;
import com.letv.dpkk.module.gallery.ItemInfo;
import com.letv.dpkk.module.gallery.VideoApi;
import com.letv.media.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class VideoSearchActivity extends LetvBaseActivity 
	implements TextWatcher, OnClickListener,OnGlobalFocusChangeListener,OnEditorActionListener{

	EditText searchInput;
	
	SearchKeyView searchKeyView;
	
	private ListView historyList;
	
	HistoryAdapter historyAdapter;
	
    VideoApi searchApi ;
	
	private Button clearButton;
	
	ViewFlipper flipper;
	
	
	View keywordPanel;
	
	/** 数据库操作类 */
	FinalDb database ;
	
	/**语音按钮*/
	private ImageView voiceButton;
	
	private View rootView;
	
	private View resultPanel;
	
	private final String TAG="VideoSearchActivity";
	
	GridView resultGrid;
	
	CardListAdapter resultAdapter;
	

	
	/**
	 * Builds the centered placeholder text shown when the history list or the result grid has no
	 * rows; a text size of 18 is in sp.
	 */
	private View createEmptyView(String text) {
		TextView emptyView = new TextView(LetvApplication.getInstance());
		emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
		emptyView.setPadding(0, 20, 0, 20);
		emptyView.setTextSize(18);
		emptyView.setText(text);
		return emptyView;
	}
	
	/**
	 * Has the same length, 17, as categoryIds, matched by index.
	 */
	String[] categories = {"全部","热门","电影","电视剧","娱乐","体育","动漫","其他","音乐","综艺","汽车","纪录片","公开课","风尚","财经","旅游","UGC"};
	
	String[] categoryIds = {"11111","000","1","2","3","4","5","8","9","11","14","16","17","20","22","23","30"};
	
	void loadSearchResult(String q,int page){
		lastKeyword = q;
		String url;
		try{
			// The URL carries the page as pn and the URL-encoded, trimmed keyword as wd.
			url = "http://api.tvbox.example/iptv/api/box/s/name|viewPic|categoryName|aid|category"+
					"|src|description|dataType.json?dt=1&or=9&pn=" + page + "&ph=420003&ps=10&cg=1,2,3,4,5,6,7,"
					+ "8,9,10,11,12,13,14,15,16,17,19,20,22,23,30&wd=" + new UrlCodec().encodeUrl(q).trim();
			statusView.setState(LoadState.Loading);
			// Any earlier request tagged getSearchResultBySearchKey is cancelled before the new
			// one is sent to SearchResultCallback.
			searchApi.cancelRequests("getSearchResultBySearchKey");
			searchApi.searchBySearchKey(url, new SearchResultCallback(this));
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/** 设置是否显示查找结果面板 */
	void setResultPanelVisible(boolean visible) {
		resultPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	private static final int MAX_HISTORY = 5;
	
	/**
	 * Keeps at most MAX_HISTORY saved keywords. A keyword already stored, compared
	 * case-insensitively, is not saved again. Otherwise, when 5 or more rows are stored, the first
	 * row findAll returns is deleted before the new one is added, so 5 rows stay at 5.
	 */
	final void saveHistory(String keyword){
		List<ItemInfo> items = database.findAll(ItemInfo.class);
		if(!containsKeyword(keyword,items)){
			if(items!=null&&items.size()>=MAX_HISTORY){
				database.deleteById(ItemInfo.class, items.get(0).id);
			}	
			ItemInfo history = new ItemInfo();
			history.name = keyword;
			database.save(history);
			
		}
	}
	
	private void loadHotKeywords(){
		searchApi.fetchSearchHotKeys("http://api.tvbox.example/iptv/api/box/s/name|viewPic|categoryName|"+
				"aid|category|src|dataType.json?dt=1&or=9&pn=1&ph=420003&ps=20&cg=1,2,3,4,5", new TagListCallback(this));
	}
	
	private int page = 1;
	
	private void loadHistory(){
		// Rows come back newest id first. historyItems is refilled in place rather than replaced,
		// because it is the list that was passed to historyAdapter.
		List<ItemInfo> items = database.findAll(ItemInfo.class, "id desc");
		historyItems.clear();
		historyItems.addAll(items);
		historyAdapter.notifyDataSetChanged();
		
	}
	
	final LoadingView statusView = new LoadingView();
	
	/**
	 * 添加历史记录的对象
	 *
	 */
	List<ItemInfo> historyItems = new ArrayList<ItemInfo>();
	
	protected int nextPage(){
		// Post-increment: returns the current page and then advances it. After beforeTextChanged
		// sets page to 1, the next request asks for page 1 and leaves 2 for the following call.
		return page++;
	}
	
	String lastKeyword = "";
	
	/**
	 * Matches each stored name case-insensitively; null items count as no match.
	 */
	protected boolean containsKeyword(String keyword,List<ItemInfo> items){
		if(items!=null){
			for(ItemInfo item:items){
				if(item.name.equalsIgnoreCase(keyword)){
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Non-empty text shows the result panel and requests the next page for it; cleared text
		// goes back to the history panel.
		if (!TextUtils.isEmpty(s)){
			flipper.setDisplayedChild(2);
			LogUtil.infoWithTag(TAG, "edit:" + s.toString());
			loadSearchResult(s.toString(),this.nextPage());
		}
		else{
			flipper.setDisplayedChild(1);
			loadHistory();
		}
		
	}

	@Override
	protected void initViews() {
		
		setContentView(R.layout.activity_video_search);
		rootView = findViewById(R.id.header);
		resultPanel = this.findViewById(R.id.search_result_panel);
		this.findViewById(R.id.back_btn).setOnClickListener(this);
		((Button)resultPanel.findViewById(R.id.fail_search_retry_btn1)).setOnClickListener(this);
		flipper = (ViewFlipper)this.findViewById(R.id.search_flipper);
		searchInput = (EditText)findViewById(R.id.et_search);
		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(this);
		keywordPanel = this.findViewById(R.id.keyword_panel);
		clearButton = (Button)findViewById(R.id.clear_search);
		
		searchKeyView = (SearchKeyView)findViewById(R.id.s_search_key_grid);
		
		historyList = (ListView)findViewById(R.id.history_info);
		// Each empty view is added to the parent of its list or grid so the platform can show it
		// in place of the empty adapter view.
		View emptyHistory = createEmptyView("没有搜索记录");
		((ViewGroup) historyList.getParent()).addView(emptyHistory);
		historyList.setEmptyView(emptyHistory);
		historyAdapter = new HistoryAdapter(LetvApplication.getInstance(),historyItems);
		historyList.setAdapter(historyAdapter);

		resultGrid = (GridView)findViewById(R.id.s_search_result_grid);
		View emptyResult = createEmptyView("没有符合的结果");
		((ViewGroup) resultGrid.getParent()).addView(emptyResult);
		resultGrid.setEmptyView(emptyResult);
		// resultAdapter and searchApi come from loadData, which must already have run at this
		// point.
		resultGrid.setAdapter(resultAdapter);
		loadHotKeywords();
		voiceButton = (ImageView)this.findViewById(R.id.voice_iv);
	    LogUtil.debugWithTag(TAG, "Video search created");
	    
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Every text edit clears the accumulated results and restarts paging at 1 before
		// afterTextChanged sends the new request.
		searchApi.getResults().clear();
		page = 1;
	}

	@Override
	protected void loadData() {
		searchApi = new VideoApi(LetvApplication.getInstance());
		// resultAdapter wraps searchApi.getResults(), the same list that beforeTextChanged clears.
		resultAdapter = new CardListAdapter(this,searchApi.getResults(),0);
		database = FinalDb.create(LetvApplication.getInstance());
		
	}

	@Override
	protected void setListeners() {
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		clearButton.setOnClickListener(new ShowSearchClickListener(this));
		voiceButton.setOnClickListener(new NoopClickListener(this));
		resultGrid.setOnItemClickListener(new ResultItemClickListener(this));
		resultGrid.setOnScrollListener(new LoadMoreScrollListener(this));
		// This focus listener is removed from the same view tree in onDestroy.
		rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);//注册焦点改变监听

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.fail_search_retry_btn1:
			// Retry returns to flipper child 0 and requests the hot keywords again.
			flipper.setDisplayedChild(0);
			loadHotKeywords();
		default:
			break;
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
		historyItems.clear();
	}
	
	/**
	 * 键盘搜索事件
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		
		// Only the IME search action is handled, but true is returned for every action. Unlike
		// afterTextChanged, the query is trimmed and the page counter is not reset first, so one
		// edit followed by a search requests page 2.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			CharSequence edit = view.getText();
			if (!TextUtils.isEmpty(edit)) {
				flipper.setDisplayedChild(2);
				LogUtil.infoWithTag("app_search", "edit:"+edit.toString());
				loadSearchResult(edit.toString().trim(),this.nextPage());
			}else{//显示历史记录
				flipper.setDisplayedChild(1);
				loadHistory();
			}
		}
	
		return true;
	}
	
	/**
	 * 焦点改变事件
	 */
	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Focus on the input shows the clear button and shows history or results depending on
		// whether text is present; history is reloaded in both cases. Focus on the keyword panel
		// hides the button and shows child 0, and any other focus change leaves the panels alone.
		if (null != newFocus && searchInput == newFocus) { // searchInput获得焦点
			clearButton.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(searchInput.getText())){//没有输入时候显示历史记录
				flipper.setDisplayedChild(1);
			}else{//输入的时候显示列表
				flipper.setDisplayedChild(2);
			}
			loadHistory();
		}else if(null != newFocus && keywordPanel == newFocus){
			clearButton.setVisibility(View.GONE);
			flipper.setDisplayedChild(0);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
