// Stand-in for the mediation SDK, which cannot be had here: what every custom class it loads
// has in common. Each call the class makes back to the mediation is recorded in order with its
// arguments, for the host side to read.
package com.bytedance.msdk.api.v2.ad.custom;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GMCustomBase {
    private final List<String> calls = new CopyOnWriteArrayList<>();

    protected void record(String call, Object... args) {
        StringBuilder text = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++) {
            text.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(text.append(')').toString());
    }

    public List<String> getCalls() {
        return calls;
    }

    /** Waits up to five seconds for a recorded call that starts with the prefix; null if none. */
    public String awaitCall(String prefix) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (String call : calls) {
                if (call.startsWith(prefix)) return call;
            }
            Thread.sleep(10);
        }
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
