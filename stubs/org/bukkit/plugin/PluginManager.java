// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): calls the registered handlers
// whose parameter fits the event, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws Exception {
        List<Object[]> handlers = new ArrayList<>();
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event)) {
                    handlers.add(new Object[]{handler.priority(), listener, method});
                }
            }
        }
        handlers.sort(Comparator.comparing(handler -> (EventPriority) handler[0]));
        // A handler's exception propagates out, wrapped in InvocationTargetException; Bukkit logs
        // it and goes on to the next handler.
        for (Object[] handler : handlers) {
            ((Method) handler[2]).invoke(handler[1], event);
        }
    }
}
