/*
 * Builds and drives the on-screen layout of one remote control: a ViewFlipper of screens, each
 * filled lazily with key groups made from the remote's keys and their stored grid positions. The
 * constructor creates one empty RelativeLayout per screen number found among positions that match
 * the orientation. showScreen picks the flipper child and calls layoutScreen, which on first visit
 * sorts keys into groups, computes each group's top-left grid vertex and binds the keys. In edit
 * mode groups become draggable inside pixel bounds derived from margins and cell width, keys can
 * be dropped in from touch events, and pending added and removed groups are either saved or rolled
 * back. groupMap, keyGroups and the static topRowOffset are shared across these paths.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.GridPosition;
import com.elnotra.entity.Size;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.Orientation;
import com.elnotra.util.PageDirection;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.RemoteSimpleAdapter;
import com.ixtetro.icontrol.entity.remote.ControllerModelType;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A RelativeLayout whose single child is the inflated screens view; flipper child index i is
 * looked up in screenLayouts under screen number i + 1 throughout this class.
 */
public class RemoteLayout extends RelativeLayout
{
	protected IControlApplication app;
	protected DatabaseManager remoteStorage;
	protected RemoteStateManager remoteManager;
	protected Context context;
	protected LayoutInflater inflater;
	protected ViewFlipper screenFlipper;
	protected TextView nameText;
	/**
	 * Slide animations for paging: showScreen sets the left-push pair for next, the right-push
	 * pair for previous, and clears both for the default jump.
	 */
	private Animation nextInAnim;

	private Animation nextOutAnim;
	private Animation prevInAnim;
	private Animation prevOutAnim;
	protected BitmapManager settings;
	/**
	 * 遥控器的视图层数据对象
	 */
	protected Remote remote;
	
	/**
	 * 存储所有组合键的列表对象，其中可以对按键进行重新布局
	 */
	protected List<BaseKeyGroup> keyGroups;
	
	/**
	 * 遥控器的布局方向，分垂直布局和水平布局
	 */
	protected Orientation orientation;
	
	/**
	 * 屏幕布局。
	 */
	protected SparseArray<RelativeLayout> screenLayouts;
	
	/**
	 * 与安卓屏幕布局相关的工具服务类
	 */
	protected ScreenAdapter screenAdapter;
	
	/**
	 * 布局方向上的屏幕尺寸
	 */
	protected int screenCellSize;
	
	/**
	 * 用户定制模式标志
	 */
	private LayoutMode layoutMode;
	
	/**
	 * 多联式空调遥控器顶部需避开的栅格行数
	 */
	public static int topRowOffset;

	/**
	 * 白风格标签的字体颜色(#9B9B9B)
	 */
	public static final int COLOR_GRAY = Color.parseColor("#9B9B9B");
	
	/**
	 * 黑风格标签的字体颜色(#1F1F1F)
	 */
	public static final int COLOR_DARK_GRAY = Color.parseColor("#1F1F1F");
	
	public static final int COLOR_BLUE = Color.parseColor("#0087CD");
	
	boolean flagR = false;
	boolean flagS = false;

	/**
	 * Grid size taken from the first key position that layoutScreen places; 0 means not known yet,
	 * and computeTouchVertex copies it into every vertex it builds from a touch.
	 */
	protected int keySize = 0;

	int currentScreen = -1; // 当前所在的遥控器显示的屏幕

	// 编辑模式下用作删除区域的组合
	BaseKeyGroup deleteKeyGroup = null;

	/**
	 * Handed to every group in edit mode so the groups can post relayout messages back to this
	 * layout.
	 */
	private Handler messageHandler = new RelayoutHandler(this);
	
	/**
	 * 可移动区域的边缘栅格数据对象
	 */
	GridInsets margins;

	/**
	 * 栅格列数
	 */
	int columnCount;
	
	/**
	 * 栅格行数
	 */
	int rowCount;

	/**
	 * 栅格中可移动按键的区域
	 */
	int[] moveableArea;

	/**
	 * Touch坐标转换为Vertex坐标的顶部偏移
	 */
	int touchTopOffset;

	/**
	 * 遥控器的复合按键组
	 */
	Map<String, BaseKeyGroup> groupMap;
	
	/**
	 * 被删除的按键组
	 */
	List<BaseKeyGroup> removedGroups;
	
	/**
	 * 新添加的按键组
	 */
	List<BaseKeyGroup> addedGroups;
	
	/**
	 * 遥控器背景初始化标志
	 */
	protected boolean bgInitialized;
	
	/**
	 * 遥控器按键显示标志
	 */
	protected boolean displayed;
	
	/**
	 * 取Tv遥控的音量＋－信号
	 */
	Map<KeyType, List<InfraredKey>> tvVolInfrareds;		
	
	/**
	 * 二级电源按键
	 */
	BaseKeyGroup powerSecondGroup;
	
	/**
	 * Handler from the constructor, given to every key group that createKeyGroup builds.
	 */
	Handler callbackHandler;

	/**
	 * Loads the four paging animations, takes the shared singletons and fixes the orientation to
	 * vertical, so screenCellSize is the screen height at construction. initLayout runs last
	 * because it needs inflater, remote, orientation and the screenLayouts map set above; it
	 * creates no key groups, which waits for showScreen.
	 */
	public RemoteLayout(Context context, Remote remote, Handler handler)
	{
		super(context);
		this.callbackHandler = handler; 
		
		this.nextInAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_in);
		this.nextOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_out);
		this.prevInAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		this.prevOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_out);
		this.context = context;

		this.app = (IControlApplication) context.getApplicationContext();
		this.remoteManager = RemoteStateManager.getInstance();
		this.remoteStorage = DatabaseManager.getInstance();
		this.inflater = LayoutInflater.from(context);
		this.remote = remote;

	 this.orientation = Orientation.vertical;
		this.layoutMode = LayoutMode.NORMAL;
		// remote and its key list must be non-null: this log line and initLayout both dereference
		// them.
		Logger.c(
				"RemoteLayout",
				"remote=" + remote + ",id = " + remote.getId()
						+ ",verOrHoz=" + orientation + ",remote.keys.size="
						+ remote.getKeys().size());

		if (this.orientation == Orientation.horizontal)
			this.screenCellSize = ScreenAdapter.screenWidth;
		else
			this.screenCellSize = ScreenAdapter.screenHeight;
		
		this.screenLayouts = new SparseArray<RelativeLayout>();
		this.screenAdapter = ScreenAdapter.getInstance(this.context);
		this.settings = BitmapManager.getInstance();
		
		this.setTag("REMOTE_LAYOUT");
		this.initLayout();
	
	}

	/**
	 * Runs once when the class loads, so every instance shares the same topRowOffset; which value
	 * is chosen depends only on whether ScreenAdapter reports a wide layout.
	 */
	static
	{
		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).hasWideLayout())
			topRowOffset = 20;
		else
			topRowOffset = 13;
	}
	
	/**
	 * 根据按键类型获取组合按键类型
	 * 
	 * @param key
	 *            按键
	 * @return Key group type
	 */
	private KeyGroupType resolveKeyGroupType(RemoteKey key)
	{
		KeyGroupType keyGroup;

		KeyType keyType = key.getKeyType();
		// Paired key types map to one shared compound group, so both keys of a pair end up in the
		// same group; the key type must be non-null, since switching on a null enum throws.
		// next/previous form a page group only on IPTV remotes, and shutter_one forms a camera
		// group only on a camera remote whose model is the default controller model; those cases
		// otherwise, and every unlisted type, get a single group.
		switch (keyType)
		{
		//播放、暂停键
		case pause:
		case stop:
			keyGroup = KeyGroupType.KEY_GROUP_HOZ_PLAY_STOP;
			break;
		case channel_down:
		case channel_up:
			keyGroup = KeyGroupType.KEY_GROUP_VER_CHANNEL;
			break;
		case vol_down:
		case vol_up:
			keyGroup = KeyGroupType.KEY_GROUP_VER_VOICE;
			break;
		case memorykey_one:
		case memorykey_two:
			keyGroup = KeyGroupType.KEY_GROUP_MEMORY_KEY;
			break;
		case temp_up:
		case temp_down:
			keyGroup = KeyGroupType.KEY_GROUP_VER_TEMP;
			break;
		case d_zoom_up:
		case d_zoom_down:		
			keyGroup = KeyGroupType.KEY_GROUP_VER_ZOOM;
			break;
		case next:
		case previous:
			if(remote.getMachine().getMachineType() == MachineType.IPTV){
				keyGroup = KeyGroupType.KEY_GROUP_VER_PAGE;
			}else{
				keyGroup = KeyGroupType.KEY_GROUP_SINGLE;
			}
			break;
		case forward:
		case rewind:
			keyGroup = KeyGroupType.KEY_GROUP_HOZ_REWIND_FORWARD;
			break;
		case menu_left:
		case menu_right:
		case menu_up:
		case menu_down:
		case menu_ok:
			keyGroup = KeyGroupType.KEY_GROUP_MENU;
			break;
		case top:
		case bottom:
			keyGroup = KeyGroupType.KEY_GROUP_HOZ_TOP_BOTTOM;
			break;
		case shutter_one: //摄像头的拍照键
			Logger.d("RemoteLayout", "findKeyGroup....#########################..........model_type = " + (remote.getModel() == null ? null : remote.getModel().getCtrModelType()));
			if(remote.getMachine().getMachineType() == MachineType.camera && 
					(remote.getModel() != null && remote.getModel().getCtrModelType() == ControllerModelType._default)){
				keyGroup = KeyGroupType.KEY_GROUP_CAMERA;
			}else{
				keyGroup = KeyGroupType.KEY_GROUP_SINGLE;
			}
			break;
		default:
			keyGroup = KeyGroupType.KEY_GROUP_SINGLE;
			break;
		}

		return keyGroup;
	}
	
	/**
	 * Turns a raw touch into the grid vertex of a group of the given type, centred under the
	 * finger; the vertical screen offset becomes the row and the horizontal offset the column.
	 */
	private GridPosition computeTouchVertex(MotionEvent event, KeyGroupType groupType)
	{
		// 获取用户Touch相对于布局左上角的坐标
		int cell_width = ScreenAdapter.getInstance(this.context).getLayoutCellWidth();
		
		// Computed once and then reused: the button height plus 3.5 cells, done in integers as
		// cell_width * 7 / 2, so with a 30 px cell it is the button height plus 105.
		if (touchTopOffset == 0)
		{
			touchTopOffset = ScreenAdapter.getButtonHeight() + cell_width * 7 / 2;
		}

		// 用户Touch落点在布局中的栅格坐标
		GridPosition rci = new GridPosition();
		rci.setSize(keySize);

		int x = (int) (event.getRawY() - touchTopOffset);
		int y = (int) (event.getRawX());
		// Group footprint in cells, width by height: horizontal pairs 10 by 4, vertical pairs 4 by
		// 12, memory keys 8 by 4, the menu 14 by 14 and every other type 4 by 4.
		Size groupSize = new Size(4, 4);		
		switch (groupType)
		{
		case KEY_GROUP_HOZ_PLAY_STOP:
		case KEY_GROUP_HOZ_REWIND_FORWARD:
		case KEY_GROUP_HOZ_TOP_BOTTOM:
			groupSize = new Size(10, 4);
			break;
		case KEY_GROUP_VER_CHANNEL:
		case KEY_GROUP_VER_TEMP:
		case KEY_GROUP_VER_VOICE:
		case KEY_GROUP_VER_ZOOM:
		case KEY_GROUP_VER_PAGE:
			groupSize = new Size(4, 12);
			break;
		case KEY_GROUP_MEMORY_KEY:
			groupSize = new Size(8, 4);
			break;
		case KEY_GROUP_MENU:
			groupSize = new Size(14, 14);
			break;
		default:
			groupSize = new Size(4, 4);
			break;
		}
		// Subtracting half the footprint moves from the finger to the group's top-left corner.
		// Example with a 30 px cell and the 4 by 12 vertical group: a touch 600 px below
		// touchTopOffset gives 600 - 180 = 420, row 14; a touch at x 300 gives 300 - 60 = 240,
		// column 8.
		x = x - groupSize.getHeight() * cell_width / 2;
		y = y - groupSize.getWidth() * cell_width / 2;

		// 根据触点坐标确定对应的布局栅格坐标
		int row = (x / (cell_width));
		int clmn = (y / (cell_width));

		Logger.e("RemoteLayout",
				"buildVertex............根据“Touch坐标”及“组合类型”生成组合顶点坐标.....row = " + row + ",clmn = " + clmn);
		
		// 避开多联集成式空调的状态栏
		if (remote.getMachine().getMachineType() == MachineType.air_conditioner
				&& remote.getModel().isMultiModel()) {
			Logger.d("RemoteLayout", "buildVertex............避开空调状态屏.....row = " + row + ",clmn = " + clmn);
			if (row < topRowOffset) {
				row = topRowOffset;	
			}
		}

		rci.setRow(row);
		rci.setColumn(clmn);

		return rci;
	}
	
	/**
	 * Derives a group's top-left vertex from the stored position of one of its keys: the key that
	 * sits at the group's top or left edge keeps its own coordinates, while any other key shifts
	 * back by an offset scaled by size / 4 and rounded.
	 */
	private static GridPosition computeGroupVertex(KeyPosition position, KeyType keyType, KeyGroupType groupType)
	{
		Logger.a("RemoteLayout",
				"getGroupVertex..........获取组合顶点坐标....参考按钮类型：" + keyType.toString() + ",参考坐标：" + position.toString() );
		
		// 根据参考按键的坐标确定组合的顶点
		GridPosition vertexPostion = new GridPosition();
		
		// A size of 0 only changes the vertex's own size to 4; the offsets below still use the
		// position's size, so a size-0 key gets no shift at all.
		if(position.getSize() == 0)
		{
			vertexPostion.setSize(4); 
		}
		else
		{
			vertexPostion.setSize(position.getSize());
		}
		
		switch (groupType)
		{
		case KEY_GROUP_HOZ_PLAY_STOP:
		case KEY_GROUP_HOZ_REWIND_FORWARD:
		case KEY_GROUP_HOZ_TOP_BOTTOM:

			switch (keyType)
			{
			case pause:
			case rewind:
			case top:
				vertexPostion.setRow(position.getRow());
				vertexPostion.setColumn(position.getClmn());
				break;
			default:
				vertexPostion.setRow(position.getRow());
				// Example: stop at column 20 with size 4 gives 20 - 4 * 6 / 4 = 14, six columns
				// before the second key, where pause would start the pair.
				vertexPostion.setColumn(Math.round(position.getClmn() - position.getSize() * 6 * 1.0f / 4));

				break;
			}
			break;
		case KEY_GROUP_VER_CHANNEL:
		case KEY_GROUP_VER_TEMP:
		case KEY_GROUP_VER_VOICE:
		case KEY_GROUP_VER_ZOOM:
		case KEY_GROUP_VER_PAGE:

			switch (keyType)
			{
			case channel_up:
			case vol_up:
			case temp_up:
			case d_zoom_up:
			case previous:

				vertexPostion.setRow(position.getRow());
				vertexPostion.setColumn(position.getClmn());
				break;
			default:

				// Example: vol_down at row 30 with size 4 moves the vertex up 8 rows to 22, the
				// row vol_up would hold.
				vertexPostion.setRow(Math.round(position.getRow() - position.getSize() * 8 * 1.0f / 4));
				vertexPostion.setColumn(position.getClmn());
				break;
			}
			break;
		case KEY_GROUP_MEMORY_KEY:
			
			switch(keyType)
			{
				case memorykey_one:
					vertexPostion.setRow(position.getRow());
					vertexPostion.setColumn(position.getClmn());
					break;

				default:
					vertexPostion.setRow(position.getRow());
					vertexPostion.setColumn(
							Math.round(position.getClmn() - position.getSize() * 4 * 1.0f / 4));				
					break;
			}
			
			break;
		case KEY_GROUP_MENU:
			
			// menu_up fixes the row and menu_left the column, each keeping both of its
			// coordinates; menu_down and menu_right step back 9 scaled units, and menu_ok steps
			// back 4 on both axes, so with size 4 an OK key at row 20, column 12 yields vertex 16,
			// 8.
			switch(keyType)
			{
				case menu_up:
					vertexPostion.setRow(position.getRow());
					vertexPostion.setColumn(position.getClmn());
					break;
					
				case menu_down:
					vertexPostion.setRow(
							Math.round(position.getRow() - position.getSize() * 9 * 1.0f / 4));
					vertexPostion.setColumn(position.getClmn());
					break;
					
				case menu_left:
					vertexPostion.setRow(position.getRow());
					vertexPostion.setColumn(position.getClmn());
					break;
					
				case menu_right:
					vertexPostion.setRow(position.getRow());
					vertexPostion.setColumn(
							Math.round(position.getClmn() - position.getSize() * 9 * 1.0f / 4));
					break;
					
				case menu_ok:
					vertexPostion.setRow(
							Math.round(position.getRow() - position.getSize() * 4 * 1.0f / 4));
					vertexPostion.setColumn(
							Math.round(position.getClmn() - position.getSize() * 4 * 1.0f / 4));

					break;
			}
			
			break;
			
		// Example: a shutter key at row 40, column 20 with size 4 gives vertex row 34, column 18.
		case KEY_GROUP_CAMERA:	//摄像头组合按键内部偏移
			vertexPostion.setRow(
					Math.round(position.getRow() - position.getSize() * 6 * 1.0f / 4));
			vertexPostion.setColumn(
					Math.round(position.getClmn() - position.getSize() * 2 * 1.0f / 4));
			break;
		default:

			vertexPostion.setRow(position.getRow());
			vertexPostion.setColumn(position.getClmn());
			break;
		}

		Logger.e("RemoteLayout",
				"getGroupVertex...###############################....keySize=" + position.getSize() +
				",.....vertex=" + vertexPostion);
		
		return vertexPostion;
	}

	/**
	 * 根据组合类型创建组合按键
	 * @param groupType 组合类型
	 * @param vertexPostion 组合的顶点坐标
	 * @param remote 遥控器数据对象
	 * @return 组合键盘对象
	 */
	private BaseKeyGroup createKeyGroup(KeyGroupType groupType, GridPosition vertexPostion, Remote remote)
	{
		BaseKeyGroup keyGroup;

		// The six group classes each receive the same vertex, remote and callbackHandler;
		// KEY_GROUP_SINGLE and any type not listed fall to KeyGroupSingle.
		switch (groupType)
		{
		case KEY_GROUP_HOZ_PLAY_STOP:
		case KEY_GROUP_HOZ_REWIND_FORWARD:
		case KEY_GROUP_HOZ_TOP_BOTTOM:
			keyGroup = new KeyGroupHoz(vertexPostion, remote, callbackHandler);
			break;
		case KEY_GROUP_VER_CHANNEL:
		case KEY_GROUP_VER_TEMP:
		case KEY_GROUP_VER_VOICE:
		case KEY_GROUP_VER_ZOOM:
		case KEY_GROUP_VER_PAGE:
			keyGroup = new KeyGroupVer(vertexPostion, remote, callbackHandler);
			break;
		case KEY_GROUP_MENU:
			keyGroup = new KeyGroupMenu(vertexPostion, remote, callbackHandler);
			break;
		case KEY_GROUP_MEMORY_KEY:
			keyGroup = new KeyGroupMemory(vertexPostion, remote, callbackHandler);
			break;
		case KEY_GROUP_CAMERA:
			keyGroup = new KeyGroupCamera(vertexPostion, remote, callbackHandler);
			break;
		default:
			keyGroup = new KeyGroupSingle(vertexPostion, remote, callbackHandler);
			break;
		}

		return keyGroup;
	}
	
	/**
	 * Chooses the flipper child to show, lays that screen out if it has not been laid out yet, and
	 * sets the skin background once. Being synchronized, it cannot interleave with layoutScreen or
	 * other synchronized calls on this layout.
	 */
	public synchronized void showScreen(PageDirection screen)
	{
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................1");
		int scrCount = this.screenFlipper.getChildCount();
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................2");
		// Paging with one screen or none returns before anything changes; the default direction
		// still proceeds.
		if ((screen == PageDirection.next || screen == PageDirection.previous)
				&& scrCount <= 1)
		{
			return;
		}
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................3");
		int curIndex = this.screenFlipper.getDisplayedChild(); 
		int displayScreenNum= 0; 
		Logger.e("RemoteLayout", "screen=" + screen.toString() +",show...........scrCount=" + scrCount +",curIndex=" +curIndex +",displayScreenNum=" + displayScreenNum);
		switch (screen)
		{
		// Paging wraps around: with 3 screens, next from child 2 shows child 0, and previous from
		// child 0 shows child 2.
		case next:
			this.screenFlipper.setOutAnimation(this.nextOutAnim);
			this.screenFlipper.setInAnimation(this.nextInAnim);

			// 确定下一屏幕定位编号
			if (curIndex < scrCount - 1)
				displayScreenNum = curIndex + 1;
			else
				displayScreenNum = 0;
			break;

		case previous:
			this.screenFlipper.setInAnimation(this.prevInAnim);
			this.screenFlipper.setOutAnimation(this.prevOutAnim);

			// 确定上一屏幕定位编号
			if (curIndex > 0)
				displayScreenNum = curIndex - 1;
			else
				displayScreenNum = scrCount - 1;
			break;

		default:
			// The default jump reads the remote's default_show as a child index and switches
			// without animation.
			displayScreenNum = this.remote.getDefault_show();
			this.screenFlipper.setInAnimation(null);
			this.screenFlipper.setOutAnimation(null);
			break;
		}
		Logger.c("RemoteLayout", "show...........scrCount=" + scrCount +",curIndex=" +curIndex +",displayScreenNum=" + displayScreenNum);
		// layoutScreen adds 1 to this child index to reach the screen number used as key in
		// screenLayouts.
		this.layoutScreen(displayScreenNum );
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................4");
		if (!this.bgInitialized)
		{
			this.setRemoteBackground(SkinStyle.fromCode(remote.getStyle()));
			bgInitialized = true;
		}
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................5");
		if (!displayed)
			displayed = true;
		Logger.c("RemoteLayout", "show........显示目标屏的按钮.................................6");
		// The child is switched only after layoutScreen, so its groups already exist when it
		// becomes visible.
		this.screenFlipper.setDisplayedChild(displayScreenNum);
		Logger.a("RemoteLayout",
				"show..###############################################...............展示遥控器完成（按钮图片未加载）");
	}

	/**
	 * A swipe pages the remote's screens (the fragment's touch listener): a pager around the
	 * remote leaves it the swipe unless it is on its last screen (to the left) or first (to the right).
	 */
	@Override
	public boolean canScrollHorizontally(int direction)
	{
		int curIndex = this.screenFlipper.getDisplayedChild();
		// Example with 3 screens: at child 2 a leftward swipe (direction > 0) returns false, at
		// child 0 a rightward one returns false, and at child 1 both return true.
		return direction > 0 ? curIndex < this.screenFlipper.getChildCount() - 1 : curIndex > 0;
	}

	/**
	 * 设置遥控器皮肤风格背景。
	 * @param gadgetStyle
	 */
	private void setRemoteBackground(SkinStyle gadgetStyle)
	{
		Logger.d("RemoteLayout",
				"setRemoteBg..................................remote.getStyle() = " + SkinStyle.fromCode(remote.getStyle()));
		// Only black gets the image background; every other style, white included, gets the plain
		// white color resource.
		if (gadgetStyle == SkinStyle.black)
			this.setBackgroundResource(R.drawable.img_remote_bg_black);
		else
			this.setBackgroundColor(this.context.getResources().getColor(R.color.remote_bg_white));
	}
	
	/**
	 * 若二级电源键尚未绑定信号，则找到其所在的组合并延时提醒用户
	 * @param id 屏号
	 */
	private synchronized void scheduleSecondPowerGroup(int id)
	{
			RemoteKey secondPowerKey = null;
			boolean secondPowerUnbound = false;
			if (this.remote != null
					&& this.remote.getId() != null
					&& this.remote.getKeys() != null)
			{
				for (RemoteKey rk : this.remote.getKeys())
				{
					if (rk != null)
					{
						// Only the first power_second key counts: the loop stops at it whether or
						// not it already has signals.
						if(rk.getKeyType() == KeyType.power_second)
						{
							// 二级电源键尚未含有信号
							if (rk.getInfrareds() == null || rk.getInfrareds().size() == 0)
							{
								secondPowerKey = rk;
								secondPowerUnbound = true;
							}
							
							break;
						}
					}
				}
			}
			
			if (secondPowerUnbound)
			{
				// 找到二级电源按键所在的组合
				BaseKeyGroup pwrKeyGroup = this.groupMap.get(KeyType.power_second.toString() + "" + id + secondPowerKey.getId());
				if (pwrKeyGroup != null)
				{
					this.powerSecondGroup = pwrKeyGroup;
					TvPowerNoticeRunnable anim = new TvPowerNoticeRunnable(this, pwrKeyGroup);
					// The reminder runs 500 ms later on the group view's message queue; nothing is
					// posted when the group was never built on this screen.
					this.powerSecondGroup.postDelayed(anim, 500);
				}
			}
	}

	/**
	 * Builds the empty screen containers: one RelativeLayout per distinct screen number among key
	 * positions with a matching orientation, added to the flipper in sorted order. No key groups
	 * are created here; layoutScreen fills each container the first time it is shown.
	 */
	private void initLayout()
	{
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.layout_controller_screens, null);
		this.screenFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper_controllerActivity_controller_screens);
		this.nameText = (TextView) view.findViewById(R.id.txtview_ctr_name);
		this.nameText.setSelected(true);
		this.keyGroups = new ArrayList<BaseKeyGroup>();

		List<Integer> screens = new ArrayList<Integer>();
		RelativeLayout screen;
		//默认显示屏幕
		int default_show = 1;
		int[] array = null;

		for (RemoteKey key : this.remote.getKeys())
		{
			if (key != null && key.getPositions() != null)
			{
				Logger.d("RemoteLayout",
						"initLayout......key=" + key.getKeyType() + ", key.getPositions().size=" + key.getPositions().size());
				
				for (KeyPosition pos : key.getPositions())
				{
					Logger.a("RemoteLayout",
							"initLayout......this.verOrHoz=" + orientation.getValue() + ",pos.getVerOrHoz()=" + pos.getVerOrHoz());
					// Positions of the other orientation are skipped, so a screen used only by
					// them gets no container.
					if (pos.getVerOrHoz() == orientation.getValue())
					{
						screen = screenLayouts.get(pos.getScreenNum());

						if (screen == null)
						{
							Logger.b("RemoteLayout",
									"遥控器 " + remote.getName() + " 第 " + pos.getScreenNum() + " 还未初始化，现生成其布局并恬家到此遥控器布局里");

							screen = new RelativeLayout(context);
							screen.setLayoutParams(new LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT));

							screens.add(pos.getScreenNum());
							screenLayouts.put(pos.getScreenNum(), screen);							
						}
					}
				}

			}
			else
			{
				Logger.c("RemoteLayout", "initLayout.........key==null");
			}
		}

		//存入int数组后排序
		array = new int[screens.size()];
		for (int i = 0; i < screens.size(); i++)
		{
			array[i] = screens.get(i);
		}

		// Sorting makes flipper order follow screen numbers instead of the order in which keys
		// were met; the loop below reads the same array.
		MiscUtils.bubbleSort(array);

		for (int screenIndex : array)
		{
			this.screenFlipper.addView(screenLayouts.get(screenIndex));
		}

		Logger.c("RemoteLayout",
				"screenFlipper.count=" + this.screenFlipper.getChildCount());
		
		
		//更新遥控器的标题
		refreshControllerName();
		
		// Any earlier children of this layout go before the inflated screens view becomes its only
		// child.
		this.removeAllViews();
		this.addView(view);

		// default_show is used as a zero-based child index: the +1 here and the -1 below cancel
		// out.
		default_show = this.remote.getDefault_show() + 1;
		this.screenFlipper.setDisplayedChild(default_show - 1);

	}
	
	/**
	 * 更新遥控器标题的文字及颜色
	 */
	private void refreshControllerName()
	{
		// The title color follows the remote's stored style code: black gets the dark gray, any
		// other code the lighter gray.
		if (this.remote != null)
		{
			String name = RemoteUtils.getRemoteName(this.remote);
			this.nameText.setText(name);
			if (this.remote.getStyle() == SkinStyle.black.getCode())
				this.nameText.setTextColor(COLOR_DARK_GRAY);
			else
				this.nameText.setTextColor(COLOR_GRAY);
			Logger.b("RemoteLayout", "show contrller name.." + this.remote.getName());
		}
	}
	
	/**
	 * 找到由自定义单键组成的组合，编辑模式下用作删除区域
	 */
	private BaseKeyGroup findDeleteKeyGroup()
	{
		// Returns the first single group in keyGroups whose first key view holds a Custom key, or
		// null when none exists, so the result depends on list order, which follows layout and
		// drop order.
		if (this.keyGroups != null)
		{
			for (BaseKeyGroup group : this.keyGroups)
			{
				if (group != null && group.getGroupType() == KeyGroupType.KEY_GROUP_SINGLE
						&& group.getKeyViews() != null && group.getKeyViews().size() > 0)
				{
					KeyView kv = group.getKeyViews().get(0);
					if (kv != null && kv.key != null && kv.key.getKeyType() == KeyType.Custom)
					{
						Logger.e("RemoteLayout",
								"findDeleteKeyGroup...........寻找删除区域...group.left = "
								+ group.getLeft() + ",group.right = " + group.getRight() + ",group.top = "
								+ group.getTop() + ",group.bottom = " + group.getBottom());
						return group;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 显示遥控器的默认屏
	 */
	public void display()
	{
		// displayed is set before showScreen, which then finds it already true.
		Logger.a("RemoteLayout",
				"display................................遥控器 -> " + this.remote.getName()
				+ " 显示中~~~~~~~");
		this.displayed = true;
		this.showScreen(PageDirection._default);
		Logger.a("RemoteLayout", "display...............................完成~~");
	}
	
	/**
	 * 切换布局模式，编辑模式下组合可拖动
	 * @param mode 布局模式
	 */
	public void setLayoutMode(LayoutMode mode)
	{
		// Setting the current mode again returns at once, so the per-group setup below runs once
		// per switch into EDIT.
		if (this.layoutMode == mode)
			return;
		
		this.layoutMode = mode;
		// Entering EDIT disables key presses and makes each group draggable. margins is built
		// before moveableArea because countMoveableArea reads it, and both are computed only on
		// first use and then kept for later switches.
		if (mode == LayoutMode.EDIT)
		{
			if (this.keyGroups != null)
			{
				for (BaseKeyGroup group : this.keyGroups)
				{
					if (group != null)
					{
						group.disableKeys();
						if (this.deleteKeyGroup == null)
							this.deleteKeyGroup = this.findDeleteKeyGroup();
						group.setDeleteKeyGroup(this.deleteKeyGroup);
						group.setRelayoutHandler(this.messageHandler);
						if (this.margins == null)
						{
							this.margins = new GridInsets();
							
							if(RemoteStateManager.getInstance().isMultiModelAirRemote(this.remote))
								this.margins.top = topRowOffset;
						}
						if (this.moveableArea == null)
							this.moveableArea = countMoveableArea();
						// The bounds are passed in array order: left, right, top, bottom, all in
						// pixels.
						group.initDragTouchEvent(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
					}
				}
			}
		}
		else if (this.keyGroups != null)
		{
			// Leaving EDIT re-enables keys and removes the drag touch listener that
			// initDragTouchEvent set up.
			for (BaseKeyGroup group : this.keyGroups)
			{
				if (group != null)
				{
					group.enableKeys();
					group.setOnTouchListener(null);
				}
			}
		}
		
		// Requests a redraw so onDraw adds or drops the edit grid.
		this.postInvalidate();
	}
	
	/**
	 * Lays out one screen on its first visit. A screen that already has children is skipped, so
	 * this work runs at most once per screen, and a missing container does nothing.
	 */
	protected synchronized void layoutScreen(int index)
	{
		// The argument is a flipper child index; child 0 is looked up as screen 1.
		index = index + 1;

		Logger.a("RemoteLayout",
				"布局第 " + index + " 屏的按钮和按钮背景~~~~");

		RelativeLayout screen = screenLayouts.get(index);
		if (screen != null && screen.getChildCount() > 0)
		{
			// 已加载过
		}
		else if (screen != null)
		{
			//摄像头专有按键
			if(remote != null && 
					remote.getMachine() != null && remote.getMachine().getMachineType() == MachineType.camera && 
					remote.getModel() != null && remote.getModel().getCtrModelType() == ControllerModelType._default){
				RemoteKey shutterKey = null;
				for(RemoteKey rk : remote.getKeys()){
					if(rk != null && rk.getInfrareds() != null && rk.getInfrareds().size() > 0){
						if(rk.getKeyType() == KeyType.shutter_one){
							shutterKey = rk;
							break;
						}
					}
				}
				if(shutterKey != null){
					View shutterView = LayoutInflater.from(context).inflate(R.layout.layout_supper_btn, null);
					// 屏幕右下角，拍照按钮
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					// 设置宽、高
					params.width = LayoutParams.WRAP_CONTENT;
					params.height = LayoutParams.WRAP_CONTENT;
					params.rightMargin = ScreenAdapter.dpToPx(context, 20.0f);
					params.bottomMargin = ScreenAdapter.dpToPx(context, 20.0f);
					shutterView.setLayoutParams(params);
	
					shutterView.setOnClickListener(new CameraSelectClickListener(this, shutterKey));
	
					TextView tview = (TextView) shutterView.findViewById(R.id.txtview_supper_btn_notice);
					tview.setText(R.string.jump_txt_camera);
					// 设置字体颜色及按下效果
					applyStyleToButton(shutterView, tview, SkinStyle.fromCode(remote.getStyle()));
					screen.addView(shutterView);
				}
			}
			// A multi-model air conditioner gets a button anchored to the same bottom-right
			// corner, with clicks handled by AdvanceSetClickListener.
			if (RemoteStateManager.getInstance().isMultiModelAirRemote(this.remote))
			{
				View airStateView = LayoutInflater.from(context).inflate(R.layout.layout_supper_btn, null);
				// 屏幕右下角，多联式空调状态区
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// 设置宽、高
				params.width = LayoutParams.WRAP_CONTENT;
				params.height = LayoutParams.WRAP_CONTENT;
				params.rightMargin = ScreenAdapter.dpToPx(context, 5.0f);
				airStateView.setLayoutParams(params);

				airStateView.setOnClickListener(new AdvanceSetClickListener(this));

				TextView tview = (TextView) airStateView.findViewById(R.id.txtview_supper_btn_notice);
				tview.setText(R.string.jump_txt_air);
				// 设置字体颜色及按下效果
				applyStyleToButton(airStateView, tview, SkinStyle.fromCode(remote.getStyle()));
				screen.addView(airStateView);
			}

			// groupMap is shared by all screens and its keys include the screen number, so groups
			// on different screens never collide. Single groups use key type, screen number and
			// key id, giving each single key its own entry; compound groups use only group type
			// and screen number, giving one group per type per screen.
			if (this.groupMap == null)
			{
				this.groupMap = new HashMap<String, BaseKeyGroup>();
			}
			
			// Holds compound keys that have no position on this screen and whose group was not
			// built yet when they were met.
			List<RemoteKey> unLayoutedGroupKeys = new ArrayList<RemoteKey>();
			SkinStyle gadgetStyle = SkinStyle.fromCode(this.remote.getStyle());

			for (RemoteKey key : this.remote.getKeys())
			{
				Logger.a("RemoteLayout",
						"layout.....定位按钮--> key = " + (key == null ? null : key.getKeyType()));
				if (key != null && key.getPositions() != null)
				{
					BaseKeyGroup groupLayout = null;
					KeyGroupType keyGroup = null;
					
					keyGroup = this.resolveKeyGroupType(key);
					
					if (keyGroup == KeyGroupType.KEY_GROUP_SINGLE)
					{
						groupLayout = this.groupMap.get(key.getKeyType().toString() + index + key.getId());
					}
					else
					{
						groupLayout = this.groupMap.get(keyGroup.toString() + index);
					}
					
					if (groupLayout == null)
					{
						Logger.e("RemoteLayout",
								"layout........groupLayout = null............positions.size = " + key.getPositions().size());
						if(key.getInfrareds() == null)
						{
							Logger.c("RemoteLayout",
									"layout........groupLayout = null............infrareds  = null");
						}
						else
						{
							Logger.d("RemoteLayout",
									"layout........groupLayout = null............infrareds.size  = " + key.getInfrareds().size());
						}
						
							KeyPosition availPos = null;	//可用的坐标
	
							// Only the first position matching this orientation and this screen is
							// used; later positions of the same key are ignored.
							for (KeyPosition pos : key.getPositions())
							{
								if (pos.getVerOrHoz() != this.orientation.getValue()
									|| pos.getScreenNum() != index)
								{
									continue;
								}
								
								availPos = pos;
								break;
							}
	
							if (availPos != null)
							{
								// keySize is taken once, from the first key placed on the first
								// screen laid out, and later feeds computeTouchVertex.
								if (this.keySize == 0)
								{
									this.keySize = availPos.getSize();
								}
	
								if (keyGroup == KeyGroupType.KEY_GROUP_SINGLE)
									Logger.e("RemoteLayout",
											"layout...按键 key = " + key
													+ ",未找到相应的组合，新建...");
								else
									Logger.e("RemoteLayout",
											"layout...按键 key = " + key.getKeyType()
													+ ",未找到相应的组合，新建...");
								
								//通过参考按键的坐标计算组合顶点，新建相应的组合按键
								GridPosition vertexPostion = computeGroupVertex(availPos, key.getKeyType(), keyGroup);
	
								// The new group is stored under the same key the lookups use,
								// attached to the screen and appended to keyGroups, which edit
								// mode, restyling and destroy walk.
								groupLayout = createKeyGroup(keyGroup, vertexPostion, this.remote);
								if (keyGroup == KeyGroupType.KEY_GROUP_SINGLE)
									this.groupMap.put(key.getKeyType().toString() + index + key.getId(), groupLayout);
								else
									this.groupMap.put(keyGroup.toString() + index, groupLayout);
								
								screen.addView(groupLayout);
								this.keyGroups.add(groupLayout);
	
								if(key.getKeyType() == KeyType.Favorites || 
										key.getKeyType() == KeyType.Numbers || 
										key.getKeyType() == KeyType.Custom)
								{
									Logger.a("RemoteLayout",
											"layout..############################################..布局的是功能键");
								}
	
								Logger.d("RemoteLayout",
										"layout....groupLayout = "
												+ ((groupLayout == null) ? "null"
														: groupLayout));
							}
					}
	
					if (groupLayout != null)
					{
						Logger.e("RemoteLayout",
								"layout........groupLayout.layoutKey(key);");
						// A key whose group already exists is bound even without a position on
						// this screen, since the lookup ignores positions.
						groupLayout.bindKey(key);
					}
					else
					{
						Logger.c("RemoteLayout",
								"layout..........添加未布局按钮...");
						// 组合按键留待同组按键布局后再绑定
						if(keyGroup != KeyGroupType.KEY_GROUP_SINGLE && 
								keyGroup != KeyGroupType.KEY_GROUP_CAMERA)
						{
							Logger.c("RemoteLayout",
									"layout..........添加未布局按钮....unLayoutedGroupKeys.add(key)");
							unLayoutedGroupKeys.add(key);
						}
					}
				}
				else
				{
					Logger.c("RemoteLayout", "layout.........key==null");
				}
			}
			
			//未布局的组合按键绑定到同组已布局的组合中
			for(RemoteKey unLayoutedKey : unLayoutedGroupKeys)
			{
				KeyGroupType keyGroup = this.resolveKeyGroupType(unLayoutedKey);
				BaseKeyGroup groupLayout = null;
				if (keyGroup == KeyGroupType.KEY_GROUP_SINGLE)
				{
					groupLayout = this.groupMap.get(unLayoutedKey.getKeyType().toString() + index + unLayoutedKey.getId());
				}
				else
				{
					groupLayout = this.groupMap.get(keyGroup.toString() + index);
				}
				
				if(groupLayout != null)
				{
					groupLayout.bindKey(unLayoutedKey);
				}
			}
			
			// The second power reminder is scheduled only for these five machine types, and only
			// after all groups of the screen exist, so the map lookup can find its group.
			if(remote != null && remote.getMachine() != null && 
					(remote.getMachine().getMachineType() == MachineType.STB || 
					remote.getMachine().getMachineType() == MachineType.IPTV ||	
					remote.getMachine().getMachineType() == MachineType.DVx_VCx_CD_AV || 
					remote.getMachine().getMachineType() == MachineType.amplifier ||
					remote.getMachine().getMachineType() == MachineType.OttBox))
			{
				scheduleSecondPowerGroup(index);
			}

			Logger.a("RemoteLayout",
					"layout..############################################..布局第 " + index + "屏完成");
		}
	}
	
	/**
	 * 销毁布局及释放其中所有元件。
	 */
	public void destroy()
	{
		Logger.c("RemoteLayout",
				"RemoteLayout.................destroy%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		
		this.nextInAnim = null;

		this.nextOutAnim = null;
		this.prevInAnim = null;
		this.prevOutAnim = null;
		this.remote = null;
		this.app = null;
		this.settings = null;
		this.context = null;
		this.remoteStorage = null;
		this.remoteManager = null;
		this.inflater = null;
		this.screenAdapter = null;
		this.screenFlipper = null;
		
		if (screenLayouts != null)
		{
			this.screenLayouts.clear();
			this.screenLayouts = null;
		}
		
		if (this.keyGroups != null) 
		{
			// 重置组合键列表中的组合键。
			for (BaseKeyGroup keyGroup : this.keyGroups)
			{
				if (keyGroup != null) 
				{
					keyGroup.resetKeyViews();
				}
			}
		}
	}
	
	/**
	 * 标准化应用背景样式至按钮。
	 * @param view
	 * @param tview
	 * @param style
	 */
	protected final void applyStyleToButton(View view, TextView tview, SkinStyle style)
	{
		if (style == SkinStyle.black)
			tview.setTextColor(this.context.getResources().getColor(R.color.gray_5));
		else
			tview.setTextColor(this.context.getResources().getColor(R.color.gray_7));

		view.setOnTouchListener(new TextColorTouchListener(this, style, tview));
	}
	
	/**
	 * 将按键添加到当前屏的遥控器布局中，通常在编辑模式下使用。
	 * 
	 * @param key 单键对象
	 * @param motionEvent 原始的touch事件，根据其坐标确定组合的顶点坐标
	 */
	public void moveKeyIntoRemoteLayout(RemoteKey key, MotionEvent motionEvent)
	{
		BaseKeyGroup groupTarget = null;
		RelativeLayout targetScreen;
		// Displayed child plus one, the same mapping layoutScreen uses.
		int screenNum = this.screenFlipper.getDisplayedChild() + 1;
		int count;
		boolean keyInGroup = false;
		
		targetScreen = screenLayouts.get(screenNum);
		count = targetScreen.getChildCount();
		
		if (this.removedGroups != null)
		{
			for (BaseKeyGroup grp : this.removedGroups)
			{
				if (grp != null && grp.getKeyViews() != null)
				{
					// 在已删除的组合中查找
					for (KeyView kv : grp.getKeyViews())
					{
						// Matching is by object identity, not by key type or id.
						if (kv != null && kv.key != null && kv.key == key)
						{
							Logger.a("RemoteLayout",
									"moveKeyIntoRemoteLayout.................从已删除集合中找到组合布局......根据点击事件的坐标，重新添加到布局中");
							keyInGroup = true;
							groupTarget = grp;
							break;
						}
					}
				}
				
				if(keyInGroup)
					break;
			}
		}
		
		if (keyInGroup)
		{
			// 恢复已删除的组合，并以触点坐标重新定位
			this.removedGroups.remove(groupTarget);
			this.keyGroups.add(groupTarget);
			if (count > 0)
			{
				// Inserting at count - 1 keeps the screen's previous last child above the added
				// group in drawing order.
				targetScreen.addView(groupTarget, count - 1);
			}
			else
			{
				targetScreen.addView(groupTarget);
			}
			// The restored group keeps the keys it already holds; only its vertex and key
			// positions move to the touch point.
			GridPosition vertexPostion = this.computeTouchVertex(motionEvent, groupTarget.getGroupType());
			groupTarget.setVertex(vertexPostion);
			groupTarget.refreshPositions(vertexPostion);
		}
		
		if (groupTarget == null)
		{
			Logger.e("RemoteLayout",
					"moveKeyIntoRemoteLayout...............在已删除中未找到,生成新的组合");
			KeyGroupType groupType =  this.resolveKeyGroupType(key);
			GridPosition vertexPostion = this.computeTouchVertex(motionEvent, groupType);
			groupTarget = this.createKeyGroup(groupType, vertexPostion, this.remote);
			this.keyGroups.add(groupTarget);
			if (this.addedGroups == null)
				this.addedGroups = new ArrayList<BaseKeyGroup>();
			// Only newly created groups go into addedGroups, which cancelRelayout uses to remove
			// them again.
			this.addedGroups.add(groupTarget);
			if (count > 0)
			{
				targetScreen.addView(groupTarget, count - 1);
			}
			else
			{
				targetScreen.addView(groupTarget);
			}
			
			groupTarget.bindKey(key);
			// 绑定遥控器中属于同一组合的按键
			for(RemoteKey rk : remote.getKeys()){
				boolean inGroup = false;
				if (rk != null && groupType != null)
				{
					KeyType kt = rk.getKeyType();
					switch (groupType)
					{
					case KEY_GROUP_HOZ_PLAY_STOP:
						inGroup = kt == KeyType.pause || kt == KeyType.stop;
						break;
					case KEY_GROUP_HOZ_REWIND_FORWARD:
						inGroup = kt == KeyType.forward || kt == KeyType.rewind;
						break;
					case KEY_GROUP_HOZ_TOP_BOTTOM:
						inGroup = kt == KeyType.top || kt == KeyType.bottom;
						break;
					case KEY_GROUP_VER_CHANNEL:
						inGroup = kt == KeyType.channel_down || kt == KeyType.channel_up;
						break;
					case KEY_GROUP_VER_TEMP:
						inGroup = kt == KeyType.temp_down || kt == KeyType.temp_up;
						break;
					case KEY_GROUP_VER_VOICE:
						inGroup = kt == KeyType.vol_down || kt == KeyType.vol_up;
						break;
					case KEY_GROUP_VER_ZOOM:
						inGroup = kt == KeyType.d_zoom_down || kt == KeyType.d_zoom_up;
						break;
					case KEY_GROUP_VER_PAGE:
						inGroup = kt == KeyType.next || kt == KeyType.previous;
						break;
					case KEY_GROUP_MEMORY_KEY:
						inGroup = kt == KeyType.memorykey_one || kt == KeyType.memorykey_two;
						break;
					case KEY_GROUP_MENU:
						inGroup = kt == KeyType.menu_down || kt == KeyType.menu_left
								|| kt == KeyType.menu_up || kt == KeyType.menu_right
								|| kt == KeyType.menu_ok;
						break;
					default:
						inGroup = false;
						break;
					}
				}
				if (inGroup)
				{
					groupTarget.bindKey(rk);
				}
			}
			groupTarget.refreshPositions(vertexPostion);
			// The new group is put into edit state by hand, as setLayoutMode does on entering
			// EDIT; moveableArea must already exist, which setLayoutMode(EDIT) ensures while
			// preparing its first non-null group.
			groupTarget.disableKeys();
			
			if (this.deleteKeyGroup == null)
				this.deleteKeyGroup = this.findDeleteKeyGroup();
			groupTarget.setDeleteKeyGroup(this.deleteKeyGroup);
			
			//传递修改的handler
			groupTarget.setRelayoutHandler(this.messageHandler);
			
			groupTarget.initDragTouchEvent(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
		}
	}
	
	/**
	 * Finds the remote's first key of the given type and hands it to the key views of that type in
	 * the key's single group. The lookup uses screen number 1, so only a group laid out on screen
	 * 1 is found; a missing type, remote, key id or group ends the call without change.
	 */
	final void refreshKeyView(KeyType keyType)
	{
		if (keyType == null || this.remote == null || this.remote.getKeys() == null)
			return;

		RemoteKey key = null;
		for (RemoteKey rk : this.remote.getKeys())
		{
			if (rk != null && rk.getKeyType() == keyType)
			{
				key = rk;
				break;
			}
		}
		
		if (key == null || key.getId() == null)
			return;
		
		BaseKeyGroup group = this.groupMap.get(key.getKeyType().toString() + "1" + key.getId());
		if (group == null || group.getKeyViews() == null)
			return;
		
		for (KeyView kv : group.getKeyViews())
		{	
			if (kv != null && kv.key != null && kv.key.getKeyType() == keyType)
				kv.setKey(key);
		}
	}

	/**
	 * 将遥控器的按键布局设置为特定的风格
	 * @param style
	 */
	public final void setRemoteStyle(SkinStyle style)
	{
		if(style == null||remote == null)  return;
		
		// Returns early when the requested style already matches the remote's stored style code.
		if (style.getCode() == remote.getStyle())
		{
			return;
		}
		
		// refreshControllerName reads the remote's stored style, so the title color is then set
		// from the style argument.
		refreshControllerName();			
		this.nameText.setTextColor(style == SkinStyle.black ? COLOR_DARK_GRAY : COLOR_GRAY);
		
		// 更换为指定的风格
		if (this.keyGroups != null)
		{
			// Every group in keyGroups is restyled, including groups on screens that are not
			// shown.
			for (BaseKeyGroup group : this.keyGroups)
			{
				if (group != null)
					group.setRemoteStyle(style);
			}
		}

		this.setRemoteBackground(style);
		
		// 处理辅助控制按钮的风格
		View btnContainer = this.findViewById(R.id.rlayout_supper_btn);
		if (btnContainer != null)
		{
			TextView tview = (TextView) btnContainer.findViewById(R.id.txtview_supper_btn_notice);
			applyStyleToButton(btnContainer, tview, style);
		}

		//友盟统计切换黑白风格的使用次数		
		if (style == SkinStyle.black)
			MobclickAgent.onEvent(this.context, " icontrol_remote_style_black_used");
		else if (style == SkinStyle.white)
			MobclickAgent.onEvent(this.context, " icontrol_remote_style_white_used");
	}
	
	/**
	 * 取绑定Tv遥控器的相应按键信号
	 * @param kType
	 * @return 返回null，表示未绑定Tv遥控器。
	 */
	public final List<InfraredKey> getTvVolInfrareds(KeyType kType)
	{
		Logger.d("RemoteLayout", "getTvVolInfrared...寻找绑定tv遥控器的相应音量信号...keyType = " + kType);
		if (kType == null)
			return null;
		
		if (this.tvVolInfrareds == null)
			this.tvVolInfrareds = new HashMap<KeyType, List<InfraredKey>>();
		
		List<InfraredKey> irs = this.tvVolInfrareds.get(kType);
		
		if (irs == null)
		{
			irs = new ArrayList<InfraredKey>();
			String srcId = null;
			// The bound TV remote's id comes from the power_second key; the loop does not stop, so
			// with several such keys the last one wins.
			for (RemoteKey remoteKey : remote.getKeys())
			{
				//取绑定tv遥控器的编号
				if(remoteKey != null && remoteKey.getKeyType() == KeyType.power_second)
					srcId = remoteKey.getController_src_id();
			}
			
			// Returning here skips the cache, so the search repeats on each call until a binding
			// exists.
			if(srcId == null || srcId.equals("")) return null;
			
			for(RemoteKey tvKey : remote.getKeys())
			{
				//根据编号，找到绑定tv遥控器的按键
				if(tvKey != null && 
						tvKey.getController_src_id() != null && 
						tvKey.getController_src_id().equals(srcId))
				{
					if(tvKey.getInfrareds() != null && tvKey.getInfrareds().size() > 0)
					{
						Logger.d("RemoteLayout", "getTvVolInfrared....####....是绑定的Tv遥控器按键...keyType = " + tvKey.getKeyType());
						for(InfraredKey ik : tvKey.getInfrareds())
						{
							Logger.e("RemoteLayout", "getTvVolInfrared....####....ir.keyType = " + (ik == null ? null : ik.getKeyType()));
							//根据KeyType分辨音量＋－号
							if(ik != null && ik.getKeyType() == kType)
							{
								// All signals of the matching key are taken, not only the one
								// whose type matched, and the outer loop then stops at this first
								// matching key.
								irs.addAll(tvKey.getInfrareds());
								
								break;
							}
						}
					}
				}
				//找到相应信号后提早结束
				if(irs.size() > 0)
					break;
			}
			
			// An empty result is cached too, so later calls for that type return the empty list
			// without searching again.
			this.tvVolInfrareds.put(kType, irs);
		}
		
		Logger.c("RemoteLayout", "getTvVolInfrared....####.....keyType = " + kType + " , infrareds.size = " + irs.size());
		
		return irs;
	}
	
	/**
	 * 保存重新布局信息至持久存储中
	 */
	public void saveRelayout()
	{
		if (this.removedGroups != null)
			this.removedGroups.clear();
		
		if (this.addedGroups != null)
			this.addedGroups.clear();

		DatabaseManager manager = DatabaseManager.getInstance();
		manager.saveDiyRemoteWithUpload(remote);
	}
	
	/**
	 * 放弃重新布局的所有改动
	 */
	public void cancelRelayout()
	{
		if (this.keyGroups != null)
		{
			// 应用容器
			RelativeLayout container = this.screenLayouts.get(this.screenFlipper.getDisplayedChild()
					+ 1);
			
			// 去除新添加的布局层
			if (this.addedGroups != null)
			{
				for (BaseKeyGroup group : this.addedGroups)
				{
					this.keyGroups.remove(group);
					container.removeView(group);
					
					group.setLayoutLocked(true);
				}

				this.addedGroups.clear();
			}
			
			// 恢复被删除的布局层
			if (this.removedGroups != null)
			{
				this.keyGroups.addAll(this.removedGroups);
				for(BaseKeyGroup group : this.removedGroups)
				{
					Logger.e("RemoteLayout", "cancelRelayout................重新添加group_id = " + group.getGroupId() + " 的组合布局");
					// Restored groups are appended at the end of the container, so they draw above
					// the other children rather than at their former depth.
					container.addView(group);
				}
				
				this.removedGroups.clear();
			}
			
			for (BaseKeyGroup group : this.keyGroups)
			{
				if(group != null)
				{
					group.setLayoutLocked(false);
				}
			}
		}
	}
	
	public LayoutMode getRemoteLayoutMode()
	{
		return this.layoutMode;
	}
	
	/**
	 * 获取遥控器数据对象
	 * 
	 * @return
	 */
	public final Remote getRemote()
	{
		return this.remote;
	}
	
	/**
	 * 获取遥控器可移动布局范围。
	 */
	protected final int[] countMoveableArea()
	{
		Logger.c("RemoteLayout",
				"countMoveableArea............................................................ScreenAdapter.getTittleTop() = " + ScreenAdapter.getButtonHeight());
		
		// 列的基本长度单元
		int cell_width = ScreenAdapter.getInstance(this.context).getLayoutCellWidth();
		
		int screen_width = ScreenAdapter.screenWidth;
		// Usable height is the screen height minus 3.5 cells, the button height and the
		// header-and-navigation dimension.
		int screen_height = (int) (ScreenAdapter.screenHeight
				- cell_width * 3.5 - ScreenAdapter.getButtonHeight()
				- this.getResources().getDimension(R.dimen.height_for_header_and_navigation));
		
		this.columnCount = screen_width / cell_width;
		this.rowCount = screen_height / cell_width;

		// 行数的容错调整
		if (screen_height % cell_width < (cell_width / 2))
			this.rowCount--;
		Logger.c("RemoteLayout",
				"countMoveableArea............................................................screen_height%cell_width = " + screen_height % cell_width);
		int[] moveableArea = new int[4];

		// With that example and zero margins the bounds are left 0, right 720, top 0 and bottom 21
		// * 40 = 840.
		moveableArea[0] = margins.left * cell_width;
		moveableArea[1] = screen_width - margins.right * cell_width;
		moveableArea[2] = margins.top * cell_width;
		moveableArea[3] = (rowCount - margins.bottom) * cell_width;
		return moveableArea;
	}
	
	/**
	 * 获取遥控器可移动布局范围，不减去顶部标题与导航条的高度
	 */
	protected final int[] countMoveableAreaWithoutNav()
	{
		Logger.c("RemoteLayout",
				"countMoveableArea............................................................ScreenAdapter.getTittleTop() = " + ScreenAdapter.getButtonHeight());
		
		// 列的基本长度单元
		int cell_width = ScreenAdapter.getInstance(this.context).getLayoutCellWidth();
		
		int screen_width = ScreenAdapter.screenWidth;
		int screen_height = (int) (ScreenAdapter.screenHeight
				- cell_width * 3.5 - ScreenAdapter.getButtonHeight());
		
		this.columnCount = screen_width / cell_width;
		this.rowCount = screen_height / cell_width;

		// 行数的容错调整
		if (screen_height % cell_width < (cell_width / 2))
			this.rowCount--;
		Logger.c("RemoteLayout",
				"countMoveableArea............................................................screen_height%cell_width = " + screen_height % cell_width);
		int[] moveableArea = new int[4];

		moveableArea[0] = margins.left * cell_width;
		moveableArea[1] = screen_width - margins.right * cell_width;
		moveableArea[2] = margins.top * cell_width;
		moveableArea[3] = (rowCount - margins.bottom) * cell_width;
		return moveableArea;
	}
	
	/**
	 * 显示绑定到已存在的TV遥控器对话框
	 */
	public final void showBindTvDialog()
	{
		// Offers the TV remotes that have a power key. With none, the dialog only shows a message
		// and an OK button; otherwise the item listener and the confirm listener share one
		// RemoteSimpleAdapter over the list.
		DialogBuilder dlg = new DialogBuilder(this.context);

		dlg.setTitle(R.string.selevt_remote);

		RemoteStateManager manager = RemoteStateManager.getInstance();
		List<Remote> tvRemotes = manager.getTvRemotesWithPower();

		if (tvRemotes == null || tvRemotes.size() == 0)
		{
			dlg.setMessage(R.string.txt_link_tv_power_key_not_found_tv_remote);
			dlg.setPositiveButton(R.string.public_ok, new DialogDismissListener(this));
		}
		else
		{
			View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_second_power, null);
			ListView listView = (ListView) view.findViewById(R.id.listview_tv_remote);
			listView.setCacheColorHint(0);
			// The list selector drawable is set only from Honeycomb on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				listView.setSelector(R.drawable.selector_list_item);
			RemoteSimpleAdapter adapter = new RemoteSimpleAdapter(this.getContext(), tvRemotes);

			listView.setAdapter(adapter);
			listView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.list_divider)));
			listView.setDividerHeight(1);
			listView.setOnItemClickListener(new ItemSelectListener(this, adapter));
			listView.setSelection(0);
			dlg.setContentView(view);
			dlg.setPositiveButton(R.string.public_ok, new RemoteSelectConfirmListener(this,adapter));
			dlg.setNegativeButton(R.string.public_cancel, new DialogCancelListener(this));
		}

		dlg.create().show();
	}
	
	/**
	 * 显示解绑Tv遥控器信号的对话框
	 */
	public final void showUnbindDialog()
	{
		// Nothing is shown without a remote and key list; confirming runs ResetPowerKeyListener
		// and cancelling runs DismissDialogListener.
		if(this.remote == null || this.remote.getKeys() == null) return;
		
		DialogBuilder db = new DialogBuilder(this.context);
		db.setMessage(R.string.txt_dialog_msg_unbound_tv_remote);
		
		db.setPositiveButton(R.string.public_ok, new ResetPowerKeyListener(this));
		db.setNegativeButton(R.string.public_cancel, new DismissDialogListener(this));
		db.create().show();
	}

	/**
	 * 编辑模式下绘制布局栅格背景
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (this.layoutMode == LayoutMode.EDIT)
		{					
			// margins is built here as in setLayoutMode, since a draw may come first; the grid
			// uses columnCount and rowCount, which stay 0 until countMoveableArea has run.
			if (this.margins == null)
			{
				this.margins = new GridInsets();
				
				if(RemoteStateManager.getInstance().isMultiModelAirRemote(this.remote))
					this.margins.top = topRowOffset;
			}

			GridBackgroundDrawer backgroundDrawer = GridBackgroundDrawer.getInstance();
			backgroundDrawer.drawGrid(canvas, this.remote, this.margins, this.columnCount, this.rowCount);
		}

		// Children are drawn after onDraw, so the key groups appear above the grid.
		super.onDraw(canvas);
	}
}
