/*
 * Maps integer codes to skin styles and back through getCode.
 */
package com.ixtetro.icontrol.entity.remote;

public enum SkinStyle {
	white(0),
	black(1),
	ocean(2),//海洋
	sky(3);//天空
	
    private final int code;

    SkinStyle(int code) {
        this.code = code;
    }

    public static SkinStyle fromCode(int code) {
    	SkinStyle style;
        switch(code){
            case 0:   style = white; break;
            case 1:  style = black; break;
            case 2:  style = ocean; break;
            case 3:  style = sky; break;
            
            // Any other code, such as -1 or 4, yields white, whose code is 0.
            default:  style = white; break;
        }

        return style;
    }

    public final int getCode() {
		return code;
	}
}
