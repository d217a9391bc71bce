/*
 * Records which named action ran last. Every public action funnels into perform, which overwrites
 * lastOperation with the action's own name, and nothing else changes state. expirationTime is a
 * plain value that is set and read back. Before any call, getLastOperation returns null and
 * getExpirationTime returns zero, the Java field defaults.
 */
package unnamed;

/** A task of the registry: its expiration time and the last operation forwarded to it. */
public class Task {

    private long expirationTime;
    private String lastOperation;

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    /**
     * Only the latest call counts, so start() followed by cancel() leaves "cancel".
     */
    private void perform(String operation) {
        lastOperation = operation;
    }

    public void reply() { perform("reply"); }

    public void process() { perform("process"); }

    public void handle() { perform("handle"); }

    public void complete() { perform("complete"); }

    public void open() { perform("open"); }

    public void start() { perform("start"); }

    public void poll() { perform("poll"); }

    public void review() { perform("review"); }

    public void cancel() { perform("cancel"); }

    public void check() { perform("check"); }

    public void dismiss() { perform("dismiss"); }

    public void launch() { perform("launch"); }

    public void finish() { perform("finish"); }

    public void schedule() { perform("schedule"); }

    public void submit() { perform("submit"); }

    public void update() { perform("update"); }

    public void retire() { perform("retire"); }
}
