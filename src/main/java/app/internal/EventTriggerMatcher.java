/*
 * Holds one event name and uses it in two ways: apply runs it as SQL on a Database and returns
 * null, and test reports whether a campaign is triggered by that event.
 */
package app.internal;

import arch.Mapper;

import events.TriggerSpec;

import payload.CampaignInfo;

import rx.Condition;

import sqlite.Database;

public final class EventTriggerMatcher implements Mapper, Condition {

    public final String eventName;

    @Override
    public Object apply(Object target) {
        final String eventName = this.eventName;
        Database database = (Database) target;
        database.exec(eventName);
        return null;
    }

    @Override
    public boolean test(Object o) {
        final String eventName = this.eventName;
        CampaignInfo fiam = (CampaignInfo) o;

        // ON_FOREGROUND matches campaigns flagged for foreground triggering. Otherwise the first
        // trigger whose trigger value or event name equals the name is logged and returns true,
        // and no match returns false.
        if (eventName.equals("ON_FOREGROUND") && fiam.triggersOnForeground()) {
            return true;
        }
        else {
            for (TriggerSpec trigger : fiam.getTriggers()) {
                if (trigger.getTrigger().toString().equals(eventName)
                        || trigger.getEvent().getName().equals(eventName)) {
                    androidx.activity.o_2.j(
                            String.format(
                                    "The event %s is contained in the list of triggers", eventName));
                    return true;
                }
            }
        }
        return false;
    }

    public EventTriggerMatcher(String eventName, int discardMe) {
        this.eventName = eventName;
    }
}
