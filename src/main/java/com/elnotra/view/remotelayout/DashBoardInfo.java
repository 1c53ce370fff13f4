/*
 * Draws an air-state dial for one remote: the constructor inflates a layout, scales each of its
 * parts to a square frame of (cellCount - 5) layout cells, places itself on the screen grid and
 * paints the state read from RemoteStateManager. bindState turns an AirState into visibility, two
 * temperature digit images, a rotated ball and a mode icon. onAirStateChanged reruns bindState
 * each time a new state arrives through KeyPositionListener. Child views are looked up once in the
 * constructor and must exist before bindState runs, which is why the state is bound last.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

/***
 * 表盘显示
 */
public class DashBoardInfo extends RelativeLayout implements KeyPositionListener {

    /**
     * Kept so bindState can skip DeviceUtil.vibrate when it is null.
     */
    private Context context;

    /**
     * Last temperature accepted by bindState, from 16 to 30; it starts at 16 and stays unchanged
     * when a reported value falls outside that range.
     */
    private int temperature = 16;

    private RemoteStateManager remoteStateManager;

    private Remote remote;

    /**
     * Pixel size of one screen-grid cell and the number of cells across, both from ScreenAdapter;
     * every size here derives from (cellCount - 5) * layoutCellWidth.
     */
    private int layoutCellWidth;
    private int cellCount;

    /**
     * Base transform for the ball. It is never changed here, so each bindState call copies it and
     * rotates from scratch, which makes the angle absolute rather than adding to the previous one.
     */
    private Matrix rotationMatrix = new Matrix();

    private RelativeLayout rootView;

    private TextView tempNowView;//当前环境温度
    private ImageView backImage;
    private ImageView foreImage;
    private RelativeLayout statusLayout;
    private ImageView statusImage;//模式
    private ImageView numTensImage;//温度数字.十位
    private ImageView numUnitsImage;//温度数字.个位
    private ImageView unitImage;//度前景
    private TextView statusText;//模式说明
    private TextView infoText;//表盘信息
    private ImageView ballImage;//小球

    public DashBoardInfo(Context context, Remote remote) {
        super(context);
        this.context = context;
        this.remote = remote;
        remoteStateManager = RemoteStateManager.getInstance();
        // The state is read before any view exists but applied only at the end of the constructor,
        // once every field it touches has been looked up.
        AirState info = remoteStateManager.getAirState(remote);
        layoutCellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
        cellCount = ScreenAdapter.getInstance(context).getCellCount();
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_air_remote, null);
        tempNowView = (TextView) rootView.findViewById(R.id.textTempNow);
        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        foreImage = (ImageView) rootView.findViewById(R.id.img_fore);
        statusLayout = (RelativeLayout) rootView.findViewById(R.id.rl_status);
        statusImage = (ImageView) rootView.findViewById(R.id.air_status);
        numTensImage = (ImageView) rootView.findViewById(R.id.img_num1);
        numUnitsImage = (ImageView) rootView.findViewById(R.id.img_num2);
        unitImage = (ImageView) rootView.findViewById(R.id.img_du);
        // setBackground exists only from API 16, so older releases fall back to the deprecated
        // setBackgroundDrawable with the same drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            unitImage.setBackground(context.getResources().getDrawable(R.drawable.ac_du_info));
        } else {
            unitImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ac_du_info));
        }
        statusText = (TextView) rootView.findViewById(R.id.text_air_status);
        tempNowView.setVisibility(VISIBLE);
        infoText = (TextView) rootView.findViewById(R.id.text_dashboard_info);
        backImage.setImageDrawable(getResources().getDrawable(R.drawable.air_dash_arrow));
        ballImage = (ImageView) rootView.findViewById(R.id.air_ball);

        RelativeLayout.LayoutParams rl_backImageParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        RelativeLayout.LayoutParams rl_foreImageParams = (RelativeLayout.LayoutParams) foreImage.getLayoutParams();
        // Side of the square dial; child sizes below are fractions of it in 216ths. Example:
        // cellCount 12 and layoutCellWidth 60 give 7 * 60 = 420, so the foreground is 420 * 131 /
        // 216 = 254 px after integer division.
        int framesize = (cellCount - 5) * layoutCellWidth;
        rl_backImageParams.width = framesize;
        rl_backImageParams.height = framesize;
        backImage.setLayoutParams(rl_backImageParams);

        rl_foreImageParams.width = framesize * 131 / 216;
        rl_foreImageParams.height = framesize * 131 / 216;
        foreImage.setLayoutParams(rl_foreImageParams);

        RelativeLayout.LayoutParams rl_infoTextParams = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
        // Margins use floating divisors truncated to int: with framesize 420 the info text sits
        // 420 / 13 = 32 px down and (int) (420 / 1.7) = 247 px in.
        rl_infoTextParams.topMargin = framesize / 13;
        rl_infoTextParams.leftMargin = (int) (framesize / 1.7);
        infoText.setVisibility(VISIBLE);
        infoText.setLayoutParams(rl_infoTextParams);

        RelativeLayout.LayoutParams rl_statusTextParams = (RelativeLayout.LayoutParams) statusText.getLayoutParams();
        rl_statusTextParams.topMargin = (int) (framesize / 3.6);
        rl_statusTextParams.leftMargin = (int) (framesize / 3.1);
        statusText.setVisibility(VISIBLE);
        statusText.setLayoutParams(rl_statusTextParams);

        RelativeLayout.LayoutParams rl_statusLayoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        rl_statusLayoutParams.width = framesize * 65 / 216;
        rl_statusLayoutParams.height = framesize * 65 / 216;
        statusLayout.setLayoutParams(rl_statusLayoutParams);

        RelativeLayout.LayoutParams rl_statusImageParams = (RelativeLayout.LayoutParams) statusImage.getLayoutParams();
        rl_statusImageParams.width = framesize * 20 / 216;
        rl_statusImageParams.height = framesize * 20 / 216;
        statusImage.setLayoutParams(rl_statusImageParams);

        RelativeLayout.LayoutParams rl_numTensImageParams = (RelativeLayout.LayoutParams) numTensImage.getLayoutParams();
        rl_numTensImageParams.width = framesize * 30 / 216;
        rl_numTensImageParams.height = framesize * 30 / 216;
        rl_numTensImageParams.leftMargin = framesize * 5 / 216;
        numTensImage.setLayoutParams(rl_numTensImageParams);

        RelativeLayout.LayoutParams rl_numUnitsImageParams = (RelativeLayout.LayoutParams) numUnitsImage.getLayoutParams();
        rl_numUnitsImageParams.width = framesize * 30 / 216;
        rl_numUnitsImageParams.height = framesize * 30 / 216;
        // Negative left margins pull the units digit and the degree image back toward the tens
        // digit so the three read as one number. With framesize 420 this is -4200 / 216 = -19 px,
        // because Java int division truncates toward zero.
        rl_numUnitsImageParams.leftMargin = -framesize * 10 / 216;
        numUnitsImage.setLayoutParams(rl_numUnitsImageParams);

        RelativeLayout.LayoutParams rl_unitImageParams = (RelativeLayout.LayoutParams) unitImage.getLayoutParams();
        rl_unitImageParams.width = framesize * 20 / 216;
        rl_unitImageParams.height = framesize * 20 / 216;
        rl_unitImageParams.leftMargin = -framesize * 5 / 216;
        unitImage.setLayoutParams(rl_unitImageParams);

        RelativeLayout.LayoutParams rl_ballImageParams = (RelativeLayout.LayoutParams) ballImage.getLayoutParams();
        // The ball image covers the whole frame, so rotating it about the frame centre in
        // bindState turns the entire image around the dial's middle.
        rl_ballImageParams.width = framesize;
        rl_ballImageParams.height = framesize;
        ballImage.setLayoutParams(rl_ballImageParams);

        addView(rootView);
        // The view's own params replace WRAP_CONTENT with the frame size and place it 2.5 cells
        // from the left and 6 cells from the top; with 60 px cells that is 150 px and 360 px.
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl_params.leftMargin = (int) (2.5 * layoutCellWidth);
        rl_params.topMargin = (6 * layoutCellWidth);
        rl_params.width = (cellCount - 5) * layoutCellWidth;
        rl_params.height = (cellCount - 5) * layoutCellWidth;
        setLayoutParams(rl_params);


        bindState(info);

    }

    /**
     * Maps a single decimal digit to its image resource; any value outside 0 to 9 falls back to
     * the zero image instead of failing.
     */
    private static int getTempDrawable(int number) {
        int value = R.drawable.info_ac_0;
        switch (number) {
            case 0:
                value = R.drawable.info_ac_0;
                break;
            case 1:
                value = R.drawable.info_ac_1;
                break;
            case 2:
                value = R.drawable.info_ac_2;
                break;
            case 3:
                value = R.drawable.info_ac_3;
                break;
            case 4:
                value = R.drawable.info_ac_4;
                break;
            case 5:
                value = R.drawable.info_ac_5;
                break;
            case 6:
                value = R.drawable.info_ac_6;
                break;
            case 7:
                value = R.drawable.info_ac_7;
                break;
            case 8:
                value = R.drawable.info_ac_8;
                break;
            case 9:
                value = R.drawable.info_ac_9;
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Power off hides the foreground, ball, mode icon, digits and degree image but leaves the back
     * image and the texts showing. Any other power mode shows them again and updates temperature
     * and mode.
     */
    private void bindState(AirState airState) {
        if (airState.getPower() == PowerMode.POWER_OFF) {
            foreImage.setVisibility(View.GONE);
            ballImage.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            numTensImage.setVisibility(View.GONE);
            numUnitsImage.setVisibility(View.GONE);
            unitImage.setVisibility(View.GONE);
        } else {
            foreImage.setVisibility(View.VISIBLE);
            ballImage.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            numTensImage.setVisibility(View.VISIBLE);
            numUnitsImage.setVisibility(View.VISIBLE);
            unitImage.setVisibility(View.VISIBLE);
            int tem = airState.getTemp().getValue();
            Logger.debug("DashBoard", "tem is " + tem);
            // Only 16 to 30 is drawn. Outside that range the digits, ball and stored temperature
            // keep their previous values and no vibration happens, while the mode icon below still
            // updates.
            if (tem <= 30 && tem >= 16) {
                temperature = tem;
                int temdecade = tem / 10;
                int temunits = tem % 10;
                Matrix matrix = new Matrix();
                matrix.set(rotationMatrix);
                // The angle is 15 degrees per step from 17, taken about the frame centre: 16 gives
                // -15, 24 gives 105 and 30 gives 195, a sweep of 210 degrees.
                matrix.postRotate(
                        // 旋转的角度
                        15 * (temperature - 17),
                        // 旋转的中心点
                        (cellCount - 5) * layoutCellWidth / 2F, (cellCount - 5) * layoutCellWidth / 2F);
                ballImage.setImageMatrix(matrix);
                numTensImage.setImageResource(getTempDrawable(temdecade));
                numUnitsImage.setImageResource(getTempDrawable(temunits));
                // A vibration fires on every accepted temperature, even when it equals the
                // previous one.
                if (context != null) {
                    DeviceUtil.vibrate(context);
                }

            }
            // Modes without a case leave the icon as it was, and a null mode would throw at the
            // enum switch.
            FanMode mode = airState.getMode();
            switch (mode) {
                case HOT:
                    statusImage.setImageResource(R.drawable.infohot);
                    break;
                case COOL:
                    statusImage.setImageResource(R.drawable.infocold);
                    break;
                case AUTO:
                    statusImage.setImageResource(R.drawable.infoauto);
                    break;
                case WIND:
                    statusImage.setImageResource(R.drawable.infowind);
                    break;
                case DRY:
                    statusImage.setImageResource(R.drawable.infodry);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each change is rebound in full, so a power-off state hides the dial parts even if the
     * previous call showed them.
     */
    @Override
    public final void onAirStateChanged(AirState airState) {
        bindState(airState);
    }

}
