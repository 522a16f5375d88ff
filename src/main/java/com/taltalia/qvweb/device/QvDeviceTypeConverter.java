package com.taltalia.qvweb.device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;

/**
 * Converts between the device's JSON alarm configuration and the SDK's QvAlarmConfig.
 */
public class QvDeviceTypeConverter {

    private static final Gson gson = new Gson();

    /**
     * Reads the channel block of the reply: enabled, sensitivity, whistle and alarm light (1 is on).
     * A reply without a channel block gives a disabled config.
     */
    public static QvAlarmConfig handleGetAlarmConfig(GetAlarmConfigContent content, int alarmType) {
        if (content == null || content.getConfig() == null || content.getConfig().getChannel() == null) {
            return new QvAlarmConfig(false, null, null, null);
        }
        GetAlarmConfigContent.ConfigBean.ChannelBean channel = content.getConfig().getChannel();
        return new QvAlarmConfig(isOn(channel.getEnabled()), channel.getSensitivity(),
                isOn(channel.getWhistle_enabled()), isOn(channel.getAlarmlight_enabled()));
    }

    /**
     * The content of "set.alarm.detailInfo": the config as it is, under config.channel.
     */
    public static JsonObject getSetAlarmConfigContent(QvAlarmConfig config) {
        JsonObject content = new JsonObject();
        JsonObject configObject = new JsonObject();
        JsonElement channel = config == null ? new JsonObject() : gson.toJsonTree(config);
        configObject.add("channel", channel);
        content.add("config", configObject);
        return content;
    }

    private static Boolean isOn(Integer value) {
        return value != null && value == 1;
    }
}
