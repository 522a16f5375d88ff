/*
 * Turns numeric alarm event codes, and the extra arguments sent with them, into localized display
 * text through Android string resources. Several name lookups cover overlapping code sets and
 * differ only in how arg1, param1 and arg3 refine a few codes. Predicates sort codes into groups,
 * and addAcceptRecord stores an accepted alarm as an AppTask row. getAlarmDeviceName builds a
 * device label, and its VDP branch runs through getChannelNum and getChannelNameFromSource to a
 * DeviceManager sub-device lookup. The singleton has no fields, so calls share no state and can
 * come in any order.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppTask;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

/**
 * Has no instance fields, so the single instance serves only as a namespace. Every method depends
 * only on its arguments, the string resources, the application instance from QvBaseApp and, in one
 * getAlarmDeviceName overload, DeviceManager.
 */
public class AlarmHelper {

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call. Class
     * initialization runs once, so concurrent first callers still get the same instance without
     * any explicit locking.
     */
    private static class SingletonHolder {
        private static final AlarmHelper instance = new AlarmHelper();
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private AlarmHelper() {

    }

    /**
     * Returns the lazily created shared instance. Each call after the first returns the same
     * reference.
     */
    public static AlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Copies the alarm's device uid, channel, cloud type and alarm id into a new AppTask with type
     * 0, then hands it to save(). A null info is ignored silently and nothing is stored.
     */
    public void addAcceptRecord(AlarmMessageInfo info) {
        if(info == null) return;
        AppTask task = new AppTask();
        // The fixed type 0 tags this record kind. Any code that reads these tasks back by type has
        // to use the same value.
        task.setType(0);
        task.setUid(info.devUid);
        // Only the arg1 and arg4 slots are filled here. A reader must take the cloud type from
        // arg1 and the alarm id from arg4.
        task.setChannel(info.getChannel());
        task.setArg1(info.getCloudType());
        task.setArg4(info.getAlarmId());
        // Saved only after every setter has run, so the stored task carries all five copied
        // values.
        task.save();
    }

    /**
     * Joins the display names of the given codes with a bare comma and no spaces. For example, [2,
     * 63] gives "<motion detection text>,<unlock alarm text>". A null or empty list gives the
     * single "all alarms" text instead of an empty string. Unmapped codes show up as the
     * unknown-alarm text followed by the number.
     */
    public String getAlarmListInfo(Context context, List<Integer> alarmTypeList){
        if(alarmTypeList == null || alarmTypeList.isEmpty()){
            return context.getString(R.string.key_alarm_all);
        }
        StringBuilder sb = new StringBuilder();
        // The first name is appended without a separator, so the result never starts with a comma.
        // The loop below therefore starts at index 1 and puts the comma before each later name.
        sb.append(getAlarmEventName(context, alarmTypeList.get(0)));
        for (int i = 1; i < alarmTypeList.size(); i++) {
            sb.append(",").append(getAlarmEventName(context, alarmTypeList.get(i)));
        }
        return sb.toString();
    }

    /**
     * Plain code-to-text mapping that ignores every extra argument. Unlike the five-argument
     * variants, code 4 uses the videoloss key, 16 uses the door magnetic alarm key, and 47 gives
     * fixed text with no source. It covers 1 to 70, 72, 82 to 85, 90 to 94, 115 to 119, 1161 and
     * 1181. Any other code, for example 71, returns "<unknown alarm> 71".
     */
    public String getAlarmEventName(Context context, int eventType) {
        String str;
        // Switch labels must be unique int constants, or compilation fails. Adding a code means
        // adding one new case label.
        switch (eventType) {
            case 1:
                str = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 2:
                str = context.getString(R.string.key_motion_detection);
                break;
            case 3:
                str = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 4:
                str = context.getString(R.string.taltalia_key_videoloss);
                break;
            case 5:
                str = context.getString(R.string.key_probe);
                break;
            case 6:
                str = context.getString(R.string.key_pir_alarm);
                break;
            case 7:
                str = context.getString(R.string.alarm_type_door_bell);
                break;
            case 8:
                str = context.getString(R.string.alarm_type_disk_error);
                break;
            case 9:
                str = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 10:
                str = context.getString(R.string.taltalia_key_linecross);
                break;
            case 11:
                str = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 12:
                str = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                str = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                str = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                str = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 16:
                str = context.getString(R.string.key_alarm_type_door_magnetic_larm);
                break;
            case 17:
                str = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                str = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 19:
                str = context.getString(R.string.key_ring_alerts);
                break;
            case 20:
                str = context.getString(R.string.key_call_answered);
                break;
            case 21:
                str = context.getString(R.string.key_cry_detection);
                break;
            case 22:
                str = context.getString(R.string.key_mobile_tracking);
                break;
            case 23:
                str = context.getString(R.string.key_humanoid_detection);
                break;
            case 24:
                str = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                str = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 26:
                str = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                str = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                str = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 29:
                str = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 30:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 31:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 32:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 34:
                str = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                str = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                str = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                str = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                str = context.getString(R.string.key_indoor_call);
                break;
            case 39:
                str = context.getString(R.string.key_indoor_call_answered);
                break;
            case 40:
                str = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 41:
                str = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 42:
                str = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                str = context.getString(R.string.K9653_Face_FaceComparison);
                break;
            case 44:
                str = context.getString(R.string.alarm_type_stranger);
                break;
            case 45:
                str = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:
                str = context.getString(R.string.key_alarm_type_guard_call_answered);
                break;
            // Here code 47 always gives the fixed "calling from" text. The five-argument variants
            // use a different key and append the source name.
            case 47:
                str = context.getString(R.string.key_alarm_type_calling_from);
                break;
            case 48:
                str = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 49:
                str = context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 50:
                str = context.getString(R.string.key_alarm_type_license_plate);
                break;
            case 51:
                str = context.getString(R.string.key_smd_peds);
                break;
            case 52:
                str = context.getString(R.string.key_smd_vehc);
                break;
            case 53:
                str = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 54:
                str = context.getString(R.string.key_alarm_type_crossline_human);
                break;
            case 55:
                str = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;
            case 56:
                str = context.getString(R.string.key_alarm_type_invade_human);
                break;
            case 57:
                str = context.getString(R.string.key_alarm_type_invade_vehc);
                break;
            case 58:
                str = context.getString(R.string.key_alarm_type_areain_human);
                break;
            case 59:
                str = context.getString(R.string.key_alarm_type_areain_vehc);
                break;
            case 60:
                str = context.getString(R.string.key_alarm_type_areaout_human);
                break;
            case 61:
                str = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;
            case 62:
                str = context.getString(R.string.key_f1_alarm);
                break;
            case 63:
                str = context.getString(R.string.key_unlock_alarm);
                break;
            case 64:
                str = context.getString(R.string.K8781_AlarmTypeSMDBike);
                break;
            case 65:
                str = context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
                break;
            case 66:
                str = context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
                break;
            case 67:
                str = context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
                break;
            case 68:
                str = context.getString(R.string.K8785_AlarmTypeRegionExitingBike);
                break;
            case 69:
                str = context.getString(R.string.key_PeopleFlowCounting);
                break;
            case 70:
                str = context.getString(R.string.key_CrowdDensityMonitoring);
                break;
            case 72:
                str = context.getString(R.string.K9418_PetMD);
                break;
            case 82:
                str = context.getString(R.string.K10148_FireAlarm);
                break;
            case 83:
                str = context.getString(R.string.K10147_QROpenTimeout);
                break;
            case 84:
                str = context.getString(R.string.K10150_BlocklistAlarm);
                break;
            case 85:
                str = context.getString(R.string.K10149_MAXFailedAttempt);
                break;
            case 90:
                str = context.getString(R.string.K10695_LPR);
                break;
            case 91:
                str = context.getString(R.string.K10746_LPRBlockAlarm);
                break;
            case 92:
                str = context.getString(R.string.K10745_LPRAllowAlarm);
                break;
            case 93:
                str = context.getString(R.string.K10747_SuccessfulRecognition);
                break;
            case 94:
                str = context.getString(R.string.K10748_StrangePlate);
                break;
            case 115:
                str = context.getString(R.string.K11941_Thermal_SmokeandFireDetectionAlarm);
                break;
            case 116:
                str = context.getString(R.string.K11942_Thermal_FireDetectionAlarm);
                break;
            case 117:
                str = context.getString(R.string.K12024_Thermal_SmokeDetectionAlarm);
                break;
            case 118:
                str = context.getString(R.string.K10335_TemperatureDetectionAlarm);
                break;
            case 119:
                str = context.getString(R.string.K10336_TemperatureComparisonAlarm);
                break;
            // These two codes lie well outside the contiguous ranges above, but they are still
            // plain int labels handled the same way.
            case 1161:
                str = context.getString(R.string.K10037_FireDetection);
                break;
            case 1181:
                str = context.getString(R.string.K10029_TemperatureDetection);
                break;
            // Appending the raw code keeps unmapped events apart in the UI. For example, 100
            // yields the unknown text, a space, then "100".
            default:
                str = context.getString(R.string.key_unknown_alarm) + " " + eventType;
                break;
        }
        return str;
    }

    /**
     * Static, so callers can test a code without the singleton. It is true for exactly one code,
     * 63, which the name lookups map to the unlock alarm texts.
     */
    public static boolean isAccessAlarm(int eventType) {
        return eventType == 63;
    }

    /**
     * Static membership test over a fixed set of 14 codes. Any code not listed, including 0 and
     * negatives, returns false.
     */
    public static boolean isAlarmAlarm(int eventType) {
        return eventType == 1
                || eventType == 8
                || eventType == 9
                || eventType == 18
                || eventType == 41
                || eventType == 48
                || eventType == 53
                || eventType == 71
                || eventType == 73
                || eventType == 74
                || eventType == 82
                || eventType == 83
                || eventType == 84
                || eventType == 85;
    }

    /**
     * 获取报警事件对应的文字
     */
    public String getAlarmEventName(Context context, int eventType, int arg1, String param1, String arg3) {
        // Covers the same set of codes as the two-argument lookup, but arg1 changes the text for
        // codes 20 and 38. For code 47, param1 is appended as the ring source. Cases are grouped
        // by topic, not by number, and the order has no effect on which branch runs.
        String str;
        switch (eventType) {
            case 1:
                str = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 2:
                str = context.getString(R.string.key_motion_detection);
                break;
            case 3:
                str = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 4:
                // Uses the key_video_loss resource, not the taltalia video loss key used by the
                // two-argument lookup.
                str = context.getString(R.string.key_video_loss);
                break;
            case 5:
                str = context.getString(R.string.key_probe);
                break;
            case 6:
                str = context.getString(R.string.key_pir_alarm);
                break;
            case 7:
                str = context.getString(R.string.alarm_type_door_bell);
                break;
            case 8:
                str = context.getString(R.string.alarm_type_disk_error);
                break;
            case 9:
                str = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 10:
                str = context.getString(R.string.taltalia_key_linecross);
                break;
            case 11:
                str = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 12:
                str = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                str = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                str = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                str = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 16://窗磁门铃
                str = context.getString(R.string.key_door_mangentic);
                break;
            case 17:
                str = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                str = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 19:
                str = context.getString(R.string.key_ring_alerts);
                break;
            case 20:
                // Only arg1 == 2 selects the denied text. Every other value, including 0, 1 and
                // negatives, falls to the answered text.
                if (arg1 == 2) {
                    str = context.getString(R.string.key_call_denied);//拒接
                } else {
                    str = context.getString(R.string.key_call_answered);//接听
                }
                break;

            case 21:
                str = context.getString(R.string.key_cry_detection);
                break;
            case 22:
                str = context.getString(R.string.key_mobile_tracking);
                break;
            case 23:
                str = context.getString(R.string.key_humanoid_detection);
                break;
            case 24:
                str = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                str = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 26:
                str = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                str = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                str = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 29:
                str = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 30:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 31:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 32:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 34:
                str = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                str = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                str = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                str = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                // Only arg1 == 0 counts as a call. Any nonzero value, not just 1, selects the
                // hang-up text; for example arg1 = 5 shows hang up.
                if (arg1 == 0) {  //呼叫
                    str = context.getString(R.string.key_indoor_call);
                } else {  //挂断 1
                    str = context.getString(R.string.key_indoor_call_hang_up);
                }
                break;
            case 39:
                str = context.getString(R.string.key_indoor_call_answered);//接听
                break;
            case 40:
                str = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 41:
                str = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 42:
                str = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 44:
                str = context.getString(R.string.alarm_type_stranger);
                break;
            case 48:
                str = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 50:
                str = context.getString(R.string.key_alarm_type_license_plate);
                break;

            case 51:
                str = context.getString(R.string.key_smd_peds);
                break;
            case 52:
                str = context.getString(R.string.key_smd_vehc);
                break;

            case 53:
                str = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 54:
                str = context.getString(R.string.key_alarm_type_crossline_human);
                break;//绊线_人
            case 55:
                str = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;//绊线_车
            case 56:
                str = context.getString(R.string.key_alarm_type_invade_human);
                break;//入侵_人
            case 57:
                str = context.getString(R.string.key_alarm_type_invade_vehc);
                break;//入侵_车
            // These cases are out of numeric order. Because labels are distinct constants, the
            // switch still picks the right one whatever their order.
            case 60:
                str = context.getString(R.string.key_alarm_type_areaout_human);
                break;//区域离开_人
            case 61:
                str = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;//区域离开_车
            case 58:
                str = context.getString(R.string.key_alarm_type_areain_human);
                break;//区域进入_人
            case 59:
                str = context.getString(R.string.key_alarm_type_areain_vehc);
                break;//区域进入_车

            case 49:  //车辆检测
                str =  context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 47:
				// Appends a space and the source after the prefix. getSourceName turns a null or
				// empty param1 into "", so the result then ends in a trailing space: "<ring from>
				// ".
				str = context.getString(R.string.key_alarm_type_ring_from) + " " + getSourceName(param1);
                break;
            case 45:
                str = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:   //接听/接听id
                str = context.getString(R.string.key_alarm_type_guard_call_answered);//接听
                break;

            case 62:
                str = context.getString(R.string.key_f1_alarm);
                break;
            //门禁报警
            case 63:
                // Gives one generic unlock text no matter what arg1 holds. Only
                // getAlarmEventNameNewAdd and getAlarmEventNameNew split code 63 by unlock method.
                str = context.getString(R.string.key_unlock_alarm);
                break;
            //骑车人
            case 64:
                str = context.getString(R.string.K8781_AlarmTypeSMDBike);
                break;
            case 65://绊线
                str = context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
                break;
            case 66:
                str = context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
                break;
            case 67:
                str = context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
                break;
            case 68:
                str = context.getString(R.string.K8785_AlarmTypeRegionExitingBike);
                break;
//人员密度
            case 69:
                str = context.getString(R.string.key_PeopleFlowCounting);
                break;
            case 70:
                str = context.getString(R.string.key_CrowdDensityMonitoring);
                break;

            case 82:
                str = context.getString(R.string.K10148_FireAlarm);//火灾报警
                break;
            case 83:
                str = context.getString(R.string.K10147_QROpenTimeout);//二维码开门超时
                break;
            case 84:
                str = context.getString(R.string.K10150_BlocklistAlarm);//黑名单报警
                break;
            case 85:
                str = context.getString(R.string.K10149_MAXFailedAttempt);//尝试解锁失败达到上限
                break;
            case 43:
                str = context.getString(R.string.K9653_Face_FaceComparison);
                break;

            case 72:
                str = context.getString(R.string.K9418_PetMD);//宠物移动侦测
                break;

            case 90:
                str = context.getString(R.string.K10695_LPR);//车牌识别相关
                break;

            case 91:
                str = context.getString(R.string.K10746_LPRBlockAlarm);//黑名单报警
                break;

            case 92:
                str = context.getString(R.string.K10745_LPRAllowAlarm);//许可名单报警
                break;

            case 93:
                str = context.getString(R.string.K10747_SuccessfulRecognition);//识别成功
                break;

            case 94:
                str = context.getString(R.string.K10748_StrangePlate);//陌生车牌
                break;
            case 116:
                str = context.getString(R.string.K11942_Thermal_FireDetectionAlarm);
                break;
            case 115:
                str = context.getString(R.string.K11941_Thermal_SmokeandFireDetectionAlarm);
                break;
            case 117:
                str = context.getString(R.string.K12024_Thermal_SmokeDetectionAlarm);
                break;
            case 118:
                str = context.getString(R.string.K10335_TemperatureDetectionAlarm);
                break;
            case 119:
                str = context.getString(R.string.K10336_TemperatureComparisonAlarm);
                break;
            case 1161:
                str = context.getString(R.string.K10037_FireDetection);
                break;
            case 1181:
                str = context.getString(R.string.K10029_TemperatureDetection);
                break;
            // Unknown codes keep their number, for example "<unknown alarm> 200", so a new
            // device-side code is still visible.
            default:
                str = context.getString(R.string.key_unknown_alarm) + " " + eventType;
                break;
        }
        return str;
    }
    /**
     * 新增获取报警事件对应的文字
     */
    public String getAlarmEventNameNewAdd(Context context, int eventType, int arg1, String param1, String arg3) {
        // Same texts as the five-argument getAlarmEventName, with two differences: code 19 uses
        // key_call, and code 63 is split by the unlock method in arg1. There are no cases for 72
        // or for any code above 94, so those reach the default and show the unknown text with the
        // number.
        String str;
        switch (eventType) {
            case 1:
                str = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 2:
                str = context.getString(R.string.key_motion_detection);
                break;
            case 3:
                str = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 4:
                str = context.getString(R.string.key_video_loss);
                break;
            case 5:
                str = context.getString(R.string.key_probe);
                break;
            case 6:
                str = context.getString(R.string.key_pir_alarm);
                break;
            case 7:
                str = context.getString(R.string.alarm_type_door_bell);
                break;
            case 8:
                str = context.getString(R.string.alarm_type_disk_error);
                break;
            case 9:
                str = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 10:
                str = context.getString(R.string.taltalia_key_linecross);
                break;
            case 11:
                str = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 12:
                str = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                str = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                str = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                str = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 16://窗磁门铃
                str = context.getString(R.string.key_door_mangentic);
                break;
            case 17:
                str = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                str = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 19:
                // Code 19 reads key_call here, while getAlarmEventName uses key_ring_alerts for
                // the same code.
                str = context.getString(R.string.key_call);
                break;
            case 20:
                if (arg1 == 2) {
                    str = context.getString(R.string.key_call_denied);//拒接
                } else {
                    str = context.getString(R.string.key_call_answered);//接听
                }
                break;

            case 21:
                str = context.getString(R.string.key_cry_detection);
                break;
            case 22:
                str = context.getString(R.string.key_mobile_tracking);
                break;
            case 23:
                str = context.getString(R.string.key_humanoid_detection);
                break;
            case 24:
                str = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                str = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 26:
                str = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                str = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                str = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 29:
                str = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 30:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 31:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 32:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 34:
                str = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                str = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                str = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                str = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                if (arg1 == 0) {  //呼叫
                    str = context.getString(R.string.key_indoor_call);
                } else {  //挂断 1
                    str = context.getString(R.string.key_indoor_call_hang_up);
                }
                break;
            case 39:
                str = context.getString(R.string.key_indoor_call_answered);//接听
                break;
            case 40:
                str = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 41:
                str = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 42:
                str = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                str = context.getString(R.string.K9653_Face_FaceComparison);
                break;
            case 44:
                str = context.getString(R.string.alarm_type_stranger);
                break;
            case 48:
                str = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 49:  //车辆检测
                str = context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 50:
                str = context.getString(R.string.key_alarm_type_license_plate);
                break;

            case 51:
                str = context.getString(R.string.key_smd_peds);
                break;
            case 52:
                str = context.getString(R.string.key_smd_vehc);
                break;

            case 53:
                str = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 54:
                str = context.getString(R.string.key_alarm_type_crossline_human);
                break;//绊线_人
            case 55:
                str = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;//绊线_车
            case 56:
                str = context.getString(R.string.key_alarm_type_invade_human);
                break;//入侵_人
            case 57:
                str = context.getString(R.string.key_alarm_type_invade_vehc);
                break;//入侵_车
            case 60:
                str = context.getString(R.string.key_alarm_type_areaout_human);
                break;//区域离开_人
            case 61:
                str = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;//区域离开_车
            case 58:
                str = context.getString(R.string.key_alarm_type_areain_human);
                break;//区域进入_人
            case 59:
                str = context.getString(R.string.key_alarm_type_areain_vehc);
                break;//区域进入_车

            case 47:
                // Same ring-source handling as in getAlarmEventName: a null or empty param1 leaves
                // only the prefix and a trailing space.
                str = context.getString(R.string.key_alarm_type_ring_from) + " " + getSourceName(param1);
                break;
            case 45:
                str = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:   //接听/接听id
                str = context.getString(R.string.key_alarm_type_guard_call_answered);//接听
                break;

            case 62:
                str = context.getString(R.string.key_f1_alarm);
                break;
//门禁报警
            case 63:
                // arg1 selects the unlock method: 1 QR code, 2 password, 4 app, 5 RFID, 6 exit
                // button, 13 Bluetooth, 15 NFC. Both 3 and every unlisted value, for example 0, 7
                // or 14, give the generic unlock alarm text.
                if (arg1 == 1) { //QRcode
                    str = context.getString(R.string.K10141_QRCodeUnlock);
                } else if (arg1 == 2) {//pwd
                    str = context.getString(R.string.K10144_PasswordUnlock);
                } else if (arg1 == 3) {//外界报警
                    str = context.getString(R.string.key_unlock_alarm);
                } else if (arg1 == 4) {//APP
                    str = context.getString(R.string.K10142_APPUnlock);
                } else if (arg1 == 5) {//RFID
                    str = context.getString(R.string.K10143_RFIDUnlock);
                } else if (arg1 == 6) {//外接开锁按钮
                    str = context.getString(R.string.K10193_ExitButtonUnlock);
                } else if (arg1 == 13) {//蓝牙开锁
                    str = context.getString(R.string.K10140_BluetoothUnlock);
                } else if (arg1 == 15) {
                    str = context.getString(R.string.K11901_AC_NFCUnlock);
                } else {
                    str = context.getString(R.string.key_unlock_alarm);
                }
                break;
            //骑车人
            case 64:
                str = context.getString(R.string.K8781_AlarmTypeSMDBike);
                break;
            case 65://绊线
                str = context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
                break;
            case 66:
                str = context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
                break;
            case 67:
                str = context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
                break;
            case 68:
                str = context.getString(R.string.K8785_AlarmTypeRegionExitingBike);
                break;
//人员密度
            case 69:
                str = context.getString(R.string.key_PeopleFlowCounting);
                break;
            case 70:
                str = context.getString(R.string.key_CrowdDensityMonitoring);
                break;

            case 82:
                str = context.getString(R.string.K10148_FireAlarm);//火灾报警
                break;
            case 83:
                str = context.getString(R.string.K10147_QROpenTimeout);//二维码开门超时
                break;
            case 84:
                str = context.getString(R.string.K10150_BlocklistAlarm);//黑名单报警
                break;
            case 85:
                str = context.getString(R.string.K10149_MAXFailedAttempt);//尝试解锁失败达到上限
                break;

            case 90:
                str = context.getString(R.string.K10695_LPR);//车牌识别相关
                break;

            case 91:
                str = context.getString(R.string.K10746_LPRBlockAlarm);//黑名单报警
                break;

            case 92:
                str = context.getString(R.string.K10745_LPRAllowAlarm);//许可名单报警
                break;

            case 93:
                str = context.getString(R.string.K10747_SuccessfulRecognition);//识别成功
                break;

            case 94:
                str = context.getString(R.string.K10748_StrangePlate);//陌生车牌
                break;
            // Reached for codes this variant leaves out, for example 72 gives "<unknown alarm>
            // 72".
            default:
                str = context.getString(R.string.key_unknown_alarm) + " " + eventType;
                break;
        }
        return str;
    }

    public String getAlarmEventNameNew(Context context, int eventType, int arg1, String param1, String arg3) {
        // Like getAlarmEventNameNewAdd, but it also has 72 and 115 to 119, not 1161 or 1181. For
        // code 63 it appends ":" and arg3 to the method-specific texts whenever arg3 is not empty.
        // For example, arg1 = 2 with arg3 "0012" gives "<password unlock>:0012".
        String str;
        switch (eventType) {
            case 1:
                str = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 2:
                str = context.getString(R.string.key_motion_detection);
                break;
            case 3:
                str = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 4:
                str = context.getString(R.string.key_video_loss);
                break;
            case 5:
                str = context.getString(R.string.key_probe);
                break;
            case 6:
                str = context.getString(R.string.key_pir_alarm);
                break;
            case 7:
                str = context.getString(R.string.alarm_type_door_bell);
                break;
            case 8:
                str = context.getString(R.string.alarm_type_disk_error);
                break;
            case 9:
                str = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 10:
                str = context.getString(R.string.taltalia_key_linecross);
                break;
            case 11:
                str = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 12:
                str = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                str = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                str = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                str = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 16://窗磁门铃
                str = context.getString(R.string.key_door_mangentic);
                break;
            case 17:
                str = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                str = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 19:
                // key_call for code 19, matching getAlarmEventNameNewAdd rather than the
                // key_ring_alerts text of getAlarmEventName.
                str = context.getString(R.string.key_call);
                break;
            case 20:
                if (arg1 == 2) {
                    str = context.getString(R.string.key_call_denied);//拒接
                } else {
                    str = context.getString(R.string.key_call_answered);//接听
                }
                break;

            case 21:
                str = context.getString(R.string.key_cry_detection);
                break;
            case 22:
                str = context.getString(R.string.key_mobile_tracking);
                break;
            case 23:
                str = context.getString(R.string.key_humanoid_detection);
                break;
            case 24:
                str = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                str = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 26:
                str = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                str = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                str = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 29:
                str = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 30:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 31:
                str = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 32:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                str = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 34:
                str = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                str = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                str = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                str = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                if (arg1 == 0) {  //呼叫
                    str = context.getString(R.string.key_indoor_call);
                } else {  //挂断 1
                    str = context.getString(R.string.key_indoor_call_hang_up);
                }
                break;
            case 39:
                str = context.getString(R.string.key_indoor_call_answered);//接听
                break;
            case 40:
                str = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 41:
                str = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 42:
                str = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                str = context.getString(R.string.K9653_Face_FaceComparison);
                break;
            case 44:
                str = context.getString(R.string.alarm_type_stranger);
                break;
            case 48:
                str = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 49:  //车辆检测
                str = context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 50:
                str = context.getString(R.string.key_alarm_type_license_plate);
                break;

            case 51:
                str = context.getString(R.string.key_smd_peds);
                break;
            case 52:
                str = context.getString(R.string.key_smd_vehc);
                break;

            case 53:
                str = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 54:
                str = context.getString(R.string.key_alarm_type_crossline_human);
                break;//绊线_人
            case 55:
                str = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;//绊线_车
            case 56:
                str = context.getString(R.string.key_alarm_type_invade_human);
                break;//入侵_人
            case 57:
                str = context.getString(R.string.key_alarm_type_invade_vehc);
                break;//入侵_车
            case 60:
                str = context.getString(R.string.key_alarm_type_areaout_human);
                break;//区域离开_人
            case 61:
                str = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;//区域离开_车
            case 58:
                str = context.getString(R.string.key_alarm_type_areain_human);
                break;//区域进入_人
            case 59:
                str = context.getString(R.string.key_alarm_type_areain_vehc);
                break;//区域进入_车

            case 47:
                str = context.getString(R.string.key_alarm_type_ring_from) + " " + getSourceName(param1);
                break;
            case 45:
                str = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:   //接听/接听id
                str = context.getString(R.string.key_alarm_type_guard_call_answered);//接听
                break;

            case 62:
                str = context.getString(R.string.key_f1_alarm);
                break;
//门禁报警
            case 63:
                // Empty fallback used in each ternary below. When arg3 is null or empty
                // (TextUtils.isEmpty treats null as empty), nothing follows the label, so no
                // dangling colon is shown.
                String string = "";
                if (arg1 == 1) { //QRcode
                    // Suffix pattern: with arg3 "A7" this yields "<QR code unlock>:A7", and with
                    // arg3 null just "<QR code unlock>". The colon has no space after it.
                    str = context.getString(R.string.K10141_QRCodeUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 2) {//pwd
                    str = context.getString(R.string.K10144_PasswordUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 3) {//外界报警
                    // The arg1 == 3 branch never appends arg3, even when arg3 is set.
                    str = context.getString(R.string.key_unlock_alarm);
                } else if (arg1 == 4) {//APP
                    str = context.getString(R.string.K10142_APPUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 5) {//RFID
                    str = context.getString(R.string.K10143_RFIDUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 6) {//外接开锁按钮
                    str = context.getString(R.string.K10193_ExitButtonUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 13) {//蓝牙开锁
                    str = context.getString(R.string.K10140_BluetoothUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else if (arg1 == 15) {
                    str = context.getString(R.string.K11901_AC_NFCUnlock) + (!TextUtils.isEmpty(arg3) ? ":" + arg3 : string);
                } else {
                    // The fallback for unlisted arg1 values also ignores arg3 and shows only the
                    // generic unlock text.
                    str = context.getString(R.string.key_unlock_alarm);
                }
                break;
//骑车人
            case 64:
                str = context.getString(R.string.K8781_AlarmTypeSMDBike);
                break;
            case 65://绊线
                str = context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
                break;
            case 66:
                str = context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
                break;
            case 67:
                str = context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
                break;
            case 68:
                str = context.getString(R.string.K8785_AlarmTypeRegionExitingBike);
                break;
//人员密度
            case 69:
                str = context.getString(R.string.key_PeopleFlowCounting);
                break;
            case 70:
                str = context.getString(R.string.key_CrowdDensityMonitoring);
                break;

            case 82:
                str = context.getString(R.string.K10148_FireAlarm);//火灾报警
                break;
            case 83:
                str = context.getString(R.string.K10147_QROpenTimeout);//二维码开门超时
                break;
            case 84:
                str = context.getString(R.string.K10150_BlocklistAlarm);//黑名单报警
                break;
            case 85:
                str = context.getString(R.string.K10149_MAXFailedAttempt);//尝试解锁失败达到上限
                break;
            case 72:
                str = context.getString(R.string.K9418_PetMD);//宠物移动侦测
                break;

            case 90:
                str = context.getString(R.string.K10695_LPR);//车牌识别相关
                break;

            case 91:
                str = context.getString(R.string.K10746_LPRBlockAlarm);//黑名单报警
                break;

            case 92:
                str = context.getString(R.string.K10745_LPRAllowAlarm);//许可名单报警
                break;

            case 93:
                str = context.getString(R.string.K10747_SuccessfulRecognition);//识别成功
                break;

            case 94:
                str = context.getString(R.string.K10748_StrangePlate);//陌生车牌
                break;
            // Thermal and temperature cases are listed out of numeric order. As distinct labels,
            // they behave the same in any order.
            case 116:
                str = context.getString(R.string.K11942_Thermal_FireDetectionAlarm);
                break;
            case 115:
                str = context.getString(R.string.K11941_Thermal_SmokeandFireDetectionAlarm);
                break;
            case 118:
                str = context.getString(R.string.K10335_TemperatureDetectionAlarm);
                break;
            case 119:
                str = context.getString(R.string.K10336_TemperatureComparisonAlarm);
                break;
            case 117:
                str = context.getString(R.string.K12024_Thermal_SmokeDetectionAlarm);
                break;
            // Codes not listed here, 1161 and 1181 among them, come out as the unknown text with
            // the number appended.
            default:
                str = context.getString(R.string.key_unknown_alarm) + " " + eventType;
                break;
        }
        return str;
    }

    /**
     * Maps the crowd alarm level in arg3 to text: "0" gives the minor text, "1" the major text and
     * "2" the critical text. Any other string, for example "3" or " 1" with a space, gives the
     * general crowd density text. A switch on a null String throws NullPointerException, so
     * callers must pass a non-null arg3.
     */
    public String getAlarmEventAreaCrowdEx(Context context, String arg3) {
        String str;
        // A String switch matches with equals, so the level must be exactly "0", "1" or "2", with
        // no padding and no leading zeros.
        switch (arg3) {
            case "0":
                str = context.getString(R.string.K9061_CrowdMinorAlarm);
                break;
            case "1":
                str = context.getString(R.string.K9062_CrowdMajorAlarm);
                break;
            case "2":
                str = context.getString(R.string.K9063_CrowdCriticalAlarm);
                break;
            default:
                str = context.getString(R.string.key_CrowdDensityMonitoring);
                break;
        }
        return str;
    }

    /**
     * arg3 from "0" to "8" packs direction and level: 0 to 2 are entered, 3 to 5 exited and 6 to 8
     * staying, each in minor, major, critical order. For example, "4" is exited at the major
     * level. Anything else falls back to the general people flow text, and a null arg3 throws
     * NullPointerException in the String switch.
     */
    public String getAlarmEventLineCrossCountName(Context context, String arg3) {
        String str;
        switch (arg3) {
//            进入
            case "0":
                str = context.getString(R.string.K9046_PeopleEnteredMinorAlarm);
                break;
            case "1":
                str = context.getString(R.string.K9047_PeopleEnteredMajorAlarm);
                break;
            case "2":
                str = context.getString(R.string.K9048_PeopleEnteredCriticalAlarm);
                break;
//            离开
            case "3":
                str = context.getString(R.string.K9049_PeopleExitedMinorAlarm);
                break;
            case "4":
                str = context.getString(R.string.K9050_PeopleExitedMajorAlarm);
                break;
            case "5":
                str = context.getString(R.string.K9051_PeopleExitedCriticalAlarm);
                break;
//            停留
            case "6":
                str = context.getString(R.string.K9052_PeopleStayingMinorAlarm);
                break;
            case "7":
                str = context.getString(R.string.K9053_PeopleStayingMajorAlarm);
                break;
            case "8":
                str = context.getString(R.string.K9054_PeopleStayingCriticalAlarm);
                break;
            default:
                // Used for any value outside "0" to "8", for example "9" or "", so the caller
                // always gets some text.
                str = context.getString(R.string.key_PeopleFlowCounting);
                break;
        }
        return str;
    }

//    设备名称：: param2 > param1
    public String getAlarmDeviceName(int alarmType, int channel, String param1, String param2, String arg3, int arg1) {
        // Starts from the device name in param1 and adds a suffix. Codes 38, 39 and 47 return
        // param1 unchanged. Code 62 appends the open text when arg1 == 1 and the close text
        // otherwise, with no separator. Otherwise a non-empty param2 comes after ": ", or failing
        // that a positive channel. For example, ("Gate", channel 3, param2 "") gives "Gate: 3",
        // and channel 0 gives just "Gate".
        if (alarmType != 38
                && alarmType != 39
                && alarmType != 47) {
            if (alarmType == 62) {
                if (arg1 == 1) {
                    // Reads the text through the application instance from QvBaseApp, since no
                    // Context is passed in. The suffix is joined straight onto the name.
                    param1 = param1 + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_open);
                } else {
                    param1 = param1 + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_close);
                }
            } else if (!TextUtils.isEmpty(param2)) {
                // param2 takes priority over the channel number. When it is set, the channel is
                // never shown.
                param1 = param1 + ": " + param2;
            } else if (channel > 0) {
                param1 = param1 + ": " + channel;
            }
        }
        return param1;
    }

    //    设备名称：: param2 > param1
    public String getAlarmDeviceName(int alarmType, int channel, String param1, String param2, String arg3, int arg1, Device device, String source) {
        // Same rules as the six-argument overload, but the device changes two branches. param2 is
        // shown only for a non-null device that is not an AC device. When neither param2 nor a
        // positive channel applies, a VDP device with a non-empty source gets the name of the
        // matching sub-device. If no sub-device is found, param1 comes back unchanged.
        if (alarmType != 38
                && alarmType != 39
                && alarmType != 47) {
            if (alarmType == 62) {
                if (arg1 == 1) {
                    param1 = param1 + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_open);
                } else {
                    param1 = param1 + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_close);
                }
            } else if (!TextUtils.isEmpty(param2) && !(device == null || device.isAcDevice())) {
                param1 = param1 + ": " + param2;
            } else if (channel > 0) {
                param1 = param1 + ": " + channel;
            } else if (!TextUtils.isEmpty(source) && device != null && device.isVdpDevice()) {
                // Goes through the singleton, which is the same object as this. For a VDP device
                // the source decides the channel; for example, source "D1-C2" resolves to channel
                // 2.
                int newChannel = AlarmHelper.getInstance().getChannelNum(device, source, channel);
                // Looks up the sub-device under the device's cid and the resolved channel. That
                // channel is at least 1, because getChannelNum clamps its result.
                SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), newChannel);
                if (subDevice != null) {
                    param1 = param1 + ": " + subDevice.getName();
                }
            }
        }
        return param1;
    }

//获取来源
    private String getSourceName (String source) {
        // Turns a null or empty source into "", so the ring-source text never contains "null".
        return TextUtils.isEmpty(source) ? "" : source;
    }

    /**
     * 门铃呼叫/接听事件
     */
    public boolean isAlarmCallEvent(int alarmType) {
        // True only for codes 19 and 20, which the name lookups map to ring, call, answered and
        // denied texts.
        return alarmType == 19
                || alarmType == 20;
    }

    /**
     *  外部报警或者探测报警事件
     */
    public boolean isAlarmInOrProbeEvent (int alarmType) {
        // True only for codes 40 and 5. The name lookups map these to the alarm input and probe
        // texts.
        return alarmType == 40 ||
                alarmType == 5;
    }


    /**
     *  车牌识别相关事件
     */
    public boolean isLRPEvent (int alarmType) {
        // True for the five contiguous codes 90 to 94, which share the plate recognition texts in
        // the name lookups.
        return alarmType == 90 ||
                alarmType == 91 ||
                alarmType == 92 ||
                alarmType == 93 ||
                alarmType == 94;
    }

    /**
     * 人
     */
    public boolean isHumanAlarm(int alarmType){
        // The codes here (23, 51, 54, 56, 58, 60) do not overlap the vehicle or bicycle sets
        // below, so a code belongs to at most one of the three groups. Many codes, for example 2,
        // belong to none.
        return  alarmType == 23 ||
                alarmType == 51 ||
                alarmType == 54 ||
                alarmType == 56 ||
                alarmType == 60 ||
                alarmType == 58;
    }

    /**
     * 车辆
     */
    public boolean isVehcAlarm(int alarmType){
        // Seven codes: 49 and 50 plus the vehicle forms of the detection, line crossing, intrusion
        // and region in and out codes.
        return  alarmType == 49 ||
                alarmType == 50 ||
                alarmType == 52 ||
                alarmType == 55 ||
                alarmType == 57 ||
                alarmType == 61 ||
                alarmType == 59;
    }

    /**
     * 自行车
     */
    public boolean isBycyAlarm(int alarmType){
        // The contiguous range 64 to 68, whose texts in the name lookups all carry the Bike
        // suffix.
        return  alarmType == 64 ||
                alarmType == 65 ||
                alarmType == 66 ||
                alarmType == 67 ||
                alarmType == 68;
    }


    /**
     * Resolves a 1-based channel. A non-empty source always wins and is parsed by
     * getChannelNameFromSource. Without a source, a model 3, IoT or VDP device uses channel + 1,
     * and any other or a null device uses channel as given. The result is then raised to at least
     * 1. Examples: VDP with channel 0 gives 1, VDP with channel 2 gives 3, another device with
     * channel 2 gives 2, and source "C0" gives 1.
     */
    public int getChannelNum (Device device,String source,int channel) {
        int newChannel;
        // The null checks come first in each operand, so a null device skips both method calls and
        // takes the else branch.
        if ((device != null && device.getDeviceModel() == 3) || (device != null && (device.isIotDevice() || device.isVdpDevice()))) {
            if (!TextUtils.isEmpty(source)) {
                newChannel = getChannelNameFromSource(source);
            } else {
                // These device kinds are treated as reporting a zero-based channel, so one is
                // added here and not in the else branch.
                newChannel = channel + 1;
            }
        } else {
            if (!TextUtils.isEmpty(source)) {
                newChannel = getChannelNameFromSource(source);
            } else {
                newChannel = channel;
            }
        }
        // Both an unparsable source (-1) and a zero or negative channel end up here, so callers
        // always get 1 or more.
        if(newChannel <= 0) {
            newChannel = 1;
        }
        // Logs the raw inputs next to the final value, which shows which branch and whether the
        // clamp applied.
        LogUtil.i("source: " + source + " ,channel: " + channel + " ,final: " + newChannel);
        return newChannel;
    }

    /**
     * Splits the source on hyphens and takes the first segment that contains 'C' or 'U' anywhere.
     * It parses that segment after dropping its first character. For example, "D1-C3" gives 3 and
     * "U12" gives 12. It returns -1 for a null source, for no matching segment, or when the chosen
     * segment does not parse.
     */
    private int getChannelNameFromSource(String source) {
        if (source == null)
            return -1;

        // split takes a regex, but "-" has no special meaning outside brackets, so this splits on
        // each hyphen. Trailing empty segments are dropped.
        String[] params = source.split("-");
        int channel = -1;
        for (String s : params) {
            // Contains, not startsWith: "AC5" matches, substring(1) leaves "C5", parsing fails,
            // and the result stays -1.
            if (s.contains("C") || s.contains("U")) {
                try {
                    // Integer.parseInt accepts a leading minus, so a segment such as "C-" cannot
                    // occur after the split, but "U+4" parses to 4.
                    channel = Integer.parseInt(s.substring(1));
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
                // The break sits outside the try, so the first matching segment ends the search
                // even when its parse fails. Later segments are never tried.
                break;
            }
        }
        return channel;
    }

}
