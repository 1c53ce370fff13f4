/*
 * Backs a ListView of one room configuration's channel numbers, grouped under letter header rows.
 * The constructor takes the config's ChannelNum list and a channel-id-to-TvChannel map, then
 * buildData flattens them into displayItems, where each entry is a map that is either a header
 * (flag true, holding a letter) or a channel row (flag false, holding the letter and the
 * ChannelNum). getView, getFlagPosition, getSortLetter and isEnabled all index that flat list, so
 * list positions count headers too. Row widgets get listeners from the sibling classes, which edit
 * the shared ChannelNum objects in place.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.TvImageCache;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChannelNumAdapter extends BaseAdapter {
	/**
	 * Read by ChannelLogoCallback to find a logo view by tag; it comes from a SoftReference, so it
	 * may be null, which getView checks.
	 */
	ListView listView;
	/**
	 * Also taken from a SoftReference; getView asks it for focus on every bind.
	 */
	private EditText inputEdit;
    private List<ChannelNum> channelNums;
    private Map<Integer, TvChannel> channelMap;
    private LayoutInflater inflater;
    Context context;
    private IControlApplication app;
    /**
     * Rows in list order: map_key_is_flag tells header from channel, map_key_channel_first_char
     * holds the group letter as a Character, and map_key_brand_ref holds the ChannelNum on channel
     * rows only.
     */
    private List<Map<String, Object>> displayItems;
    /**
     * Letters that already have a header row, as one-character strings in first-seen order.
     */
    private List<String> letterTags = null;
    Remote remote;
    RoomConfig config;
    /**
     * Order used by getFlagPosition to step back to the previous letter; '#' comes first, so
     * stepping back ends there.
     */
    private static final char[] LETTERS = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * When set, receives message 2113 after each row bind.
     */
    private Handler handler;

    /**
     * Both references are read at once, so a cleared reference leaves a null field; channel_map
     * and config must be non-null because they are dereferenced here.
     */
    public ChannelNumAdapter(Context context, SoftReference<ListView> listViewRef, SoftReference<EditText> edittxtRef, RoomConfig config, Remote remote, Map<Integer, TvChannel> channel_map, Handler handler)
    {
    	Logger.d("RoomConfigChannelNumAdapter", "RoomConfigChannelNumAdapter............channel_map.size=" + channel_map.size());
    	this.listView = listViewRef.get();
    	this.inputEdit = edittxtRef.get();
    	this.channelNums = config.getChannelNums();
    	this.channelMap = channel_map;
    	this.context = context;
    	this.handler = handler;
    	app = (IControlApplication) context.getApplicationContext();
    	this.remote = remote;
    	this.config = config;

    	inflater = LayoutInflater.from(ChannelNumAdapter.this.context);

        buildData();
    }

    /**
     * Rebuilds the rows from channelNums in their given order without sorting, so a header appears
     * where its letter is first seen and later channels with that letter are not regrouped: sort
     * keys Apple, Bravo, Avon give header A, Apple, header B, Bravo, Avon.
     */
    private void buildData()
    {
    	// With either source missing, displayItems keeps its previous contents, or stays null on
    	// the first build, and getCount then reports 0.
    	if (channelNums == null || channelMap == null)
    		return;
    	if (displayItems == null)
    		displayItems = new ArrayList<Map<String, Object>>();
    	else
    		displayItems.clear();
    	if (letterTags == null)
    		letterTags = new ArrayList<String>();
    	else
    		letterTags.clear();
    	
    	Logger.e("RoomConfigChannelNumAdapter", "initGroup...........初始化数据    channelNums.size = " + channelNums.size());
    	char tag;
    	for(ChannelNum cNum : channelNums)
    	{
    		// Null entries and ids with no TvChannel in the map get no row.
    		if (cNum == null || channelMap.get(cNum.getChannel_id()) == null)
    			continue;
    		TvChannel channel = channelMap.get(cNum.getChannel_id());
    		// A blank sort key or a positive priority files the channel under '#'; otherwise the
    		// upper-cased first character of the trimmed key is used, so " cnn" gives 'C'. The
    		// character is not checked against LETTERS, so a key starting with a digit gets its
    		// own header.
    		if (channel.getSort_key() == null || channel.getSort_key().trim().equals("") || channel.getPriority() > 0)
    			tag = '#';
    		else 
    			tag = channel.getSort_key().trim().toUpperCase().charAt(0);
    		// First channel seen with this letter: its header row goes in just before it.
    		if (!letterTags.contains(String.valueOf(tag))){
    			HashMap<String, Object> map = new HashMap<String, Object>();
    			map.put("map_key_is_flag", true);
    			map.put("map_key_channel_first_char", tag);
    			letterTags.add(String.valueOf(tag));
    			displayItems.add(map);
    		}
    		HashMap<String, Object> map = new HashMap<String, Object>();
    		map.put("map_key_is_flag", false);
    		map.put("map_key_channel_first_char", tag);
    		map.put("map_key_brand_ref", cNum);
    		displayItems.add(map);
    	}
    }

    /**
     * Also null for header rows, since they carry no map_key_brand_ref.
     */
    private ChannelNum getChannelNumAt(int position) {
       if (displayItems == null || position < 0 || position >= displayItems.size() || displayItems.get(position) == null)
          return null;
       return (ChannelNum) displayItems.get(position).get("map_key_brand_ref");
    }

    /**
     * Returns the displayItems index of the header for letter, or of the nearest earlier letter in
     * LETTERS that has one, and 0 when nothing is found or data is missing. Example: headers '#'
     * at 0, A at 1 and C at 5; asking for 'B' steps back to 'A' and returns 1. A letter outside
     * LETTERS that has no header skips the fallback and yields 0.
     */
    public final int getFlagPosition(char letter)
    {
    	int pos = 0;
    	// Each restart of the labelled loop moves one step back in LETTERS, so it ends within 27
    	// passes.
    	search:
    	while (true) {
	    	Logger.d("RoomConfigChannelNumAdapter", "getFlagPosition.......letter = " + letter);
	    	
	    	if (displayItems == null || letterTags == null || letter == ' ')
	    	{
	    		Logger.e("RoomConfigChannelNumAdapter","getFlagPosition.......dataMaps==null||listTag==null||letter == ' '");
	    		return pos;
	    	}
	    	
			Logger.i("RoomConfigChannelNumAdapter","getFlagPosition....listTag = ");
		    
			// a letter without its own group falls back to the letter before it, repeatedly
			if (!letterTags.contains(String.valueOf(letter))){
				for(int i=0; i<LETTERS.length; i++)
					if (LETTERS[i] == letter){
						if (i > 0) {
							letter = LETTERS[i-1];
							Logger.i("RoomConfigChannelNumAdapter","getFlagPosition....@@@...递归寻找下一字母所在位置 next_letter = " + letter);
							continue search;
						}
			    		Logger.i("RoomConfigChannelNumAdapter","getFlagPosition....@@@...没找到字母所在位置 返回 " + pos + " ");
			    		return pos;
					}
			}
		    
		    Logger.d("RoomConfigChannelNumAdapter","getFlagPosition.......listTag 中包含此字母。寻找其在 list 中的位置  letter-》" + letter);

		    // Linear scan for the header row, not a channel row, carrying this letter; the
		    // Character is unboxed for the comparison.
		    for (int j=0; j<displayItems.size() ;j++)
		    {
		    	Map<String, Object> dataMap = displayItems.get(j);
		    	if (dataMap == null){
		    		continue;
		    	}
		    	if (dataMap.get("map_key_is_flag") == null)
		    		continue;
		    	
		    	if (!(Boolean) dataMap.get("map_key_is_flag")){
		    		continue;
		    	}
		    	
		    	if (dataMap.get("map_key_channel_first_char") == null)
		    		continue;
		    	
		    	if ((Character)dataMap.get("map_key_channel_first_char") == letter)
		    	{
		    		pos = j;
		    		Logger.v("RoomConfigChannelNumAdapter","getFlagPosition.......找到字母所在位置  --> " + pos);
		    		return pos;
		    	}
		    }
		    
		    Logger.d("RoomConfigChannelNumAdapter","getFlagPosition.......居然没找到 -_-!!");
			return pos;
    	}
    }
	
	/**
	 * Indexes displayItems, like the list. Returns the first character of the trimmed sort key
	 * as written, without upper-casing. Returns null for a header row, an out-of-range position,
	 * a missing channel or a blank key.
	 */
	public final String getSortLetter(int position){
		String sortString = null;
		if (channelMap == null)
			return sortString;
		
		ChannelNum channelNum = getChannelNumAt(position);
		if (channelNum == null)
			return sortString;
		TvChannel channel = channelMap.get(channelNum.getChannel_id());
		if (channel == null || channel.getSort_key() == null)
			return sortString;
		sortString = channel.getSort_key().trim();
		if (sortString.equals(""))
			sortString = null;
		else 
			sortString = String.valueOf(sortString.charAt(0));
		
		return sortString;
	}
	
    @Override
    public final int getCount() {
        // Header rows are counted along with channel rows.
        return displayItems != null ? displayItems.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return getChannelNumAt(position);
    }

    @Override
    public final long getItemId(int position) {
    	// Every row reports the same id, so ids cannot tell rows apart.
    	return 0;
    }

    /**
     * One layout serves both row kinds: a header shows only letterView, a channel row only
     * itemLayout. Listeners are replaced on every bind because a recycled view moves between
     * channel numbers.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ChannelNumHolder holder;

        // The holder is stored as the view's tag, so recycled views skip the findViewById lookups.
        if (convertView == null) {
        	holder = new ChannelNumHolder(this);

            convertView = inflater.inflate(R.layout.list_item_room_config_channel_num_item, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imgview_room_config_channel_num_item_channel_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtview_room_config_channel_num_item_channel_name);
            holder.numEdit = (EditText) convertView.findViewById(R.id.edittxt_room_config_channel_num_item_channel_num);
            holder.enableButton = (ImageButton) convertView.findViewById(R.id.imgbtn_room_config_channel_num_item_enable_choose);
            holder.letterView = (TextView) convertView.findViewById(R.id.txtview_first_letter_tag);
            holder.itemLayout = convertView.findViewById(R.id.rlayout_channel_item);
            holder.infoButton = (ImageButton) convertView.findViewById(R.id.imgbtn_room_config_channel_num_item_channel_info_and_num_test);
            convertView.setTag(holder);
        } else {
            holder = (ChannelNumHolder) convertView.getTag();
        }
        
        // Runs on every bind, so each redraw puts focus back on inputEdit unless a row in the list holds it.
        if (!inputEdit.isFocused() && (listView == null || !listView.hasFocus()))
			inputEdit.requestFocus();
      
        boolean isFlag = false;
        Map<String, Object> dataMap = null;
		if (displayItems != null && displayItems.size() > position) {
			dataMap = displayItems.get(position);
			isFlag = (Boolean) dataMap.get("map_key_is_flag");
		}
		if (isFlag) {
			String txt = String.valueOf(dataMap.get("map_key_channel_first_char"));
			holder.letterView.setText(txt);
			holder.letterView.setVisibility(View.VISIBLE);
			holder.itemLayout.setVisibility(View.GONE);
		} else {
			holder.letterView.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.VISIBLE);
			final ChannelNum cNum = (ChannelNum) dataMap.get("map_key_brand_ref");
			final TvChannel channel = channelMap.get(cNum.getChannel_id());
			holder.nameView.setText(channel.getName());
			Logger.d("RoomConfigChannelNumAdapter", "频道 -> " + channel.getName() + " 的号码 -> " + cNum.getNum());
			// A stored 0 is displayed as 999, so focusing the field and leaving it unchanged makes
			// NumFocusListener store 999.
			holder.numEdit.setText(String.valueOf(cNum.getNum() == 0 ? 999 : cNum.getNum()));
			final EditText numEdit = holder.numEdit;
			holder.numEdit.setOnFocusChangeListener(new NumFocusListener(this, numEdit, cNum, channel));
			// This tag is the key ChannelLogoCallback later searches for with findViewWithTag.
			holder.logoView.setTag(String.valueOf(cNum.getChannel_id()));
			
			// 给该 ImageView 进行绑定 , 如果最终返回的是 正确的图片 addr 则将返回的 图片设置给该 ImageView ， 否则不做处理。
			
			Bitmap img = TvImageCache.getInstance().loadChannelLogo(channel.getLogo_url(), new ChannelLogoCallback(this, cNum));
			
			// A cache hit shows the logo at once; otherwise the view stays hidden until
			// ChannelLogoCallback, if called, sets a bitmap and shows it.
			if (img != null)
            {
                holder.logoView.setVisibility(View.VISIBLE);
                holder.logoView.setImageBitmap(img);
            }
            else
            	holder.logoView.setVisibility(View.GONE);

			holder.infoButton.setOnClickListener(new TestChannelClickListener(this, channel, cNum));
			if(cNum.isEnable())
				holder.enableButton.setBackgroundResource(R.drawable.selector_choose_yes);
			else
				holder.enableButton.setBackgroundResource(R.drawable.selector_choose_no);
			holder.enableButton.setOnClickListener(new EnableToggleClickListener(this, cNum));
		}
		if (handler != null)
		{
			// Sent after every bind, header rows included.
			Message msg = handler.obtainMessage(2113);
			handler.sendMessage(msg);
		}
        return convertView;
    }
    
    /**
     * A position is disabled when the displayItems row at that index is a header row or holds no
     * channel number.
     */
    @Override
    public final boolean isEnabled(int position) {
    	ChannelNum cNum = getChannelNumAt(position);
    	return cNum != null ? super.isEnabled(position) : false;
    }

}
