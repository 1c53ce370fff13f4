/*
 * Shows the result of receiving an infrared code: an image for the signal quality, the protocol
 * name when the local infrared database recognises the data, and a test image whose click sends
 * the received data through a SendIrListener. The constructor only inflates and attaches the
 * layout; showReceived fills it for each code.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.util.Logger;

public class RecInfrareds_ReceivedView extends RelativeLayout {
    /**
     * 应用Application对象的引用
     */
    private IControlApplication app;

    /**
     * 上下文对象，通常为使用该View的Activity
     */
    Context context;

    /**
     * 用来显示所接到的红外信号质量的显示图片
     */

    private ImageView statusImage;

    /**
     * 用来放置一个文本的控件
     */
    private TextView titleText;

    /**
     * 图片控件，用来显示测试按钮的图片，点击后可以通过接收到的红外数据进行发射并且测试
     */
    private ImageView testImage;


    private TextView protocolText;
    /**
     * 设备的类型，用来查询红外协议名称
     */
    private MachineType machineType;

    /**
     * machineType must not be null, since showReceived reads its code. The application object must
     * be an IControlApplication for the cast to succeed.
     */
    public RecInfrareds_ReceivedView(Context context, MachineType machineType) {
        super(context);
        this.context = context;


        this.machineType = machineType;

        app = (IControlApplication) this.context.getApplicationContext();

        LayoutInflater inflaterr = LayoutInflater.from(context);

        RelativeLayout rl_received = (RelativeLayout) inflaterr.inflate(R.layout.diy_rec_infrareds_received,
                null);
        statusImage = rl_received.findViewById(R.id.imgview_rec_infrared_received);

        titleText = rl_received.findViewById(R.id.txtView_rec_infrareds_received);

        testImage = rl_received.findViewById(R.id.imgbtn_test_rec);

        protocolText = rl_received.findViewById(R.id.txtview_rec_infrared_protocol);
        this.addView(rl_received);

    }

    public final void showReceived(IControlIRData irData) {
        Logger.debug("RecInfrareds_ReceivedView", "refrashReceived.............irData=" + irData);
        // If the code or its raw data is missing, the previous image, protocol text and click
        // listener stay as they are.
        if (irData == null || irData.getData() == null) {
            return;
        }
        // 根据信号质量显示不同的图片
        switch (irData.getSignalQuality()) {
            // Quality 0 shows the ok image, 1 the warning image and 2 the error image. Any other
            // value, such as 3 or -1, shows the default image.
            case 0:
                this.statusImage.setImageResource(R.drawable.img_show_received_infrared_ok);
                break;
            case 1:
                this.statusImage.setImageResource(R.drawable.img_show_received_infrared_warning);
                break;
            case 2:
                this.statusImage.setImageResource(R.drawable.img_show_received_infrared_error);
                break;
            default:
                this.statusImage.setImageResource(R.drawable.img_show_received_infrared_default);
                break;
        }

        // The lookup uses the raw data and the machine type code. A null or empty name hides the
        // protocol line with GONE, so it takes no space; otherwise the line shows the prefix
        // string followed by the name.
        String ir_protocol = RemoteUtils.getLocalIrDb(context).getIRPName(irData.getData(), machineType.getCode());
        if (ir_protocol != null && !ir_protocol.equals("")) {
            protocolText.setText(context.getString(R.string.txt_infrared_protocol) + ir_protocol);
            protocolText.setVisibility(View.VISIBLE);
        } else {
            protocolText.setVisibility(View.GONE);
        }
        // Each call replaces the listener, so the test sends the most recently shown code.
        this.testImage.setOnClickListener(new SendIrListener(this, irData));

    }
}
