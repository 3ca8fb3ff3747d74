// Stand-in for the host tool's API: log4j set-up. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Sets up log4j: a console appender on standard error with root level WARN, and per-logger levels.
 */
public final class LoggerSetup {

    private LoggerSetup() {
    }

    /** Adds the console appender once, unless log4j is configured already. */
    public static synchronized void init() {
        Logger root = Logger.getRootLogger();
        if (!root.getAllAppenders().hasMoreElements()) {
            ConsoleAppender appender = new ConsoleAppender(new PatternLayout("%d{HH:mm:ss} %-5p %c - %m%n"), ConsoleAppender.SYSTEM_ERR);
            root.addAppender(appender);
            root.setLevel(Level.WARN);
        }
    }

    /** Sets the level of the named loggers (packages or classes) to level, or DEBUG if it is null. */
    public static void enablePackages(String[] loggers, Level level) {
        for (String name : loggers) {
            Logger.getLogger(name).setLevel(level != null ? level : Level.DEBUG);
        }
    }
}
