package com.cyrafen.user.model.sms;

/**
 * One active SIM: the device id of its slot and the SIM's serial number.
 */
public class Sim {
    private final String deviceId;
    private final String serial;

    public Sim(String deviceId, String serial) {
        this.deviceId = deviceId;
        this.serial = serial;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSerial() {
        return serial;
    }
}
