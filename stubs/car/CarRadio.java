// Stand-in for the car's radio (a device the voice assistant's RadioListener acts on): it keeps
// the state it is told; next/pre and the automatic search step through the band it is on.
package car;

import com.letv.voicehelp.manger.radio.LeVoiceRadioManager;
import com.letv.voicehelp.manger.radio.RadioInfo;

public class CarRadio implements LeVoiceRadioManager.RadioListener {
    /** The car's one radio. */
    public static final CarRadio INSTANCE = new CarRadio();

    private final RadioInfo info = new RadioInfo(108, 76, 1607, 525);
    public boolean open;
    /** "fm" or "am". */
    public String band = "fm";
    /** FM in tenths of MHz, AM in kHz. */
    public int frequency = 1039;

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void next() {
        step(1);
    }

    @Override
    public void pre() {
        step(-1);
    }

    @Override
    public void switchModulationSystem(String modulationSystem) {
        band = modulationSystem != null && modulationSystem.toLowerCase().contains("am") || "调幅".equals(modulationSystem) ? "am" : "fm";
        frequency = "am".equals(band) ? info.getAmMin() : info.getFmMin() * 10;
        open = true;
    }

    @Override
    public void autoSearch() {
        open = true;
        step(1);
    }

    @Override
    public void playByChannel(String modulationSystem, String channel) {
        open = true;
        double value = Double.parseDouble(channel);
        band = value > info.getFmMax() ? "am" : "fm";
        frequency = "am".equals(band) ? (int) value : (int) Math.round(value * 10);
    }

    @Override
    public boolean radioIsOpen() {
        return open;
    }

    @Override
    public RadioInfo getRadioInfo() {
        return info;
    }

    private void step(int direction) {
        open = true;
        if ("am".equals(band)) {
            frequency += 9 * direction;
            if (frequency > info.getAmMax()) frequency = info.getAmMin();
            if (frequency < info.getAmMin()) frequency = info.getAmMax();
        } else {
            frequency += direction;
            if (frequency > info.getFmMax() * 10) frequency = info.getFmMin() * 10;
            if (frequency < info.getFmMin() * 10) frequency = info.getFmMax() * 10;
        }
    }
}
