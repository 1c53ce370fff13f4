/*
 * Lists appliance categories with integer codes and converts between the two. fromCode is total:
 * codes without a case fall back to other. listAll builds a fresh list of the selectable
 * categories on each call.
 */
package com.ixtetro.icontrol.entity.remote;

import java.util.ArrayList;
import java.util.List;

//机器类型 例如tv   DVD  空调等其他类型
public enum MachineType {
    tv(1),//电视机
    air_conditioner(2),//空调
    fan(3),//电扇
    projector(4),//投影仪
    STB(5),//机顶盒
    DVx_VCx_CD_AV(6),//DV、VCD、CD、AV 等，若品牌不确定，可以统称此类
    camera(7),//相机
    ir_switch(8),//红外线转换器

    amplifier(9),//电子放大器类型

    IPTV(10),//IPTV类型

    OttBox(11),//OttBox

    /**
     * other keeps code -1, but fromCode reaches it only through the default branch, so -1 and any
     * unmapped code such as 42 both give other.
     */
    other(-1),

    /**
     * ALL is returned by fromCode(-1000) but is left out of listAll.
     */
    ALL(-1000);//全部类型

    private final int code;

    MachineType(int code) {
        this.code = code;
    }

    public static MachineType fromCode(int code) {
        MachineType type;
        switch(code){
            case 1: type = MachineType.tv;	break;
            case 2: type = MachineType.air_conditioner;	break;
            case 3: type = MachineType.fan;	break;
            case 4: type = MachineType.projector;	break;
            case 5: type = MachineType.STB;	break;
            case 6: type = MachineType.DVx_VCx_CD_AV;	break;
            case 7: type = MachineType.camera;	break;
            case 8: type = MachineType.ir_switch;	break;

            case 9: type = MachineType.amplifier;   break;
            case 10: type = MachineType.IPTV;   break;

            case 11: type = MachineType.OttBox;   break;

            case -1000: type = MachineType.ALL;  break;
            default:	type = MachineType.other;	break;
        }
        return type;
    }

    /**
     * Returns a new mutable list on each call with twelve of the thirteen constants, all but ALL,
     * in a fixed order that differs from code order; callers may change it without affecting later
     * calls.
     */
    public static List<MachineType> listAll() {

        List<MachineType> types = new ArrayList<MachineType>();

        types.add(tv);
        types.add(air_conditioner);
        types.add(STB);
        types.add(IPTV);
        types.add(OttBox);
        types.add(DVx_VCx_CD_AV);
        types.add(amplifier);
        types.add(projector);
        types.add(fan);
        types.add(camera);
        types.add(ir_switch);
        types.add(other);

        return types;
    }

    public final int getCode() {
        return code;
    }

}
