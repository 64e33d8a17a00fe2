/*
 * Forwards events to the owning dispatcher's executor. Only when EventDispatcher.shouldHandle
 * accepts the event map does it queue a DispatchRunnable built around this listener.
 */
package app.ads3;

import java.util.Map;

import app.ads2.DispatchRunnable;

public final class ExecuteOnEventListener implements EventListener {
    public final EventDispatcher owner;

    @Override
    public final void onEvent(Object o, Map map) {
        if (!EventDispatcher.shouldHandle(this.owner, map)) {
            return;
        }
        this.owner.executor.execute(new DispatchRunnable(this));
    }

    public ExecuteOnEventListener(EventDispatcher owner) {
        this.owner = owner;
    }
}
