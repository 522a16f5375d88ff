/*
 * Models a device's sound-and-light control settings as a tree of Serializable objects: an
 * optional list of channels, each with an id string and optional blocks for one-key control,
 * warning-light linkage, alarm-linked siren, duration and a time-slot schedule. Each secondary
 * constructor of ChannelInfo sets the id and at most one block, leaving every other block null.
 * Since the tree is Java-serialized as one object graph, any type added to it must also implement
 * Serializable.
 */
package com.taltalia.qvweb.device.entity

import java.io.Serializable

class QvDeviceSoundLightControlInfo : Serializable {

    var channelList: List<ChannelInfo>? = null

    class ChannelInfo : Serializable {
        var id: String = ""
        var SoundAndLightOneKeyCtrl: SoundAndLightOneKeyCtrlInfo? = null
        var warningLightLinkState: WarningLightLinkState? = null
        var alarmLinkageSiren: AlarmLinkageSiren? = null
        var Duration: Duration? = null
        var TimeSlotConfig: TimeSlotConfig? = null

        constructor()

        constructor(id: String) {
            this.id = id
        }

        /**
         * The three two-argument constructors differ only in their nullable second parameter type,
         * so a bare null argument is ambiguous and needs a typed value.
         */
        constructor(id: String, info: SoundAndLightOneKeyCtrlInfo?) {
            this.id = id
            SoundAndLightOneKeyCtrl = info
        }

        constructor(id: String, warningLightLinkState: WarningLightLinkState?) {
            this.id = id
            this.warningLightLinkState = warningLightLinkState
        }

        constructor(id: String, alarmLinkageSiren: AlarmLinkageSiren?) {
            this.id = id
            this.alarmLinkageSiren = alarmLinkageSiren
        }
    }

    class SoundAndLightOneKeyCtrlInfo(var CtrlState: Int, var CtrlPreview: Int) : Serializable

    class WarningLightLinkState(
        var CtrlState: Int,
        lightMode: LightMode
    ) : Serializable {
        /**
         * Set from a non-null constructor argument, yet declared nullable, so it may be cleared to
         * null later.
         */
        var lightMode: LightMode? = lightMode
    }

    class LightMode : Serializable {
        var supportMode: String? = null
        var selectMode: String? = null
    }

    class AlarmLinkageSiren(var CtrlState: Int) : Serializable

    class Duration : Serializable {
        var Support: String? = null
        var CurrentTime: String? = null

        constructor()

        constructor(Support: String, CurrentTime: String) {
            this.Support = Support
            this.CurrentTime = CurrentTime
        }
    }

    class TimeSlot : Serializable {
        var id: String = ""
        /**
         * Defaults give an enabled slot spanning the whole day, 00:00:00 to 23:59:59, on all seven
         * days 1 to 7.
         */
        var StartTime: String = "00:00:00"
        var EndTime: String = "23:59:59"
        var Enabled: String = "1"
        var DaysOfWeek: String = "1,2,3,4,5,6,7"

        constructor()

        constructor(
            id: String,
            StartTime: String,
            EndTime: String,
            Enabled: String,
            DaysOfWeek: String
        ) {
            this.id = id
            this.StartTime = StartTime
            this.EndTime = EndTime
            this.Enabled = Enabled
            this.DaysOfWeek = DaysOfWeek
        }
    }

    class TimeSlotConfig : Serializable {
        var TimeSlot: List<TimeSlot>? = null

        constructor()

        constructor(TimeSlot: List<TimeSlot>) {
            this.TimeSlot = TimeSlot
        }
    }

}
