// Stand-in for the car's air conditioner (a device the voice assistant's AirControlListener acts on):
// it keeps the state it is told and answers the manager's questions from it.
package car;

import com.letv.voicehelp.manger.air.LeVoiceAirControlManager;

public class CarAirConditioner implements LeVoiceAirControlManager.AirControlListener {
    /** The car's one air conditioner. */
    public static final CarAirConditioner INSTANCE = new CarAirConditioner();

    public boolean open;
    public String acMode = LeVoiceAirControlManager.AIR_AC_MODE__AUTO;
    public String inOrOutMode = "inletair";
    public String windDirection = "水平";
    /** Wind speed level, 1 (least) to 7 (most). */
    public int windSpeed = 3;
    public int temperature = 24;

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void setAcMode(String mode) {
        acMode = mode;
    }

    @Override
    public void changeTemOpt(String mode) {
        temperature += "higher".equals(mode) ? 1 : -1;
    }

    @Override
    public void changeTem(String tem) {
        temperature = Integer.parseInt(tem);
    }

    @Override
    public void cold() {
        acMode = LeVoiceAirControlManager.AIR_AC_MODE__CLOD;
    }

    @Override
    public void warm() {
        acMode = LeVoiceAirControlManager.AIR_AC_MODE__WARM;
    }

    @Override
    public String getCurrenAcMode() {
        return acMode;
    }

    @Override
    public boolean getAirIsOpen() {
        return open;
    }

    @Override
    public String getCurrentInOrOutMode() {
        return inOrOutMode;
    }

    @Override
    public String getCurrentWindDirection() {
        return windDirection;
    }

    @Override
    public void changeInletAir(String mode) {
        inOrOutMode = mode;
    }

    @Override
    public void changeWindSpeed(String mode) {
        if ("最大".equals(mode)) {
            windSpeed = 7;
        } else if ("最小".equals(mode)) {
            windSpeed = 1;
        } else if ("增大".equals(mode)) {
            windSpeed = Math.min(7, windSpeed + 1);
        } else if ("减少".equals(mode)) {
            windSpeed = Math.max(1, windSpeed - 1);
        }
    }

    @Override
    public void changeWindDirection(String direction) {
        windDirection = direction;
    }

    @Override
    public int getAirCurrentTem() {
        return temperature;
    }

    @Override
    public boolean isMaxWindSpeed() {
        return windSpeed == 7;
    }

    @Override
    public boolean isMInWindSpeed() {
        return windSpeed == 1;
    }
}
