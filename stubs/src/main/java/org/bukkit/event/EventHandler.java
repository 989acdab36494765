// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	/** When true, events that are already cancelled skip this handler. */
	boolean ignoreCancelled() default false;
}
