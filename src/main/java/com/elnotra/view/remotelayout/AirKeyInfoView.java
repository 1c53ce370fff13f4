/*
 * Builds the info overlay for one air-conditioner key on a remote layout. It inflates the key
 * layout into itself, picks an icon from the key type, shows the key's name above or below the
 * icon, and places itself on the layout grid in cell units. The key type decides all of this at
 * construction. updateLayout then takes the key's grid bounds, preferring a matching entry from
 * the supplied positions.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调按键信息配置视图
 *
 */
public class AirKeyInfoView extends RelativeLayout {

	private final AirControlKey keyType;		// 按键类型【核心属性】
	private ImageView keyImage;
	private List<RemoteKeyInfo> positions;
	private Remote remote;
	List<Integer> iconResIds = new ArrayList<Integer>();// 图片
	private RelativeLayout upLayout, downLayout;
	private TextView upText, downText;
	private boolean showText = true;
	/**
	 * 0 puts the text container above the icon and 1 below it; updateLayout also uses it to choose
	 * the top margin.
	 */
	private int lowerLayout = 0;
	private Handler handler = new AirKeyInfoHandler(this);

	/**
	 * 构造函数
	 */
	public AirKeyInfoView(Context context, AirControlKey keyType, Remote remote, List<RemoteKeyInfo> positions) {
		super(context);
		this.keyType = keyType;// 按键类型
		this.positions = positions;
		this.remote = remote;
		LayoutInflater.from(context).inflate(R.layout.item_key_info, this);

		keyImage = (ImageView) findViewById(R.id.imgKeyInfo);
		// load icon according to command
		// 加载命令图标
		switch (this.keyType) {
			case POWER:
				iconResIds.add(R.drawable.info_air_power1);
				lowerLayout = 1;//下面
				break;
			case MODE:
				// Chinese locales, simplified or traditional, get info_air_mode0; all other
				// languages get mode0.
				if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE || Language.detectLanguage() == Language.TRADITIONAL_CHINESE) {
					iconResIds.add(R.drawable.info_air_mode0);
				} else {
					iconResIds.add(R.drawable.mode0);
				}
				showText = false;//不设置文本值
				lowerLayout = 1;//下面
				break;
			case WINDAMOUT:
				iconResIds.add(R.drawable.info_air_wind0);
				break;
			case WIND_DERECTION:
				iconResIds.add(R.drawable.info_air_direct0);
				break;
			case DIRECTION_HORIZON:
				iconResIds.add(R.drawable.info_air_horizon0);
				break;
			case DIRECTION_VERTICAL:
				iconResIds.add(R.drawable.info_air_vertical0);
				break;
			case WARM:
				iconResIds.add(R.drawable.info_air_warm0);
				lowerLayout = 1;//下面
				break;
			case COOL:
				iconResIds.add(R.drawable.info_air_cool0);
				lowerLayout = 1;//下面
				break;
			case TIME:
				iconResIds.add(R.drawable.info_air_clock0);
				lowerLayout = 1;//下面
				break;
			case CUSTOM:
				iconResIds.add(R.drawable.info_air_more0);
				lowerLayout = 1;//下面
				break;
			default:
				break;
		}
		// Only the first entry is shown, so the switch must add one: the default branch adds none,
		// and get(0) would then throw for a key type not listed.
		setKeyImage(iconResIds.get(0));// 只设置了第一张图片

		upLayout = (RelativeLayout) findViewById(R.id.textLayoutUp);//上面文字容器
		downLayout = (RelativeLayout) findViewById(R.id.textLayoutDown);//下面的文字容器
		downText = (TextView) findViewById(R.id.textDown);//下面的文本
		upText = (TextView) findViewById(R.id.textUp);//上面的文本
		if (lowerLayout == 0) { // 上面
			downLayout.setVisibility(View.GONE); //下面 圆点
			upLayout.setVisibility(View.VISIBLE); //上面 文字值
			// False only for MODE, whose label is left empty.
			if (showText)//不是模式的按键
				upText.setText(RemoteUtils.getKeyTypeName(this.keyType.getKeyType()));
			else {
				upText.setText("");
			}
		} else {
			upLayout.setVisibility(View.GONE);//上面
			downLayout.setVisibility(View.VISIBLE);//下面
			downText.setText(RemoteUtils.getKeyTypeName(this.keyType.getKeyType()));
			if (showText)//不是模式的按键
				downText.setText(RemoteUtils.getKeyTypeName(this.keyType.getKeyType()));
			else {
				downText.setText("");
			}
		}
		updateLayout();/// 更新布局
	}

	/**
	 * Update layout of this view, base on grid position.
	 */
	private void updateLayout() {
		int layoutCellWidth = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
		GridPosition grid = keyType.getBounds();
		for (RemoteKeyInfo pos : positions) {
			// A positions entry with the same key code replaces the default bounds; if several
			// match, the last one wins.
			grid = pos.getKeyType().getCode() == keyType.getKeyType().getCode() ? pos.getBounds() : grid;
		}
		// Width is the key size in cells; height is 1.8 times that to leave room for the text. For
		// size 2 and a 40 px cell this gives 80 by 144 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( //
				grid.getSize() * layoutCellWidth, //宽 就是 图标的宽度 正方形
				(int) (grid.getSize() * layoutCellWidth * 1.8));//高（2个图标高）
		params.leftMargin = grid.getColumn() * layoutCellWidth;//左边的边距
		if (lowerLayout == 0) { // 上面
			// With the text above, the view is shifted up by 0.8 of its width so the icon still
			// sits on its row: row 3, size 2, cell 40 gives 120 - 64 = 56 px.
			params.topMargin = grid.getRow() * layoutCellWidth - (int) (grid.getSize() * layoutCellWidth * 0.8);
		} else {
			params.topMargin = grid.getRow() * layoutCellWidth;//顶边距
		}
		setLayoutParams(params);//设置布局参数
	}

	/**
	 * 设置图片
	 * @param iconResId
	 */
	void setKeyImage(int iconResId) {
		keyImage.setImageBitmap(BitmapHelper.getCachedBitmap(iconResId, getContext()));
	}
}
