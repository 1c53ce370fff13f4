/*
 * Utility methods for turning raw resources, byte arrays and existing bitmaps into new bitmaps,
 * and bitmaps back into PNG bytes. getCachedBitmap and decodeSampledResource both decode through
 * decodeRawResource, which closes the resource stream itself. brighten, scaleBitmap and
 * addMarkText each take a bitmap and return a result bitmap. brighten and addMarkText always work
 * on a mutable ARGB_8888 copy; scaleBitmap returns the input itself when the scale is 1. The
 * LruMap cache is static and shared by every caller in the process, keyed by resource id.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper {
	
	/**
	 * Text colour for the sky and white skins; the other skins start from lightColor.
	 */
	private static int darkColor = Color.parseColor("#555555");

	private static int lightColor = Color.parseColor("#B4B4B4");
	
	/**
	 * Keyed by resource id only, so two calls for the same id share one Bitmap even if they come
	 * from different contexts.
	 */
	private static LruMap<Integer, Bitmap> bitmapCache = new LruMap<Integer, Bitmap>();
	
	public static Bitmap getCachedBitmap(int resId, Context context){
		
		// On a miss the resource is decoded and stored, so later calls for the same id return the
		// same Bitmap instance.
		Bitmap bm = bitmapCache.get(resId);
		
		if(bm == null){

	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // RGB_565 uses 2 bytes per pixel and drops alpha, so cached images lose any
	        // transparency.
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        options.inPurgeable = true;
	        options.inInputShareable = true;
		
			bm = decodeRawResource(context.getResources(), resId, options);
	        // The decode result is stored as returned; a failed decode stores null, and the next
	        // lookup then misses and decodes again.
	        bitmapCache.put(resId, bm);
		}
		
		return bm;
	}

	/** Decodes a raw resource with the given options and closes its stream. */
	public static Bitmap decodeRawResource(Resources res, int resId, BitmapFactory.Options options) {
		InputStream is = res.openRawResource(resId);
		try {
			// The finally block closes the stream whether decoding returns normally or throws.
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap decodeSampledResource(int res_id, Context context, int target_width, int target_height){
		// 首先解码图像边界而不是图像本身  	
		final BitmapFactory.Options options = new BitmapFactory.Options();  
		// With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and does
		// not allocate pixels.
		options.inJustDecodeBounds = true;  	
		BitmapFactory.decodeResource(context.getResources(), res_id, options);  	

		// 计算inSampleSize 	
		int width_sample = Math.round((float) options.outWidth / target_width);  
		int height_sample = Math.round((float) options.outHeight / target_height);  
		// The smaller of the two ratios is used, so the decoded image stays at least as large as
		// the target on one axis. For example, a 400x300 image with a 100x100 target gives 4 and
		// 3, so the sample is 3.
		int sample = width_sample < height_sample	? width_sample	: height_sample;  

	    final BitmapFactory.Options decode_options = new BitmapFactory.Options();
		decode_options.inPreferredConfig = Bitmap.Config.RGB_565;
		decode_options.inPurgeable = true;
		decode_options.inInputShareable = true;
	    // A source smaller than the target rounds down to 0 (for example 40/100 gives round(0.4) =
	    // 0), so the sample is clamped to at least 1.
	    decode_options.inSampleSize = sample <= 0 ? 1 : sample;  	
	    return decodeRawResource(context.getResources(), res_id, decode_options);
	}

	
	public static Bitmap brighten(Bitmap bit_map){
		
		// The copy is drawn onto itself through the filter, so the input bitmap is left unchanged.
		Bitmap newmap = bit_map.copy(Bitmap.Config.ARGB_8888, true); 
    	Canvas canvas = new Canvas(newmap);       
    	Paint paint = new Paint();       
    	paint.setAntiAlias(true);       
    	ColorMatrix cm = new ColorMatrix();       
    	cm.reset();       
    	// Red, green and blue are multiplied by 1.5 and alpha is kept; channel values clamp at
    	// 255, so bright areas go white.
    	cm.setScale(1.5f, 1.5f, 1.5f, 1);
    	ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
    	paint.setColorFilter(cmcf);       
    	canvas.drawBitmap(newmap, 0, 0, paint);       
    	canvas.save(Canvas.ALL_SAVE_FLAG);       
    	canvas.restore();
    	
    	return newmap;
	}
	
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale){

        Logger.e("BitmapHelper", "bitmap = " + bitmap + ",scale = " + scale);
        
        Bitmap new_bitmap = bitmap;
        
        // With a scale of exactly 1 the input object itself is returned, so callers cannot assume
        // they got a new bitmap.
        if(scale != 1){
        	Matrix scale_matrix = new Matrix(); 
            scale_matrix.setScale(scale,scale);  

            Logger.e("BitmapHelper", "缩放比例：scale=" + scale);
    		
            // The final true turns on bilinear filtering while resampling.
            new_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scale_matrix, true); 
        }
        
        return new_bitmap;
    }
 
	public static Bitmap addMarkText(Bitmap bitmap, String mark_str, SkinStyle skin_style, KeyType key_type){
		
		// The text is drawn onto this mutable copy; when mark_str is null the copy is returned
		// without any text.
		Bitmap bit = bitmap.copy(Bitmap.Config.ARGB_8888, true);  
        
		if(mark_str != null){

        	int str_length = MiscUtils.countWidth(mark_str);
        	
        	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	// The colour is set in two steps: first by skin, then overridden to black for the
        	// ocean skin, or for any oval key type under other skins.
        	if(skin_style == SkinStyle.sky || skin_style == SkinStyle.white){
        		paint.setColor(darkColor);
        	}else{
        		paint.setColor(lightColor);
        	}
        	
    		if(skin_style == SkinStyle.ocean){
        		paint.setColor(Color.BLACK);
        	}else{
        		if(key_type == KeyType.base_oval_red 
        				|| key_type == KeyType.base_oval_orange
        				|| key_type == KeyType.base_oval_yellow
        				|| key_type == KeyType.base_oval_green
        				|| key_type == KeyType.base_oval_blue
        				|| key_type == KeyType.base_oval_cyan
        				|| key_type == KeyType.base_oval_purple){
            		paint.setColor(Color.BLACK);
        		}
        	}
    		
    		int frac_y;
    		int size_frac;
    		float skip_len;
    		// Memory keys use fixed values. For other keys frac_y comes from the text width: 25
    		// gives 25/10-1 = 1, which is below 3 and so becomes 4; 45 gives 3 and stays 3; 60
    		// gives 5.
    		if(key_type == KeyType.memorykey){
    			size_frac = 4;
    			skip_len = 45;
    			frac_y = 5;
    		}else{
    			size_frac = 3;
    			skip_len = 40;
    			frac_y = str_length/10 - 1;
    			if(frac_y < 3){
    				frac_y = 4;
    			}
    		}
    		
    		int text_x = bit.getWidth();
    		int text_y = bit.getHeight();
        	
    		float mark_size;
    		// The baseline starts just above the vertical centre; for a height of 100 it is about
    		// 48.78.
    		float off_y = text_y*1.0f/2.05f;
    		
    		Logger.d("BitmapHelper", "defaultSizeLength=" + skip_len + ",heightRepaired=" + frac_y + ",sizeDivider=" + size_frac);

    		if(str_length >= skip_len){
    			// Text at or above skip_len gets a smaller size as it grows longer. For example, a
    			// width of 100 with str_length 48 gives 1000/40 = 25, and the baseline moves up by
    			// 25/8.
    			mark_size = text_x * 10.0f/ (str_length - 8);
    			off_y -= mark_size/8;
    			
    			Logger.i("BitmapHelper", "根据长度适配字体大小:" + "mark_size=" + mark_size);
    		}else{
        		// Shorter text gets a fixed size, for example 100/3 ≈ 33.3 for a 100-pixel-wide
        		// key.
        		mark_size = text_x*1.0f/size_frac;
        		Logger.v("BitmapHelper", "固定字体大小:" + "mark_size=" + mark_size);
    		}    		
    		
    		// This pushes the baseline down by a fraction of itself: 48.78 with frac_y 4 becomes
    		// about 60.98.
    		off_y += off_y/frac_y;
    		paint.setTextSize(mark_size);  
    		paint.setTextAlign(Paint.Align.CENTER);
        	
        	if(mark_str != null){
        		Logger.i("BitmapHelper", "mark_str = " + mark_str);
        		Canvas canvas = new Canvas(bit); 
                canvas.drawBitmap(bitmap, 0 ,0, null); 
                // With Align.CENTER, the x value is the horizontal centre of the text rather than
                // its left edge.
                canvas.drawText(mark_str, text_x*1.0f/2, off_y, paint);
                canvas.save(Canvas.FULL_COLOR_LAYER_SAVE_FLAG);  
                canvas.restore();  
        	}
		}
		return bit;
	}
    

    
    /**
     * 把byte格式的图片转换成Bitmap格式。
     */
    public static Bitmap decodeBytes(byte[] imgData){
        
        // Returns null for null input, and also when BitmapFactory cannot decode the bytes.
        Bitmap bm = null;
        if(imgData != null){

        	bm = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
    
            Logger.d("BitmapHelper", "decodeImg..............imgData.length = " + imgData.length + ",bm = " + bm);
        }
        
        return bm;
    }
    
    public static byte[] toPngBytes(Bitmap bitmap){
    	
    	final ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The quality value has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		
		try {
			os.flush();
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reading the bytes after close works because closing a ByteArrayOutputStream has no
		// effect on its buffer.
		return os.toByteArray();
    }
}
