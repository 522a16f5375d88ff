/*
 * Holds one channel's settings, where enable and channel default to 0 and the object size fields,
 * error and copy start null. Five nested holders for car, bicycle, person, face and licenseplate
 * are created eagerly, so they are non-null by default. Each nested holder has four nullable
 * integer fields that stay null until set.
 */
package com.taltalia.qvweb.device.bean.json.request

import java.io.Serializable

class DeviceObjectDetectionContent : Serializable{
    var enable = 0
    var channel = 0
    var objectsize: String?=null
    var objectsizerange: String?=null
    var car = Car()
    var bicycle = Bicycle()
    var person = Person()
    var face = Face()
    var licenseplate = Licenseplate()
    var error:Int?=null
    var copy:String?=null
    /**
     * Car, Bicycle, Person, Face and Licenseplate are separate classes with identical fields, so a
     * field added to one must be added to each of the others.
     */
    class Car:Serializable{
        var enable: Int?=null
        var sensitivity: Int?=null
        var displaybox: Int?=null
        var smartshotenable: Int? = null
    }
    class Bicycle:Serializable{
        var enable: Int?=null
        var sensitivity: Int?=null
        var displaybox: Int?=null
        var smartshotenable: Int? = null
    }
    class Person:Serializable{
        var enable: Int?=null
        var sensitivity: Int?=null
        var displaybox: Int?=null
        var smartshotenable: Int? = null
    }
    class Face:Serializable{
        var enable: Int?=null
        var sensitivity: Int?=null
        var displaybox: Int?=null
        var smartshotenable: Int? = null
    }
    class Licenseplate:Serializable{
        var enable: Int?=null
        var sensitivity: Int?=null
        var displaybox: Int?=null
        var smartshotenable: Int? = null
    }
}
