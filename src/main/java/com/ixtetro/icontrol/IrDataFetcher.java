/*
 * Reads one infrared response from the device and reports the outcome to the activity's diyHandler
 * as one message, whose what code gives the result. A device status of -1 sends -10 and a status
 * of 0 sends -8. No response cancels the DIY session and sends -9. Invalid quality or empty data
 * sends 6512, but only while matching. Otherwise the response is stored in activity.irData and 0
 * is sent.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.IControlIRData;

/**
 * 后台获取红外数据的任务
 */
final class IrDataFetcher implements Runnable {

    final AutoMatchRemoteActivity activity;

    IrDataFetcher( AutoMatchRemoteActivity act )
    {
        activity = act;
    }

    @Override
    public void run()
    {
        boolean gotIR = false; // 是否得到了红外信号

        // One message is obtained up front, and each path sends it at most once. The quality and
        // empty-data paths send nothing when matching is false.
        Message msg = activity.diyHandler.obtainMessage();

        int diyStat = DeviceManager.getInstance().checkDevice( DeviceScope.diy );
        if ( diyStat == -1 ) // 无设备
        {
            msg.what = -10;
            activity.diyHandler.sendMessage( msg );
            return ;
        } else if ( diyStat == 0 ) { // 版本不兼容
            msg.what = -8;
            activity.diyHandler.sendMessage( msg );
            return ;
        }

        IControlIRData irData = DeviceHolder.getInstance().findResponse( 0L, 0 );

        if ( irData == null ) // 无红外信号
        {
            msg.what = -9;
            // The session is cancelled and a 20 ms pause passes before -9 is sent. An interrupted
            // sleep only prints the trace, and the message still goes out.
            AutoMatchRemoteActivity.cancelDiy( activity );

            try
            {
                Thread.sleep( 20 );
            } catch ( InterruptedException e )
            {
                e.printStackTrace();
            }

            activity.diyHandler.sendMessage( msg );
            return ;
        }

        // 信号质量无效
        if ( irData.getSignalQuality() == -1 || irData.getSignalQuality() == -2 )
        {
            // 只有处在匹配状态下才通知处理器
            if ( activity.matching )
            {
                msg.what = 6512;
                activity.diyHandler.sendMessage( msg );
            }
        }
        else
        {
            if ( irData.getData() == null || irData.getData().length == 0 )
            { // 没有数据，匹配状态下通知处理器
                if ( activity.matching )
                {
                    msg.what = 6512;
                    activity.diyHandler.sendMessage( msg );
                }
            }
            else
            { // 有信号，通过消息进行处理
                gotIR = irData.getData().length > 0 ; // 确实得到信号了
                if ( gotIR ) {
                    // irData is stored before the 0 message is sent, so it is already set when the
                    // handler receives that message.
                    activity.irData = irData;
                    msg.what = 0;
                    activity.diyHandler.sendMessage( msg );
                }
            }
        }
    }

}
