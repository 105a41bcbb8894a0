// Stand-in for the Bukkit API's PluginManager: keeps listeners and calls their event methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Handlers run in listener order with no priorities, unlike Bukkit's EventPriority ordering.
	 */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && types[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
