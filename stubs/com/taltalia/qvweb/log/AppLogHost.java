// Stand-in for the app-log server: keeps the reports the app uploads, with the address they were sent to.
package com.taltalia.qvweb.log;

import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In process and empty at start; what arrives at upload() is kept until reset().
 */
public class AppLogHost {
    private final List<Report> reports = new CopyOnWriteArrayList<>();

    public static class Report {
        public final String server;
        public final String name;
        public final byte[] content;

        Report(String server, String name, byte[] content) {
            this.server = server;
            this.name = name;
            this.content = content;
        }
    }

    private static class SingletonHolder {
        private static final AppLogHost instance = new AppLogHost();
    }

    public static AppLogHost getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Takes a report sent to the server at that address; a report with no address or name is not
     * taken (false).
     */
    public boolean upload(String server, String name, byte[] content) {
        if (server == null || server.isEmpty() || name == null || name.isEmpty()) {
            return false;
        }
        reports.add(new Report(server, name, content));
        LogUtil.d("log host " + server + ": took " + name + " (" + content.length + " bytes)");
        return true;
    }

    public List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    public void reset() {
        reports.clear();
    }
}
