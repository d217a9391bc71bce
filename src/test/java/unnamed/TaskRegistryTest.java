/*
 * Unit tests fixing how the static TaskRegistry keys tasks by name: the expiration read from a
 * name, replacement on a second registration, and per-name calls that each record their operation
 * as the task's last one. Each test uses names of its own, so entries other tests leave in the
 * shared registry cannot interfere.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.Test;

public class TaskRegistryTest {

    // StringDecoder passes the hidden strings through: the delimiters are the characters of "eEg="
    // and the prefix is "NQpa".

    @Test
    public void theFirstPrefixedTokenGivesTheExpiration() {
        // Split at "=", the name gives job, NQpa1500 and NQpa9; the first prefixed token sets 1500
        // and the second is ignored, while a name with no prefixed token gets 0.
        TaskRegistry.registerTask("job=NQpa1500=NQpa9");
        assertEquals(1500L, TaskRegistry.getTask("job=NQpa1500=NQpa9").getExpirationTime());
        TaskRegistry.registerTask("plain");
        assertEquals(0L, TaskRegistry.getTask("plain").getExpirationTime());
    }

    @Test
    public void aMalformedPrefixedTokenGivesZeroAndLaterOnesAreNotTried() {
        // Soon is not a number, so the expiration is 0 and the later NQpa7 is not tried.
        TaskRegistry.registerTask("job=NQpaSoon=NQpa7");
        assertEquals(0L, TaskRegistry.getTask("job=NQpaSoon=NQpa7").getExpirationTime());
    }

    @Test
    public void registeringAgainReplacesTheTask() {
        TaskRegistry.registerTask("again");
        Task first = TaskRegistry.getTask("again");
        // Starting the first task sets its last operation, so the null on the replacement shows it
        // starts fresh.
        TaskRegistry.startTask("again");
        TaskRegistry.registerTask("again");
        assertNotSame(first, TaskRegistry.getTask("again"));
        assertNull(TaskRegistry.getTask("again").getLastOperation());
    }

    @Test
    public void eachPerNameCallReachesItsTaskAndUnknownNamesAreSkipped() {
        // Insertion order makes the calls run and get checked one after another.
        Map<String, Consumer<String>> calls = new LinkedHashMap<>();
        calls.put("reply", TaskRegistry::replyTask);
        calls.put("process", TaskRegistry::processTask);
        calls.put("handle", TaskRegistry::handleTask);
        calls.put("complete", TaskRegistry::completeTask);
        calls.put("open", TaskRegistry::openTask);
        calls.put("start", TaskRegistry::startTask);
        calls.put("poll", TaskRegistry::pollTask);
        calls.put("review", TaskRegistry::reviewTask);
        calls.put("cancel", TaskRegistry::cancelTask);
        calls.put("check", TaskRegistry::checkTask);
        calls.put("dismiss", TaskRegistry::dismissTask);
        calls.put("launch", TaskRegistry::launchTask);
        calls.put("finish", TaskRegistry::finishTask);
        calls.put("schedule", TaskRegistry::scheduleTask);
        calls.put("submit", TaskRegistry::submitTask);
        calls.put("update", TaskRegistry::updateTask);
        calls.put("retire", TaskRegistry::retireTask);
        TaskRegistry.registerTask("worker");
        calls.forEach((operation, call) -> {
            call.accept("worker");
            assertEquals(operation, TaskRegistry.getTask("worker").getLastOperation());
            // An unknown name must neither throw nor register a task.
            call.accept("unknown");
        });
        assertNull(TaskRegistry.getTask("unknown"));
    }
}
