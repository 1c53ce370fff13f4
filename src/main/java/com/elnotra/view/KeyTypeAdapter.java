/*
 * Backs a ListView of key types that are not yet used on the given remote, with one radio-checked
 * row at a time. The constructor caches a few icons and exclusion lists, then initData builds the
 * ordered type list and the shared checkedStates map. getView draws each row from that list and
 * map, and shows the name fields only on the checked base_oval row. selectPosition moves the check
 * and redraws. Callers then read the choice through getSelectedKeyType and getCustomKeyName.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyTypeAdapter extends BaseAdapter
{
	/**
	 * Gives initData the machine type to front and the keys whose types count as used.
	 */
	Remote remote;
	/**
	 * Used only to prefix short prefilled custom names with the machine's short name.
	 */
	MachineType machineType;
	private LayoutInflater inflater;
	private List<KeyType> keyTypes;// 按键类型列表
	private RemoteKey remoteKey;
	ListView listView;
	/**
	 * This map is static, so every adapter instance shares it and each new adapter's initData
	 * replaces it. It maps each row position to whether that row is checked.
	 */
	public static Map<Integer, Boolean> checkedStates;
	/**
	 * Last known text of the custom name field, captured in getView whenever the base_oval row is
	 * drawn checked.
	 */
	String customKeyName;
	/**
	 * Index into keyTypes of the checked row. It starts at 0, which initData always fills with
	 * base_oval.
	 */
	private int checkedPosition;
	/**
	 * One shared instance, so getView can remove it and add it again without registering it twice
	 * on a recycled EditText.
	 */
	private final TextSyncWatcher textSyncWatcher = new TextSyncWatcher(this);

	/**
	 * Drawables for the five menu direction and OK types, loaded once here. Rows of these types
	 * never call the image fetcher.
	 */
	private Map<KeyType, Drawable> keyIcons;// 按键图标列表，避免重复加载
	/**
	 * Types that are never offered, taken from DatabaseManager's memory key types.
	 */
	private List<KeyType> excludedKeyTypes;// 黑名单
	/**
	 * Basic shape types that initData strips out; afterwards base_oval alone is put back at the
	 * top.
	 */
	private List<KeyType> ovalKeyTypes;// oval

	@SuppressWarnings("deprecation")
	@SuppressLint("UseSparseArrays")
	public KeyTypeAdapter(Context context, SoftReference<ListView> softRefListView, MachineType machineType, Remote remote, RemoteKey remoteKey)
	{
		super();
		this.inflater = LayoutInflater.from(context);
		keyIcons = new HashMap<KeyType, Drawable>();
		keyIcons.put(KeyType.menu_ok, context.getResources().getDrawable(R.drawable.menu_ok_white));
		keyIcons.put(KeyType.menu_up, context.getResources().getDrawable(R.drawable.menu_up_white));
		keyIcons.put(KeyType.menu_down, context.getResources().getDrawable(R.drawable.menu_down_white));
		keyIcons.put(KeyType.menu_left, context.getResources().getDrawable(R.drawable.menu_left_white));
		keyIcons.put(KeyType.menu_right, context.getResources().getDrawable(R.drawable.menu_right_white));
		excludedKeyTypes = DatabaseManager.getInstance().getMemoryKeyTypes();
		ovalKeyTypes = new ArrayList<KeyType>();
		ovalKeyTypes.add(KeyType.base_oval);
		ovalKeyTypes.add(KeyType.base_oval_blue);
		ovalKeyTypes.add(KeyType.base_oval_cyan);
		ovalKeyTypes.add(KeyType.base_oval_green);
		ovalKeyTypes.add(KeyType.base_oval_orange);
		ovalKeyTypes.add(KeyType.base_oval_purple);
		ovalKeyTypes.add(KeyType.base_oval_red);
		ovalKeyTypes.add(KeyType.base_oval_yellow);
		ovalKeyTypes.add(KeyType.base_square);
		ovalKeyTypes.add(KeyType.base_round);
		// The soft reference may already be cleared, in which case listView is null.
		listView = softRefListView.get();
		this.remote = remote;
		this.machineType = machineType;
		this.remoteKey = remoteKey;
		// Runs last because initData reads remote and the exclusion lists that are set above.
		initData();

	}

	
	/**
	 * Worked example: sorted list [A,B,C,D], machine types [C,D], and power_second present. C and
	 * then D are each moved to index 0, giving D,C,A,B, so the machine types end up at the front
	 * in reverse order. After the removals, power_second goes to index 0, and base_oval is then
	 * inserted ahead of it, so base_oval is row 0 and power_second is row 1.
	 */
	private void initData()
	{
		keyTypes = DatabaseManager.getInstance().getSortedKeyTypes();
		List<KeyType> machineKeyTypes = null;

		if (remote != null && remote.getMachine() != null && remote.getMachine().getMachineType() != null)
		{
			machineKeyTypes = DatabaseManager.getInstance().getKeyTypesForMachine(remote.getMachine().getMachineType());
		}
		// A null result falls back to an empty list, so the later steps still leave a one-row list
		// holding base_oval.
		if (keyTypes == null)
		{
			keyTypes = new ArrayList<KeyType>();
		}

		if (machineKeyTypes != null && machineKeyTypes.size() > 0)
		{
			Logger.d("AddkeySelectNewKeyTypeAdapter", "initDatas.....##########....将当前电器类型关联的按键类型排前....machineKeyTypes = ");
			int mmSize = machineKeyTypes.size();
			for (int i = 0; i < mmSize; i++)
			{
				KeyType keyType = machineKeyTypes.get(i);
				if (keyType != null)
				{
					// Removing the type before inserting it keeps a type that is already in the
					// sorted list from appearing twice.
					keyTypes.remove(keyType);
					keyTypes.add(0, keyType);
				}
			}
		}

		// 删除黑名单按键
		keyTypes.removeAll(excludedKeyTypes);

		// 移除已用的键
		List<KeyType> usedKeyTypes = new ArrayList<KeyType>();
		if (remote != null && remote.getKeys() != null)
		{
			for (RemoteKey key : remote.getKeys())
			{
				// 有红外码的键都归属于「已用键」
				if (key != null && key.getKeyType() != null && key.getInfrareds() != null && key.getInfrareds().size() > 0)
				{
					if (!usedKeyTypes.contains(key.getKeyType()))
					{
						usedKeyTypes.add(key.getKeyType());
					}
				}
			}
		}
		Logger.e("AddkeySelectNewKeyTypeAdapter", "initDatas......移除目标遥控器已用的按键类型......mKeyTypes.size = " + keyTypes.size());
		keyTypes.removeAll(usedKeyTypes);// 删除已经选择过的按键类型
		Logger.w("AddkeySelectNewKeyTypeAdapter", "initDatas......移除目标遥控器已用的按键类型......mKeyTypes.size = " + keyTypes.size());

		// 移除oval等基础形状按键
		keyTypes.removeAll(ovalKeyTypes);

		// 将开关POWER_SECONG放在位置1
		if (keyTypes.contains(KeyType.power_second))
		{
			keyTypes.remove(KeyType.power_second);
			keyTypes.add(0, KeyType.power_second);
		}

		// 将Oval放在位置0
		keyTypes.add(0, KeyType.base_oval);

		// Row 0, the base_oval row, starts checked, and every other row starts unchecked, matching
		// checkedPosition = 0.
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < keyTypes.size(); i++)
		{
			if (i == 0)
			{
				checkedStates.put(i, true);
			}
			else
			{
				checkedStates.put(i, false);
			}
		}
		checkedPosition = 0;
	}

	/**
	 * Returns the row last passed to selectPosition, or row 0 if there was none.
	 */
	public KeyType getSelectedKeyType()
	{
		return keyTypes == null ? null : keyTypes.get(checkedPosition);
	}

	/**
	 * Rewrites every flag so that only position is true. notifyDataSetChanged then redraws the
	 * rows, so the radio buttons and the base_oval name fields follow the new choice. A position
	 * outside 0..count-1 leaves every flag false.
	 */
	public void selectPosition(int position)
	{
		Logger.e("AddkeySelectNewKeyTypeAdapter", "refrashChecked............checkPosiont = " + position);

		for (int i = 0; i < keyTypes.size(); i++)
		{
			if (i == position)
			{
				checkedStates.put(i, true);
			}
			else
			{
				checkedStates.put(i, false);
			}
		}

		this.checkedPosition = position;

		notifyDataSetChanged();
	}

	public String getCustomKeyName()
	{
		return customKeyName;
	}

	public int getCount()
	{
		return keyTypes == null ? 0 : keyTypes.size();
	}

	public Object getItem(int position)
	{
		return keyTypes == null ? null : keyTypes.get(position);
	}

	/**
	 * Every row reports id 0, so rows are told apart only by position.
	 */
	public long getItemId(int position)
	{
		return 0L;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Logger.e("AddkeySelectNewKeyTypeAdapter", "getView..........position=" + position);
		final PlugItemHolder plugItemHolder;
		// A non-null convertView is a recycled row whose holder was stored in its tag when it was
		// first inflated, so the five child lookups happen once per view.
		if (convertView == null)
		{
			plugItemHolder = new PlugItemHolder(this);
			convertView = inflater.inflate(R.layout.item_addkey_select_new_keytype, null);
			plugItemHolder.keyTypeImage = (ImageView) convertView.findViewById(R.id.imgview_chose_keytype);
			plugItemHolder.keyTypeText = (TextView) convertView.findViewById(R.id.textview_chose_keytype);
			plugItemHolder.keyTypeRadio = (RadioButton) convertView.findViewById(R.id.radiobtn_chose_keytype);
			plugItemHolder.customKeyNameEdit = (EditText) convertView.findViewById(R.id.edittext_chose_keytype_custom_key_name);
			plugItemHolder.defaultFocusEdit = (EditText) convertView.findViewById(R.id.edittext_chose_keytype_default_focus);
			convertView.setTag(plugItemHolder);
			Logger.e("AddkeySelectNewKeyTypeAdapter", "create convertView.............");
		}
		else
		{
			plugItemHolder = (PlugItemHolder) convertView.getTag();
			Logger.v("AddkeySelectNewKeyTypeAdapter", "find old convertView.............");
		}

		KeyType keyType = keyTypes.get(position);
		// Base types show the generic custom-key label instead of a type name.
		if (RemoteUtils.isBaseKeyType(keyType))
		{
			plugItemHolder.keyTypeText.setText(R.string.KeyType_custom_key);
		}
		else
		{
			plugItemHolder.keyTypeText.setText(RemoteUtils.getKeyTypeName(keyType));
		}

		// A cached icon clears the image tag. Otherwise the tag records which key type this row
		// asked the fetcher for. If the fetcher returns null right away, the image view keeps
		// whatever it showed before.
		if (keyIcons.containsKey(keyType))// 加载缓存的Icon
		{
			plugItemHolder.keyTypeImage.setTag(null);
			plugItemHolder.keyTypeImage.setImageDrawable(keyIcons.get(keyType));
		}
		else
		// 加载图标
		{
			Bitmap bitmap = null;
			plugItemHolder.keyTypeImage.setTag(keyType);
			bitmap = KeyImageFetcher.getInstance().loadKeyImageSimple(keyType, SkinStyle.white, new LogoLoadCallback(this));
			if (bitmap != null)
			{
				plugItemHolder.keyTypeImage.setImageBitmap(bitmap);
			}
		}

		// Only the base_oval row can show the name fields, and only while it is checked. Every
		// other case hides and disables both fields, which matters because a recycled view may
		// come from a row where they were shown.
		if (keyType == KeyType.base_oval)
		{
			if ((checkedStates.get(position)))
			{
				plugItemHolder.defaultFocusEdit.setVisibility(View.VISIBLE);
				plugItemHolder.defaultFocusEdit.setFocusable(true);
				plugItemHolder.defaultFocusEdit.setFocusableInTouchMode(true);
				plugItemHolder.defaultFocusEdit.setEnabled(true);
				plugItemHolder.defaultFocusEdit.setClickable(true);
				plugItemHolder.defaultFocusEdit.requestFocus();

				plugItemHolder.customKeyNameEdit.setVisibility(View.VISIBLE);
				plugItemHolder.customKeyNameEdit.setFocusable(true);
				plugItemHolder.customKeyNameEdit.setFocusableInTouchMode(true);
				plugItemHolder.customKeyNameEdit.setEnabled(true);
				plugItemHolder.customKeyNameEdit.setClickable(true);
				// Example: a non-base key whose type name is "OK" is shorter than 3 characters, so
				// when machineType is set the field becomes the machine short name, a dash, and
				// "OK".
				if (remoteKey != null)
				{
					String keyName = null;
					// 基本按键使用按键名称，其他按键用类型名称
					if (RemoteUtils.isBaseKey(remoteKey))
						keyName = remoteKey.getDisplayText();
					else
						keyName = RemoteUtils.getKeyTypeName(remoteKey.getKeyType());

					if (machineType != null && keyName != null && keyName.length() < 3)
					{
						keyName = RemoteUtils.getMachineTypeShortName(machineType) + "-" + keyName;
					}
					plugItemHolder.customKeyNameEdit.setText(keyName);
				}
				else
				{
					plugItemHolder.customKeyNameEdit.setText("");
				}
				// Snapshot of the field, so getCustomKeyName returns the prefilled text even if
				// the user never types.
				customKeyName = plugItemHolder.customKeyNameEdit.getText().toString();
				// Removing and then adding keeps exactly one registration of the shared watcher on
				// this EditText across repeated getView calls.
				plugItemHolder.customKeyNameEdit.removeTextChangedListener(textSyncWatcher);
				plugItemHolder.customKeyNameEdit.addTextChangedListener(textSyncWatcher);
			}
			else
			{
				plugItemHolder.defaultFocusEdit.setVisibility(View.GONE);
				plugItemHolder.defaultFocusEdit.setFocusable(false);
				plugItemHolder.defaultFocusEdit.setFocusableInTouchMode(false);
				plugItemHolder.defaultFocusEdit.setEnabled(false);
				plugItemHolder.defaultFocusEdit.setClickable(false);
				plugItemHolder.customKeyNameEdit.setVisibility(View.GONE);
				plugItemHolder.customKeyNameEdit.setFocusable(false);
				plugItemHolder.customKeyNameEdit.setFocusableInTouchMode(false);
				plugItemHolder.customKeyNameEdit.setEnabled(false);
				plugItemHolder.customKeyNameEdit.setClickable(false);
			}
		}
		else
		{
			plugItemHolder.defaultFocusEdit.setVisibility(View.GONE);
			plugItemHolder.defaultFocusEdit.setFocusable(false);
			plugItemHolder.defaultFocusEdit.setFocusableInTouchMode(false);
			plugItemHolder.defaultFocusEdit.setEnabled(false);
			plugItemHolder.defaultFocusEdit.setClickable(false);
			plugItemHolder.customKeyNameEdit.setVisibility(View.GONE);
			plugItemHolder.customKeyNameEdit.setFocusable(false);
			plugItemHolder.customKeyNameEdit.setFocusableInTouchMode(false);
			plugItemHolder.customKeyNameEdit.setEnabled(false);
			plugItemHolder.customKeyNameEdit.setClickable(false);
		}

		// Every position got an entry in initData, and selectPosition rewrites all of them, so
		// this lookup does not return null.
		plugItemHolder.keyTypeRadio.setChecked(checkedStates.get(position));
		Logger.w("AddkeySelectNewKeyTypeAdapter", "getView.......position = " + position + " , isSelected = " + checkedStates.get(position));

		return convertView;
	}
}
