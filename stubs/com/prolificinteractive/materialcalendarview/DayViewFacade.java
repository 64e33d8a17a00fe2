// Stand-in for MaterialCalendarView's DayViewFacade (the 2.x library is not served): collects the
// spans that decorators add to a day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        spans.add(span);
    }
}
