// Stand-in for DBFlow: marks a model stored in a database; its adapter is the generated <Model>_Table class.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /** The database class; left out (void), the model goes to the database FlowManager configures. */
    Class<?> database() default void.class;
}
