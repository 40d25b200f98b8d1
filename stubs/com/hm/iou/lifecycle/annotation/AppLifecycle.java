// Stand-in for Android-AppLifecycleMgr: marks an IApplicationLifecycleCallbacks the manager calls.
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppLifecycle {
}
