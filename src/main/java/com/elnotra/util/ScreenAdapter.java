/*
 * Holds screen geometry for key layouts and related helpers. setScreenSize stores the screen size
 * in static fields and derives the cell width and button height from the resource-defined cell
 * count. getBaseCellSize, getScaleRatio, getScaleFactor and the resolution methods read those
 * static fields, so they only give meaningful results after setScreenSize has run. The resolution
 * methods build "S" or "H" tags, chosen by hasWideLayout, and compare aspect-ratio buckets. The
 * rotation methods read and write the system auto-rotate setting.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

public final class ScreenAdapter {
	
	private static String TAG = "ScreenAdapter";
	
	/**
	 * Created lazily on first getInstance, which keeps the context from that first call.
	 */
	private static ScreenAdapter instance;

	/**
	 * Zero until setScreenSize runs.
	 */
	public static int screenWidth; 
	public static int screenHeight;
	public static int buttonHeight;
	public static int constantButtonHeight;
	
	private Context context;

	/**
	 * Divisor that turns the base cell size into a scale ratio.
	 */
	private static int referenceHeight = 180;
	
	private float scaleFactor;

	private float densityScale;
	
	private int cellCount = 24;
	
	private int layoutCellWidth;

	private boolean initialized;
	
	private ScreenAdapter(Context context){
		this.context = context;
		
		// The resource value replaces the default of 24, and hasWideLayout compares against 24.
		cellCount = context.getResources().getInteger(R.integer.count_for_key_layout_cell);
	}
	
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        int px = (int) (dp * displaymetrics.density + 0.5f);  
        return px;  
    }
	
	public static ScreenAdapter getInstance(Context context){
		
		if(instance == null){
			// Any context passed on a later call is ignored.
			instance = new ScreenAdapter(context);
		}
		
		return instance;
	}
	
	public static void setButtonHeight(int height) {
		ScreenAdapter.buttonHeight = height;
	}
	
	public static float getScaleRatio(){
		// For 720x1280, the cell size 120 divided by 180 gives about 0.667.
		return getBaseCellSize() * 1.0f / referenceHeight;
    }
	
	public static int getButtonHeight() {
		return buttonHeight;
	}

	public static int getBaseCellSize(){
		
    	// Generic formula for sizes not in the table. The integer division happens first, so
    	// 1080x1920 gives 1080/24 = 45, times 4 = 180. The listed sizes below override it in
    	// either orientation.
    	int base_cell_size = Math.min(ScreenAdapter.screenWidth, ScreenAdapter.screenHeight)/24 * 4;
    	
    	if((ScreenAdapter.screenWidth == 240 && ScreenAdapter.screenHeight == 320)
    	|| (ScreenAdapter.screenWidth == 320 && ScreenAdapter.screenHeight == 240)){
    		base_cell_size = 40;
    		
    	}else if((ScreenAdapter.screenWidth == 320 && ScreenAdapter.screenHeight == 480)
    		|| (ScreenAdapter.screenWidth == 480 && ScreenAdapter.screenHeight == 320)){
    		base_cell_size = 52;
    		
    	}else if((ScreenAdapter.screenWidth == 480 && ScreenAdapter.screenHeight == 800)
    	|| (ScreenAdapter.screenWidth == 480 && ScreenAdapter.screenHeight == 640)
    	|| (ScreenAdapter.screenWidth == 480 && ScreenAdapter.screenHeight == 854)
    	|| (ScreenAdapter.screenWidth == 800 && ScreenAdapter.screenHeight == 480)
    	|| (ScreenAdapter.screenWidth == 640 && ScreenAdapter.screenHeight == 480)
    	|| (ScreenAdapter.screenWidth == 854 && ScreenAdapter.screenHeight == 480)){
    		base_cell_size = 80;
    		
    	}else if((ScreenAdapter.screenWidth == 540 && ScreenAdapter.screenHeight == 960)
        		|| (ScreenAdapter.screenWidth == 960 && ScreenAdapter.screenHeight == 540)){
    		base_cell_size = 88;

    	}else if((ScreenAdapter.screenWidth == 640 && ScreenAdapter.screenHeight == 960)
         	|| (ScreenAdapter.screenWidth == 960 && ScreenAdapter.screenHeight == 640)){
    		base_cell_size = 104;
    		
    	}else if((ScreenAdapter.screenWidth == 720 && ScreenAdapter.screenHeight == 1280)
    		|| (ScreenAdapter.screenWidth == 1280 && ScreenAdapter.screenHeight == 720)){
    		base_cell_size = 120;

    	}else if((ScreenAdapter.screenWidth == 800 && ScreenAdapter.screenHeight == 1280)
    		|| (ScreenAdapter.screenWidth == 1280 && ScreenAdapter.screenHeight == 800)){
    		base_cell_size = 132;

    	}else if((ScreenAdapter.screenWidth == 768 && ScreenAdapter.screenHeight == 1024)
    		|| (ScreenAdapter.screenWidth == 1024 && ScreenAdapter.screenHeight == 768)
    		|| (ScreenAdapter.screenWidth == 768 && ScreenAdapter.screenHeight == 1280)
    		|| (ScreenAdapter.screenWidth == 1280 && ScreenAdapter.screenHeight == 768)){
    		base_cell_size = 128;

    	}
    	
    	return base_cell_size;
	}
	
	private void disableAutoRotate(){
		
		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
	}

	public final float getScaleFactor(){

		if(scaleFactor == 0){
			// Computed once from the screen size at the first call and kept afterwards, so a later
			// setScreenSize does not change it. If the size is still zero, the result is 0 and is
			// computed again on the next call. For 720x1280: 120 * 0.7 / 180 ≈ 0.467.
			scaleFactor = getBaseCellSize() * 0.7f/referenceHeight;
		}
		
		return scaleFactor;
	}

	public final void setScreenSize(int width, int height){
        
        ScreenAdapter.screenWidth = width; 
        ScreenAdapter.screenHeight = height;
        
        // Uses the shorter side, so the value does not depend on orientation. For example, 720
        // with 24 cells gives 30, and constantButtonHeight becomes 30*5/2 = 75.
        layoutCellWidth = Math.min(ScreenAdapter.screenWidth, ScreenAdapter.screenHeight)/cellCount;
        constantButtonHeight = layoutCellWidth * 5/2;
       
        Logger.w(TAG, "setScreenScale...layoutCellWidth=" + layoutCellWidth +",CONSTANT_BUTTON_HEIGHT=" + constantButtonHeight);
        
        //屏幕密度
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        float density = displaymetrics.density;
        
        // Any density of 1.5 or more is treated as 2.0; lower densities are kept as they are.
        if(density >= 1.5f){
        	densityScale = 2.0f;
        }else{
        	densityScale = density;
        }
        
        initialized = true;
	}

    /**
     * Takes a tag such as "S720x1280" or "720x1280"; a missing S or H prefix becomes S. The tag
     * matches when its layout letter equals the local one and its aspect ratio falls in the same
     * bucket code as the screen's.
     */
    public final boolean isLocalResolution(String remote_resolution) {
    	
    	Logger.v(TAG, "isLocalResolution........分辨率是否与本机匹配..........resolution = " + remote_resolution);
    	
    	boolean is_match = false;
    	
    	// This check also accepts "X" and "*" as separators, but the split below only uses
    	// lowercase x, so those forms end up returning false.
    	if(remote_resolution == null || remote_resolution.equals("") || !(remote_resolution.contains("x") || remote_resolution.contains("X") || remote_resolution.contains("*"))){
    		
    		Logger.w(TAG, "isLocalResolution........分辨率是否与本机匹配..........resolution 不合法");
    		return false;
    	}
    	
    	if(!remote_resolution.startsWith("S") && !remote_resolution.startsWith("H")){
    		remote_resolution = "S" + remote_resolution;
    	}
    	
        String local_resolution = getLocalResolution();
    	
    	Logger.e(TAG, "isLocalResolution........分辨率是否与本机匹配..........local_resolution = " + local_resolution);
    	
    	String local_layout = local_resolution.substring(0, 1);
    	String remote_layout = remote_resolution.substring(0, 1);
    	
    	if(local_layout.equals(remote_layout)){
    	
    		remote_resolution = remote_resolution.substring(1);
        	Logger.e(TAG, "isLocalResolution........分辨率是否与本机匹配.....去除“S,H”开头.....resolution = " + remote_resolution);
        	
        	if(remote_resolution == null || remote_resolution.equals("")){
        		return is_match;
        	}
        	
        	String[] resolutions = remote_resolution.split("x");
        	if(resolutions.length == 2){
	        	
	        	int remote_width;
	        	int remote_height;
	        	
	        	try{
		        	
		        	remote_width = Integer.parseInt(resolutions[0]);
		        	// The height is the text after the width and its separator, so any extra
		        	// characters make parseInt throw, and the method then returns false.
		        	remote_height = Integer.parseInt(remote_resolution.substring(resolutions[0].length() + 1));
		        	
	        	}catch(Exception e){
	        		e.printStackTrace();
	        		return is_match;
	        	}
	        	
	        	float resolution_scale = Math.min(remote_width, remote_height)*1.0f/Math.max(remote_width, remote_height);
	        	// Remote default 11 against local default 0 means a ratio outside every bucket
	        	// only matches through the closeness test below. Example: 1080x1920 gives 0.5625,
	        	// which is code 111, and matches a 720x1280 screen.
	        	int res_type = 11;
	        	
	        	if(resolution_scale > 0.562 && resolution_scale <= 0.563){// 9 : 16 
	        		res_type = 111;
	        		
	        	}else if(resolution_scale > 0.585 && resolution_scale <= 0.586){
	        		res_type = 222;
	        		
	        	}else if(resolution_scale > 0.595 && resolution_scale <= 0.605){ // 3 : 5
	        		res_type = 333;
	        		
	        	}else if(resolution_scale > 0.62 && resolution_scale <= 0.63){ // 5 : 8
	        		res_type = 444;
	        		
	        	}else if(resolution_scale > 0.66 && resolution_scale <= 0.67){ // 2 : 3
	        		res_type = 555;
	        		
	        	}else if(resolution_scale > 0.745 && resolution_scale <= 0.755){ // 3 : 4
	        		res_type = 666;
	        		
	        	}
	        	
	        	float local_resolution_scale = Math.min(screenWidth, screenHeight) * 1.0f / Math.max(
	        			screenWidth, screenHeight);
	        	int res_type_local = 0;
	        	
	        	if(local_resolution_scale > 0.562 && local_resolution_scale <= 0.563){// 9 : 16 
	        		res_type_local = 111;
	        		
	        	}else if(local_resolution_scale > 0.585 && local_resolution_scale <= 0.586){
	        		res_type_local = 222;
	        		
	        	}else if(local_resolution_scale > 0.595 && local_resolution_scale <= 0.605){ // 3 : 5
	        		res_type_local = 333;
	        		
	        	}else if(local_resolution_scale > 0.62 && local_resolution_scale <= 0.63){ // 5 : 8
	        		res_type_local = 444;
	        		
	        	}else if(local_resolution_scale > 0.66 && local_resolution_scale <= 0.67){ // 2 : 3
	        		res_type_local = 555;
	        		
	        	}else if(local_resolution_scale > 0.745 && local_resolution_scale <= 0.755){ // 3 : 4
	        		res_type_local = 666;
	        		
	        	}else if(resolution_scale > local_resolution_scale - 0.005 && resolution_scale < local_resolution_scale + 0.005){
	        		res_type_local = 11;
	        	}
	        	
	        	Logger.e(TAG, "is_local_resolution..........res_type = " + res_type + ",res_type_local = " + res_type_local);
	        	
	        	if(res_type == res_type_local){
	        		is_match = true;
	        	}
        	}
    	}
    	
    	return is_match;
	}
    
    public final void updateAutoRotate(int orientation){
 	   
    	int sys_auto_rotate = 0;
        
       try {
    		// If the setting is missing, the value stays 0 and is treated as auto-rotate off.
    		sys_auto_rotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e1) {
			e1.printStackTrace();
		}
    	
    	// A reverse orientation turns system auto-rotate on if it is off. Normal landscape turns
    	// it off if it is on. Any other orientation leaves the setting alone. Writing this setting
    	// needs the WRITE_SETTINGS permission.
    	if(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
    		
    		if(sys_auto_rotate == 0){
        		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    		}

    	}else{
     		
     		if(sys_auto_rotate == 1 && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
     			disableAutoRotate();
     		}
    	}
    }
    
	// 是否为宽屏
	public final boolean hasWideLayout(){

    	// True only when the resource cell count is above the default of 24.
    	if(cellCount > 24){	
    		return true;
    	}else{	
    		return false;
    	}
    }
	
	// 依据原始分辨率获取分辨率比例等级
    public final String getResolutionLevel() {

    	int local_width = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
    	int local_height = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
    	
    	Logger.e(TAG, "获取分辨率比例等级 ：原始分辨率-> " + local_width + "X" + local_height);
    	
    	String resolution_str;
    	
    	if(hasWideLayout()){	
    		resolution_str = "H";
    	}else{	
    		resolution_str = "S";
    	}

    	// Short side divided by long side. For example, 720x1280 gives 0.5625, which becomes
    	// "S16:9" or "H16:9"; 1200x1920 gives 0.625, which becomes "3:2". With no screen size set
    	// the ratio is NaN and falls through to "4:3".
    	float resolution_scale = local_width*1.0f/local_height;
    	
    	if(resolution_scale > 0 && resolution_scale <= 0.57){
    		resolution_str = resolution_str + "16:9";
    		
    	}else if(resolution_scale > 0.57 && resolution_scale <= 0.609){
    		resolution_str = resolution_str + "5:3";
    		
    	}else if(resolution_scale > 0.609 && resolution_scale <= 0.67){
    		resolution_str = resolution_str + "3:2";
    		
    	}else{
    		resolution_str = resolution_str + "4:3";
    	}
    	
    	Logger.v(TAG, "获取分辨率比例等级 ：划分分辨率系-> " + resolution_str);
    	
    	return resolution_str;
    }
    
	public final String getLocalResolution() {

		int local_width = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
		int local_height = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;

		String resolution;

		if (hasWideLayout()) {
			// The short side always comes first, for example "S720x1280", which is the form
			// isLocalResolution compares against.
			resolution = "H" + local_width + "x" + local_height;
		} else {
			resolution = "S" + local_width + "x" + local_height;
		}

		Logger.v(TAG, "getLocalResolution........获取本地分辨率标记..........resolution = " + resolution);

		return resolution;
	}
	
	// 单个按钮尺寸
    public final int getLayoutCellWidth(){
    	Logger.v(TAG, "getLayoutCellWidth.............cellWidth = " + layoutCellWidth);
    	return layoutCellWidth;
    }
    
    public final void applyStartupRotation(){
 	   
    	VariableManager.getInstance();
    	// When the preference is false or absent, auto-rotate is switched off at startup; when it
    	// is true, the setting is left as it is.
    	if(!PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_sys_rotate_before_startup", false)){
    		disableAutoRotate();
    	}
   }
    
    public final int getCellCount() {
		return cellCount;
	}
}
