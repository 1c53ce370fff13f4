/*
 * Feeds an ExpandableListView with one group row per key of a remote and one child row per
 * recorded infrared signal of that key. The constructor and each notifyDataSetChanged call sort
 * the remote's key list in place by key type code, so group positions always index the sorted
 * list. A group row's key image comes from a fixed drawable map, from KeyImageFetcher, or later
 * from KeyBitmapCallback. That callback finds the row's ImageView by the key id tag and shares
 * bitmapCache, keyTypes and listView with the adapter. releaseResources should be the last call
 * made on the adapter.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.keygroup.AirConditionerMode;
import com.elnotra.entity.keygroup.SwitchState;
import com.elnotra.entity.keygroup.WindAmount;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 *   DIY遥控器设置按钮的按键列表适配器
 */
public final class DiyRecExpandableAdapter extends BaseExpandableListAdapter
{
	/**
	 * The remote whose key list is shown and sorted in place; it is never null once the
	 * constructor returns.
	 */
	private Remote remote;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Fixed white images for the four menu direction keys and the OK key; these keys skip image
	 * fetching entirely.
	 */
	private Map<KeyType, Drawable> drawableCache;
    
	//避免生成重复bitmap所以添加该变量
	Map<String, Bitmap> bitmapCache;
	/**
	 * The ten plain key shapes whose image gets the key's display text drawn on it and whose row
	 * title is that text instead of the type name.
	 */
	List<KeyType> keyTypes;
	/**
	 * A strong reference taken from the soft reference once, in the constructor; KeyBitmapCallback
	 * searches it for row images by tag.
	 */
	ExpandableListView listView;
	
	/**
	 *  构造器
	 *  @param context 调用者的上下文
	 *  @param remote  遥控器对象
	 */
	public DiyRecExpandableAdapter(Context context,SoftReference<ExpandableListView> listView, Remote remote)
	{
		Logger.d("DiyRecExpandableListViewAdapter","DiyRecExpandableListViewAdapter......................");
		
		// A null remote fails at once with NullPointerException, before any field is set.
		if (remote == null)
		{
			throw new NullPointerException("....DiyRecExpandableListViewAdapter(Context context,Remote remote).........遥控器对象不能为null");
		}
		Logger.log("DiyRecExpandableListViewAdapter","DiyRecExpandableListViewAdapter......................remote.keys.size = " + remote.getKeys().size());
		
		this.remote = remote;
		this.context = context;
		// The soft reference is read only here; if it has already been cleared, listView stays
		// null.
		this.listView=listView.get();
		
		inflater = LayoutInflater.from(this.context);
		
		drawableCache = new HashMap<KeyType, Drawable>();
		drawableCache.put(KeyType.menu_ok, context.getResources().getDrawable(R.drawable.menu_ok_white));
		drawableCache.put(KeyType.menu_up, context.getResources().getDrawable(R.drawable.menu_up_white));
		drawableCache.put(KeyType.menu_down, context.getResources().getDrawable(R.drawable.menu_down_white));
		drawableCache.put(KeyType.menu_left, context.getResources().getDrawable(R.drawable.menu_left_white));
		drawableCache.put(KeyType.menu_right, context.getResources().getDrawable(R.drawable.menu_right_white));
		
		keyTypes=new ArrayList<KeyType>();
        keyTypes.add(KeyType.base_oval);
        keyTypes.add(KeyType.base_oval_blue);
        keyTypes.add(KeyType.base_oval_cyan);
        keyTypes.add(KeyType.base_oval_green);
        keyTypes.add(KeyType.base_oval_orange);
        keyTypes.add(KeyType.base_oval_purple);
        keyTypes.add(KeyType.base_oval_red);
        keyTypes.add(KeyType.base_oval_yellow);
        keyTypes.add(KeyType.base_square);
        keyTypes.add(KeyType.base_round);
		
		bitmapCache=new HashMap<String,Bitmap>();
		
		// Sorting here makes group position 0 the key with the lowest type code before the first
		// row is bound.
		if (remote.getKeys()!=null){
			sortKeys(remote.getKeys());
		}
	}
	
	// Selection sort by key type code, working on a reversed copy of the list
	private static void sortKeys(List<RemoteKey> keys){
		
		// The list is drained in reverse into keys_temp and then refilled in ascending code.
		// Because of the reversal and the >= test, keys with equal priority keep their original
		// order. Example: a(2), b(1), c(2) becomes b, a, c. The cost is quadratic in the number of
		// keys.
		int KeysSize=keys.size();
		List<RemoteKey> keys_temp  = new ArrayList<RemoteKey>();
		
		// Removing from the end keeps the lower indices valid and leaves keys empty, ready to be
		// refilled.
		for (int i=KeysSize-1;i>=0;i--){
			keys_temp.add(keys.get(i));
			keys.remove(i);
		}
		
		// Each pass moves exactly one key back, so after KeysSize passes keys holds them all again
		// and keys_temp is empty.
		for (int j=0;j<KeysSize;j++){
	        
			int keyPriority;
			
			RemoteKey target=keys_temp.get(0);
		
		    // With >=, a later key of equal code replaces the current pick, so each pass picks the
		    // last key with the lowest code in keys_temp.
		    for (int i=0;i<keys_temp.size()-1;i++){
		    	
		    	keyPriority=target.getKeyType().getCode();
		    	
		    	int keyPriority2=keys_temp.get(i+1).getKeyType().getCode();
		    	
		    	if (keyPriority >= keyPriority2){
		    		target=keys_temp.get(i+1);
		    	}
		    }
		    keys.add(target);
			keys_temp.remove(target);
		}
		
	}
	
	/**
	 * Recycles every cached text bitmap not yet recycled and drops both caches; getGroupView and
	 * KeyBitmapCallback read these maps, so no row should be bound after this call.
	 */
	public final void releaseResources()
	{
		if (drawableCache != null)
		{
			drawableCache.clear();
			drawableCache = null;
		}
		
		if (bitmapCache!=null){
			final Set<Entry<String,Bitmap>> sets=bitmapCache.entrySet();
			if (sets!=null){
				for (Entry<String,Bitmap> temp:sets){
					if (temp!=null){
						if (temp.getValue()!=null){
							if (!temp.getValue().isRecycled()){
								temp.getValue().recycle();
							}
						}
					}
				}
			}
			
			bitmapCache.clear();
			bitmapCache=null;
		}
	}
	
	/**
	 * 设置分组视图数据
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		Logger.d("DiyRecExpandableListViewAdapter","getGroupView...........................groupPosition = " + groupPosition + ",isExpanded = " + isExpanded + ",convertView = " + convertView);
		
		//懒加载机制  <- 避免findViewById(int)耗时
		GroupViewHolder holder;
		// A new row is inflated only when the list has none to reuse; the holder saves the view
		// lookups on later rebinds.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_diy_rec_explistview_group_item, null);
			holder = new GroupViewHolder();

			holder.tagImage = (ImageView) convertView.findViewById(R.id.imgview_diy_rec_key_item_img_tag);
			holder.infraredsCount = (TextView) convertView.findViewById(R.id.txtview_diy_rec_key_item_infrareds_count);
			holder.keyName = (TextView) convertView.findViewById(R.id.txtview_diy_rec_key_item_key_name);
			holder.expandFlag = (ImageView) convertView.findViewById(R.id.imgview_diy_rec_key_item_expand_flag);
			holder.qualityTag = (ImageView) convertView.findViewById(R.id.imgview_diy_rec_key_item_infraraed_quality_tag);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (GroupViewHolder) convertView.getTag();
        }
		
        //设置组图片 是开还是关?
        if (isExpanded)
        {
        	holder.expandFlag.setImageResource(R.drawable.into_icon_down);
        	
        }
        else
        {
        	holder.expandFlag.setImageResource(R.drawable.into_icon);
        	
        }
		
		// The group position indexes the sorted key list directly.
		final RemoteKey k = remote.getKeys().get(groupPosition);
		final KeyType keyType = k.getKeyType();
        
        // For menu keys the tag is cleared, so a pending KeyBitmapCallback for a key this reused
        // row showed earlier cannot find it and overwrite the menu image.
        if (drawableCache.containsKey(keyType))
        {
        	holder.tagImage.setTag(null);
        	holder.tagImage.setImageDrawable(drawableCache.get(keyType));
        }
        else
        {
        	// The key id tag is how KeyBitmapCallback finds this ImageView later; when the fetcher
        	// returns null here, setting the image is left to that callback.
        	holder.tagImage.setTag(k.getId());
        	Bitmap bf = KeyImageFetcher.getInstance().loadKeyImageByKey(k, SkinStyle.white, new KeyBitmapCallback(this, k, keyType));
        	
			if (bf!=null){
				
				// For the plain shapes, the display text is drawn onto the fetched image. Cache
				// keys join type and text with '&', so keys of the same shape and text share one
				// bitmap.
				if (keyTypes.contains(keyType)){
					
					final String key_cache=keyType.toString() + "&" + k.getDisplayText();
					Bitmap b_temp;
					if (bitmapCache.containsKey(key_cache)){
						
						//缓存中存在该bitmap;
						b_temp=bitmapCache.get(key_cache);
						// A cached bitmap that is null or already recycled is rebuilt, and the new
						// one replaces the entry.
						if ((b_temp!=null) && !b_temp.isRecycled()){
							;//什么都不用干了
							
						}else{
							b_temp= BitmapHelper.addMarkText(bf, k.getDisplayText(), SkinStyle.white, keyType);
							bitmapCache.put(key_cache, b_temp);
						}
						
					}else{
						
						b_temp= BitmapHelper.addMarkText(bf, k.getDisplayText(), SkinStyle.white, keyType);
						bitmapCache.put(key_cache, b_temp);
					}
					
					holder.tagImage.setImageBitmap(b_temp);
					
				}else{
					holder.tagImage.setImageBitmap(bf);
				}
			}
			
        	
        }
		
		// Plain shapes are titled by their display text; other keys use their type name from
		// RemoteUtils.
		if (keyTypes.contains(keyType)){
			holder.keyName.setText(k.getDisplayText());
		}else{
			holder.keyName.setText(RemoteUtils.getKeyTypeName(k.getKeyType()));
		}
        
        // A key with a null or empty infrared list shows a red count of 0.
        if(k.getInfrareds()!=null && k.getInfrareds().size()>0)
        {
        	holder.infraredsCount.setTextColor(Color.WHITE);
        	holder.infraredsCount.setText(k.getInfrareds().size() + context.getString(R.string.adapter_item_infrareds_count_units));
        }
        else
        {
        	holder.infraredsCount.setTextColor(Color.RED);
        	holder.infraredsCount.setText("0" + context.getString(R.string.adapter_item_infrareds_count_units));
        }
        
        // -1 means there are no infrareds. Otherwise this becomes the highest quality among the
        // non-null infrareds, starting from 0. Example: qualities 0, 2, 1 give 2 and the error
        // image, while a key whose infrareds are all null stays at 0 and shows the ok image.
        int qualityTagId = -1;
        //置信度数特殊处理
        {
            if(k.getInfrareds()!=null && k.getInfrareds().size()>0)
            {
            	qualityTagId = 0;
            	for(InfraredKey i : k.getInfrareds())
            	{
            		if(i!=null && i.getQuality() > qualityTagId ) qualityTagId = i.getQuality();
            	}
            }
        }

        holder.qualityTag.setVisibility(View.VISIBLE);
        // Only 0, 1 and 2 have images; -1 and any value above 2 make the tag invisible while it
        // keeps its layout space.
        switch(qualityTagId)
        {
            case 0:
                holder.qualityTag.setImageResource(R.drawable.img_key_infrared_quality_ok);
                break;

            case 1:
                holder.qualityTag.setImageResource(R.drawable.img_key_infrared_quality_warning);
                break;

            case 2:
                holder.qualityTag.setImageResource(R.drawable.img_key_infrared_quality_error);
                break;

            default:
                holder.qualityTag.setVisibility(View.INVISIBLE);
                break;
        }
        
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	/**
	 * 设置子视图数据
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		Logger.d("DiyRecExpandableListViewAdapter","getGroupView...........................groupPosition = " + groupPosition + ",childPosition = " + childPosition + ",convertView = " + convertView);
		
		//懒加载机制  <- 避免findViewById(int)耗时
		ChildViewHolder holder;
		// As in getGroupView, a child row is inflated only when no reusable row is given.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_diy_rec_explistview_child_item, null);
			holder = new ChildViewHolder();

			holder.tagImage = (ImageView) convertView.findViewById(R.id.imgview_diy_rec_key_infrared_item_img_tag);
			holder.infraredNote = (TextView) convertView.findViewById(R.id.txtview_diy_rec_key_infrared_item_infrared_note);
			holder.infraredLength=(TextView)convertView.findViewById(R.id.txtview_diy_rec_key_infrared_item_infrared_length);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.imgview_diy_rec_key_infrared_item_delete);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChildViewHolder) convertView.getTag();
        }
        
        final RemoteKey key = remote.getKeys().get(groupPosition);
        // The child position indexes the key's infrared list, whose size getChildrenCount reports.
        final InfraredKey i = key.getInfrareds().get(childPosition);
        
        KeyType kt=key.getKeyType();
        
		//根据信号置信度设置信号标识图片
        switch (i.getQuality())
		{
		// Each child row shows its own signal's quality; values outside 0 to 2 get the default
		// image.
		case 0:
			Logger.d("DiyRecExpandableListViewAdapter","设置信号图片  ->  img_infrared_ok");
			holder.tagImage.setImageResource(R.drawable.img_infrared_ok);
			break;
		case 1:
			Logger.d("DiyRecExpandableListViewAdapter","设置信号图片  ->  img_infrared_warning");
			holder.tagImage.setImageResource(R.drawable.img_infrared_warning);
			break;
		case 2:
			Logger.d("DiyRecExpandableListViewAdapter","设置信号图片  ->  img_infrared_error");
			holder.tagImage.setImageResource(R.drawable.img_infrared_error);
			break;
		default:
			holder.tagImage.setImageResource(R.drawable.img_infrared_default);
			Logger.d("DiyRecExpandableListViewAdapter","设置信号图片  ->  img_infrared_default");
			break;
		}
        //显示信号长度
        if(i.getInfraredValues()!=null)
        {
        	// The length is the number of entries in the signal's value array, shown after the
        	// label.
        	holder.infraredLength.setText(context.getResources().getString(R.string.diy_rec_infrared_length)+"  "+ i.getInfraredValues().length);
        }
        else
        {
        	// Without values, only a bare 0 is shown, with no label.
        	holder.infraredLength.setText("0");
        }
        

        // Keys with a protocol above 0 get no note and, further down, no delete handler.
        if (key.getProtocol() > 0){
        	
        	holder.infraredNote.setText(""); //对于编码的键什么都不显示
        	
        }else{
        	
        	// Multi-model air conditioners label each signal by its function type. Temperature
        	// keys show the mode name plus remarks and ℃, the mode key shows the mode name, and
        	// wind and power keys show wind amount or on/off text.
        	if (remote.getMachine().getMachineType()==MachineType.air_conditioner && remote.getModel().isMultiModel()){
        		
        		  switch (kt){
        		  
        		        case temp_down:
        		        	
        		        	holder.infraredNote.setText((AirConditionerMode.fromValue(i.getFunctionType()).getDisplayName(context))+ " "+ i.getRemarks()+ " ℃");
        		        	break;
        		        	
        		        case temp_up:
        		        	
                            holder.infraredNote.setText((AirConditionerMode.fromValue(i.getFunctionType()).getDisplayName(context))+ " "+ i.getRemarks()+ " ℃");
                    		break;
                    		
        		        case mode:
        		        	
                            holder.infraredNote.setText((AirConditionerMode.fromValue(i.getFunctionType()).getDisplayName(context)));
                    		break;
                    		
        		        case wind_amount:
        		        {
        		        	WindAmount windAmount = WindAmount.fromValue(i.getFunctionType());
        		        	String windText;
        		        	if (windAmount == WindAmount.zero) {
        		        		windText = context.getString(R.string.Amountwind_zero);
        		        	} else if (windAmount == WindAmount.one) {
        		        		windText = context.getString(R.string.Amountwind_one);
        		        	} else if (windAmount == WindAmount.two) {
        		        		windText = context.getString(R.string.Amountwind_two);
        		        	} else if (windAmount == WindAmount.three) {
        		        		windText = context.getString(R.string.Amountwind_three);
        		        	} else if (windAmount == WindAmount.four) {
        		        		windText = context.getString(R.string.Amountwind_four);
        		        	} else {
        		        		// Any wind value other than zero to four falls back to the no-wind
        		        		// text.
        		        		windText = context.getString(R.string.Amountwind_no_wind);
        		        	}
        		        	holder.infraredNote.setText(windText);
                    		break;
        		        }
                    		
        		        case power:
        		        {
        		        	SwitchState switchState = SwitchState.fromValue(i.getFunctionType());
        		        	// States other than open and close leave the note empty.
        		        	String switchText = "";
        		        	if (switchState == SwitchState.open) {
        		        		switchText = context.getString(R.string.OpenOrClose_open);
        		        	} else if (switchState == SwitchState.close) {
        		        		switchText = context.getString(R.string.OpenOrClose_close);
        		        	}
        		        	holder.infraredNote.setText(switchText);
                    		break;
        		        }

        		        // Other key types on these remotes show no note.
        		        default:
        		        	
        		        	holder.infraredNote.setText("");
        		        	
        		  }
        		    
        	}else{
        		
           
	            // Other remotes show the remarks only when the key has more than one signal, which
	            // is when they are needed to tell the signals apart.
	            if(key.getInfrareds().size()>1)
	            {
	            	holder.infraredNote.setText(i.getRemarks());
	            }
	            else
	            {
	            	holder.infraredNote.setText("");
	            }
        	}
        	
		}
		
		if (key.getProtocol() > 0){
			// Setting null clears any handler left from the row's previous binding, since rows are
			// reused.
			holder.deleteImage.setOnClickListener(null);
		}else{
			// The listener captures the child position at bind time; a delete calls
			// notifyDataSetChanged, which rebinds the rows with fresh positions.
			holder.deleteImage.setOnClickListener(new DeleteInfraredClickListener(this, key, childPosition));	
		}
		
		
        
		return convertView;
	}

	/**
	 * Returns 0 when the key or its infrared list is null.
	 */
	@Override
	public int getChildrenCount(int groupPosition)
	{
		int ret=0;
		if (remote != null && remote.getKeys().get(groupPosition) != null && remote.getKeys().get(groupPosition).getInfrareds() != null)
		{
			Logger.d("DiyRecExpandableListViewAdapter","getGroupCount...........childcount="+remote.getKeys().get(groupPosition).getInfrareds().size());
			ret = remote.getKeys().get(groupPosition).getInfrareds().size();
		}
		return ret;
	}

	/**
	 * All ids are 0; because hasStableIds returns false, the list does not treat them as
	 * identities.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	/**
	 * Returns null when the key or its infrared list is null.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		Object ret=null;
		if (remote!=null && remote.getKeys().get(groupPosition)!=null && remote.getKeys().get(groupPosition).getInfrareds()!=null){
			ret=remote.getKeys().get(groupPosition).getInfrareds().get(childPosition);
		}
		return ret;
	}

	/**
	 * Returns 0 when the key list is null; otherwise it returns the size of the sorted list.
	 */
	@Override
	public int getGroupCount()
	{
		int ret=0;
		if (remote != null && remote.getKeys() != null)
		{
			Logger.d("DiyRecExpandableListViewAdapter","getGroupCount...........groupcount="+remote.getKeys().size());
			ret = remote.getKeys().size();
		}
		return ret;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		Object ret=null;
		if (remote != null && remote.getKeys() != null)
		{
			return remote.getKeys().get(groupPosition);
		}
		return ret;
	}

	/**
	 * Children cannot be selected, but their delete icon still takes clicks through its own
	 * listener.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

	/**
	 * Re-sorts before refreshing, so keys added or changed elsewhere are placed by type code
	 * before rows are rebound. DeleteInfraredClickListener relies on this call to redraw.
	 */
	@Override
	public void notifyDataSetChanged(){
		
		if (remote!=null && remote.getKeys()!=null){
			sortKeys(remote.getKeys());
		}
		super.notifyDataSetChanged();
	}
	
}
