package com.taltalia.qvweb.device;

import com.google.gson.JsonObject;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;

/**
 * Converts between the device's JSON alarm configuration and the SDK's QvAlarmConfig.
 */
public class QvDeviceTypeConverter {

    /**
     * Reads the channel block of the reply: enabled, sensitivity, whistle, alarm light and pet
     * tracking (1 is on), for the alarm type asked for. A reply without a channel block gives a
     * disabled config.
     */
    public static QvAlarmConfig handleGetAlarmConfig(GetAlarmConfigContent content, int alarmType) {
        QvAlarmConfig config = new QvAlarmConfig(false, null, null, null);
        if (content != null && content.getConfig() != null && content.getConfig().getChannel() != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean channel = content.getConfig().getChannel();
            config = new QvAlarmConfig(isOn(channel.getEnabled()), channel.getSensitivity(),
                    isOn(channel.getWhistle_enabled()), isOn(channel.getAlarmlight_enabled()));
            config.setPetTrackingEnable(isOn(channel.getPet_tracking_enabled()));
        }
        config.setAlarmType(alarmType);
        return config;
    }

    /**
     * The content of "set.alarm.detailInfo": the alarm type, and under config.channel the values
     * given, by the names the device's reply uses (1 is on).
     */
    public static JsonObject getSetAlarmConfigContent(QvAlarmConfig config) {
        JsonObject content = new JsonObject();
        JsonObject configObject = new JsonObject();
        JsonObject channel = new JsonObject();
        if (config != null) {
            content.addProperty("alarmtype", config.getAlarmType());
            channel.addProperty("enabled", onOff(config.getEnable()));
            channel.addProperty("sensitivity", config.getSensitivity());
            channel.addProperty("whistle_enabled", onOff(config.getWhistleEnable()));
            channel.addProperty("alarmlight_enabled", onOff(config.getAlarmLightEnable()));
            channel.addProperty("pet_tracking_enabled", onOff(config.getPetTrackingEnable()));
        }
        configObject.add("channel", channel);
        content.add("config", configObject);
        return content;
    }

    private static Integer onOff(Boolean value) {
        return value == null ? null : value ? 1 : 0;
    }

    private static Boolean isOn(Integer value) {
        return value != null && value == 1;
    }
}
