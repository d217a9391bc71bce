/*
 * Keeps a static name-to-Task map and offers one static entry point per Task action, each looking
 * the name up and forwarding the call only when a Task is registered under it. registerTask is the
 * only method that adds entries; it builds a fresh Task whose expiration time is parsed out of the
 * name itself, so a name must be registered before any other method can act on it. Every method
 * also times itself with the wall clock and prints the elapsed milliseconds when they exceed a
 * fixed threshold.
 */
package unnamed;

import com.obraren.game.commongamenew.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * All state and methods are static, so every caller in the process shares one registry.
 */
public class TaskRegistry {

    /**
     * Keys are the full strings passed to registerTask, including any expiration token, so later
     * lookups must use exactly the same string; a name that was never registered yields null and
     * the action methods then do nothing.
     */
    private static Map<String, Task> tasks = new HashMap<>();

    /**
     * Unknown names are ignored silently rather than reported, so a missing registration shows up
     * only as an absent effect.
     */
    public static void replyTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.reply();
        }

        long endTime = System.currentTimeMillis();
        // Both readings come from the wall clock, so the difference can be zero for quick calls or
        // even negative if the system clock is adjusted between them.
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            // The output carries only the number and "ms)", with no method or task name to tell
            // the calls apart.
            System.out.println(executionTime + "ms)");
        }

    }

    public static void processTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.process();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * Returns null when nothing is registered under the name, so callers must check before using
     * the result.
     */
    public static Task getTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

        // The returned Task is the one held in the map, so changes made through it are seen by
        // every later action call on the same name.
        return task;
    }

    /**
     * Creates a new Task on every call; registering an existing name replaces the earlier Task and
     * drops whatever state it held.
     */
    public static void registerTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = new Task();
        // The false flag means delimiters are not returned as tokens, and consecutive delimiters
        // produce no empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(taskName, StringDecoder.decode("eEg="), false);
        // Value of the first token carrying the prefix; 0 if there is none or it does not parse
        long expirationTime = 0L;
        // Only the first token starting with the prefix is ever parsed: success breaks out, and a
        // parse failure resets to 0 and then also breaks, so a later well-formed token is not
        // tried. Example: with tokens P+"x" then P+"300", where P is the prefix, the result is 0,
        // not 300.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token == null || !token.startsWith(StringDecoder.decode("NQpa"))) {
                continue;
            }
            try {
                // replace strips every occurrence of the prefix, not just the leading one, so
                // P+"12"+P+"3" parses as 123; a negative number such as P+"-5" is accepted as -5,
                // while digits beyond the long range throw NumberFormatException and give 0.
                expirationTime = Long.parseLong(token.replace(StringDecoder.decode("NQpa"), ""));
                break;
            } catch (Exception ex) {
                expirationTime = 0L;
            }
            break;
        }
        // The Task already carries its expiration time when it becomes reachable by name.
        task.setExpirationTime(expirationTime);
        // The key is the whole input string, not the parsed number, so two names differing only in
        // their expiration token are separate entries.
        tasks.put(taskName, task);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void handleTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.handle();
        }

        // As in the other action methods, the timed span covers the lookup plus the Task call, so
        // a slow Task method is what would push the elapsed time over the threshold.
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void completeTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.complete();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void openTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.open();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void startTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.start();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * Each call looks the name up again, so repeated polling costs one hash lookup per call and
     * picks up a replacement Task if the name was registered again.
     */
    public static void pollTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.poll();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void reviewTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.review();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * Cancelling does not remove the entry from the map; the Task stays reachable by name and
     * further actions still reach it.
     */
    public static void cancelTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.cancel();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void checkTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.check();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * Dismissing likewise leaves the entry in place, so a later openTask or startTask on the same
     * name still finds this Task.
     */
    public static void dismissTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.dismiss();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void launchTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.launch();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void finishTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.finish();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void scheduleTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.schedule();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void submitTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.submit();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    public static void updateTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.update();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

    /**
     * Retiring also keeps the map entry; no method in this class removes entries, so the map only
     * grows as new names are registered.
     */
    public static void retireTask(String taskName) {
        long startTime = System.currentTimeMillis();
        Task task = tasks.get(taskName);
        if (task != null) {
            task.retire();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // 毫秒
        if (executionTime > 1697628742289L) {
            System.out.println(executionTime + "ms)");
        }

    }

}
