/*
 * Maps pulse data to UI state. getOverallSeverity ranks a list of events as CRITICAL over WARNING
 * over NORMAL. toUiModel copies entry-point fields into PulseEntryPointWidgetState, together with
 * that severity, a flag for the presence of add-deeplinks and, for a single event, that event's
 * formatted amount. toPulseWidget builds ClickPulseWidgetState from the DTO's important flag and
 * pulse link.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto;

public abstract class NotificationMapper2 {
    public static final Severity3 getOverallSeverity(List<PulseEntryEvent> list) {
        boolean z;
        boolean z2;
        Iterable iterable = (Iterable) list;
        // Two scans run. The first stops at the first CRITICAL event and the second at the first
        // WARNING. An empty collection skips both scans and yields NORMAL. Example: [WARNING,
        // CRITICAL] finds CRITICAL in the first scan and returns CRITICAL despite the earlier
        // warning.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((PulseEntryEvent) it.next()).getType() == Severity3.CRITICAL) {
                        z = true;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
        } else {
            z = false;
        }
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it2 = iterable.iterator();
            while (true) {
                if (it2.hasNext()) {
                    if (((PulseEntryEvent) it2.next()).getType() == Severity3.WARNING) {
                        z2 = true;
                        break;
                    }
                } else {
                    z2 = false;
                    break;
                }
            }
        } else {
            z2 = false;
        }
        // CRITICAL is checked first, so it wins whenever both kinds are present.
        if (z) {
            return Severity3.CRITICAL;
        }
        if (z2) {
            return Severity3.WARNING;
        }
        return Severity3.NORMAL;
    }

    public static final ClickPulseWidgetState toPulseWidget(ClickPulseWidgetDto clickPulseWidgetDto) {
        return new ClickPulseWidgetState(clickPulseWidgetDto.getImportant(), clickPulseWidgetDto.getPulseLink(), null, 4, null);
    }

    public static final PulseEntryPointWidgetState toUiModel(PulseEntryPoint pulseEntryPoint) {
        Severity3 overallSeverity = getOverallSeverity(pulseEntryPoint.getEvents());
        Collection addDeeplinks;
        // The add-deeplinks flag is true only for a non-null, non-empty list. Amount text is
        // produced only when exactly one event exists. With zero or two events it is the empty
        // string.
        return new PulseEntryPointWidgetState(pulseEntryPoint.getState(), pulseEntryPoint.getTitle(), pulseEntryPoint.getSubtitle(),
                pulseEntryPoint.isNew(), pulseEntryPoint.getHasObjects(), pulseEntryPoint.getDeeplink(), pulseEntryPoint.getSummary(),
                pulseEntryPoint.getEventsCount(), overallSeverity,
                !((addDeeplinks = (Collection) pulseEntryPoint.getAddDeeplinks()) == null || addDeeplinks.isEmpty()),
                pulseEntryPoint.getEvents().size() == 1 ? FormatUtils.formatDecimal$default(((PulseEntryEvent) pulseEntryPoint.getEvents().get(0)).getAmount(), null, 0, 0, 7, null) : "",
                false, 2048, null);
    }
}
