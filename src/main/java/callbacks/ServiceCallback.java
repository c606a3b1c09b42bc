package callbacks;

import com.gartevo.icalledtwice.services.CallMonitorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback bound to the call monitor service; kind 1 is the missed-call warning's dismiss action,
 * which removes the warning from the screen.
 */
public final class ServiceCallback implements Function0 {
    public final CallMonitorService service;
    public final int kind;

    public ServiceCallback(CallMonitorService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                service.dismissOverlay();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ServiceCallback kind " + kind);
        }
    }
}
