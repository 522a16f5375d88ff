// Stand-in for the AppLifecycle library (com.hm.iou.lifecycle.annotation.AppLifecycle).
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose IApplicationLifecycleCallbacks follow the Application's lifecycle. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
